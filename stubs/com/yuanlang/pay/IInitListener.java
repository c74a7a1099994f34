/* Stand-in for the yuanlang pay SDK's init listener (billing is not rebuilt here). */
package com.yuanlang.pay;

public interface IInitListener {

	void onInitFinish(int code, String msg);

	boolean onUpdateEnd();

	boolean onUpdateStart();
}
