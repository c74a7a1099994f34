/* Stand-in for the snowfish pay SDK's Application (billing is not rebuilt here): a plain Application. */
package com.snowfish.cn.ganga.offline.helper;

import android.app.Application;

public class SFOfflineApplication extends Application {
}
