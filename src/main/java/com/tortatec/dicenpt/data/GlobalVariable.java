/*
 * Wraps the app's private "dicenpt" shared preferences with typed getters and setters that fall
 * back to a given default, and formats the current time for edit stamps. Writes use apply, so they
 * are saved in the background while reads already see the new value.
 */
package com.tortatec.dicenpt.data;

import android.app.Application;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GlobalVariable extends Application {

	private SharedPreferences getPref() {
		return getSharedPreferences("dicenpt", MODE_PRIVATE);
	}

	public int getIntPref(String key, int def) {
		return getPref().getInt(key, def);
	}

	public void setIntPref(String key, int value) {
		getPref().edit().putInt(key, value).apply();
	}

	public String getStringPref(String key, String def) {
		return getPref().getString(key, def);
	}

	public void setStringPref(String key, String value) {
		getPref().edit().putString(key, value).apply();
	}

	/**
	 * Format 2 gives date and time, any other the date alone.
	 */
	public String generateCurrentDate(int format) {
		// Uses the device's default locale and time zone; format 2 stops at minutes and gives no
		// seconds.
		return new SimpleDateFormat(format == 2 ? "yyyy-MM-dd HH:mm"
				: "yyyy-MM-dd").format(new Date());
	}

}
