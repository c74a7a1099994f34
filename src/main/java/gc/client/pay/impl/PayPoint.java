package gc.client.pay.impl;

/**
 * 计费点的存储类
 *
 */
public class PayPoint {
	private int pointNum;
	private boolean isTwice;
	private int money;
	private boolean isClear;
	
	public PayPoint(){
	}
	public PayPoint(int pointNum,int money,boolean isTwice,boolean isClear){
		this.pointNum = pointNum;
		this.isTwice = isTwice;
		this.money = money;
		this.isClear = isClear;
	}
	/**
	 * @return the money
	 */
	public int getMoney() {
		return money;
	}
	/**
	 * @return the pointNum
	 */
	public int getPointNum() {
		return pointNum;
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
	 * @param money the money to set
	 */
	public void setMoney(int money) {
		this.money = money;
	}
	/**
	 * @param pointNum the pointNum to set
	 */
	public void setPointNum(int pointNum) {
		this.pointNum = pointNum;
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
		sb.append(pointNum).append(";");
		if(isTwice)
			sb.append("1").append(";");
		else
			sb.append("0").append(";");
		sb.append(money).append(";");
		if(isClear)
			sb.append("1").append(";");
		else
			sb.append("0").append(";");
		return sb.toString();
	}
	
}
