/** Stand-in (stubs/) for the LeCloud SDK's IMediaDataVideoView: what a player view offers its activity. */
package com.lecloud.sdk.videoview;

import android.content.res.Configuration;
import android.os.Bundle;

public interface IMediaDataVideoView {
    void setVideoViewListener(VideoViewListener listener);

    /** Plays the bundle's "vuid". */
    void setDataSource(Bundle bundle);

    void onResume();

    void onPause();

    void onStart();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void resetPlayer();
}
