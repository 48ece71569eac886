/*
 * Layout host for the widget's containers that builds them lazily, routes touches and keys, and
 * passes activity lifecycle calls on to its children. attachActivity sets pendingRefresh, so the
 * first refreshContainers posts a FrameSizeTask that calls populate 10 ms later. Later refreshes
 * call refresh and onResume on each child container instead. The containers that populate adds are
 * kept in a SparseArray keyed by container id, which onContainerSelected uses to deselect the
 * previous selection. destroyContainers notifies the children, releases the shared managers and
 * removes all views.
 */
package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sytadex.go.launcher.superwidget.data.SettingsStore;
import com.sytadex.go.launcher.superwidget.manager.BackKeyManager;
import com.sytadex.go.launcher.superwidget.manager.ScrollManager;
import com.sytadex.go.launcher.superwidget.manager.TouchTracker;
import com.sytadex.go.launcher.superwidget.util.ActivityHelper;
import com.sytadex.go.module.apps.APPsContainer;
import com.sytadex.go.module.calendar.CalendarContainer;
import com.sytadex.go.module.call.CallContainer;
import com.sytadex.go.module.setting.SettingContainer;
import com.sytadex.go.module.sms.SmsContainer;
import com.sytadex.go.module.switcher.SwitchContainer;
import com.sytadex.go.module.weather.WeatherContainer;
import com.sytadex.go.touchhelperex.theme.colorbar.R;
import com.sytadex.go.common.ScreenConfig;
import com.sytadex.utils.components.BaseContainer;
import com.sytadex.utils.components.ContainerLifecycle;
import com.sytadex.utils.components.OnContainerSelectedListener;
import com.sytadex.utils.components.gesture.GestureFilter;
import com.sytadex.utils.components.gesture.GestureListener;
import com.sytadex.utils.components.gesture.GestureTracker;

public class WidgetFrame extends LinearLayout implements OnContainerSelectedListener
{
    public WidgetFrame(Context context) {
        super(context);
        // -1 matches no container id, so the first selection has nothing to deselect.
        currentId = -1;
        initialize(context);
    }

    public WidgetFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentId = -1;
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        touchTracker = TouchTracker.getInstance();
        containers = new SparseArray<BaseContainer>();
        setWillNotCacheDrawing(false);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Caches the laid-out size. lastWidth later becomes the spacer width in populate, and it
        // stays 0 until the first layout pass.
        if (lastWidth != width || lastHeight != height) {
            lastWidth = width;
            lastHeight = height;
            invalidate();
        }
        super.onLayout(changed, l, t, r, b);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setGestureListener(GestureListener listener, GestureFilter filter) {
        // Each call replaces any previous tracker.
        gestureTracker = new GestureTracker(getContext(), listener, filter);
    }

    /**
     * Adds children in the display order weather, calendar, call, sms, switch, apps, setting,
     * whose ids are 1, 6, 2, 3, 4, 5, 7, so child order and id order differ. Calling it twice adds
     * duplicate views and overwrites the map entries with the newer containers.
     */
    public void populate(boolean expandable, int height) {
        addWeatherContainer();
        addCalendarContainer();
        addCallContainer();
        addSmsContainer();
        addSwitchContainer();
        addAppsContainer();
        addSettingContainer();
        if (expandable) {
            // The spacer is not put in the containers map and gets no selection listener. As a
            // BaseContainer child, though, the refresh and lifecycle loops still visit it.
            addSpacer(lastWidth, height);
        }
    }

    private void addSettingContainer() {
        BaseContainer container = new SettingContainer(getContext());
        container.setContainerId(7);
        container.setOnContainerSelectedListener(this);
        container.setShadowDrawable(getResources().getDrawable(R.drawable.container_shadow));
        addView(container);
        containers.put(container.getContainerId(), container);
    }

    private void addSpacer(int width, int height) {
        EmptyContainer emptyContainer = new EmptyContainer(context);
        emptyContainer.setSize(width, height);
        emptyContainer.setBackgroundColor(Color.TRANSPARENT);
        addView(emptyContainer);
    }

    private void addWeatherContainer() {
        BaseContainer container = new WeatherContainer(context);
		// Only the weather container gets an explicit size, full screen width by one large cell,
		// which matches the large-cell term in FrameSizeTask. It is also the only one without the
		// shared shadow drawable.
		container.setContainerSize(ScreenConfig.sWidthPixels, ScreenConfig.sGridLargeCellHeight);
		container.setLayoutParams(new LinearLayout.LayoutParams(container.containerWidth, container.containerHeight));
        container.setContainerId(1);
        container.setOnContainerSelectedListener(this);
        addView(container);
        containers.put(container.getContainerId(), container);
    }

    private void addCalendarContainer() {
        BaseContainer container  = new CalendarContainer(context);
        container.setContainerId(6);
        container.setOnContainerSelectedListener(this);
        container.setShadowDrawable(getResources().getDrawable(R.drawable.container_shadow));
        addView(container);
        containers.put(container.getContainerId(), container);
    }

    private void addCallContainer() {
        BaseContainer container = new CallContainer(context);
        container.setContainerId(2);
        container.setOnContainerSelectedListener(this);
        containers.put(container.getContainerId(), container);
        addView(container);
        container.setShadowDrawable(getResources().getDrawable(R.drawable.container_shadow));
    }

    private void addSmsContainer() {
        BaseContainer container = new SmsContainer(context);
        container.setOnContainerSelectedListener(this);
        container.setContainerId(3);
        containers.put(container.getContainerId(), container);
        addView(container);
        container.setShadowDrawable(getResources().getDrawable(R.drawable.container_shadow));
    }

    private void addSwitchContainer() {
        BaseContainer container = new SwitchContainer(context);
        container.setContainerId(4);
        container.setOnContainerSelectedListener(this);
        containers.put(container.getContainerId(), container);
        addView(container);
        container.setShadowDrawable(getResources().getDrawable(R.drawable.container_shadow));
    }

    private void addAppsContainer() {
        BaseContainer container = new APPsContainer(context);
        container.setContainerId(5);
        container.setOnContainerSelectedListener(this);
        containers.put(container.getContainerId(), container);
        addView(container);
        container.setShadowDrawable(getResources().getDrawable(R.drawable.container_shadow));
    }

    /**
     * Only ContainerLifecycle children receive the resume, pause, stop, destroy and
     * activity-result calls.
     */
    private boolean hasLifecycle(View v) {
		return v != null && v instanceof ContainerLifecycle;
	}

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture tracker sees every event before the children, but its result is ignored, so
        // detecting a swipe does not stop the event reaching them.
        if (gestureTracker != null) {
            gestureTracker.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a first-finger down is reported to the touch tracker, with coordinates
                // relative to this frame.
                if (touchTracker != null) {
                    touchTracker.onTouchDown(this, ev.getX(), ev.getY());
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onContainerSelected(BaseContainer container) {
        int id = container.getContainerId();
        // Example: selecting 2 then 3 calls deselect(500L) on container 2 and sets currentId to 3,
        // while selecting 3 again does nothing.
        if (currentId != id) {
            BaseContainer containerFrom = containers.get(currentId);
            if (containerFrom != null) {
                containerFrom.deselect(500L);
            }
            currentId = id;
        }
    }

    public void refreshContainers() {
        // The first call after attachActivity only clears the flag and posts the size task 10 ms
        // later, so the children that populate creates get no refresh or onResume in that pass.
        // Later calls refresh every BaseContainer child and resume those that implement
        // ContainerLifecycle.
        if (pendingRefresh) {
            pendingRefresh = false;
            postDelayed(new FrameSizeTask(this), 10L);
        } else {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view == null) {
                	continue;
                }
                
				if (view instanceof BaseContainer) {
					BaseContainer container = (BaseContainer) view;
	                container.refresh();
	                if (hasLifecycle(container)) {
	        			((ContainerLifecycle) container).onResume();
	        		}
				}
            }
        }
    }

    /**
     * Walks the children like refreshContainers, but nothing is refreshed and only lifecycle
     * containers are told.
     */
    public void pauseContainers() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) {
            	continue;
            }
            
			if (view instanceof BaseContainer) {
				BaseContainer container = (BaseContainer) view;
				if (hasLifecycle(container)) {
	    			((ContainerLifecycle) container).onPause();
	    		}
			}
        }
    }

    /**
     * The activity calls this from onStop, after its super call.
     */
    public void stopContainers() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) {
            	continue;
            }
            
			if (view instanceof BaseContainer) {
				BaseContainer container = (BaseContainer) view;
				if (hasLifecycle(container)) {
	    			((ContainerLifecycle) container).onStop();
	    		}
			}
        }
    }

    /**
     * Order matters here: the children get onDestroy and lose their listener while still attached.
     * Then the id map, the pending flag, the shared managers and the gesture tracker are cleared,
     * and removeAllViews runs last. Afterwards refreshContainers no longer posts the size task
     * unless attachActivity is called again with an activity.
     */
    public void destroyContainers() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) {
            	continue;
            }
            
            if (view instanceof BaseContainer) {
            	BaseContainer container = (BaseContainer)view;
            	if (hasLifecycle(container)) {
	    			((ContainerLifecycle) container).onDestroy();
	    		}
	            container.setOnContainerSelectedListener(null);
			}
        }
        if (containers != null) {
            containers.clear();
        }
        pendingRefresh = false;
        if (backKeyManager != null) {
            backKeyManager.release();
        }
        if (touchTracker != null) {
            touchTracker.release();
        }
        // The shared ScrollManager drops the scroll view that attachActivity gave it.
        ScrollManager.getInstance().setScrollView(null);
        gestureTracker = null;
        removeAllViews();
    }

    /**
     * Each lifecycle child receives every result, whatever its request code.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) {
            	continue;
            }
            
            if (view instanceof BaseContainer) {
				BaseContainer container = (BaseContainer) view;
				if (hasLifecycle(container)) {
	    			((ContainerLifecycle) container).onActivityResult(requestCode, resultCode, data);
	    		}
			}
        }
    }

    /**
     * A null activity only clears the reference, and the managers and pendingRefresh keep their
     * values. A non-null one marks the frame for its deferred first population and points the
     * shared ScrollManager at R.id.main_scrollview from the activity's layout.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        if (this.activity != null) {
            pendingRefresh = true;
            backKeyManager = BackKeyManager.getInstance();
            scrollManager = ScrollManager.getInstance();
            scrollManager.setScrollView(this.activity.findViewById(R.id.main_scrollview));
            scrollManager.init(getContext(), false);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always reported as handled, even when no BackKeyManager is set.
        boolean result = true;
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if(backKeyManager == null) {
                    break;
                }
                // When the manager does not consume back, the frame closes the activity itself
                // with the slide-out transition and sets the exited flag. The key is still passed
                // to onKeyEvent afterwards.
                if(!backKeyManager.handleBack()) {
                    if (activity != null) {
                        activity.finish();
                        ActivityHelper.overrideTransition(activity, R.anim.slide_top_in, R.anim.slide_self_top_out);
                    }
                    if (!SettingsStore.getInstance(getContext()).isExited()) {
                        SettingsStore.getInstance(getContext()).setExited(true);
                    }
                }
                backKeyManager.onKeyEvent(0, keyCode, event);
                result = true;
                break;
            }
            default: {
                // Other keys go to the manager first and then to the default handling, whose
                // result is returned.
                if(backKeyManager != null) {
                    backKeyManager.onKeyEvent(0, keyCode, event);
                }
                result = super.onKeyDown(keyCode, event);
                break;
            }
        }
        return result;
    }

    /**
     * Package-private so that FrameSizeTask can read the attached activity.
     */
    Activity activity;
    private SparseArray<BaseContainer> containers;
    /**
     * Id of the selected container, or -1 before any selection.
     */
    private int currentId;
    private BackKeyManager backKeyManager;
    private TouchTracker touchTracker;
    private GestureTracker gestureTracker;
    private ScrollManager scrollManager;
    /**
     * Set by attachActivity, consumed by the first refreshContainers and cleared on destroy.
     */
    private boolean pendingRefresh;
    private int lastWidth;
    private int lastHeight;
    private Context context;

}
