package com.sytadex.go.module.apps;

import static com.sytadex.go.PanelDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.launcher.golauncherex.GOLauncherExActivity;
import com.sytadex.go.launcher.superwidget.data.app.AppLoader;
import com.sytadex.go.launcher.superwidget.theme.colorbar.SuperWidget;
import com.sytadex.go.touchhelperex.theme.colorbar.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class APPsTest {

	static final String[] APPS = { "a", "b", "c", "d", "e", "f", "g", "h", "i" };
	final AppLoader loader = new AppLoader(RuntimeEnvironment.getApplication());
	SuperWidget sw;
	APPsContainer row;
	Intent request;
	int c;

	public static void install(String... pkgs) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		for (String pkg : pkgs) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			pm.installPackage(info);
			ComponentName name = new ComponentName(pkg, pkg + ".Main");
			pm.addActivityIfNotPresent(name).nonLocalizedLabel = pkg;
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			pm.addIntentFilterForActivity(name, filter);
		}
	}

	public static ChoiceAPPsActivity picker(Intent intent) throws Exception {
		final ChoiceAPPsActivity p = Robolectric.buildActivity(ChoiceAPPsActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return p.gridView.isShown();
			}
		});
		return p;
	}

	void open(String... chosen) throws Exception {
		install(APPS);
		loader.saveChosenApps(loader.loadApps(Arrays.asList(chosen)));
		show();
	}

	void show() throws Exception {
		sw = launch().get();
		c = ScreenConfig.sGridCellWidth;
		row = row(sw, APPsContainer.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row.detailContainer.getChildCount() > 0;
			}
		});
	}

	String launched() {
		idle(0);
		Intent i = shadowOf(sw).getNextStartedActivity();
		return i.getComponent().getPackageName();
	}

	String cell(int i) {
		int w = row.detailContainer.getWidth() / 4;
		tap(row, c + w * i + w / 2, c / 2);
		return launched();
	}

	Intent request() {
		tap(row, row.getWidth() - c / 2, c / 2);
		return request = shadowOf(sw).getNextStartedActivity();
	}

	ChoiceAPPsActivity add() throws Exception {
		return picker(request());
	}

	void feed(int n) {
		request();
		Intent data = new Intent().putStringArrayListExtra("app_for_choice_pkgs_key",
				new ArrayList<String>(Arrays.asList(APPS).subList(0, n)));
		result(Activity.RESULT_OK, data);
	}

	void back(ChoiceAPPsActivity p, View button) {
		tap(button, 1, 1);
		idle(0);
		assertTrue(p.isFinishing());
		result(shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void result(int code, Intent data) {
		shadowOf(sw).receiveResult(request, code, data);
		idle(1000);
	}

	static void pick(ChoiceAPPsActivity p, int i) {
		View g = p.gridView;
		tap(g, (i % 4 * 2 + 1) * g.getWidth() / 8, (i / 4 * 2 + 1) * g.getHeight() / 8);
	}

	void swipe() {
		drag(row, c * 4.3f, c * 1.3f, c / 2, c / 2, true);
		idle(1000);
		row.detailContainer.computeScroll();
	}

	int swipesToWrap() {
		int n = 0;
		do {
			swipe();
			n++;
		} while (row.detailContainer.getScrollX() != 0 && n < 9);
		return n;
	}

	@Test
	public void homeIconOpensTheLauncherOrItsPage() throws Exception {
		open();
		tap(row, c / 2, c / 2);
		idle(0);
		Intent i = shadowOf(sw).getNextStartedActivity();
		assertEquals(GOLauncherExActivity.class.getName(), i.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(GOLauncherExActivity.class, i).setup().get();
		TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(page.getString(R.string.golauncherex_not_installed), text.getText().toString());
		assertFalse(sw.isFinishing());
		install("com.sytadex.go.launcherex");
		tap(row, c / 2, c / 2);
		assertEquals("com.sytadex.go.launcherex", launched());
		assertTrue(sw.isFinishing());
	}

	@Test
	public void pickedAppsFillTheStripInOrderAndStay() throws Exception {
		open("b");
		ChoiceAPPsActivity p = add();
		assertEquals("b", p.gridView.getSelectedApps().get(0).packageName);
		pick(p, 3);
		pick(p, 1);
		pick(p, 0);
		back(p, p.finishButton);
		assertEquals("a", cell(0));
		assertEquals("d", cell(1));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return loader.getChosenPkgs().equals(Arrays.asList("a", "d"));
			}
		});
		show();
		assertEquals("d", cell(1));
		assertEquals(2, row.detailContainer.getChildCount());
	}

	@Test
	public void cancelAndUnchangedFinishKeepTheStrip() throws Exception {
		open("b");
		ChoiceAPPsActivity p = add();
		pick(p, 0);
		back(p, p.findViewById(R.id.cancle_btn));
		assertEquals("b", cell(0));
		p = add();
		pick(p, 0);
		pick(p, 0);
		back(p, p.finishButton);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(p).getResultCode());
		assertEquals("b", cell(0));
	}

	@Test
	public void tappingAStripCellLaunchesItsApp() throws Exception {
		open("a", "c");
		assertEquals("c", cell(1));
	}

	@Test
	public void swipingPagesTheStripAndWrapsRound() throws Exception {
		open("a", "b", "c", "d", "e");
		swipe();
		assertEquals("e", cell(0));
		swipe();
		assertEquals("a", cell(0));
	}

	@Test
	public void pagesAreWholeFoursRoundedUp() throws Exception {
		open();
		feed(8);
		assertEquals(2, swipesToWrap());
		feed(9);
		assertEquals(3, swipesToWrap());
	}

	@Test
	public void emptyStripShowsTheHint() throws Exception {
		open();
		View empty = row.detailContainer.getChildAt(0);
		assertTrue(empty instanceof EmptyAPPsView);
		Canvas canvas = new Canvas();
		empty.draw(canvas);
		assertEquals(sw.getString(R.string.app_no_choice_apps), shadowOf(canvas).getDrawnTextEvent(0).text);
	}

	@Test
	public void pickOneReturnsTheTappedAppAndTheIndex() throws Exception {
		install(APPS);
		ChoiceAPPsActivity p = picker(new Intent(RuntimeEnvironment.getApplication(), ChoiceAPPsActivity.class)
				.putExtra("choice_type", 1).putExtra("th_app_view_index", 3));
		pick(p, 1);
		assertTrue(p.isFinishing());
		Intent data = shadowOf(p).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		assertEquals("b", data.getStringExtra("app_for_choice_pkgs_key"));
		assertEquals(3, data.getIntExtra("th_app_view_index", -1));
	}
}
