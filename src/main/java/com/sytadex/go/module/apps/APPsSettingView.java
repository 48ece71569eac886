/*
 * Handles only item 1537: it starts ChoiceAPPsActivity with request code 1, so the hosting
 * activity's onActivityResult receives the choice.
 */
package com.sytadex.go.module.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sytadex.utils.components.BaseSettingView;
import com.sytadex.utils.components.setting.SettingItem;

/**
 * The apps row's buttons: 1537 opens the app picker, whose result comes back as request 1.
 */
public class APPsSettingView extends BaseSettingView {

	public APPsSettingView(Context context) {
		super(context);
	}

	@Override
	protected void onItemClick(SettingItem item) {
		if (item.id == 1537) {
			// The cast requires the view to have been created with an Activity context; any other
			// context throws ClassCastException.
			Intent intent = new Intent(getContext(), ChoiceAPPsActivity.class);
			((Activity) getContext()).startActivityForResult(intent, 1);
		}
	}
}
