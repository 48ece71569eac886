package com.sytadex.go.launcher.superwidget.theme.colorbar;

import static com.sytadex.go.PanelDriver.drag;
import static com.sytadex.go.PanelDriver.frame;
import static com.sytadex.go.PanelDriver.launch;
import static com.sytadex.go.PanelDriver.row;
import static com.sytadex.go.PanelDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.launcher.superwidget.data.SettingsStore;
import com.sytadex.go.module.setting.TouchHelperSettingActivity;
import com.sytadex.go.module.sms.SmsContainer;
import com.sytadex.go.module.sms.SmsDetailContainer;
import com.sytadex.stubs.SmsStoreProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SuperWidgetTest {

	@Test
	public void opensWithTheRowsInOrderAndTheSpacer() throws Exception {
		ActivityController<SuperWidget> controller = launch();
		ViewGroup frame = frame(controller.get());
		String[] names = { "WeatherContainer", "CalendarContainer", "CallContainer", "SmsContainer",
				"SwitchContainer", "APPsContainer", "SettingContainer", "EmptyContainer" };
		assertEquals(names.length, frame.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], frame.getChildAt(i).getClass().getSimpleName());
		}
		assertEquals(ScreenConfig.sGridLargeCellHeight, frame.getChildAt(0).getHeight());
		assertEquals(ScreenConfig.sGridCellHeight, frame.getChildAt(6).getHeight());
		assertTrue(frame.getChildAt(7).getHeight() > 0);
		controller.pause().stop();
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		assertTrue(actions.contains("com.sytadex.go.touchhelperex.theme.onstart.action"));
		assertTrue(actions.contains("com.sytadex.go.touchhelperex.theme.onstop.action"));
	}

	@Test
	@Config(qualifiers = "w320dp-h360dp")
	public void noSpacerWhenTheScreenHasNoRoom() throws Exception {
		ViewGroup frame = frame(launch().get());
		assertEquals(7, frame.getChildCount());
	}

	@Test
	public void backKeyClosesThePanelAndRecordsTheExit() throws Exception {
		SuperWidget activity = launch().get();
		assertFalse(SettingsStore.getInstance(activity).isExited());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertTrue(SettingsStore.getInstance(activity).isExited());
	}

	@Test
	public void upwardSwipeClosesThePanelAndRecordsTheExit() throws Exception {
		SuperWidget activity = launch().get();
		int[] spacer = new int[2];
		frame(activity).getChildAt(7).getLocationInWindow(spacer);
		drag(activity.getWindow().getDecorView(), 100, 100, spacer[1] + 10, 10, true);
		assertTrue(activity.isFinishing());
		assertTrue(SettingsStore.getInstance(activity).isExited());
	}

	@Test
	public void killOtherBroadcastFinishesThePanelAndTheSettingsScreen() throws Exception {
		SuperWidget activity = launch().get();
		TouchHelperSettingActivity settings = Robolectric.setupActivity(TouchHelperSettingActivity.class);
		activity.sendBroadcast(new Intent("com.sytadex.go.touchhelperex.theme.killother.action"));
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		assertTrue(settings.isFinishing());
	}

	private static boolean smsReceiverRegistered() {
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (wrapper.getIntentFilter().hasAction("android.provider.Telephony.SMS_RECEIVED")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void lifecycleReachesTheRows() throws Exception {
		Robolectric.setupContentProvider(SmsStoreProvider.class, "sms");
		ActivityController<SuperWidget> controller = launch();
		ViewGroup sms = row(controller.get(), SmsContainer.class);
		final ViewGroup pages = (ViewGroup) sms.getChildAt(1);
		assertTrue(pages instanceof SmsDetailContainer);
		ContentValues values = new ContentValues();
		values.put("read", 0);
		for (int i = 0; i < 2; i++) {
			RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
		}
		controller.pause().stop().restart().start().resume();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pages.getChildCount() == 2;
			}
		});
		assertTrue(smsReceiverRegistered());
		controller.pause().stop().destroy();
		assertFalse(smsReceiverRegistered());
	}
}
