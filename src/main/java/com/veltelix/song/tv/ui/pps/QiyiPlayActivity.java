/*
 * Plays a course video from the iQiyi VCOP client on a SurfaceView, with a popup seek bar, an
 * on-screen clock and a play-order control driven by a TV remote. initView reads the course, its
 * package and its list position from the intent, starts a 150 ms timer and registers two broadcast
 * receivers; initData then resolves the real stream URL on a background thread. The handler is
 * where the threads meet: message 1 refreshes progress and counts down the popup, message 2 starts
 * playback once both the URL and the player exist, and -1 shows an error and closes the screen.
 * When a video completes, the stored play order picks the next course, a random one, or the same
 * one again from the package list.
 */
package com.veltelix.song.tv.ui.pps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelix.song.tv.AppManager;
import com.veltelix.song.tv.BaseActivity;
import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.bean.CourseListResponse;
import com.veltelix.song.tv.ui.letv.LeTvPlayActivity;
import com.veltelix.song.tv.util.DateTimeTool;
import com.veltelix.song.tv.util.PageAnimationUtil;
import com.veltelix.song.tv.util.PopupWindowUtil;
import com.veltelix.song.tv.util.UmengUtil;
import com.iqiyi.sdk.android.vcop.api.DataRate;
import com.iqiyi.sdk.android.vcop.api.ReturnCode;
import com.makeapp.android.util.PreferencesUtil;
import com.makeapp.android.util.ToastUtil;
import com.makeapp.javase.lang.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

//爱奇艺使用的
public class QiyiPlayActivity extends BaseActivity implements View.OnClickListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

	/**
	 * Releases the player and the timer when Home is pressed, which is what onRestart later checks
	 * to decide whether to close the screen.
	 */
	private HomeKeyEventBroadcastReceiver homeKeyEventBroadcastReceiver;

	private SurfaceView mSurfaceView;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Created anew in surfaceCreated, and set to null after release on Back, Home or onDestroy;
	 * onRestart treats a null player together with a null timer as a sign the screen was left.
	 */
	private MediaPlayer mMediaPlayer;

	/**
	 * Set in onPrepared, and playback starts only when both values are nonzero.
	 */
	private int videoWidth;
	private int videoHeight;

	private CourseListResponse.PackageList packageList;
	private CourseBean courseBean;
	private List<CourseBean> dataList = null;
	/**
	 * Index of courseBean in dataList; playNext and playRandom change it and playCourse reads it.
	 */
	private int position;
	/**
	 * Ticks left before the progress popup is hidden; at the 150 ms timer period, 40 ticks is
	 * about 6 seconds, and showProgress or the order button reset it to 40.
	 */
	private int timerNum = 40;

	private Button playButton;
	private View lineView;
	private PopupWindow popupWindow;
	private SeekBar mediacontroller_seekbar;
	private TextView mediacontroller_time_current;
	private TextView mediacontroller_time_total;
	private Button disorderButton;
	private Timer timer;

	private TextView nameTextView;
	private TextView dateTextView;

	private DateTimeBroadcastReceiver dateTimeBroadcastReceiver;
	private ImageView loadingView;
	private RelativeLayout loading;

	// 跳转
	public static void startActivity(Activity context, CourseBean courseBean,
			CourseListResponse.PackageList packageList, int position) {
		// Packs the three extras under the same keys initView reads back; CourseBean and
		// PackageList travel as Serializable objects.
		Intent intent = new Intent(context, QiyiPlayActivity.class);
		intent.putExtra("courseBean", courseBean);
		intent.putExtra("packageList", packageList);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	/**
	 * Built on the main thread, so messages from the background URL thread and from the timer
	 * thread run their player and view work on the main thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				setSeekProgress();

				// The counter keeps falling below zero after reaching it, so dismiss runs only
				// once per reset to 40.
				timerNum--;
				if (timerNum == 0 && popupWindow != null) {
					popupWindow.dismiss();
				}
			} else if (msg.what == 2) {
				// Playback needs both the resolved URL (set by getCourseUrl) and the player
				// (created in surfaceCreated). Both send message 2, and it re-posts itself every
				// 100 ms until both are present, or until the screen is closing.
				if (courseBean != null
						&& StringUtil.isValid(courseBean.getPath())
						&& mMediaPlayer != null) {
					playUrl(courseBean);
				} else if (!isFinishing()) {
					handler.sendEmptyMessageDelayed(2, 100);
				}
			} else if (msg.what == -1 && !isFinishing()) {
				ToastUtil.postShow(getContext(), R.string.error_qiyi_url);
				AppManager.getAppManager().finishActivity();
			}
		};
	};

	@Override
	public int bindLayout() {
		// Translucent format for the video surface, and the screen is kept on while watching.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		return R.layout.qiyiplay;
	}

	@Override
	public void initView(final View view) {
		packageList = (CourseListResponse.PackageList) this.getIntent().getSerializableExtra(
				"packageList");
		position = this.getIntent().getIntExtra("position", 0);
		courseBean = (CourseBean) this.getIntent().getSerializableExtra(
				"courseBean");

		// If either extra is missing, AppManager is asked to close the screen.
		if (courseBean == null || packageList == null) {
			AppManager.getAppManager().finishActivity();
		}

		UmengUtil.getInstance().analysis(this, courseBean);

		if (packageList != null) {
			dataList = packageList.getData();
		}

		// Passing true makes the timer thread a daemon; the first tick comes after 100 ms and then
		// every 150 ms, each posting message 1 so setSeekProgress runs on the main thread.
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}, 100, 150);

		mSurfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
		mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(this);
		// Fixes the surface buffer at 150×150; the push-buffers type is what older Android
		// releases need for a MediaPlayer surface, and newer releases ignore it.
		mSurfaceHolder.setFixedSize(150, 150);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		nameTextView = (TextView) view.findViewById(R.id.name);
		nameTextView.setVisibility(View.VISIBLE);

		dateTextView = (TextView) view.findViewById(R.id.date);

		lineView = view.findViewById(R.id.line);

		playButton = (Button) view.findViewById(R.id.playBt);
		playButton.setVisibility(View.VISIBLE);
		playButton.setBackgroundResource(R.drawable.playing_pic_pause);

		loading = (RelativeLayout) view.findViewById(R.id.loading);
		loadingView = (ImageView) view.findViewById(R.id.loadingView);
		// The loading animation keeps running until setSeekProgress sees the position advance and
		// hides the loading layout.
		AnimationDrawable animd = (AnimationDrawable) (loadingView
				.getDrawable());
		animd.start();
		loading.setVisibility(View.VISIBLE);

		dateTimeBroadcastReceiver = new DateTimeBroadcastReceiver();
		// TIME_TICK arrives once a minute and keeps the HH:mm clock current; the first value is
		// written a few lines below.
		this.registerReceiver(dateTimeBroadcastReceiver, new IntentFilter(
				Intent.ACTION_TIME_TICK));

		homeKeyEventBroadcastReceiver = new HomeKeyEventBroadcastReceiver();
		// ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra that the receiver uses to detect
		// the Home key.
		this.registerReceiver(homeKeyEventBroadcastReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		dateTextView.setText(DateTimeTool.formatDateTime(new Date(), "HH:mm"));

		popupWindow = PopupWindowUtil.createPopupWindow(getContext(),
				R.layout.play_seekbar);
		View popupView = popupWindow.getContentView();

		mediacontroller_seekbar = (SeekBar) popupView
				.findViewById(R.id.mediacontroller_seekbar);
		// Progress is a percentage from 0 to 100, matching the value setSeekProgress computes.
		mediacontroller_seekbar.setMax(100);
		mediacontroller_time_current = (TextView) popupView
				.findViewById(R.id.mediacontroller_time_current);
		mediacontroller_time_total = (TextView) popupView
				.findViewById(R.id.mediacontroller_time_total);

		disorderButton = (Button) popupView.findViewById(R.id.disorder);
		// The icon reflects the play order stored in preferences, and it is refreshed again
		// whenever the order button changes that order.
		disorderButton.setBackgroundResource(CourseBean
				.getPlayOrderBg(QiyiPlayActivity.this));
	}

	@Override
	public void initData(Context mContext) {
		// Without an authorized client, authorization is started, message -1 closes the screen,
		// and no URL is requested.
		if (MyApplication.vcopClient == null || !MyApplication.authorClient) {
			authorize(getContext());

			handler.sendEmptyMessage(-1);

			ToastUtil.postShow(getContext(), R.string.error_author);
			return;
		}

		getCourseUrl();
	}

	// 获取真实播放地址
	public void getCourseUrl() {
		loading.setVisibility(View.VISIBLE);

		if (courseBean == null || MyApplication.vcopClient == null) {
			handler.sendEmptyMessage(-1);

			return;
		}

		nameTextView.setText(courseBean.getName());
		// Captures the current course in a final local, so the thread writes the path into the
		// course it asked about even if courseBean is replaced meanwhile.
		final CourseBean course = courseBean;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Blocking network call, kept off the main thread; its outcome reaches the UI only
				// through handler messages.
				Map<String, Object> res = MyApplication.vcopClient
						.getVideoVirtualUrl(course.getThridPackageId(),
								DataRate.MOBILE_MP4_SMOOTH);
				ReturnCode code = (ReturnCode) res.get("return_code");
				if (code != null && code.isSuccess()) {
					Map<String, Object> virtualInfo = (Map<String, Object>) res
							.get("url");
					Map<String, String> vipInfo = (Map<String, String>) virtualInfo
							.get("mp4");
					// Takes the URL under key "2" of the mp4 map first, and falls back to key "1"
					// when that does not give a valid real URL.
					String realUrl = MyApplication.vcopClient
							.virtualUrlToRealUrl(vipInfo.get("2"));
					if (StringUtil.isInvalid(realUrl)) {
						realUrl = MyApplication.vcopClient
								.virtualUrlToRealUrl(vipInfo.get("1"));
					}

					if (StringUtil.isValid(realUrl)) {
						course.setPath(realUrl);

						// One of the two senders of message 2; the handler starts playback only
						// once the player also exists.
						handler.sendEmptyMessage(2);
					} else {
						handler.sendEmptyMessage(-1);
					}
				} else {
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	@Override
	public void initListener() {
		playButton.setOnClickListener(this);
		disorderButton.setOnClickListener(this);
		mSurfaceView.setOnClickListener(this);
	}

	/**
	 * Stops and resets the current player so it can take a new source. prepareAsync() returns at
	 * once, and onPrepared starts playback once the stream is ready.
	 */
	public void playUrl(CourseBean courseBean) {
		try {
			nameTextView.setText(courseBean.getName());
			if (mediacontroller_time_total != null)
				mediacontroller_time_total.setText(DateTimeTool.generateTime(0));
			if (mediacontroller_time_current != null)
				mediacontroller_time_current
						.setText(DateTimeTool.generateTime(0));
			mediacontroller_seekbar.setProgress(0);
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
			// reset returns the player to the idle state so setDataSource can take the new path;
			// prepareAsync then leads to onPrepared.
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(courseBean.getPath());
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		try {
			Log.e("performVideoAction", "performVideoAction");
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			// Each new surface gets a fresh player bound to it, and any earlier player is released
			// first.
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDisplay(mSurfaceHolder);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnPreparedListener(this);
			mMediaPlayer.setOnCompletionListener(this);

			// Second sender of message 2; if the URL is not resolved yet, the handler keeps
			// polling.
			handler.sendEmptyMessage(2);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("performVideoAction", "error");
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		videoWidth = mMediaPlayer.getVideoWidth();
		videoHeight = mMediaPlayer.getVideoHeight();
		// If either dimension is 0, the player is not started and the time labels are left
		// unchanged.
		if (videoHeight != 0 && videoWidth != 0) {
			mMediaPlayer.start();

			mediacontroller_time_total.setText(DateTimeTool
					.generateTime(mMediaPlayer.getDuration()));
			mediacontroller_time_current.setText(DateTimeTool.generateTime(0));
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		// The preference is shared with the order button: 0 plays the next course, 1 a random one,
		// 2 repeats the current one, and any other value closes the screen.
		int playOrder = PreferencesUtil.getInt(getContext(),
				"playOrder", 0);
		if (playOrder == 0) {
			playNext(true);
		} else if (playOrder == 1) {
			playRandom();
		} else if (playOrder == 2) {
			playLoop();
		} else {
			AppManager.getAppManager().finishActivity();
		}
	}

	/**
	 * Repeats the finished video by calling start() again on the completed player, which plays it
	 * from the beginning.
	 */
	private void playLoop() {
		playButton.setBackgroundResource(R.drawable.playing_pic_pause);
		nameTextView.setVisibility(View.VISIBLE);

		if (mediacontroller_time_total != null)
			mediacontroller_time_total.setText(DateTimeTool.generateTime(0));
		if (mediacontroller_time_current != null)
			mediacontroller_time_current.setText(DateTimeTool.generateTime(0));
		mediacontroller_seekbar.setProgress(0);

		if (mMediaPlayer != null) {
			mMediaPlayer.start();
		}
	}

	private void playRandom() {
		playButton.setBackgroundResource(R.drawable.playing_pic_pause);

		if (dataList != null && dataList.size() > 0) {
			int size = dataList.size();
			// Any index in the list can be picked, including the current one.
			position = new Random().nextInt(size);
			playCourse();
		}
	}

	private void playNext(boolean isNext) {
		playButton.setBackgroundResource(R.drawable.playing_pic_pause);

		if (dataList != null && dataList.size() > 0) {
			int size = dataList.size();
			if (isNext) {
				// Wraps around both ways: with 5 courses, next from position 4 goes to 0, and
				// previous from position 0 goes to 4.
				if (position + 1 < size) {
					position = position + 1;
				} else {
					position = 0;
				}
			} else {
				if (position == 0) {
					position = size - 1;
				} else {
					position = position - 1;
				}
			}
			playCourse();
		}
	}

	private void playCourse() {
		// thridType 1 stays on this screen and fetches a new URL; type 2 hands the same package
		// and position to LeTvPlayActivity; any other type just closes the screen.
		courseBean = dataList.get(position);
		if (courseBean == null
				|| StringUtil.isInvalid(courseBean.getThridPackageId())) {
			ToastUtil.postShow(getContext(), R.string.coures_notfound);
			AppManager.getAppManager().finishActivity();
			return;
		}

		if (courseBean.getThridType() == 1) {
			getCourseUrl();
		} else if (courseBean.getThridType() == 2) {
			LeTvPlayActivity.startLecloudVod(getContext(), courseBean,
					packageList, position);
			PageAnimationUtil.right_left(getContext());
			AppManager.getAppManager().finishActivity();
		} else {
			PageAnimationUtil.right_left(getContext());
			AppManager.getAppManager().finishActivity();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.playBt:
		case R.id.surface_view:
			// The play button and a tap on the video both toggle pause; the name is shown while
			// paused and hidden while playing.
			if (mMediaPlayer.isPlaying()) {
				nameTextView.setVisibility(View.VISIBLE);
				playButton
						.setBackgroundResource(R.drawable.playing_pic_play);
				mMediaPlayer.pause();
			} else {
				playButton
						.setBackgroundResource(R.drawable.playing_pic_pause);
				nameTextView.setVisibility(View.INVISIBLE);
				mMediaPlayer.start();
				showProgress();
			}
			break;
		case R.id.disorder:
			// Restarts the popup countdown so the popup stays open while the user cycles the
			// order.
			timerNum = 40;

			int playOrder = PreferencesUtil.getInt(getContext(),
					"playOrder", 0);
			// Cycles 0 → 1 → 2 → 0; a stored value outside 0–2 is written back unchanged.
			if (playOrder == 0) {
				playOrder = 1;
				ToastUtil.show(getContext(), R.string.play_order_random, Toast.LENGTH_SHORT);
			} else if (playOrder == 1) {
				playOrder = 2;
				ToastUtil.show(getContext(), R.string.play_order_loop, Toast.LENGTH_SHORT);
			} else if (playOrder == 2) {
				playOrder = 0;
				ToastUtil.show(getContext(), R.string.play_order_next, Toast.LENGTH_SHORT);
			}

			PreferencesUtil
					.put(getContext(), "playOrder", playOrder);

			disorderButton.setBackgroundResource(CourseBean
					.getPlayOrderBg(QiyiPlayActivity.this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both receivers were registered in initView and are unregistered here, as the screen is
		// destroyed.
		this.unregisterReceiver(dateTimeBroadcastReceiver);
		this.unregisterReceiver(homeKeyEventBroadcastReceiver);

		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu opens the progress popup only once playback has a position.
			if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() > 0) {
				showProgress();
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back releases the player and the timer before finishing, then returns true so the
			// default back handling does not run.
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}

			if (timer != null) {
				timer.cancel();
				timer = null;
			}

			AppManager.getAppManager().finishActivity();
			PageAnimationUtil.left_right(this);

			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// Right and left on the remote step through the package list, wrapping at both ends.
			playNext(true);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			playNext(false);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Both are null only after Back or the Home receiver released them; returning then closes
		// the screen rather than leaving it with no player.
		if (mMediaPlayer == null && timer == null) {
			AppManager.getAppManager().finishActivity();
			PageAnimationUtil.left_right(this);
		}
	}

	// 更新进度条
	private void setSeekProgress() {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			int position = mMediaPlayer.getCurrentPosition();
			int duration = mMediaPlayer.getDuration();

			if (mediacontroller_seekbar != null && duration > 0) {
				// Integer percentage, for example 30000 ms played of 600000 ms gives 5.
				int pos = position * 100 / duration;
				mediacontroller_seekbar.setProgress(pos);

				// The name shows during the first 2 percent and is hidden when progress reaches
				// exactly 2; after that only onClick changes it.
				if (pos < 2) {
					nameTextView.setVisibility(View.VISIBLE);
				} else if (pos == 2) {
					nameTextView.setVisibility(View.INVISIBLE);
				}
			}

			// Hides the loading layout once the position advances; while progress reads 1, each
			// tick shows the popup again and resets its countdown.
			if (duration > 0 && position > 0) {
				// 隐藏loading
				loading.setVisibility(View.GONE);

				// 刚开始播放时显示进度条
				if (mediacontroller_seekbar.getProgress() > 0
						&& mediacontroller_seekbar.getProgress() < 2) {
					showProgress();
				}
			}

			// 设置总的多长时间
			if (mediacontroller_time_total != null)
				mediacontroller_time_total.setText(DateTimeTool
						.generateTime(duration));
			// 设置当前播放的位置是多少
			if (mediacontroller_time_current != null)
				mediacontroller_time_current.setText(DateTimeTool
						.generateTime(position));
		}
	}

	// 显示进度
	private void showProgress() {
		if (popupWindow != null) {
			timerNum = 40;
			// Shows the popup at the bottom, anchored to the line view.
			popupWindow.showAtLocation(lineView, Gravity.BOTTOM, 0, 0);
		}
	}

	// 系统广播
	private class DateTimeBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				dateTextView.setText(DateTimeTool.formatDateTime(new Date(),
						"HH:mm"));
			}
		}
	}

	// 监听Home键
	private class HomeKeyEventBroadcastReceiver extends BroadcastReceiver {
		/**
		 * Extra name and values looked for in the close-system-dialogs broadcast.
		 */
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				// A Home press releases the player and the timer but does not finish; onRestart
				// closes the screen when the user comes back.
				if (SYSTEM_HOME_KEY.equalsIgnoreCase(reason)) {
					if (mMediaPlayer != null) {
						mMediaPlayer.stop();
						mMediaPlayer.release();
						mMediaPlayer = null;
					}

					if (timer != null) {
						timer.cancel();
						timer = null;
					}
				} else if (SYSTEM_HOME_KEY_LONG.equalsIgnoreCase(reason)) {
					// 长按Home键,不做处理
				}
			}
		}
	}
}
