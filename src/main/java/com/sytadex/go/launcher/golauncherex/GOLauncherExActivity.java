/*
 * Shows a single TextView with the not-installed message as the whole screen, with no layout file
 * and no actions.
 */
package com.sytadex.go.launcher.golauncherex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sytadex.go.touchhelperex.theme.colorbar.R;

/**
 * The page the home icon opens when the launcher is not installed.
 */
public class GOLauncherExActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.golauncherex_not_installed);
		setContentView(text);
	}
}
