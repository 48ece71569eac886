package com.sytadex.go.module.sms;

import static com.sytadex.go.PanelDriver.drag;
import static com.sytadex.go.PanelDriver.launch;
import static com.sytadex.go.PanelDriver.row;
import static com.sytadex.go.PanelDriver.tap;
import static com.sytadex.go.PanelDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sytadex.go.launcher.superwidget.theme.colorbar.SuperWidget;
import com.sytadex.stubs.SmsStoreProvider;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsRowTest {

	private SuperWidget activity;
	private SmsContainer sms;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(SmsStoreProvider.class, "sms");
	}

	private void insert(String address, String body, long date, int read) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", date);
		values.put("read", read);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	}

	private void open(final int pages) throws Exception {
		activity = launch().get();
		sms = row(activity, SmsContainer.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sms.detailContainer.getChildCount() == pages && sms.smsList.size() == sms.dataHolder.unreadCount;
			}
		});
	}

	private SmsDetailItem page(int index) {
		return (SmsDetailItem) sms.detailContainer.getChildAt(index);
	}

	/**
	 * Swipes the message pages and lets the animation end; gives the page now shown.
	 */
	private int swipe(float from, float to, boolean fast) {
		SmsDetailContainer detail = sms.detailContainer;
		drag(sms, detail.getLeft() + from, detail.getLeft() + to, 20, 20, fast);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		detail.computeScroll();
		return detail.getScrollX() / detail.getWidth();
	}

	@Test
	public void showsUnreadCountAndOnePageEachNewestFirst() throws Exception {
		insert("100", "first", 1000, 0);
		insert("200", "read one", 2000, 1);
		insert("300", "second", 3000, 0);
		insert("400", "third", 4000, 0);
		open(3);
		assertEquals(3, sms.dataHolder.unreadCount);
		assertEquals("third", page(0).data.body);
		assertEquals("(1/3)", page(0).indexText);
		assertEquals("400", page(0).data.address);
		assertEquals("first", page(2).data.body);
		assertEquals("(3/3)", page(2).indexText);
	}

	@Test
	public void swipesThroughThePagesAndWrapsRound() throws Exception {
		insert("100", "a", 1000, 0);
		insert("200", "b", 2000, 0);
		insert("300", "c", 3000, 0);
		open(3);
		assertEquals("a slow short drag snaps back", 0, swipe(150, 60, false));
		assertEquals("a slow long drag snaps to the nearest", 1, swipe(200, 20, false));
		assertEquals("a fast short swipe goes one page", 2, swipe(150, 80, true));
		assertEquals("after the last comes the first", 0, swipe(150, 80, true));
		assertEquals("before the first comes the last", 2, swipe(80, 150, true));
	}

	@Test
	public void noUnreadMessagesShowsOnePageAndNoCount() throws Exception {
		insert("100", "read", 1000, 1);
		open(1);
		assertEquals(0, sms.dataHolder.unreadCount);
		assertNull(page(0).data);
		assertEquals("a single page does not wrap", 0, swipe(150, 80, true));
	}

	@Test
	public void newMessageReloadsTheRow() throws Exception {
		open(1);
		insert("100", "new", 1000, 0);
		activity.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sms.dataHolder.unreadCount == 1 && page(0).data != null;
			}
		});
		assertEquals("new", page(0).data.body);
	}

	@Test
	public void addButtonOpensCompose() throws Exception {
		open(1);
		tap(sms, sms.getWidth() - 5, 20);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("smsto", intent.getData().getScheme());
	}
}
