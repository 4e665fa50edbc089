/* Stand-in for the AdsMogo ad SDK. */
package com.adsmogo.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetUserInfo {
	/** The device id, or "" when the device refuses it. */
	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}
}
