package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.PanelDriver;
import com.sytadex.go.module.sms.SmsContainer;
import com.sytadex.stubs.SmsStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the panel under Robolectric, prints its rows and saves a picture of it.
 * Run with: mvn -B test -Dtest=StartSuperWidget
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSuperWidget {

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(SmsStoreProvider.class, "sms");
		SuperWidget activity = PanelDriver.launch().get();
		ViewGroup frame = PanelDriver.frame(activity);
		final ViewGroup smsPages = (ViewGroup) PanelDriver.row(activity, SmsContainer.class).getChildAt(1);
		PanelDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return smsPages.getChildCount() > 0;
			}
		});
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		for (int i = 0; i < frame.getChildCount(); i++) {
			View child = frame.getChildAt(i);
			System.out.println(child.getClass().getSimpleName() + " " + child.getWidth() + "x" + child.getHeight());
		}

		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/superwidget.png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println(file.getPath());
	}
}
