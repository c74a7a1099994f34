package org.ct.jni;

import android.util.Log;

/**
 * Bsdiff调用jni的实现类
 */
public class BsdiffJNI {

	static {
		// Catching Throwable keeps this class loadable without the library; bsdiff and bspatch
		// calls then throw UnsatisfiedLinkError.
		try {
			System.loadLibrary("bsjni");
		} catch (Throwable e) {
			Log.e("BsdiffJNI", "BsdiffJNI loadLibrary error! ");
		}
	}

	/**
	 * 生成差分包接口
	 * 
	 * @param oldFile
	 *            老包 包路径
	 * @param newFile
	 *            要升级的包(新包) 包路径
	 * @param patchFile
	 *            差分包 包路径
	 */
	public native static String bsdiff(String oldFile, String newFile,
			String patchFile);

	/**
	 * 合成差分包接口
	 * 
	 * @param newFile
	 *            新包路径 用于保存合成后的包
	 * @param oldFile
	 *            老包路径
	 * @param patchFile
	 *            差分包路径
	 */
	public native static String bspatch(String newFile, String oldFile,
			String patchFile);

}
