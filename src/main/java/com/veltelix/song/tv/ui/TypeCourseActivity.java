/*
 * Shows one course category, picked by the int "type" extra, as a horizontal grid that pages
 * through ten courses at a time. initData sets the title, icon and category name, then requests
 * the course list over HTTP. The response is decoded and filtered to playable entries, split into
 * padded pages in pageMap, and page 1 goes into the adapter. D-pad left/right at the grid's edge
 * cells flips pages, throttled by a counter that a background timer raises every 100 ms. Clicking
 * a course opens one of two player activities according to its thridType, and the menu key or some
 * up presses open a popup that switches category.
 */
package com.veltelix.song.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltelix.song.tv.AppManager;
import com.veltelix.song.tv.BaseActivity;
import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.adapter.CourseGridAdapter;
import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.bean.CourseListResponse;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.dialog.TypeCoursePopupWindow;
import com.veltelix.song.tv.http.HttpGetMethod;
import com.veltelix.song.tv.http.HttpResultInterface;
import com.veltelix.song.tv.interfaces.AdapterClickListener;
import com.veltelix.song.tv.ui.letv.LeTvPlayActivity;
import com.veltelix.song.tv.ui.pps.QiyiPlayActivity;
import com.veltelix.song.tv.util.PageAnimationUtil;
import com.veltelix.song.tv.util.UmengUtil;
import com.veltelix.song.tv.util.UrlUtil;
import com.veltelix.song.tv.widget.HorizontalGridView;
import com.makeapp.android.util.ToastUtil;
import com.makeapp.javase.lang.StringUtil;
import com.makeapp.javase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.arnx.jsonic.JSON;

public class TypeCourseActivity extends BaseActivity {

	protected int type;
	protected LinearLayout loading;
	protected HorizontalGridView gridView;
	protected CourseGridAdapter adapter;
	protected List<CourseBean> dataList;
	/**
	 * Maps each 1-based page number to the courses shown on that page; filled once the list
	 * response arrives.
	 */
	protected Map<Integer, List<CourseBean>> pageMap = new HashMap<Integer, List<CourseBean>>();
	protected int pageNum = 10;
	/**
	 * Current page, 1-based; it stays between 1 and pageCount when flipping.
	 */
	protected int pager;
	protected int pageCount;
	protected View lineView;
	protected PopupWindow popupWindow;
	/**
	 * The 1-based index of the selected grid cell, set by the select listener; key handling
	 * compares it to the page size.
	 */
	protected int pose;
	protected TextView pagerTextView;
	protected TextView pagerCountTextView;
	protected TextView countTextView;
	protected String typeName;
	protected TextView titleTextView;
	protected LinearLayout layout_pager;
	protected ImageView iconImageView;
	/**
	 * Counts 100 ms timer ticks since the last page flip or load; it is volatile because the timer
	 * thread writes it and the UI thread reads it.
	 */
	private volatile int pageTimer = 0;
	private Timer timer;
	protected CourseListResponse.PackageList packageList;

	public static void startActivity(Activity context, int type) {
		// The "type" extra is read back in initData, which falls back to the music category if it
		// is absent.
		context.startActivity(new Intent(context, TypeCourseActivity.class).putExtra("type", type));
		PageAnimationUtil.right_left(context);
	}

	@Override
	public int bindLayout() {
		return R.layout.typecourse;
	}

	@Override
	public void initView(View view) {
		loading = (LinearLayout) view.findViewById(R.id.loding);
		iconImageView = (ImageView) view.findViewById(R.id.icon);
		titleTextView = (TextView) view.findViewById(R.id.title);
		countTextView = (TextView) view.findViewById(R.id.count);
		layout_pager = (LinearLayout) view.findViewById(R.id.layout_pager);
		pagerTextView = (TextView) view.findViewById(R.id.pager);
		pagerCountTextView = (TextView) view.findViewById(R.id.pager_count);
		// The grid is looked up on the activity rather than on the passed view, unlike the other
		// widgets.
		gridView = (HorizontalGridView) findViewById(R.id.gridview);
		lineView = view.findViewById(R.id.line);

		adapter = new CourseGridAdapter(this);
		gridView.setAdapter(adapter);

		gridView.setOnItemSelectListener(new HorizontalGridView.OnItemSelectListener() {
			@Override
			public void onItemSelect(View item, int position) {
				// Converts the 0-based position to 1-based, so the first cell gives 1 and a full
				// page's last cell gives 10.
				pose = position + 1;
			}
		});

		gridView.setOnItemClickListener(new HorizontalGridView.OnItemClickListener() {

			@Override
			public void onItemClick(View item, int position) {
				TextView tv_title = ((TextView) item.findViewById(R.id.tv_title));
				// The adapter is expected to put the CourseBean on the title view as its tag;
				// cells without a tag are ignored.
				CourseBean courseBean = (CourseBean) tv_title.getTag();
				if (courseBean != null && StringUtil.isValid(courseBean.getName())) {
					String thridPackageId = courseBean.getThridPackageId();
					if (StringUtil.isValid(thridPackageId)) {
						// thridType 1 needs the shared client plus an authorized flag before
						// QiyiPlayActivity can start; otherwise authorization is requested and an
						// error toast is shown instead.
						if (courseBean.getThridType() == 1) {
							if (MyApplication.vcopClient != null && MyApplication.authorClient) {
								QiyiPlayActivity.startActivity(getContext(), courseBean, packageList,
										courseBean.getPose());
							} else {
								authorize(getContext());
								ToastUtil.postShow(getContext(), R.string.error_author);
							}
						} else if (courseBean.getThridType() == 2) {
							// Both players get the whole filtered package list and the bean's
							// pose, which getPackageCourseList set to its index in that list.
							LeTvPlayActivity.startLecloudVod(getContext(), courseBean, packageList, courseBean.getPose());
						}
					} else {
						ToastUtil.postShow(getContext(), "参数为空！");
					}
				}
			}
		});

		// 定时器
		timer = new Timer(true);
		// A daemon timer ticks every 100 ms after a 100 ms delay; onDestroy cancels it.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				pageTimer++;
			}
		}, 100, 100);
	}

	@Override
	public void initData(Context mContext) {
		type = getIntent().getIntExtra("type", DataConst.TYPE_COURSE_MUSIC);
		switchType(type);
		// typeName, set by switchType, serves as the server tag query; the first request starts at
		// offset 0.
		getCourseByType(typeName, 0);
		UmengUtil.getInstance().analysisCourseType(getContext(), typeName, type);
	}

	/**
	 * Each known type sets the same three things: typeName, the title (the category plus a suffix)
	 * and an icon; any other value leaves them unchanged.
	 */
	private void switchType(int type) {
		if (type == DataConst.TYPE_COURSE_MUSIC) {
			typeName = resources.getString(R.string.song_music);
			titleTextView.setText(resources.getString(R.string.song_music) + resources.getString(R.string.type));
			iconImageView.setImageResource(R.drawable.music_icon);

		} else if (type == DataConst.TYPE_COURSE_CHILD) {
			typeName = resources.getString(R.string.song_child);
			titleTextView.setText(resources.getString(R.string.song_child) + resources.getString(R.string.type));
			iconImageView.setImageResource(R.drawable.childrensong_icon);
		} else if (type == DataConst.TYPE_COURSE_RHYME) {
			typeName = resources.getString(R.string.song_rhyme);
			titleTextView.setText(resources.getString(R.string.song_rhyme) + resources.getString(R.string.type));
			iconImageView.setImageResource(R.drawable.rhyme_icon);
		} else if (type == DataConst.TYPE_COURSE_BAIKE) {
			typeName = resources.getString(R.string.song_baike);
			titleTextView.setText(resources.getString(R.string.song_baike) + resources.getString(R.string.type));
			iconImageView.setImageResource(R.drawable.baike_icon);
		} else if (type == DataConst.TYPE_COURSE_CHINA) {
			typeName = resources.getString(R.string.song_china);
			titleTextView.setText(resources.getString(R.string.song_china) + resources.getString(R.string.type));
			iconImageView.setImageResource(R.drawable.guoxue_icon);
		}
	}

	@Override
	public void initListener() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showMenu();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns true so super.onKeyDown is skipped after the activity is finished with a
			// reverse slide animation.
			AppManager.getAppManager().finishActivity();
			PageAnimationUtil.left_right(this);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// Up opens the menu only when the selected cell's 1-based index is odd, for example 1,
			// 3 or 5.
			if (pose % 2 != 0) {
				showMenu();
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (pageMap == null || pageMap.get(pager) == null) {
				// Before the first page is loaded there is nothing to flip, so the key goes
				// straight to the default handling.
				return super.onKeyDown(keyCode, event);
			}
			int size = pageMap.get(pager).size();
			// A flip needs more than ten ticks, about 1.1 s, since the last flip or load, so a
			// held key cannot skip several pages at once.
			if (pageTimer > 10) {
				// Only the last two cells of the current page trigger a flip; a padded last page
				// always has size 10, so this means cell 9 or 10.
				if (pose == size || pose == (size - 1)) {
					if (pager < pageCount) {
						pager++;
						pagerTextView.setText(String.valueOf(pager));
						adapter.flush(pageMap.get(pager));
						pageTimer = 0;
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (pageTimer > 10) {
				// Mirrors the right-key case: cells 1 or 2 move back one page, never below page 1.
				if (pose == 1 || pose == 2) {
					if (pager > 1) {
						pager--;
						pagerTextView.setText(String.valueOf(pager));
						adapter.flush(pageMap.get(pager));
						pageTimer = 0;
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

		// Menu and d-pad keys still reach the default handling after the paging logic, so focus
		// movement inside the grid continues.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 菜单
	 */
	protected void showMenu() {
		popupWindow = new TypeCoursePopupWindow(type, new AdapterClickListener<Object>() {
			public void click(Object bean, int position, int tag, String mark) {
				popupWindow.dismiss();
				// The chosen item's tag becomes the new category, which opens in
				// TypeCoursesActivity before this screen closes.
				type = tag;
				TypeCoursesActivity.startActivity(getContext(), type);
				AppManager.getAppManager().finishActivity();
			}
		}).createPopupWindow(getContext());

		popupWindow.showAtLocation(lineView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 获取某一类的课程列表
	 * 
	 * @param type
	 * @param begin
	 */
	private void getCourseByType(String type, int begin) {
		// The loading view is shown while the count and pager row are hidden until the callback
		// restores them.
		loading.setVisibility(View.VISIBLE);
		countTextView.setVisibility(View.INVISIBLE);
		layout_pager.setVisibility(View.INVISIBLE);

		Map<String, Object> map = new HashMap<String, Object>();
		// The category name is URL-encoded because it is sent as a query value.
		map.put("tagsName", UrlUtil.urlEncode(type));
		map.put("begin", begin);
		HttpGetMethod.getInstance().getCourseData(getContext(), loading, new HttpResultInterface() {
			@Override
			public void onHttpSuccess(String response, int code) {

				// Defaults of zero courses and page 1 of 1 are set first, so a failed, empty or
				// unparseable response still shows consistent counters.
				countTextView.setText("(0" + resources.getString(R.string.shou) + ")");
				pagerTextView.setText("1");
				pagerCountTextView.setText("/1" + resources.getString(R.string.page));
				if (code > 0) {
					if (StringUtil.isValid(response)) {
						CourseListResponse courseListResponse = JSON.decode(response, CourseListResponse.class);
						if (courseListResponse != null&&courseListResponse.getPackageList()!=null) {
							// Filtering happens before counting, so the count and pages cover only
							// playable courses.
							packageList=getPackageCourseList(courseListResponse.getPackageList(),mApplication);
							dataList = packageList.getData();
							if (CollectionUtil.isValid(dataList)) {
								int size = dataList.size();
								// Page count is the ceiling of size / pageNum: 23 courses give 23
								// / 10 = 2, and the remainder 3 adds one page, for 3 pages.
								pageCount = size / pageNum;
								if (size % pageNum != 0) {
									pageCount += 1;// 分页数量：当余数不为0时加1页
								}
								// putAll merges into the existing map, so page keys from an
								// earlier load are overwritten but not removed.
								pageMap.putAll(getPageMap(dataList, pageNum, pageCount));
								countTextView.setText("(" + size + resources.getString(R.string.shou) + ")");
								pagerCountTextView.setText("/" + pageCount + resources.getString(R.string.page));
								pager = 1;
								adapter.clear();
								adapter.addAll(pageMap.get(pager));
							}
						}
					}
				}
				// Resetting the tick counter blocks a page flip for about a second after the list
				// appears.
				pageTimer = 0;
				adapter.notifyDataSetChanged();
				loading.setVisibility(View.GONE);
				countTextView.setVisibility(View.VISIBLE);
				layout_pager.setVisibility(View.VISIBLE);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		}, map);
	}

	/**
	 * 生成map集合，并在每页中添加补位数据，以填满每页的格子
	 * 
	 * @param dataList
	 * @param pageSize
	 *            每页的数量
	 * @param pageCount
	 *            总页数
	 * @return
	 */
	private Map<Integer, List<CourseBean>> getPageMap(List<CourseBean> dataList, int pageSize, int pageCount) {
		// Pages are subList views of one padded copy, so the caller's list is never changed.
		Map<Integer, List<CourseBean>> pageMap = new HashMap<Integer, List<CourseBean>>();
		List<CourseBean> list = new ArrayList<CourseBean>(dataList);
		// With 23 courses and a page size of 10 the remainder is 3, so 7 blank beans are added to
		// make 30.
		int size = list.size() % pageSize;
		// 最后一页已满时不需要补位
		for (int i = size; size != 0 && i < pageSize; i++) {
			list.add(new CourseBean("", ""));
		}
		for (int i = 1; i <= pageCount; i++) {
			if (i == pageCount) {
				// The last page runs to the end of the padded list: in the 23-course case page 3
				// covers indices 20 to 30.
				pageMap.put(i, list.subList((i - 1) * pageSize, list.size()));
			} else {
				pageMap.put(i, list.subList((i - 1) * pageSize, pageSize * i));
			}
		}
		return pageMap;
	}
	
	/**
	 * 根据爱奇艺，获取可播放列表
	 * @param packageList
	 * @param mApplication
	 */
	private CourseListResponse.PackageList getPackageCourseList(CourseListResponse.PackageList packageList,MyApplication mApplication) {
		// The cache is loaded into the shared static map once and reused by later calls.
		if (MyApplication.map == null) {
			MyApplication.map = CourseBean.getQiyiDataCache(mApplication);
		}
		List<CourseBean> data = new ArrayList<CourseBean>();
		List<CourseBean> list = packageList.getData();
		if (MyApplication.map != null) {
			for (CourseBean bean : list) {
				// thridType 2 entries are kept whenever they have an id; thridType 1 entries also
				// need a cache entry with a valid file id.
				if (bean.getThridType() == 2 && StringUtil.isValid(bean.getThridPackageId())) {
					data.add(bean);
				} else if (bean.getThridType() == 1) {
					String vu = bean.getThridPackageId();
					if (StringUtil.isValid(vu) && MyApplication.map.get(vu) != null) {
						String fileId = MyApplication.map.get(vu).getFileId();
						if (StringUtil.isValid(fileId)) {
							// The bean is changed in place: its thridPackageId is replaced by the
							// cached file id, which the player receives later.
							bean.setThridPackageId(fileId);
							data.add(bean);
						}
					}
				}
			}
		} else {
			// Without a cache only thridType 2 entries can be kept.
			for (CourseBean bean : list) {
				if (bean.getThridType() == 2 && StringUtil.isValid(bean.getThridPackageId())) {
					data.add(bean);
				}
			}
		}
		int len = data.size();
		for (int i = 0; i < len; i++) {
			// Numbering runs over the filtered list, so a bean's pose is its index among the
			// playable courses.
			data.get(i).setPose(i);
		}
		// The incoming package list is reused and now holds only the filtered beans.
		packageList.setData(data);
		return packageList;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
