package com.sytadex.go.module.switcher.handler;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin, removed before uninstalling.
 */
public class LockScreenReceiver extends DeviceAdminReceiver {
}
