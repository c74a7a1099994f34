package com.talrarel.talrarel.core;

import android.os.Handler;

/**
 * querySdk 的回调：结果在创建它的线程上由 handleMessage 处理
 */
public class TalraRelCallBack extends Handler {
}
