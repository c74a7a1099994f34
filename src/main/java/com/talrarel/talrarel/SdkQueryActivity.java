/*
 * Shows a layout, sets up TalraRel with a fixed id, key and channel, then starts an SDK
 * configuration query whose result is shown as a toast. The query runs on TalraRel's pool, and the
 * callback shows the raw response text when the query succeeds or a fixed failure text when it
 * fails.
 */
package com.talrarel.talrarel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.talrarel.talrarel.core.TalraRel;
import com.talrarel.talrarel.core.TalraRelCallBack;
import com.talrarel.talrarel.core.Resp;

import gc.kxxxl.z01.R;

/**
 * 资费查询类
 */
public final class SdkQueryActivity extends Activity {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umeng_common_download_notification);
		// This must run before querySdk, because the query runs on the thread pool that init
		// creates.
		TalraRel.init(1007, "YOUR_APP_KEY", "113",
				this, true);

		final Activity activity = this;

		TalraRelCallBack callback = new TalraRelCallBack() {

			@Override
			public final void handleMessage(Message msg) {

				// A what of 1 means obj holds the parsed Resp; any other value means the request
				// threw.
				if (msg.what == 1) {

					Resp resp = (Resp) msg.obj;
					Toast.makeText(activity.getApplicationContext(),
							resp.toString(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		};

		TalraRel.querySdk(callback);
	}
}
