/*
 * Reads channel and merchant settings from the app's manifest meta-data, returning a fixed default
 * when a key is absent, and reads the installed version code. Every lookup goes through
 * EliminateCandy's static activity references, so it depends on EliminateCandy.onCreate having
 * run.
 */
package com.torrarex.superCandy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GameChannel {

	/**
	 * The second argument is returned whenever the key cannot be read.
	 */
	public static String getChannelName() {
		return getMetaDataValue("UMENG_CHANNEL", "sample_channel_0002");
	}

	public static String getLTChannelId() {
		return getMetaDataValue("lltt_cpchannelid", "170");
	}

	public static String getLTAppid() {
		return getMetaDataValue("lltt_mappid", "YOUR_LT_APP_ID");
	}

	public static String getLTMerchantId() {
		return getMetaDataValue("lltt_merchantid", "YOUR_LT_MERCHANT_ID");
	}
	
	/**
	 * Returns "1000" if the package lookup fails. The package name comes from actInstance and the
	 * manager from STATIC_REF; onCreate sets both together.
	 */
	public static String getAPKversionCode()
    {
        int versionCode = 1000;
        String packageName = EliminateCandy.actInstance.getPackageName();
        try
        {
             PackageInfo packInfo = EliminateCandy.STATIC_REF.getPackageManager().getPackageInfo(packageName,0);
             versionCode = packInfo.versionCode;
        }
        catch (Exception e)
        {
              e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }


	/**
	 * Throws when the package lookup fails or the key is absent. toString lets numeric meta-data
	 * come back as its decimal text.
	 */
	private static String getMetaDataValue(String name) {
	    Object value = null;
	    PackageManager packageManager = EliminateCandy.actInstance.getPackageManager();
	    ApplicationInfo applicationInfo;
	    try {
	        applicationInfo = packageManager.getApplicationInfo(
	            EliminateCandy.actInstance.getPackageName(), PackageManager.GET_META_DATA);
	        if (applicationInfo != null && applicationInfo.metaData != null) {
	            value = applicationInfo.metaData.get(name);
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	        throw new RuntimeException(
	            "Could not read the name in the manifest file.", e);
	    }
	    if (value == null) {
	        throw new RuntimeException("The name '" + name
	            + "' is not defined in the manifest file's meta data.");
	    }
	    return value.toString();
	}

	/**
	 * Catches any exception, including a NullPointerException when actInstance is still null, and
	 * returns the default in that case.
	 */
	private static String getMetaDataValue(String name, String defaultValue) {
	    String value;
	    try {
	        value = getMetaDataValue(name);
	    } catch (Exception e) {
	        return defaultValue;
	    }
	    return value;
	}
}
