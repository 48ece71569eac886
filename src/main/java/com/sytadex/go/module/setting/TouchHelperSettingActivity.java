/*
 * A settings screen whose rows pick and crop a background image, toggle a blurred-wallpaper flag,
 * restore defaults, or drop the device admin and open the uninstall prompt. A picked image goes
 * from the chooser result to CropImageActivity, which writes to the background path taken from
 * ScrollManager. The crop result then starts BackgroundThread and closes the screen. The blur flag
 * is saved in SettingsStore, and changing it also starts BackgroundThread. initViews must run
 * after setContentView, because it looks up every row in that layout.
 */
package com.sytadex.go.module.setting;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.launcher.cropimage.CropImageActivity;
import com.sytadex.go.launcher.superwidget.data.SettingsStore;
import com.sytadex.go.launcher.superwidget.manager.ScrollManager;
import com.sytadex.go.launcher.superwidget.theme.colorbar.SelfConstructActivity;
import com.sytadex.go.launcher.superwidget.util.LogUtil;
import com.sytadex.go.module.switcher.handler.LockScreenReceiver;
import com.sytadex.go.touchhelperex.theme.colorbar.R;

public class TouchHelperSettingActivity extends SelfConstructActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private final static String TAG = "TouchHelperSettingActivity";

	/**
	 * 选择图片时，请求码
	 */
	private static final int REQUEST_CHOOSE_PIC_CODE = 255;

	/**
	 * 裁剪图片完毕回调效果函数时用到的请求码
	 */
	private static final int REQUEST_CROP_FINISH_CODE = 256;
	
	/**
	 * 返回键
	 */
	private ImageView backButton;

	/**
	 * 卸载程序区域
	 */
	private RelativeLayout oneKeyUninstallLayout;

	/**
	 * 逐渐变模糊区域
	 */
	private RelativeLayout gaussianLayout;

	/**
	 * 选择壁纸区域
	 */
	private RelativeLayout chooseWallpaperLayout;

	/**
	 * 一键恢复默认设置区域
	 */
	private RelativeLayout oneKeyRestoreLayout;
	
	ScrollManager scrollManager;

	/**
	 * 模糊壁纸
	 */
	private CheckBox gaussianCheckBox;

	private SettingsStore settingsStore;
	
	private String backgroundPath;

	private ImageView oneKeyDelimiter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		settingsStore = SettingsStore.getInstance(this);
		initViews();
	}

	private void initViews() {

		// onCreate sets settingsStore before calling this. The check keeps initViews working if it
		// is reached without that.
		if (settingsStore == null) {
			settingsStore = SettingsStore.getInstance(this);
		}

		oneKeyUninstallLayout = (RelativeLayout) findViewById(R.id.one_key_uninstall_layout);
		oneKeyUninstallLayout.setOnClickListener(this);

		chooseWallpaperLayout = (RelativeLayout) findViewById(R.id.choose_wallpaper_layout);
		chooseWallpaperLayout.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.back_button);
		
		oneKeyRestoreLayout = (RelativeLayout)findViewById(R.id.one_key_restroe_layout);
		oneKeyRestoreLayout.setOnClickListener(this);

		backButton.setOnClickListener(this);

		gaussianLayout = (RelativeLayout) findViewById(R.id.gaussian_layout);
		gaussianCheckBox = (CheckBox) findViewById(R.id.gaussian_wallpaper);
		// The checkbox takes the stored value before its listener is attached, so setting the
		// initial state does not run onCheckedChanged or start a background job.
		gaussianCheckBox.setChecked(settingsStore.isGaussianWallpaper());
		gaussianCheckBox.setOnCheckedChangeListener(this);
		gaussianLayout.setOnClickListener(this);
		scrollManager = ScrollManager.getInstance();
		// Read once here. openCropper later uses it as the crop output file.
		backgroundPath = ScrollManager.getInstance().getBackgroundPath(this);

		oneKeyDelimiter = (ImageView) findViewById(R.id.one_key_delimiter);
		
		hideOnOldSdk();
		
		reserved();
	}

	/**
	 * sdk低于2.2时隐藏一键卸载
	 */
	private void hideOnOldSdk() {

		// Below API level 8 the uninstall row and its divider are hidden. INVISIBLE keeps their
		// space in the layout.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			oneKeyDelimiter.setVisibility(View.INVISIBLE);
			oneKeyUninstallLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.choose_wallpaper_layout: {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");

				try {
					startActivityForResult(
							Intent.createChooser(Intent.createChooser(intent, null),
									getString(R.string.setting_choose_wallpaper_tips)), REQUEST_CHOOSE_PIC_CODE);
				} catch (ActivityNotFoundException e) {
					LogUtil.logError(TAG, e);
				}
			}
				break;
			case R.id.back_button: {
				finish();
			}
				break;
				
			// An app that is an active device admin cannot be uninstalled, so the admin is removed
			// first. A failure there is only logged, and the uninstall prompt still opens.
			case R.id.one_key_uninstall_layout: {
				removeDeviceAdmin();
				uninstallApp();
			}
				break;
				
			case R.id.one_key_restroe_layout:{
				scrollManager.restoreDefault(this, false);
				finish();
			}
				break;
			case R.id.gaussian_layout:{
				if(gaussianCheckBox != null) {
					// Toggling the box fires onCheckedChanged, which saves the flag and starts the
					// background job. A row tap and a direct tap on the box take the same path.
					gaussianCheckBox.toggle();
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results and results with no Intent are dropped for both request codes.
		if(resultCode != RESULT_OK || data == null) return;
		
		switch (requestCode) {
			case REQUEST_CHOOSE_PIC_CODE: {
				Uri uri = data.getData();
				
				if (uri != null) {
					openCropper(uri);
				}
			}
				break;
			case REQUEST_CROP_FINISH_CODE: {
				// The cropper has written the image to backgroundPath. The background job starts
				// and the screen closes.
				applyBackground();
				finish();
			}
				break;
		}
	}
	
	private void applyBackground() {
		new BackgroundThread(this, "set_app_background").start();
	}
	
	private void openCropper(Uri data) {
		Intent intent = new Intent(this, CropImageActivity.class);
		
		// Output size and aspect ratio both come from the screen pixels. A 720 by 1280 screen asks
		// for a 720 by 1280 crop at a 720:1280 ratio.
		int width = ScreenConfig.sWidthPixels;
		int height = ScreenConfig.sHeightPixels;
		
		intent.setData(data);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		// The cropped image is written to the background file, given as a file URI.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + backgroundPath));

		try {
			startActivityForResult(intent, REQUEST_CROP_FINISH_CODE);
		} catch (Exception e) {
			LogUtil.logError(TAG, e);
		}
	}
	
	public boolean removeDeviceAdmin() {
		// Returns true whenever the API level allows the call, even if removal threw and was
		// logged. Returns false below API level 8.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			try {
				DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
				devicePolicyManager.removeActiveAdmin(new ComponentName(this, LockScreenReceiver.class));
			} catch (Exception e) {
				LogUtil.logError(TAG, e);
			}
			return true;
		}
		return false;
	}
	
	private void uninstallApp() {
		// The delete intent targets this app's own package, so the system prompts to uninstall
		// this app.
		Uri packageUri = Uri.fromParts("package", getPackageName(), null);
		startActivity(new Intent(Intent.ACTION_DELETE, packageUri));
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.gaussian_wallpaper: {
				if(gaussianCheckBox != null) {
					// Saves the new flag, then starts the background job so the change shows at
					// once.
					settingsStore.setGaussianWallpaper(isChecked);
					applyBackground();
				}
			}
			
			break;
		}
	}

	private void reserved() {
	}

}
