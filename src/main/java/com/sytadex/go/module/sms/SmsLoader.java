package com.sytadex.go.module.sms;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.sytadex.go.launcher.superwidget.util.LogUtil;
import com.sytadex.go.module.calendar.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the unread messages from the phone's SMS store off the UI thread, newest first.
 */
public class SmsLoader {

	private static final Uri INBOX = Uri.parse("content://sms/inbox");

	private Context context;

	private DataCallback callback;

	private SmsDataHolder holder = new SmsDataHolder();

	public SmsLoader(Context context, DataCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void load() {
		new Thread("load_sms_thread") {
			public void run() {
				List<SmsDetailData> list = queryUnread();
				holder.unreadCount = list.size();
				callback.onDataChanged(true, holder, list);
			}
		}.start();
	}

	public SmsDataHolder getSmsData() {
		return holder;
	}

	private List<SmsDetailData> queryUnread() {
		List<SmsDetailData> list = new ArrayList<SmsDetailData>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(INBOX, new String[] { "address", "body" },
					"read = ?", new String[] { "0" }, "date DESC");
			while (cursor != null && cursor.moveToNext()) {
				SmsDetailData data = new SmsDetailData();
				data.address = cursor.getString(0);
				data.body = cursor.getString(1);
				list.add(data);
			}
		} catch (Exception e) {
			LogUtil.logError("SmsLoader", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
