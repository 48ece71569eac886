/*
 * Builds a settings cell from two children: a grid-sized icon and a detail view. A tap on either
 * child calls SettingOpener.open with this view's context. Both children use this container as
 * their click listener, so onClick can tell them apart only by the ids set here.
 */
package com.sytadex.go.module.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.touchhelperex.theme.colorbar.R;
import com.sytadex.utils.components.BaseContainer;
import com.sytadex.utils.components.BaseIcon;

public class SettingContainer extends BaseContainer implements View.OnClickListener {
	
	public SettingContainer(Context context, AttributeSet attrSet, int defStyle) {
		super(context, attrSet, defStyle);
		init();
	}
	
	public SettingContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public SettingContainer(Context context) {
		super(context);
		init();
	}
	
	/**
	 * The icon is added first and the detail view second. The ids set on them must match the cases
	 * in onClick, or their taps do nothing.
	 */
	private void init() {
		BaseIcon settingIcon = new BaseIcon(getContext());
		settingIcon.cellWidth = ScreenConfig.sGridCellWidth;
		settingIcon.cellHeight = ScreenConfig.sGridCellHeight;
		
		settingIcon.setBackgroundResource(R.drawable.setting_gray);
		settingIcon.setIcon(this.getResources().getDrawable(R.drawable.setting_icon));
		settingIcon.setHighlighted(false);
		settingIcon.setOnClickListener(this);
		// 图标的id为4095
		settingIcon.setId(4095);
		this.addItem(settingIcon);

		SettingDetailView detailView = new SettingDetailView(getContext());
		// 明细视图的id为4096
		detailView.setId(4096);
		detailView.setOnClickListener(this);
		this.addItem(detailView);
	}

	@Override
	public void onClick(View v) {
		// Any id other than the two set in init falls to default and is ignored.
		switch(v.getId()) {
			case 4096:
				// 点击detail 
				SettingOpener.open(this.getContext());
				break;
			case 4095:
				SettingOpener.open(this.getContext());
				break;
			default:
				break;
		}
	}

}
