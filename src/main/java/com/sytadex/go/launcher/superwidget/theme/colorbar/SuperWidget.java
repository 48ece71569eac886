/*
 * Translucent activity that hosts a WidgetFrame and passes its lifecycle on to it. Creating it
 * inflates the layout and attaches the frame. Each resume refreshes the frame, and the first
 * resume builds the containers through the frame's delayed size task. Pause and stop pass straight
 * through, and destroy tears the frame down before the base class unregisters its receiver. Start
 * and stop are announced by broadcasts sent before the super calls. Swiping up or pressing back
 * ends the activity with a slide-out transition and sets the exited flag in settings.
 */
package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sytadex.go.launcher.superwidget.data.SettingsStore;
import com.sytadex.go.launcher.superwidget.manager.ScrollManager;
import com.sytadex.go.launcher.superwidget.util.ActivityHelper;
import com.sytadex.go.touchhelperex.theme.colorbar.R;
import com.sytadex.go.common.ScreenConfig;
import com.sytadex.utils.components.gesture.GestureListener;

public class SuperWidget extends SelfConstructActivity implements GestureListener
{
    private Handler handler = new SuperWidgetHandler(this);

    private WidgetFrame widgetFrame;
    private ScrollManager scrollManager;
    private boolean messageScheduled;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Base onCreate has already registered the kill-other receiver.
        initViews();
    }

    @Override
	protected void onStart() {
		sendBroadcast(new Intent("com.sytadex.go.touchhelperex.theme.onstart.action"));// 广播通知
		super.onStart();
	}

    private void initViews() {
		setTheme (android.R.style.Theme_Translucent_NoTitleBar);
        ScreenConfig.resetDensity(this);
        ActivityHelper.overrideTransition(this, R.anim.slide_self_top_in, R.anim.slide_top_out);
        ActivityHelper.applyWindowMode(this, true);
        setContentView(R.layout.mini_main);
        widgetFrame = (WidgetFrame) findViewById(R.id.mainView);
        // Attaching marks the frame for its deferred first population and binds
        // R.id.main_scrollview, so it has to follow setContentView.
        widgetFrame.attachActivity(this);
        widgetFrame.setGestureListener(this, null);
	}

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The frame sees each key first, and only keys it does not consume reach the default
        // handling.
        if (widgetFrame != null && widgetFrame.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onResume()
    {
        super.onResume();
        if (widgetFrame != null) {
            widgetFrame.refreshContainers();
        }
        // messageScheduled lets the delayed message go out only once per instance, however often
        // the activity resumes; onDestroy clears it.
        if (!messageScheduled && handler != null) {
            messageScheduled = true;
            handler.sendEmptyMessageDelayed(0xff, 1000L);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (widgetFrame != null) {
            widgetFrame.pauseContainers();
        }
    }

    @Override
    protected void onStop()
    {
    	sendBroadcast(new Intent("com.sytadex.go.touchhelperex.theme.onstop.action"));// 广播通知
        super.onStop();
        if (widgetFrame != null) {
            widgetFrame.stopContainers();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Containers are destroyed and the frame detached before super.onDestroy runs.
        if (widgetFrame != null) {
            widgetFrame.destroyContainers();
            widgetFrame.attachActivity(null);
            widgetFrame = null;
        }
        handler = null;
        if (scrollManager != null) {
            scrollManager.setScrollView(null);
        }
        messageScheduled = false;
        super.onDestroy();
    }

    public void onBackPressed() {
	    exit();
        super.onBackPressed();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (widgetFrame != null) {
            widgetFrame.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSwipeLeft(MotionEvent e) {

    }

    @Override
    public void onSwipeRight(MotionEvent e) {

    }

    @Override
    public void onSwipeUp(MotionEvent e) {
    	// Only an upward swipe has an effect; it closes the activity the same way the back button
    	// does.
    	exit();
    }

    @Override
    public void onSwipeDown(MotionEvent e) {

    }
    
    /**
     * Finishes the activity and records the exit. The kill-other receiver is unregistered in the
     * base onDestroy.
     */
    private void exit() {
    	finish();

        ActivityHelper.overrideTransition(this, R.anim.slide_top_in, R.anim.slide_self_top_out);

        // The check skips a settings write when the exited flag is already set.
        if  ( !SettingsStore.getInstance(this).isExited()) {
        	SettingsStore.getInstance(this).setExited(true);
        }
    }

}
