/*
 * Downloads an APK through the system DownloadManager and opens the package installer when a
 * completion broadcast arrives. onStartCommand reads the "id" and "url" extras, replaces any
 * earlier completion receiver with a new one, and then enqueues the request. The receiver builds
 * the installer intent from the same id-based file name under external storage, then stops the
 * service, and onDestroy unregisters it.
 */
package com.veltelix.song.tv.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.veltelix.song.tv.R;
import com.makeapp.javase.lang.StringUtil;

import java.io.File;

public class AppDownloadService extends Service {

	/**
	 * Holds the id that DownloadManager.enqueue returned for the latest request.
	 */
	private long enqueue;
	private DownloadManager downloadManager;
	private String id;
	private String url;
	private BroadcastReceiver receiver;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		id = intent.getStringExtra("id");
		url = intent.getStringExtra("url");
		// Unregistering the previous receiver first keeps one listener per service, so a repeat
		// start does not open the installer twice.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The file name must match the "<id>.apk" name given in startDownload, or the
				// installer is pointed at a different path.
				i.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/" + id + ".apk")),
						"application/vnd.android.package-archive");
				startActivity(i);
				stopSelf();
			}
		};
		registerReceiver(receiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		startDownload();
		// With START_REDELIVER_INTENT, if the process is killed, the system restarts the service
		// with the same intent, so id and url are read again.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void startDownload() {
		// A url that fails StringUtil.isValid enqueues nothing.
		if (StringUtil.isValid(url)) {
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
			downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			// 指定下载地址
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(url));
			request.setMimeType("application/vnd.android.package-archive");
			// 设置通知栏标题
			request.setTitle(getResources().getString(R.string.app_name));
			// 指定在SD卡的目录
			request.setDestinationInExternalPublicDir(
					Environment.DIRECTORY_DOWNLOADS, id + ".apk");
			enqueue = downloadManager.enqueue(request);
		}
	}

}
