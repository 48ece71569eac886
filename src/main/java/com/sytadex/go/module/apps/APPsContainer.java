/*
 * Builds a row of three items: a home icon, the detail container that shows the chosen apps, and a
 * settings view holding a single add item. A click on the home icon goes to a fixed launcher
 * component when its package is installed and then closes the hosting activity. When that package
 * is not installed, the click opens GOLauncherExActivity instead. Activity results are passed on
 * to the detail container, and the other lifecycle callbacks do nothing.
 */
package com.sytadex.go.module.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.launcher.golauncherex.GOLauncherExActivity;
import com.sytadex.go.launcher.golauncherex.PackageChecker;
import com.sytadex.go.launcher.superwidget.data.app.AppInfo;
import com.sytadex.go.launcher.superwidget.util.DrawableUtils;
import com.sytadex.go.launcher.superwidget.util.ObjectUtils;
import com.sytadex.go.touchhelperex.theme.colorbar.R;
import com.sytadex.utils.components.BaseContainer;
import com.sytadex.utils.components.BaseIcon;
import com.sytadex.utils.components.BaseSettingView;
import com.sytadex.utils.components.ContainerLifecycle;
import com.sytadex.utils.components.setting.SettingItem;

import java.util.ArrayList;

public class APPsContainer extends BaseContainer implements View.OnClickListener,
		ContainerLifecycle {
	
	/**
	 * Fixed package and class target, filled in by initViews and used only by the home icon click.
	 */
	private AppInfo launchInfo;
	
	/**
	 * Package-private. Activity results handed to this container are forwarded here.
	 */
	APPsDetailContainer detailContainer;

	public APPsContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public APPsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public APPsContainer(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Items are added in the order home icon, detail container, settings view.
	 */
	private void initViews() {
		BaseIcon home = new BaseIcon(getContext());
		home.cellWidth= ScreenConfig.sGridCellWidth;
		home.cellHeight=ScreenConfig.sGridCellHeight;
		home.setBackgroundDrawable(DrawableUtils.getDrawable(getResources(),
				R.drawable.app_bg));
		home.setIcon(DrawableUtils.getDrawable(getResources(),
				R.drawable.app_home_icon));
		home.setOnClickListener(this);
		// 255 is the id that onClick matches, so this value and the case label there must change
		// together.
		home.setId(255);
		this.addItem(home);
		detailContainer = new APPsDetailContainer(getContext());
		this.addItem(detailContainer);
		BaseSettingView setting = new APPsSettingView(getContext());
		setting.setCellSize(ScreenConfig.sGridCellWidth, ScreenConfig.sGridCellHeight);
		ArrayList<SettingItem> infos = new ArrayList<SettingItem>();
		SettingItem add = new SettingItem();
		add.id = 1537;
		add.label=null;
		add.icon = DrawableUtils.getDrawable(
				getResources(), R.drawable.add);
		infos.add(add);
		setting.setItems(infos);
		// Reads layoutWidth and layoutHeight only after setCellSize and setItems, so it takes
		// whatever values those calls leave.
		setting.setLayoutParams(new ViewGroup.LayoutParams(setting.layoutWidth, setting.layoutHeight));
		setting.setBackgroundDrawable(DrawableUtils.getDrawable(getResources(),
				R.drawable.settingview_line_bg));
		this.addItem(setting);
		launchInfo = new AppInfo();
		launchInfo.packageName = "com.sytadex.go.launcherex";
		launchInfo.className = "com.jiubang.ggheart.apps.desks.diy.GoLauncher";
	}

	@Override
	public void onClick(View v) {
		// Only id 255 is handled, so clicks from any other view are ignored.
		switch (v.getId()) {
		case 255:
			// Start GO Launcher when it is installed, otherwise show the launcher page
			if(PackageChecker.check(getContext(), "com.sytadex.go.launcherex").installed){
				if (launchInfo != null) {
					launchInfo.launch(getContext());
				}
				// The finish step runs only when the context is an Activity; any other context
				// leaves the view in place.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}else{
				Intent intent = new Intent(getContext(), GOLauncherExActivity.class);
				getContext().startActivity(
									intent);
			}
			break;
		}
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Lets the detail container reload its apps when the choice screen returns a result.
		if (ObjectUtils.isNotNull(detailContainer)) {
			detailContainer.onActivityResult(requestCode, resultCode, data);
		}
	}
}
