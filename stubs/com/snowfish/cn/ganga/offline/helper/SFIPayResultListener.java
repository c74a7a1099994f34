/* Stand-in for the snowfish pay SDK's pay result listener (billing is not rebuilt here). */
package com.snowfish.cn.ganga.offline.helper;

public interface SFIPayResultListener {

	void onCanceled(String paramString);

	void onFailed(String paramString);

	void onSuccess(String paramString);
}
