package com.sytadex.utils.components;

import static com.sytadex.go.PanelDriver.frame;
import static com.sytadex.go.PanelDriver.launch;
import static com.sytadex.go.PanelDriver.row;
import static com.sytadex.go.PanelDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.launcher.superwidget.theme.colorbar.SuperWidget;
import com.sytadex.go.module.apps.APPsContainer;
import com.sytadex.go.module.sms.SmsContainer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RowSelectionTest {

	private static int settingsVisibility(ViewGroup row) {
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i) instanceof BaseSettingView) {
				return row.getChildAt(i).getVisibility();
			}
		}
		throw new AssertionError("no setting view");
	}

	@Test
	public void tapSelectsARowAndDeselectsThePreviousOneHalfASecondLater() throws Exception {
		SuperWidget activity = launch().get();
		ViewGroup frame = frame(activity);
		SmsContainer sms = row(activity, SmsContainer.class);
		APPsContainer apps = row(activity, APPsContainer.class);
		assertEquals(View.INVISIBLE, settingsVisibility(sms));

		tap(frame, 100, sms.getTop() + 10);
		assertEquals(View.VISIBLE, settingsVisibility(sms));

		tap(frame, 100, apps.getTop() + 10);
		assertEquals(View.VISIBLE, settingsVisibility(apps));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
		assertEquals(View.VISIBLE, settingsVisibility(sms));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.INVISIBLE, settingsVisibility(sms));
		assertEquals(View.VISIBLE, settingsVisibility(apps));
	}
}
