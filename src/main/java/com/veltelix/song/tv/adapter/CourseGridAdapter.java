/*
 * Backs course grids with an internal list of CourseBean that callers fill through clear, addAll
 * or flush. Each cell shows the course name, and the CourseBean itself is stored as the title
 * view's tag so a click handler can recover the course from the view.
 */
package com.veltelix.song.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltelix.song.tv.R;
import com.veltelix.song.tv.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

/** 课程格子适配器，标题控件的 tag 为该课程 */
public class CourseGridAdapter extends BaseAdapter {

	private Context context;
	private List<CourseBean> list = new ArrayList<CourseBean>();

	public CourseGridAdapter(Context context) {
		this.context = context;
	}

	/** 清空 */
	public void clear() {
		// None of the list-changing methods calls notifyDataSetChanged. Views such as
		// HorizontalGridView rebuild only after the caller notifies.
		list.clear();
	}

	/** 追加 */
	public void addAll(List<CourseBean> data) {
		list.addAll(data);
	}

	/** 替换为新的一页 */
	public void flush(List<CourseBean> data) {
		list.clear();
		list.addAll(data);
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
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
		CourseBean bean = list.get(position);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		title.setText(bean.getName());
		title.setTag(bean);
		return view;
	}
}
