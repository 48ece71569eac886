/*
 * An activity that lets the user pick apps from a SelectableGridView. The choice_type extra sets
 * the mode. Type 1 hides the finish button and installs a theme-app listener with grid mode 0.
 * Type 2, the default, shows the finish button and uses grid mode 1. Apps load on a
 * ChoiceAppsLoadThread that reports through the handler. Finish returns the chosen package names
 * with RESULT_OK only if they differ from initialPkgs; in that case the selection is also saved on
 * a background thread. Cancel returns RESULT_CANCELED.
 */
package com.sytadex.go.module.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.sytadex.go.launcher.superwidget.data.app.AppInfo;
import com.sytadex.go.launcher.superwidget.data.app.AppLoader;
import com.sytadex.go.launcher.superwidget.util.ListUtils;
import com.sytadex.go.touchhelperex.theme.colorbar.R;
import com.sytadex.utils.components.DotIndicator;
import com.sytadex.utils.components.PageIndicatorListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAPPsActivity extends Activity implements View.OnClickListener, PageIndicatorListener {
	
	SelectableGridView gridView;

	Button finishButton;

	ProgressBar loadingBar;

	private Button cancelButton;

	private DotIndicator indicator;

	/**
	 * A raw list of package names that is compared with the current selection on finish; this
	 * class only reads it.
	 */
	List initialPkgs;

	int choiceType;

	private AppLoader appLoader;
	
	/**
	 * Stays -1 unless choice_type is 1 and the intent carries th_app_view_index.
	 */
	int themeAppViewIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_apps_layout);
		Intent intent = getIntent();
		choiceType = intent.getIntExtra("choice_type", 2);
		if(choiceType == 1){
			themeAppViewIndex = intent.getIntExtra("th_app_view_index", -1);
		}
		initViews();
	}

	private void initViews() {
		gridView = (SelectableGridView) findViewById(R.id.multi_check_viewgroup);
		indicator = (DotIndicator) findViewById(R.id.indicator);
		cancelButton = (Button) findViewById(R.id.cancle_btn);
		finishButton = (Button) findViewById(R.id.finish_btn);
		// Starts out disabled.
		finishButton.setEnabled(false);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		finishButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		appLoader = new AppLoader(this);

		// The loading bar is shown and the grid hidden while the load thread runs.
		loadingBar.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.INVISIBLE);

		if (choiceType == 1) {
			finishButton.setVisibility(View.GONE);
			gridView.setChoiceMode(0, new ThemeAppChoiceListener(this));
		} else if (choiceType == 2) {
			finishButton.setVisibility(View.VISIBLE);
			gridView.setChoiceMode(1, null);
		}

		// handler is declared further down, but it is a field initializer, so it is already set
		// when the activity object is created, before onCreate.
		new ChoiceAppsLoadThread(this, handler, appLoader).start();
	}

	@Override
	public void onPageCountChanged(int offset, int num) {
		if (indicator != null) {
			indicator.setTotal(num);
		}
	}

	@Override
	public void onPageChanged(int oldPage, int newPage) {
		if (indicator != null) {
			indicator.setCurrent(newPage);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish_btn:
			if (gridView != null) {
				List<AppInfo> infos = gridView.getSelectedApps();
				List<String> pkgs = new ArrayList<String>();
				for (AppInfo info : infos) {
					pkgs.add(info.packageName);
				}
				// An unchanged selection finishes without setResult, so the caller gets
				// RESULT_CANCELED and does not reload.
				if(ListUtils.isSame(initialPkgs, pkgs)){
					finish();					
				}else{
					// Store the chosen apps in the background
					new ChoiceAppsSaveThread(infos, appLoader).start();
					Intent data = new Intent();
					// This key must match the one APPsDetailContainer reads in onActivityResult.
					data.putStringArrayListExtra("app_for_choice_pkgs_key", extractPkgNames(infos));
					setResult(RESULT_OK, data);
					finish();
				}
			}
			break;
		case R.id.cancle_btn:
			Intent data = new Intent();
			// The empty intent carries nothing; APPsDetailContainer ignores results that are not
			// RESULT_OK.
			setResult(RESULT_CANCELED, data);
			finish();
			break;
		}
	}

	private Handler handler = new ChoiceAppsHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gridView != null) {
			gridView.release();
		}
	}
	
	/**
	 * Returns an empty list for null or empty input, never null.
	 */
	private ArrayList extractPkgNames(List<AppInfo> apps){
		ArrayList<String> pkgNames = new ArrayList<String>();
		if(apps != null && apps.size() > 0){
			for(AppInfo app : apps){
				pkgNames.add(app.packageName);
			}
		}
		return pkgNames;
	}
}
