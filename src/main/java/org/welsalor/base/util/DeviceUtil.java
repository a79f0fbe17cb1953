package org.welsalor.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Device ids in the order AppConfig tries them; each may be null or throw when not allowed. */
public class DeviceUtil {
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getContextDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getDeviceId();
	}

	@SuppressLint("HardwareIds")
	public static String getSystemDeviceId() {
		String serial = Build.SERIAL;
		return serial == null || Build.UNKNOWN.equals(serial) ? null : serial;
	}

	/** The serial number system property, read when Build.SERIAL is hidden. */
	public static String getFallbackSystemDeviceId() throws Exception {
		return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
				.invoke(null, "ro.serialno");
	}

	@SuppressLint("HardwareIds")
	public static String getFallbackContextDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
