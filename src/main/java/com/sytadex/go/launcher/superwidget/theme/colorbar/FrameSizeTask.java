/*
 * Works out the screen height left over after six grid cells, one large cell and the status bar.
 * When that remainder is positive, it asks the frame to add a spacer of that height as it
 * populates itself.
 */
package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.util.DisplayMetrics;

import com.sytadex.go.launcher.superwidget.util.StatusBarHelper;
import com.sytadex.go.common.ScreenConfig;

class FrameSizeTask implements Runnable
{

    final WidgetFrame frame;

    FrameSizeTask(WidgetFrame frame)
    {
        this.frame = frame;
    }

    public void run()
    {
        // With no attached activity the task does nothing, so the frame is not populated at all.
        if (frame.activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            frame.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // For example 1920 - 6*250 - 75 - 300 = 45 gives populate(true, 45), while any result
            // of 0 or less adds no spacer.
            int spacerHeight = metrics.heightPixels - ScreenConfig.sGridCellHeight * 6 - StatusBarHelper.getStatusBarHeight(frame.activity)
                    - ScreenConfig.sGridLargeCellHeight;
            frame.populate(spacerHeight > 0, spacerHeight);
        }
    }
}
