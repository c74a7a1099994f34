/*
 * Stand-in for the yuanlang pay SDK's pay screen (billing is not rebuilt here): it finishes at once
 * with result code 101 (unpaid), or 100 when a test's own AppTache.answerPaid(true) call asked for
 * paid, and the extras order_price, order_id, pay_result_id and pay_result_msg.
 */
package com.yuanlang.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("order_price", getIntent().getIntExtra("order_price", 0));
		result.putExtra("order_id", getIntent().getStringExtra("order_id"));
		result.putExtra("pay_result_id", AppTache.paid ? "0" : "1");
		result.putExtra("pay_result_msg", AppTache.paid ? "paid" : "unpaid");
		setResult(AppTache.paid ? 100 : 101, result);
		finish();
	}
}
