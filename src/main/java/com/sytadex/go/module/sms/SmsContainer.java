/*
 * Assembles an SMS cell from an icon, a setting strip with a single add button, and a detail
 * pager, and keeps the icon's data current. refreshData asks an SmsLoader to load and hands the
 * loader's data holder to the icon. Results come back through onDataChanged and are posted to an
 * SmsHandler. An SmsReceiver for incoming SMS broadcasts is registered with this container. Each
 * lifecycle call goes to the current child before the container does its own work.
 */
package com.sytadex.go.module.sms;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.module.calendar.DataCallback;
import com.sytadex.go.touchhelperex.theme.colorbar.R;
import com.sytadex.utils.components.BaseContainer;
import com.sytadex.utils.components.BaseSettingView;
import com.sytadex.utils.components.ContainerLifecycle;
import com.sytadex.utils.components.setting.SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责短信的数据处理呈现
 */
public class SmsContainer extends BaseContainer implements DataCallback, ContainerLifecycle {
	
	SmsDataHolder dataHolder;
	SmsIconView iconView;
	SmsDetailContainer detailContainer;
	SmsLoader loader;
	private boolean loading;
	
	/**
	 * Marked volatile so a new list reference written on one thread is visible on others.
	 */
	volatile List<SmsDetailData> smsList;
	
	private Handler handler;
	
	public SmsContainer(Context context) {
		super(context);
		init(context);
	}
	
	public SmsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SmsContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		// The handler is created before refreshData runs, so onDataChanged has somewhere to post.
		handler = new SmsHandler(this);
		smsList = new ArrayList<SmsDetailData>();
		this.setLayoutParams(new ViewGroup.LayoutParams(ScreenConfig.sWidthPixels, ScreenConfig.sHeightPixels));
		iconView = new SmsIconView(getContext());
		iconView.cellWidth = ScreenConfig.sGridCellWidth;
		iconView.cellHeight = ScreenConfig.sGridCellHeight;
		iconView.setBackgroundResource(R.drawable.gree);
		iconView.setId(255);
		this.addItem(iconView);
		
		BaseSettingView settingView = new SmsSettingView(context);
		settingView.setCellSize(ScreenConfig.sGridCellWidth, ScreenConfig.sGridCellHeight);
		Resources resources = context.getResources();
		ArrayList<SettingItem> settingList = new ArrayList<SettingItem>();
		SettingItem item = new SettingItem();
		// 添加短信按钮的id
		item.id = 1025;
		item.label = null;
		item.icon = resources.getDrawable(R.drawable.sms_add);
		settingList.add(item);
		settingView.setItems(settingList);
		// Layout params come from the setting view's layoutWidth and layoutHeight, which are read
		// after its cell size and items are set.
		settingView.setLayoutParams(new ViewGroup.LayoutParams(settingView.layoutWidth, settingView.layoutHeight));
		settingView.setBackgroundDrawable(resources.getDrawable(R.drawable.settingview_line_bg));
		this.addItem(settingView);
		
		detailContainer = new SmsDetailContainer(getContext());
		detailContainer.setId(256);
		this.addItem(detailContainer);
		
		// Registering and loading during construction lets the container show data before any
		// onResume.
		registerSmsReceiver();
		refreshData();
	}
	
	private boolean hasLifecycle(View view) {
		return (view != null && view instanceof ContainerLifecycle);
	}
	
	@Override
	public void onResume() {
		// currentChild gets the call only when it implements ContainerLifecycle. Null and other
		// children are skipped.
		if(hasLifecycle(currentChild)) {
			((ContainerLifecycle) currentChild).onResume();
		}
		// Registration is skipped while a receiver already exists, so resuming never registers
		// twice.
		registerSmsReceiver();
		refreshData();
	}
	
	@Override
	public void onPause() {
		if(hasLifecycle(currentChild)) {
			((ContainerLifecycle) currentChild).onPause();
		}
	}
	
	@Override
	public void onStop() {
		if(hasLifecycle(currentChild)) {
			((ContainerLifecycle) currentChild).onStop();
		}
		// Clearing loading lets the next refreshData start a new load.
		loading = false;
	}
	
	@Override
	public void onDestroy() {
		if(hasLifecycle(currentChild)) {
			((ContainerLifecycle) currentChild).onDestroy();
		}
		unregisterSmsReceiver();
		loading = false;
		loader = null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onDataChanged(boolean finished, Object holder, Object items) {
		// The result goes to the handler as message 100 carrying the items. The finished and
		// holder values are not passed on.
		Message msg = handler.obtainMessage();
		msg.obj = items;
		msg.what = 100;
		handler.sendMessage(msg);
	}
	
	private void refreshData() {
		// While loading is set, further refresh calls return at once, so repeated resumes do not
		// start overlapping loads.
		if(loading)return;
		loading = true;
		if(loader == null) {
			loader = new SmsLoader(getContext(), this);
		}
		loader.load();
		// The holder is read straight after load() is called and given to the icon.
		dataHolder = loader.getSmsData();
		iconView.setSmsData(dataHolder);
	}
	
	private SmsReceiver smsReceiver;
	private IntentFilter smsFilter;
	
	private void registerSmsReceiver() {
		if(smsReceiver == null) {
			smsReceiver = new SmsReceiver(this);
			smsFilter = new IntentFilter();
			smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
			// The filter asks for SYSTEM_HIGH_PRIORITY on the SMS_RECEIVED broadcast.
			smsFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
			getContext().registerReceiver(smsReceiver, smsFilter);
		}
	}
	
	private void unregisterSmsReceiver() {
		if(smsReceiver != null) {
			getContext().unregisterReceiver(smsReceiver);
			// Both fields are nulled so a later registerSmsReceiver creates and registers a fresh
			// receiver.
			smsFilter = null;
			smsReceiver = null;
		}
	}
	
}
