/*
 * Plays a course video in a full-screen VodVideoView and lets a remote-control user step through
 * the course list. startLecloudVod packs the player parameters, the course, its package list and
 * its index into one Bundle. initData hands that Bundle to the player as its data source, and
 * playVideo later reuses it with only vuid swapped. A 150 ms timer posts to leHandler, which
 * refreshes the seek popup, counts down its auto-hide and runs the start-up watchdog, while player
 * states arriving in onStateResult disarm the watchdog and pick the next item by the stored play
 * order.
 */
package com.veltelix.song.tv.ui.letv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.veltelix.song.tv.AuthorActivity;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.bean.CourseListResponse;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.ui.pps.QiyiPlayActivity;
import com.veltelix.song.tv.util.DateTimeTool;
import com.veltelix.song.tv.util.PageAnimationUtil;
import com.veltelix.song.tv.util.PopupWindowUtil;
import com.veltelix.song.tv.util.UmengUtil;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.sdk.videoview.vod.VodVideoView;
import com.makeapp.android.util.PreferencesUtil;
import com.makeapp.android.util.ToastUtil;
import com.makeapp.javase.lang.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 乐视云视频播放页面
 */
public class LeTvPlayActivity extends AuthorActivity implements VideoViewListener, View.OnClickListener {
  /**
   * Intent extra key under which the whole parameter Bundle travels; initData reads it back with
   * getBundleExtra.
   */
  public static final String DATA   = "data";

  private IMediaDataVideoView videoView;
  private RelativeLayout videoContainer;
  /**
   * Kept for the activity's lifetime so playVideo can change only vuid and pass the same keys to
   * the player again.
   */
  private Bundle mBundle;

  private TextView nameTextView;
  private Timer timer;
  private TextView dateTextView;
  private Button playButton;
  private PopupWindow popupWindow;
  private TextView mediacontroller_time_current;
  private TextView mediacontroller_time_total;
  private SeekBar mediacontroller_seekbar;
  private Button disorderButton;
  private View lineView;
  /**
   * Index of the current course in dataList; playNext and playRandom move it and pass it on when
   * handing off to QiyiPlayActivity.
   */
  private int position;
  private CourseBean courseBean;
  private DateReceiver dateReceiver;
  private HomeReceiver homeReceiver;
  /**
   * Ticks left before the title and seek popup hide; 40 ticks at 150 ms is about 6 s. It keeps
   * decreasing past zero, so the hide runs once per reset.
   */
  private int timerNum = 40;
  private List<CourseBean> dataList  = null;
  /**
   * True from each new data source until a started state arrives; while true the watchdog in
   * leHandler may skip ahead.
   */
  private boolean isPlayerror = true;
  /**
   * Ticks since the current data source was set; reset by initData, playVideo and the watchdog
   * itself.
   */
  private int playerrorTimer = 0;
  private ImageView loading;
  private CourseListResponse.PackageList packageList;
  
  /**
   * The course's third-party package id becomes the player's vuid, and the other player keys are
   * fixed values passed through as they are. position is stored with putSerializable but read back
   * with getInt, which works because the int is boxed to an Integer.
   */
  public static void startLecloudVod(Context context, CourseBean course,CourseListResponse.PackageList packageList, int position) {
    Bundle bundle = new Bundle();
    bundle.putInt("playMode", 10000);
    bundle.putString("uuid", DataConst.LETV_UUID);
    bundle.putString("vuid", course.getThridPackageId());
    bundle.putString("checkCode", "");
    bundle.putString("payname", "0");
    bundle.putString("userkey", "151398");
    bundle.putString("pu", DataConst.LETV_PU);
    bundle.putSerializable("course",course);
    bundle.putSerializable("packageList",packageList);
    bundle.putSerializable("position",position);
    bundle.putBoolean("pano",false);
    bundle.putBoolean("hasSkin", true);

    // Everything travels as one nested Bundle, so the receiving activity needs only the DATA key.
    context.startActivity(new Intent(context, LeTvPlayActivity.class).putExtra(DATA, bundle));

  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Translucent format for the video surface and keep-screen-on so the display stays awake
    // during playback; both are set before the layout is inflated.
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.letv_play);
    AppManager.getAppManager().addActivity(this);
    // initData must run first because it creates the player and looks up videoContainer; initView
    // then looks up the buttons, and the listeners below need both.
    initData();
    initView();
    playButton.setOnClickListener(this);
    disorderButton.setOnClickListener(this);
    videoContainer.setOnClickListener(this);

  }

  private void initData() {
    Intent intent = getIntent();
    if (intent != null && intent.getBundleExtra(DATA) != null) {
      mBundle = intent.getBundleExtra(DATA);
      position = mBundle.getInt("position");
      packageList = (CourseListResponse.PackageList) mBundle.getSerializable("packageList");
      courseBean = (CourseBean) mBundle.getSerializable("course");
      if(courseBean == null || packageList == null){
        AppManager.getAppManager().finishActivity();
      }
      UmengUtil.getInstance().analysis(this, courseBean);
      // dataList stays null without a package list, which makes playNext and playRandom do
      // nothing.
      if(packageList != null)dataList = packageList.getData();
      videoView = new VodVideoView(this);
      videoView.setVideoViewListener(this);
      videoContainer = (RelativeLayout) findViewById(R.id.videoContainer);
      // The player view is added to the container with a 16:9 size computed by VideoLayoutParams.
      videoContainer.addView((View) videoView, VideoLayoutParams.computeContainerSize(this, 16, 9));
      // Setting the data source starts loading; the two resets below arm the watchdog for this
      // first item.
      videoView.setDataSource(mBundle);
      playerrorTimer = 0;
      isPlayerror = true;
    }else{
      ToastUtil.postShow(this,"no data");
      AppManager.getAppManager().finishActivity();
      
    }


  }

  private void initView() {
    dateReceiver = new DateReceiver();
    // TIME_TICK arrives once a minute and keeps the clock text current; both receivers registered
    // here are unregistered in onDestroy.
    registerReceiver(dateReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    homeReceiver = new HomeReceiver();
    registerReceiver(homeReceiver,  new IntentFilter(
    Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    // Daemon timer with its first tick after 100 ms, then every 150 ms. The TimerTask runs on the
    // timer thread, so it only posts message 1, and leHandler does the view work on the thread
    // that created the handler.
    timer = new Timer(true);
    timer.schedule(new TimerTask() {
      public void run() {
        leHandler.sendEmptyMessage(1);
      }

    }, 100L, 150L);

  
    nameTextView = (TextView) findViewById(R.id.name);
    if(courseBean!=null)nameTextView.setText(courseBean.getName());
    dateTextView = (TextView) findViewById(R.id.date);
    dateTextView.setText(DateTimeTool.formatDateTime(new Date(), "HH:mm"));
    lineView = findViewById(R.id.line);
    playButton = (Button) findViewById(R.id.playBt);
    playButton.setVisibility(View.VISIBLE);
    playButton.setBackgroundResource(R.drawable.playing_pic_pause);
    // The seek bar, time labels and play-order button live in the popup's content view, not the
    // activity layout, so they are looked up through popupView.
    popupWindow = PopupWindowUtil.createPopupWindow(this, R.layout.play_seekbar);
    View popupView = popupWindow.getContentView();
    mediacontroller_seekbar = (SeekBar) popupView.findViewById(R.id.mediacontroller_seekbar);
    mediacontroller_time_current = (TextView) popupView.findViewById(R.id.mediacontroller_time_current);
    mediacontroller_time_total = (TextView) popupView.findViewById(R.id.mediacontroller_time_total);
    disorderButton = (Button) popupView.findViewById(R.id.disorder);
    disorderButton.setBackgroundResource(CourseBean.getPlayOrderBg(this));
    // The spinner animation stays visible until setSeekProgress sees a positive position and
    // duration.
    loading = (ImageView) findViewById(R.id.loading);
    AnimationDrawable animd = (AnimationDrawable) loading.getDrawable();
    animd.start();
    loading.setVisibility(View.VISIBLE);

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Menu opens the seek popup only once playback has a position above zero. Right and left step
    // through the list, and like Menu they still fall through to super.
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      if ((videoView != null) && videoView.getCurrentPosition() > 0) {
        showProgress() ;
      }
    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back finishes with a slide animation and consumes the event.
      AppManager.getAppManager().finishActivity();
      PageAnimationUtil.left_right(this);
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      playNext(true);
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      playNext(false);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    // The player's lifecycle follows the activity's; the null check covers the case where initData
    // found no Bundle and never created it.
    if (videoView != null) {
      videoView.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    if (videoView != null) {
      videoView.onPause();
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the receivers registered in initView and cancels the timer so no more ticks reach
    // leHandler once the views are gone.
    unregisterReceiver(dateReceiver);
    unregisterReceiver(homeReceiver);
    if (videoView != null) {
      videoView.onDestroy();
    }
    if(timer!=null){
      timer.cancel();
      timer = null;  
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (videoView != null) {
      videoView.onConfigurationChanged(newConfig);
    }
  }

  /**
   * handle Player state
   * 
   * @param state
   * @param extra
   */
  private void handlePlayerEvent(int state, Bundle extra) {
    Log.e("handlePlayerEvent",state+"==state"+"----"+courseBean.getName());
    // any of these events means playback got going, so the error timeout no longer applies
    if (state == 208  || state == 201 || state == 206 ||  state == 210) {
      isPlayerror = false;
    }
    
    // State 202 consults the stored play order: 0 steps forward, 1 picks at random, 2 replays the
    // current course, and any other value closes the activity. State 205 steps forward, and 208
    // restarts the player and shows the pause icon.
    switch (state) {
    case 202:
      int playOrder = PreferencesUtil.getInt(this, "playOrder", 0);
      if(playOrder == 0){//顺序
        playNext(true);
      }else if(playOrder == 1){//随机
        playRandom();
      }else if (playOrder == 2) {//循环
        playLoop();
      }else{
        AppManager.getAppManager().finishActivity();
      }
      break;
    case 205:
      playNext(true);
      break;
    case 208:
      if (videoView != null) {
        videoView.onStart();
        playButton.setBackgroundResource(R.drawable.playing_pic_pause);
      }
      break;
    default:
      break;
    }

  }

  private void handleLiveEvent(int state, Bundle extra) {
  }

  private void handleVideoInfoEvent(int state, Bundle extra) {
  }

  @Override
  public void onStateResult(int event, Bundle bundle) {
    // Every player callback goes through all three handlers, but only handlePlayerEvent acts; the
    // other two are empty.
    handleVideoInfoEvent(event, bundle);
    handlePlayerEvent(event, bundle);
    handleLiveEvent(event, bundle);
  }

  @Override
  public String onGetVideoRateList(LinkedHashMap<String, String> map) {
    // Returns the key of the first entry, in the map's insertion order, whose label equals "高清".
    // With no match the empty string is returned.
    String vtype = "";
    for (Map.Entry<String, String> s : map.entrySet()) {
      if (s.getValue().equals("高清")) {
        vtype = s.getKey();
        break;
      }
    }
    return vtype;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.videoContainer:
    case R.id.playBt:
      // Toggle: pausing shows the course name and the play icon; resuming hides the name, shows
      // the pause icon and opens the seek popup, which starts its 40-tick auto-hide.
      if (videoView.isPlaying()) {
        nameTextView.setVisibility(View.VISIBLE);
        playButton.setBackgroundResource(R.drawable.playing_pic_play);
        videoView.onPause();
      } else {
        playButton.setBackgroundResource(R.drawable.playing_pic_pause);
        nameTextView.setVisibility(View.INVISIBLE);
        videoView.onStart();
        showProgress();
      }

      break;

    case R.id.disorder:
      // The order button cycles the stored order 0 → 1 → 2 → 0 with a toast for each step and
      // restarts the auto-hide countdown so the popup stays up. A stored value outside 0–2 is
      // written back unchanged, and the button icon is refreshed from the preference.
      timerNum = 40;
      int playOrder = PreferencesUtil.getInt(this, "playOrder", 0);
      if (playOrder == 0) {// 顺序
        playOrder = 1;
        ToastUtil.show(this, R.string.play_order_random, Toast.LENGTH_SHORT);
      } else if (playOrder == 1) {// 随机
        playOrder = 2;
        ToastUtil.show(this, R.string.play_order_loop, Toast.LENGTH_SHORT);
      } else if (playOrder == 2) {// 循环
        playOrder = 0;
        ToastUtil.show(this, R.string.play_order_next, Toast.LENGTH_SHORT);
      }
      PreferencesUtil.put(this, "playOrder", playOrder);
      disorderButton.setBackgroundResource(CourseBean.getPlayOrderBg(this));
      break;
    default:
      break;
    }

  }

  private void showProgress() {
    // Resetting timerNum on each call means repeated calls keep the popup open for another 40
    // ticks.
    if (popupWindow != null) {
      timerNum = 40;
      popupWindow.showAtLocation(lineView, Gravity.BOTTOM, 0, 0);
    }

  }

  /**
   * Reloads the same courseBean from the start through playVideo.
   */
  private void playLoop() {
    playButton.setBackgroundResource(R.drawable.playing_pic_pause);
    playVideo(courseBean);
    
  }
  /**
   * Picks any index in [0, size) with equal chance, so it may choose the current course again. The
   * dispatch on third-party type matches playNext.
   */
  private void playRandom() {
    playButton.setBackgroundResource(R.drawable.playing_pic_pause);
    if (dataList != null && dataList.size() > 0) {
      int size = dataList.size();
      position = new Random().nextInt(size);
      courseBean = dataList.get(position);
      if (courseBean != null && StringUtil.isValid(courseBean.getThridPackageId())) {
        nameTextView.setVisibility(View.VISIBLE);
        
        if (courseBean.getThridType() == 1) {
          QiyiPlayActivity.startActivity(this, courseBean, packageList, position);
          PageAnimationUtil.right_left(this);
          AppManager.getAppManager().finishActivity();
        } else if (courseBean.getThridType() == 2) {
          playVideo(courseBean);
        }
      }
    }
  }

  /**
   * Wraps around at both ends: with 5 items, next from index 4 goes to 0 and previous from 0 goes
   * to 4. Type 1 hands off to QiyiPlayActivity with the same list and new index and closes this
   * screen, and type 2 plays here. Other types, or an item without a package id, leave position
   * changed but play nothing.
   */
  private void playNext(boolean isNext) {
    playButton.setBackgroundResource(R.drawable.playing_pic_pause);
    if (dataList != null && dataList.size() > 0) {
      int size = dataList.size();
      if (isNext) {
        if ((position + 1) < size) {
          position = position + 1;
        } else {
          position = 0;
        }
      } else {// 上一个
        if (position == 0) {
          position = size - 1;
        } else {
          position = position - 1;
        }
      }
      courseBean = dataList.get(position);
      if (courseBean != null && StringUtil.isValid(courseBean.getThridPackageId())) {
        nameTextView.setVisibility(View.VISIBLE);
        
        if (courseBean.getThridType() == 1) {
          QiyiPlayActivity.startActivity(this, courseBean, packageList, position);
          PageAnimationUtil.right_left(this);
          AppManager.getAppManager().finishActivity();
        } else if (courseBean.getThridType() == 2) {
          playVideo(courseBean);
        }
      }
    }
  }

  /**
   * 判断播放进度
   */
  Handler leHandler = new Handler() {
            // Each tick first refreshes the seek popup, then advances the watchdog, then counts
            // down the auto-hide.
            public void handleMessage(Message msg) {
              super.handleMessage(msg);
              setSeekProgress();
              // Error watchdog. After 51 ticks, about 7.7 s, with none of the "started" states
              // arriving, it skips forward once and starts counting again.
              playerrorTimer++;
              if(playerrorTimer>50 && isPlayerror){
                playerrorTimer = 0;
                playNext(true);
              }
              timerNum-- ;
              // Compared with == so the hide fires once when the count reaches 0. Later ticks push
              // it negative until showProgress or the order button sets it back to 40.
              if(timerNum == 0 ){
                nameTextView.setVisibility(View.INVISIBLE);
                if(popupWindow!=null)popupWindow.dismiss();
              }

            }
          };
  /**
   * Inner receiver so it can reach dateTextView; rewrites the HH:mm clock on each minute tick.
   */
  public class DateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

      String action = intent.getAction();
      if (Intent.ACTION_TIME_TICK.equals(action)) {
        dateTextView.setText(DateTimeTool.formatDateTime(new Date(), "HH:mm"));
      }
    }
  }

  /**
   * Runs only while playing. Progress is a percentage: at position 30000 of 600000 units, pos is
   * 30000*100/600000 = 5. The product is computed in long, so it does not overflow int before the
   * division.
   */
  private void setSeekProgress() {
    if ( (videoView != null)  && videoView.isPlaying()) {
        long position = videoView.getCurrentPosition();
        long totalDuration = videoView.getDuration();
      if (mediacontroller_seekbar != null && totalDuration > 0) {
        int pos = (int) (position * 100 / totalDuration);
        mediacontroller_seekbar.setProgress(pos);
      }
      if (mediacontroller_time_total != null) {
        mediacontroller_time_total.setText(DateTimeTool.generateTime(totalDuration));
      }
      if (mediacontroller_time_current != null) {
        mediacontroller_time_current.setText(DateTimeTool.generateTime(position));
      }
      // The first tick with both a position and a duration hides the spinner. While the percentage
      // is exactly 1 the popup is shown again on each tick, which keeps it up through that
      // stretch: for a 600 s video, from 6 s to just under 12 s.
      if (totalDuration > 0 && position > 0) {
        loading.setVisibility(View.GONE);
        if (mediacontroller_seekbar.getProgress() > 0 && mediacontroller_seekbar.getProgress() < 2) {
          showProgress();
        }
      }
    }

  }


  /**
   * Compares the reason extra of CLOSE_SYSTEM_DIALOGS against the home and recent-apps values;
   * neither match changes any state.
   */
  private class HomeReceiver extends BroadcastReceiver {

    String SYSTEM_REASON = "reason";
    String SYSTEM_HOME_KEY = "homekey";
    String SYSTEM_HOME_KEY_LONG = "recentapps";
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
          String reason = intent.getStringExtra(SYSTEM_REASON);
          if (SYSTEM_HOME_KEY.equalsIgnoreCase(reason)) {//点击Home键
           }else if(SYSTEM_HOME_KEY_LONG.equalsIgnoreCase(reason)){//点击多任务键
            }
      }
    }
  }
  
  /**
   * Switches the existing player to another course. It resets the player first so the previous
   * stream is dropped, replaces only vuid in the shared mBundle, sets it as the data source again
   * and rearms the watchdog. Without a player, course or package id, it shows a not-found toast
   * and closes the activity.
   */
  private void playVideo(CourseBean course){
    if (videoView != null &&course!=null&& StringUtil.isValid(course.getThridPackageId())) {
      UmengUtil.getInstance().analysis(LeTvPlayActivity.this, course);
      nameTextView.setVisibility(View.VISIBLE);
      nameTextView.setText(course.getName());
      loading.setVisibility(View.VISIBLE);
      videoView.resetPlayer();
      mBundle.putString("vuid", course.getThridPackageId());
      videoView.setDataSource(mBundle);
      playerrorTimer = 0;isPlayerror = true;
    }else{
      ToastUtil.postShow(LeTvPlayActivity.this, R.string.coures_notfound);
      AppManager.getAppManager().finishActivity();
    }
  }

}
