/*
 * Holds one billing point read from a server response: its code, its position, its money amount
 * and two flags. Resp.init fills each field through the setters.
 */
package com.talrarel.talrarel.core;

public class Point {

	private int pointNum;
	private int pointPos;
	private int pointMoney;
	/**
	 * Resp.init sets this true for any nonzero "twice" value, so 2 or -1 also count as true.
	 */
	private boolean twice;
	private boolean clear;

	public Point() {
	}

	public int getPointMoney() {

		return pointMoney;
	}

	public int getPointNum() {

		return pointNum;
	}

	public int getPointPos() {

		return pointPos;
	}

	public boolean isClear() {

		return clear;
	}

	public boolean isTwice() {

		return twice;
	}

	public void setClear(final boolean clear) {

		this.clear = clear;
	}

	public void setPointMoney(final int pointMoney) {

		this.pointMoney = pointMoney;
	}

	public void setPointNum(final int pointNum) {

		this.pointNum = pointNum;
	}

	public void setPointPos(final int pointPos) {

		this.pointPos = pointPos;
	}

	public void setTwice(final boolean twice) {

		this.twice = twice;
	}
}
