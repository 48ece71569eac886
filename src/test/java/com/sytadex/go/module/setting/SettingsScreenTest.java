package com.sytadex.go.module.setting;

import static com.sytadex.go.PanelDriver.launch;
import static com.sytadex.go.PanelDriver.row;
import static com.sytadex.go.PanelDriver.tap;
import static com.sytadex.go.PanelDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.launcher.cropimage.CropImageActivity;
import com.sytadex.go.launcher.superwidget.data.SettingsStore;
import com.sytadex.go.launcher.superwidget.manager.ScrollManager;
import com.sytadex.go.launcher.superwidget.theme.colorbar.SuperWidget;
import com.sytadex.go.module.switcher.handler.LockScreenReceiver;
import com.sytadex.go.touchhelperex.theme.colorbar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	private SuperWidget panel;
	private Activity settings;
	private File background = new File(ScrollManager.getInstance().getBackgroundPath(RuntimeEnvironment.getApplication()));

	private Intent tapRow(float x) throws Exception {
		if (panel == null) {
			panel = launch().get();
		}
		tap(row(panel, SettingContainer.class), x, 10);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(panel).getNextStartedActivity();
	}

	private void open() throws Exception {
		settings = Robolectric.buildActivity(TouchHelperSettingActivity.class, tapRow(10)).setup().get();
	}

	private Intent click(int id) {
		settings.findViewById(id).performClick();
		return shadowOf(settings).getNextStartedActivity();
	}

	private Bitmap shown() {
		Object shown = panel.findViewById(R.id.main_scrollview).getBackground();
		return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
	}

	private void waitForRed(final int x, final int red) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown() != null && Color.red(shown().getPixel(x, 0)) == red;
			}
		});
	}

	private void save() throws Exception {
		int[] colors = new int[2000];
		for (int i = 0; i < 2000; i++) {
			colors[i] = i % 100 < 50 ? Color.BLACK : Color.WHITE;
		}
		FileOutputStream out = new FileOutputStream(background);
		Bitmap.createBitmap(colors, 100, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void iconOrDetailOpensSettings() throws Exception {
		String name = TouchHelperSettingActivity.class.getName();
		assertEquals(name, tapRow(10).getComponent().getClassName());
		assertEquals(name, tapRow(ScreenConfig.sGridCellWidth + 20).getComponent().getClassName());
		Canvas canvas = new Canvas();
		row(panel, SettingContainer.class).findViewById(4096).draw(canvas);
		assertEquals("Settings", shadowOf(canvas).getDrawnTextEvent(0).text);
		assertEquals("Version 1.0", shadowOf(canvas).getDrawnTextEvent(1).text);
	}

	@Test
	public void chosenPictureIsCroppedOntoThePanel() throws Exception {
		open();
		Intent chooser = click(R.id.choose_wallpaper_layout), pick = chooser;
		while (pick.hasExtra(Intent.EXTRA_INTENT)) {
			pick = pick.getParcelableExtra(Intent.EXTRA_INTENT);
		}
		assertEquals("image/*", pick.getType());
		save();
		shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(background)));
		Intent crop = shadowOf(settings).getNextStartedActivity();
		Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
		shadowOf(settings).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		waitForRed(0, 0);
		assertEquals(ScreenConfig.sWidthPixels, shown().getWidth());
		assertEquals(ScreenConfig.sHeightPixels, shown().getHeight());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void blurBoxOrRowSavesAndBlursBackground() throws Exception {
		save();
		open();
		click(R.id.gaussian_wallpaper);
		assertTrue(SettingsStore.getInstance(settings).isGaussianWallpaper());
		// x = 38 has one white pixel in its 25-pixel box.
		waitForRed(38, 10);
		click(R.id.gaussian_layout);
		assertFalse(SettingsStore.getInstance(settings).isGaussianWallpaper());
		waitForRed(38, 0);
	}

	@Test
	public void restoreDropsWallpaperAndBlur() throws Exception {
		save();
		open();
		SettingsStore.getInstance(settings).setGaussianWallpaper(true);
		assertTrue(shown() != null);
		click(R.id.one_key_restroe_layout);
		assertFalse(background.exists() || SettingsStore.getInstance(settings).isGaussianWallpaper());
		assertNull(shown());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void uninstallDropsAdminAndAsksToUninstall() throws Exception {
		open();
		DevicePolicyManager admins = settings.getSystemService(DevicePolicyManager.class);
		ComponentName admin = new ComponentName(settings, LockScreenReceiver.class);
		shadowOf(admins).setActiveAdmin(admin);
		Intent delete = click(R.id.one_key_uninstall_layout);
		assertFalse(admins.isAdminActive(admin));
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:" + settings.getPackageName(), delete.getDataString());
	}

	@Test
	public void backClosesAndCancelledPickDoesNothing() throws Exception {
		open();
		Intent chooser = click(R.id.choose_wallpaper_layout);
		shadowOf(settings).receiveResult(chooser, Activity.RESULT_CANCELED, new Intent().setData(Uri.EMPTY));
		assertNull(shadowOf(settings).getNextStartedActivity());
		click(R.id.back_button);
		assertTrue(settings.isFinishing());
	}
}
