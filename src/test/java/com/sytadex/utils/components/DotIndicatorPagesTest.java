package com.sytadex.utils.components;

import static com.sytadex.go.PanelDriver.drag;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.sytadex.go.module.apps.APPsTest;
import com.sytadex.go.touchhelperex.theme.colorbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DotIndicatorPagesTest {

	@Test
	public void pickerPagesReachTheDotsAndAreHeldAtTheEnds() throws Exception {
		for (char c = 'a'; c <= 'q'; c++) {
			APPsTest.install("" + c);
		}
		View p = APPsTest.picker(new Intent()).getWindow().getDecorView();
		DotIndicator dots = (DotIndicator) p.findViewById(R.id.indicator);
		View grid = p.findViewById(R.id.multi_check_viewgroup);
		assertEquals(2, dots.total);
		drag(grid, 9, grid.getWidth() - 9, 9, 9, true);
		assertEquals(0, grid.getScrollX());
		drag(grid, grid.getWidth() - 9, 9, 9, 9, true);
		assertEquals(1, dots.current);
		drag(grid, grid.getWidth() - 9, 9, 9, 9, true);
		assertEquals(1, dots.current);
		assertEquals(grid.getWidth(), grid.getScrollX());
	}
}
