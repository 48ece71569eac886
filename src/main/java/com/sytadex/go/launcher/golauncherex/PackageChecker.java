/*
 * check asks the PackageManager for the package's info and reads a NameNotFoundException as not
 * installed. Each call returns a new object that carries the answer in installed.
 */
package com.sytadex.go.launcher.golauncherex;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a package is installed.
 */
public class PackageChecker {

	public boolean installed;

	public static PackageChecker check(Context context, String pkg) {
		PackageChecker result = new PackageChecker();
		try {
			// Flags 0 asks for no extra details; only whether the lookup throws matters.
			context.getPackageManager().getPackageInfo(pkg, 0);
			result.installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			result.installed = false;
		}
		return result;
	}
}
