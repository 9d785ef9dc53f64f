/*
 * Runs the launch screen and then opens MainActivity, choosing one of two paths in initData. When
 * welcome.png exists in the download directory on a mounted SD card, a skip layout with a round
 * progress bar is shown, and a timer drives the bar to 100 before moving on. Otherwise an intro
 * clip plays, and navigation follows one second after it completes. Clicks on the layout, the bar
 * or the jump text, and a true isClick at resume, leave early by the same steps: start
 * MainActivity, finish through AppManager, animate and cancel the timer.
 */
package com.veltelix.song.tv;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.task.ClientConfigTask;
import com.veltelix.song.tv.ui.MainActivity;
import com.veltelix.song.tv.util.FileTool;
import com.veltelix.song.tv.util.PageAnimationUtil;
import com.veltelix.song.tv.util.UmengUtil;
import com.veltelix.song.tv.widget.RoundProgressBar;
import com.veltelix.song.tv.widget.WelComeAdvShowView;
import com.makeapp.android.util.HandlerUtil;
import com.makeapp.android.util.PreferencesUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AppStart extends BaseActivity  implements View.OnClickListener{
	/**
	 * Static, so it is shared by every instance. While it is true, the timer's auto-advance is
	 * suppressed, and onResume performs the navigation instead.
	 */
	public static  boolean  isClick = false;
	
	
	/**
	 * Set only when the welcome image file is found, and it selects the progress-bar path over the
	 * intro clip.
	 */
	private boolean isADV = false;
	private String path;
	private File file;
	private Timer timer;
	/**
	 * Tick count shown on the bar; reaching exactly 100 triggers navigation.
	 */
	private int current;
	
	private WelComeAdvShowView advShowView;
	private RoundProgressBar progressBar;
	private RelativeLayout layout;
	private TextView textView;
	
	private MediaPlayer player;
	
	
	@Override
	public int bindLayout() {
		// Starts the client configuration task when the layout is requested, before any view is
		// set up.
		new ClientConfigTask(this, null).execute();
		return R.layout.appstart;
		
	}

	@Override
	public void initView(View view) {
		UmengUtil.getInstance().onEvent(getContext(), "A0002");
		// Reset on each creation, so a value left by an earlier instance cannot skip this screen.
		isClick = false;
		progressBar = (RoundProgressBar) view.findViewById(R.id.roundProgressBar);
		layout = (RelativeLayout) view.findViewById(R.id.layout);
		textView = (TextView) view.findViewById(R.id.jump);
		// Matches the 100-tick threshold in the handler, so the bar is full when navigation
		// happens.
		progressBar.setMax(100);
		
		advShowView = (WelComeAdvShowView) findViewById(R.id.advShowView);
		advShowView.asyncGetAdvList(this);
		
		
	}

	
	/**
	 * Receives timer ticks on the thread it was created on, so the bar is updated there rather
	 * than on the timer thread. The equality test fires once; if isClick suppresses it, later
	 * ticks pass 100 and never match again.
	 */
	final Handler handler = new Handler(){
		 public void handleMessage(Message msg) {
			 switch (msg.what) {
			 case 1:
				 current++;
				 progressBar.setProgress(current);
				 if(current == 100 && !isClick){
					 Intent i = new Intent(getContext(), MainActivity.class);
					 startActivity(i);
					 AppManager.getAppManager().finishActivity();
					 PageAnimationUtil.right_left(getContext());
					 if (timer != null)
						 timer.cancel();
		         }
				 break;
				 
			default:
				break;
			 }
			 super.handleMessage(msg);
		 }; 
	};
	
	@Override
	public void initData(Context mContext) {
		// The path is built even without an SD card, but its existence is checked only when one is
		// mounted.
		path = CourseBean.getDownloadDirList(getContext()) + "/welcome.png";
		if(FileTool.isMountedSDCard()){
			file  = new File(path);
			if(file.exists()){
			  isADV = true;
				
			}
		}
		
		// Uses layout from initView, so initView must run before this method.
		if(isADV){
			layout.setVisibility(View.VISIBLE);
			// Daemon timer, so it does not keep the process alive on its own.
			timer = new Timer(true);
			int duration = PreferencesUtil.getInt(this, "welcome_len", 3);
			// The period is duration*10 ms and 100 ticks are needed, so the bar takes about
			// duration seconds; with the default of 3, a tick comes every 30 ms and the screen
			// lasts about 3 s.
			timer.schedule(new TimerTask() {
				public void run() {
					Message message = new Message();      
		            message.what = 1;      
		            handler.sendMessage(message);    
				}
			}, 0, duration * 10);
		}else{
			layout.setVisibility(View.GONE);
			// Playback is not started here; onResume starts it.
			player = MediaPlayer.create(this, R.raw.intro);
			player.setLooping(false);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Waits 1000 ms after the clip ends before opening MainActivity.
					HandlerUtil.postMainDelayed(new Runnable() {
						@Override
						public void run() {
							MainActivity.startActivity(getContext());
							AppManager.getAppManager().finishActivity();
						}
					}, 1000);
				}
			});
			
		}
		
	}
	

	@Override
	public void initListener() {
		progressBar.setOnClickListener(this);
		layout.setOnClickListener(this);
		textView.setOnClickListener(this);
		
	}
	
	/** 重写该事件，使返回键事件失效 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the intro on the first resume and restarts it after onStop paused it.
		if(player!= null){
			player.start();
		}
		// When isClick is true on resume, navigation happens here rather than through the timer.
		if(isClick){
			isClick = false;
			Intent i = new Intent(getContext(), MainActivity.class);
			startActivity(i);
			AppManager.getAppManager().finishActivity();
			PageAnimationUtil.right_left(getContext());
			if (timer != null)
				timer.cancel();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if(player != null && player.isPlaying()){
			player.pause();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing the player and cancelling the timer stops further ticks from reaching the
		// handler after destruction.
		if(player != null){
			player.stop();
			player.release();
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onClick(View v) {
		// All three skip targets share one exit path; any other view id is ignored.
		switch (v.getId()) {
		case R.id.layout:
		case R.id.roundProgressBar:
		case R.id.jump:
			Intent i = new Intent(getContext(), MainActivity.class);
			startActivity(i);
			AppManager.getAppManager().finishActivity();
			PageAnimationUtil.right_left(getContext());
			if (timer != null)
				timer.cancel();
			break;
			
			
		default:
			break;
		}
		
	}
	
	

}
