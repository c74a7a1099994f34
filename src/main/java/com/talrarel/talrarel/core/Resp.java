/*
 * Turns the server's JSON reply into a success flag, two ids and a position-keyed map of Point
 * objects, and keeps the raw text for toString. Callers create a Resp and then call init once with
 * the reply.
 */
package com.talrarel.talrarel.core;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

public class Resp {

	private boolean success = false;

	private int sdkId = 0;

	private int strategyId = 0;

	/**
	 * Stays null unless init reaches a nonzero strategy id and a "points" array.
	 */
	private SparseArray<Point> points;

	private String rawResponse;

	public SparseArray<Point> getPoints() {

		return points;
	}

	public int getSdkId() {

		return sdkId;
	}

	public int getStrategyId() {

		return strategyId;
	}

	/**
	 * A null reply or the literal "0" leaves every field at its default, so isSuccess returns
	 * false.
	 */
	protected void init(final String json) {

		rawResponse = json;
		if (json != null) {

			if (!json.equals("0")) {

				try {

					JSONObject jsonObject = new JSONObject(json);
					// The flag is set before the ids are read, so a reply that parses as JSON but
					// lacks "sdkCode" still ends with success true and ids of 0.
					success = true;
					sdkId = jsonObject.getInt("sdkCode");

					strategyId = jsonObject.getInt("pkgCode");
					// A strategy id of 0 means no points are parsed, and getPoints returns null.
					if (strategyId != 0) {

						final JSONArray jsonArray = jsonObject
								.getJSONArray("points");
						if (jsonArray != null) {

							points = new SparseArray<Point>(10);
							// If one entry lacks a key, the loop stops there and the points
							// already stored stay in the map.
							for (int index = 0, length = jsonArray.length(); index < length; index++) {

								JSONObject object = jsonArray
										.getJSONObject(index);

								Point point = new Point();
								point.setPointMoney(object.getInt("money"));
								point.setPointNum(object.getInt("code"));
								point.setPointPos(object.getInt("pos"));

								int twice = object.getInt("twice");
								int clear = object.getInt("clear");
								if (twice == 0) {

									point.setTwice(false);
								} else {

									point.setTwice(true);
								}
								if (clear == 0) {

									point.setClear(false);
								} else {

									point.setClear(true);
								}

								// Points are keyed by position, so two entries with the same "pos"
								// keep only the later one.
								points.put(point.getPointPos(), point);
							}
						}
					}
				} catch (Exception e) {

				}
			}
		}
	}

	public boolean isSuccess() {

		return success;
	}

	public void setSdkId(final int sdkId) {

		this.sdkId = sdkId;
	}

	public void setStrategyId(final int strategyId) {

		this.strategyId = strategyId;
	}

	public void setSuccess(final boolean success) {

		this.success = success;
	}

	@Override
	public String toString() {

		return rawResponse;
	}
}
