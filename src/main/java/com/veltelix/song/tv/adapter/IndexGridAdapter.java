/*
 * Backs the home screen's category grid, where each cell shows an IndexBean's drawable and string
 * resource. The list passed in is kept by reference, so later changes to it appear on the next
 * getView.
 */
package com.veltelix.song.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelix.song.tv.R;
import com.veltelix.song.tv.bean.IndexBean;

import java.util.List;

/** 首页分类格子适配器 */
public class IndexGridAdapter extends BaseAdapter {

	private Context context;
	private List<IndexBean> list;

	public IndexGridAdapter(Context context, List<IndexBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_index, parent, false);
		// getName returns a string resource id, so setText(int) looks the text up rather than
		// printing the number.
		IndexBean bean = list.get(position);
		((ImageView) view.findViewById(R.id.tiv_icon)).setImageResource(bean.getPic());
		((TextView) view.findViewById(R.id.tv_title)).setText(bean.getName());
		return view;
	}
}
