/**
 * Stand-in (stubs/) for the LeCloud SDK's VodVideoView: plays a "vuid" from system property
 * "lecloud.media" with android.media.MediaPlayer and reports 208/202/205 states.
 */
package com.lecloud.sdk.videoview.vod;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;

import java.util.LinkedHashMap;

public class VodVideoView extends SurfaceView implements IMediaDataVideoView, SurfaceHolder.Callback {
    private final MediaPlayer player = new MediaPlayer();
    private VideoViewListener listener;
    private SurfaceHolder holder;
    private boolean prepared;
    private String rate;

    public VodVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                report(208);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                report(202);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                report(205);
                return true;
            }
        });
    }

    private void report(int state) {
        if (listener != null) {
            listener.onStateResult(state, new Bundle());
        }
    }

    @Override
    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    /** Offers the rates, then prepares the "vuid" asynchronously; a bad source reports 205 on the main looper. */
    @Override
    public void setDataSource(Bundle bundle) {
        String vuid = bundle.getString("vuid");
        LinkedHashMap<String, String> rates = new LinkedHashMap<String, String>();
        rates.put("350", "标清");
        rates.put("1000", "高清");
        rates.put("1300", "超清");
        if (listener != null) {
            rate = listener.onGetVideoRateList(rates);
        }
        try {
            player.setDataSource(System.getProperty("lecloud.media", "http://127.0.0.1:18080/media/") + vuid + ".mp4");
            if (holder != null) {
                player.setDisplay(holder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    report(205);
                }
            });
        }
    }

    /** The rate key the listener chose. */
    public String getRate() {
        return rate;
    }

    /** Playback goes on only through onStart. */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onStart() {
        if (prepared) {
            player.start();
        }
    }

    @Override
    public void onDestroy() {
        prepared = false;
        player.release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** Back to idle, ready for setDataSource. */
    @Override
    public void resetPlayer() {
        prepared = false;
        player.reset();
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        player.setDisplay(h);
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
    }
}
