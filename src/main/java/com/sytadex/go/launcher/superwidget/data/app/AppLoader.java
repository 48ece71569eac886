/*
 * Queries the PackageManager for MAIN/LAUNCHER activities and turns each ResolveInfo into an
 * AppInfo. The user's choice is kept as package names joined by semicolons in a private
 * preferences file. saveChosenApps writes that string and getChosenPkgs splits it back into names.
 * loadApps then resolves those names into current apps and drops any that are no longer
 * launchable.
 */
package com.sytadex.go.launcher.superwidget.data.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads launchable apps from the PackageManager and keeps the chosen ones.
 */
public class AppLoader {

	private static final String PREFS_NAME = "chosen_apps";
	private static final String KEY_PKGS = "pkgs";
	private static final String SEPARATOR = ";";

	private Context context;

	public AppLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * The installed, launchable apps among the packages, in their order.
	 */
	public List<AppInfo> loadApps(List<String> pkgs) {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		// A null list gives an empty result rather than an error.
		if (pkgs == null) {
			return apps;
		}
		PackageManager pm = context.getPackageManager();
		for (String pkg : pkgs) {
			// Builds a new intent for each package because setPackage changes the intent it is
			// called on.
			Intent intent = launcherIntent();
			intent.setPackage(pkg);
			List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
			if (!infos.isEmpty()) {
				// Only the first launcher activity of a package is kept, so a package with two
				// entries still yields one AppInfo.
				apps.add(toAppInfo(pm, infos.get(0)));
			}
		}
		return apps;
	}

	/**
	 * Every launchable app but this one, by title.
	 */
	public List<AppInfo> loadAllApps() {
		PackageManager pm = context.getPackageManager();
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (ResolveInfo info : pm.queryIntentActivities(launcherIntent(), 0)) {
			// Skips this app's own launcher activity so that it can't be chosen.
			if (!context.getPackageName().equals(info.activityInfo.packageName)) {
				apps.add(toAppInfo(pm, info));
			}
		}
		Collections.sort(apps, new Comparator<AppInfo>() {
			public int compare(AppInfo first, AppInfo second) {
				// Case is ignored, so "camera" sorts before "Clock".
				return first.title.compareToIgnoreCase(second.title);
			}
		});
		return apps;
	}

	public List<String> getChosenPkgs() {
		List<String> pkgs = new ArrayList<String>();
		String saved = preferences().getString(KEY_PKGS, "");
		// Empty pieces are skipped. An empty saved string splits into one empty piece and so
		// yields an empty list, and doubled separators add nothing.
		for (String pkg : saved.split(SEPARATOR)) {
			if (pkg.length() > 0) {
				pkgs.add(pkg);
			}
		}
		return pkgs;
	}

	/**
	 * Only package names are written, so on reload loadApps picks each package's first launcher
	 * activity again. Duplicates are written as given.
	 */
	public void saveChosenApps(List<AppInfo> apps) {
		StringBuilder builder = new StringBuilder();
		for (AppInfo app : apps) {
			if (builder.length() > 0) {
				builder.append(SEPARATOR);
			}
			builder.append(app.packageName);
		}
		preferences().edit().putString(KEY_PKGS, builder.toString()).commit();
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static Intent launcherIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		return intent;
	}

	private static AppInfo toAppInfo(PackageManager pm, ResolveInfo info) {
		AppInfo app = new AppInfo();
		app.packageName = info.activityInfo.packageName;
		app.className = info.activityInfo.name;
		app.title = String.valueOf(info.loadLabel(pm));
		app.icon = info.loadIcon(pm);
		return app;
	}
}
