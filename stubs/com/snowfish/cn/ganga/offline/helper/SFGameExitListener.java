/* Stand-in for the snowfish pay SDK's exit listener (billing is not rebuilt here). */
package com.snowfish.cn.ganga.offline.helper;

public interface SFGameExitListener {

	void onGameExit(boolean isExit);
}
