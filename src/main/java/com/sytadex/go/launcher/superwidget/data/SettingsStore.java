/*
 * A process-wide singleton wraps one private preferences file that holds two flags. Both flags
 * read false until they are set. Each setter writes synchronously with commit, so a read straight
 * after it sees the new value.
 */
package com.sytadex.go.launcher.superwidget.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The panel's settings, kept in the app's SharedPreferences.
 */
public class SettingsStore {

	private static final String PREFS_NAME = "superwidget_settings";
	private static final String KEY_EXITED = "exited";
	private static final String KEY_GAUSSIAN_WALLPAPER = "gaussian_wallpaper";

	private static SettingsStore instance;

	private Context context;

	private SharedPreferences preferences;

	private SettingsStore(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SettingsStore getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// The instance is rebuilt only when the application context differs from the one it holds,
		// so every activity of the same app reaches the same instance.
		if (instance == null || instance.context != appContext) {
			instance = new SettingsStore(appContext);
		}
		return instance;
	}

	public boolean isExited() {
		return preferences.getBoolean(KEY_EXITED, false);
	}

	public void setExited(boolean exited) {
		preferences.edit().putBoolean(KEY_EXITED, exited).commit();
	}

	public boolean isGaussianWallpaper() {
		return preferences.getBoolean(KEY_GAUSSIAN_WALLPAPER, false);
	}

	public void setGaussianWallpaper(boolean gaussian) {
		preferences.edit().putBoolean(KEY_GAUSSIAN_WALLPAPER, gaussian).commit();
	}
}
