package com.torrarex.superCandy;

/**
 * Java 调用 C++ 的接口，实现在 EliminateCandy 加载的 cocos2dcpp 库中
 */
public class JavaCallCpp {

	public static native void SetGameData(int data);

	public static native void PayScucess();

	public static native void PayFailed();

	public static native void PayCancel();

	public static native void ExitGame();
}
