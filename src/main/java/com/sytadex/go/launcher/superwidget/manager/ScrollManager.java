/*
 * A lazy singleton holds the one scroll view and sets its background. loadBackground decodes the
 * cropped wallpaper file from the app's files directory. When the gaussian setting is on, it runs
 * the image through a two-pass box blur. applyBackground then sets the result, or clears the
 * background when given null. setScrollView must be called first, or applying does nothing.
 */
package com.sytadex.go.launcher.superwidget.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sytadex.go.launcher.superwidget.data.SettingsStore;

import java.io.File;

/**
 * Holds the panel's scroll view and puts the chosen wallpaper on it, blurred when the settings
 * say so.
 */
public class ScrollManager {

	private static final int BLUR_RADIUS = 12;

	private static ScrollManager instance;

	private View scrollView;

	public static synchronized ScrollManager getInstance() {
		if (instance == null) {
			instance = new ScrollManager();
		}
		return instance;
	}

	public void setScrollView(View scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * The file that the chosen wallpaper is cropped into.
	 */
	public String getBackgroundPath(Context context) {
		return new File(context.getFilesDir(), "background.png").getAbsolutePath();
	}

	/**
	 * Decodes, and blurs if asked, on the calling thread before applying.
	 */
	public void init(Context context, boolean reset) {
		applyBackground(loadBackground(context));
	}

	public void restoreDefault(Context context, boolean reset) {
		// Deleting the file makes loadBackground return null, so the init call below clears the
		// background; the blur flag is switched off as well.
		new File(getBackgroundPath(context)).delete();
		SettingsStore.getInstance(context).setGaussianWallpaper(false);
		init(context, reset);
	}

	/**
	 * The wallpaper file, blurred when the settings say so, or null when there is none.
	 */
	public Drawable loadBackground(Context context) {
		File file = new File(getBackgroundPath(context));
		// A missing file and an undecodable file both give null.
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
		if (bitmap == null) {
			return null;
		}
		if (SettingsStore.getInstance(context).isGaussianWallpaper()) {
			bitmap = blur(bitmap, BLUR_RADIUS);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	public void applyBackground(Drawable background) {
		if (scrollView != null) {
			scrollView.setBackgroundDrawable(background);
		}
	}

	/**
	 * A box blur: each pixel becomes the mean of the (2 * radius + 1) pixels around it, across
	 * and then down.
	 */
	private static Bitmap blur(Bitmap source, int radius) {
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		// The horizontal pass writes into a second array and the vertical pass writes back into
		// pixels, so neither pass reads values it has already changed.
		int[] across = new int[pixels.length];
		boxBlur(pixels, across, width, height, 1, width, radius);
		// Swapping length and lines, with step width and lineStep 1, walks columns: each line
		// starts at its column index and moves down one row per step.
		boxBlur(across, pixels, height, width, width, 1, radius);
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/**
	 * Blurs each of the lines along one direction: step is the distance between neighbours in a
	 * line, and lineStep between the starts of two lines.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
		// With radius 12 the window is 25 pixels wide.
		int window = radius * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				// Positions outside the line are clamped to the edge pixel, so edge pixels count
				// more than once: with radius 2 and i from -2, the first pixel is summed three
				// times.
				int color = in[start + Math.max(0, Math.min(i, length - 1)) * step];
				// The unsigned shift makes the top byte come out as 0 to 255 rather than negative.
				a += color >>> 24;
				r += (color >> 16) & 0xFF;
				g += (color >> 8) & 0xFF;
				b += color & 0xFF;
			}
			for (int i = 0; i < length; i++) {
				// Each channel sum divided by the window is a mean within 0 to 255, so the shifted
				// channels never overlap.
				out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
				// Slides the window one step by adding the clamped pixel at i + radius + 1 and
				// removing the one at i - radius. Each line therefore costs time in proportion to
				// its length, whatever the radius.
				int added = in[start + Math.min(i + radius + 1, length - 1) * step];
				int removed = in[start + Math.max(i - radius, 0) * step];
				a += (added >>> 24) - (removed >>> 24);
				r += ((added >> 16) & 0xFF) - ((removed >> 16) & 0xFF);
				g += ((added >> 8) & 0xFF) - ((removed >> 8) & 0xFF);
				b += (added & 0xFF) - (removed & 0xFF);
			}
		}
	}
}
