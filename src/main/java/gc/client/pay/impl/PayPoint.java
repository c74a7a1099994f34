package gc.client.pay.impl;

/**
 * 计费点的存储类
 *
 */
public class PayPoint {
	private int pontNum;
	private boolean isTwice;
	private int Money;
	private boolean isClear;
	
	public PayPoint(){
	}
	public PayPoint(int pontNum,int Money,boolean isTwice,boolean isClear){
		this.pontNum = pontNum;
		this.isTwice = isTwice;
		this.Money = Money;
		this.isClear = isClear;
	}
	/**
	 * @return the Money
	 */
	public int Money() {
		return Money;
	}
	/**
	 * @return the pontNum
	 */
	public int getPontNum() {
		return pontNum;
	}
	/**
	 * @return the isClear
	 */
	public boolean isClear() {
		return isClear;
	}
	/**
	 * @return the isTwice
	 */
	public boolean isTwice() {
		return isTwice;
	}
	/**
	 * @param isClear the isClear to set
	 */
	public void setClear(boolean isClear) {
		this.isClear = isClear;
	}
	/**
	 * @param Money the Money to set
	 */
	public void setMoney(int Money) {
		this.Money = Money;
	}
	/**
	 * @param pontNum the pontNum to set
	 */
	public void setPontNum(int pontNum) {
		this.pontNum = pontNum;
	}
	/**
	 * @param isTwice the isTwice to set
	 */
	public void setTwice(boolean isTwice) {
		this.isTwice = isTwice;
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer("");
		sb.append(pontNum).append(";");
		if(isTwice)
			sb.append("1").append(";");
		else
			sb.append("0").append(";");
		sb.append(Money).append(";");
		if(isClear)
			sb.append("1").append(";");
		else
			sb.append("0").append(";");
		return sb.toString();
	}
	
}
