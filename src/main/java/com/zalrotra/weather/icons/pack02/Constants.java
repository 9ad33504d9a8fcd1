/*
 * Shared constants: one package identifier reused as preferences key, theme package and package
 * name, plus a log tag, a contact address, a version preference key and a debug switch.
 */
package com.zalrotra.weather.icons.pack02;

public class Constants {
	public static final String PREFS_KEY = "com.zalrotra.weather.icons.pack02";
	public static final String THEME_PACKAGE_02 = "com.zalrotra.weather.icons.pack02";

	public static final String TAG = "wip02";

	public static final String PACKAGE_NAME = "com.zalrotra.weather.icons.pack02";
	public static final String CONTACT_EMAIL = "support@mail.example";

	public static final String KEY_APP_VERSION = "cur_version";
	
	public static final boolean DEBUG_LOCATION = false;
}
