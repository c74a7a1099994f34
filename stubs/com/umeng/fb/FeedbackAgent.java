/*
 * Stand-in for the umeng feedback service (not rebuilt here): startFeedbackActivity logs, under the
 * tag "FeedbackAgent", that the feedback screen was asked for.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "startFeedbackActivity " + context.getPackageName());
	}
}
