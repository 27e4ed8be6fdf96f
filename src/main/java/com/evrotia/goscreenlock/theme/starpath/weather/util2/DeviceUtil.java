/*
 * Static helpers that read device and app facts from an Android Context (a language_region locale
 * code, whether the device counts as in China, the app's version name), plus two ways to turn an
 * InputStream into a String.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public final class DeviceUtil {
	/**
	 * Joins language and region with an underscore, so language "zh" and region "CN" give "zh_CN";
	 * if only region is null the bare language is returned, and if language is null the result is
	 * "en_US".
	 */
	public static String getLocaleCode(Context context) {
		Locale loc = context.getResources().getConfiguration().locale;
		String result;
		String language = loc.getLanguage();
		String region = loc.getCountry();
		if (language == null || region == null) {
			if (language != null) {
				result = language;
			} else {
				result = "en_US";
			}
		} else {
			result = language + "_" + region;
		}
		return result;
	}

	/**
	 * Reads line by line and appends without line breaks, so lines "a" and "b" come back as "ab";
	 * on an IOException the trace is printed and whatever was read so far is returned. The stream
	 * is not closed here.
	 */
	public static String readText(InputStream inputStream) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			while (true) {
				String s = br.readLine();
				if (s == null) {
					break;
				}
				sb.append(s);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * A read error is thrown on to the caller. The streams are only closed when inputStream is
	 * non-null.
	 */
	public static String readBytesAsUtf8(InputStream inputStream) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] data = null;
		try {
			byte[] chunk = new byte[1024];
			while (true) {
				int read = inputStream.read(chunk);
				// Stops on -1 at end of stream and also on a zero-length read.
				if (read <= 0) {
					break;
				}
				buffer.write(chunk, 0, read);
			}
			data = buffer.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (inputStream != null) {
				inputStream.close();
				buffer.close();
			}
		}
		// Bytes are decoded as UTF-8 only after the whole stream is buffered, so a multi-byte
		// character split across two 1024-byte chunks still decodes whole.
		return new String(data, "UTF-8");
	}

	// Whether the device counts as in China: by the SIM operator code (MCC 460) when the SIM is ready, else by locale
	public static boolean isInChina(Context ctx) {
		boolean isChina = false;
		if (ctx != null) {
			TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			boolean isSimReady = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
			String simOperator = telephonyManager.getSimOperator();
			if (isSimReady && !TextUtils.isEmpty(simOperator)) {
				if (simOperator.startsWith("460")) {
					isChina = true;
				}
			} else {
				Configuration cf = ctx.getResources().getConfiguration();
				Locale loc = cf.locale;
				String country = loc.getCountry();
				String language = loc.getLanguage();
				boolean isChinese = country.indexOf("CN") != -1 && language.equalsIgnoreCase("zh");

				if (isChinese) {
					isChina = true;
				}
			}

		}

		return isChina;

	}

	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		String versionName = "";
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			// A null or empty version name, or any failure in the lookup, yields "".
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
