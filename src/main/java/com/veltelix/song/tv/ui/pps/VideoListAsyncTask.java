/*
 * Loads the full iQiyi VCOP video list in the background, page by page, into a map from a key
 * taken from each video's page URL to a QiyiBean holding its name, id and key. When the map is not
 * empty, it replaces MyApplication.map and is saved through the application under "qiyi". Only the
 * two-argument constructor sets the client, the application and the map.
 */
package com.veltelix.song.tv.ui.pps;

import android.os.AsyncTask;
import android.util.Log;

import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.bean.QiyiBean;
import com.veltelix.song.tv.bean.QiyiResponse;
import com.iqiyi.sdk.android.vcop.api.VCOPClient;
import com.makeapp.javase.lang.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListAsyncTask extends AsyncTask<String, Integer, Void> {

	private VCOPClient vcopClient;
	private MyApplication application;

	private int videoCount;
	private Map<String, QiyiBean> map;

	public VideoListAsyncTask(VCOPClient vcopClient, MyApplication application) {
		this.vcopClient = vcopClient;
		this.application = application;

		map = new HashMap<String, QiyiBean>();
	}

	public VideoListAsyncTask() {
	}

	@Override
	protected Void doInBackground(String... params) {
		// A count of -1 skips loading, and nothing is stored.
		videoCount = vcopClient.getVideoCount();

		if (videoCount != -1) {
			int pageSize = 100; // 每页100个
			// For example, 250 videos give 3 pages, and an exact multiple such as 200 also gives
			// 3.
			int pageNum = videoCount / pageSize + 1; // 总页数

			for (int i = 1; i <= pageNum; i++) {
				Map<String, QiyiBean> mapData = getPageData(i);
				// A later page overwrites any earlier entry that has the same key.
				map.putAll(mapData);
			}

			if (map != null && map.size() > 0) {
				MyApplication.map = map;
				application.saveObject(new QiyiResponse(map), "qiyi");
			}
		}
		return null;
	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		Log.e("VideoListAsyncTask", "爱奇艺 官网   课件总数" + map.size());
	};

	public Map<String, QiyiBean> getPageData(int page) {
		Map<String, QiyiBean> map = new HashMap<String, QiyiBean>();

		List<Map<String, Object>> datas = vcopClient.getVideoListPage(
				videoCount, page);
		if (datas != null && datas.size() > 0) {
			for (Map<String, Object> bean : datas) {
				String fileName = (String) bean.get("fileName");
				String fileId = (String) bean.get("fileId");
				String key = getKey((String) bean.get("pageUrl"));

				// Entries missing a name, an id or a key are dropped.
				if (StringUtil.isValid(fileId) && StringUtil.isValid(fileName)
						&& StringUtil.isValid(key)) {
					map.put(key, new QiyiBean(fileName, fileId, key));
				}
			}
		}

		Log.e("qiyiBean", (datas != null ? datas.size() : 0) + "-------" + map.size()
				+ "******---------" + page);
		return map;
	}

	/**
	 * Returns the text between the last slash and the first dot after it, so "a/b/xyz.html" gives
	 * "xyz"; with no slash, no dot, or nothing after the slash, it returns the empty string.
	 */
	private String getKey(String url) {
		String key = "";
		if (StringUtil.isInvalid(url))
			return key;

		int index = url.lastIndexOf("/");
		if (index != -1) {
			String s = url.substring(index + 1);
			if (StringUtil.isInvalid(s))
				return key;

			int t = s.indexOf(".");
			if (t != -1) {
				key = s.substring(0, t);
			}
		}
		return key;
	}
}
