/*
 * Base activity that registers a broadcast receiver for one fixed action when it is created and
 * removes it when it is destroyed. The receiver is handed a reference to this activity.
 */
package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

public class SelfConstructActivity extends Activity {
	
	private KillOtherReceiver killOtherReceiver;
	
    protected void onCreate(Bundle savedInstanceState) {
    	registerKillOtherReceiver();
        super.onCreate(savedInstanceState);
    }

	@Override
    protected void onDestroy() {
		// Any exception from unregistering is swallowed so that super.onDestroy still runs.
		try {
			unregisterKillOtherReceiver();
		} catch (Exception e) {
		}
        super.onDestroy();
    }

    /**
     * 注册killother广播的接收器
     */
    private void registerKillOtherReceiver() {
    	// The null check keeps a second call from registering another receiver.
    	if (killOtherReceiver == null) {
    		killOtherReceiver = new KillOtherReceiver(this);
    		IntentFilter killOtherFilter = new IntentFilter();
			killOtherFilter.addAction("com.sytadex.go.touchhelperex.theme.killother.action");
			this.registerReceiver(killOtherReceiver, killOtherFilter);
		}
	}
    
    /**
     * 取消注册killother广播的接收器
     */
    private void unregisterKillOtherReceiver() {
    	if (killOtherReceiver != null) {
    		unregisterReceiver(killOtherReceiver);
    		// Clearing the field lets a later register call create a fresh receiver.
    		killOtherReceiver = null;
		}
	}
	
}
