/*
 * Drives the splash screen in a simulated TV box against a stub server. It covers fetching and
 * caching the welcome picture with its display seconds, uploading the ad-show report, the startup
 * sound when nothing is cached, HOME and return, BACK and touch handling, and the hand-off to
 * MainActivity. The cached welcome.png and the welcome_len preference carry state from one start
 * to the next. Simulated time advances only through box.runClock, so the tests poll.
 */
package com.veltelix.song.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.makeapp.android.util.PreferencesUtil;
import com.veltelix.song.tv.host.StubServer;
import com.veltelix.song.tv.host.TvBox;
import com.veltelix.song.tv.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** J2 欢迎广告 + J3 启动页到首页 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File cached = new File(app.getCacheDir(), "welcome.png");
    private final TvBox box = new TvBox();

    /**
     * Polls up to 60 steps of 250 ms, which is 15 s of simulated time, and stops early once the
     * condition holds. It returns a final check for the caller to assert.
     */
    private boolean waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 60 && !cond.getAsBoolean(); i++) {
            box.runClock(250);
        }
        return cond.getAsBoolean();
    }

    /** 缓存里已有广告图，并存好轮播秒数 */
    private void cacheAd(int seconds) throws Exception {
        // Files.copy without REPLACE_EXISTING throws if welcome.png is already in the cache
        // directory.
        Files.copy(new File("stubs/data/welcome_ad.png").toPath(), cached.toPath());
        PreferencesUtil.put(app, "welcome_len", seconds);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> first(Map<String, Object> data, String list) {
        // The unchecked cast assumes that the named entry is a list of maps.
        return ((List<Map<String, Object>>) data.get(list)).get(0);
    }

    @Test
    public void adIsCachedTimedAndItsShowUploaded() throws Exception {
        StubServer server = box.start(TestData.file(null));
        // The download and the upload finish independently, so the test waits for both.
        assertTrue(waitFor(() -> cached.length() > 0 && server.uploads().size() > 0));
        assertEquals(3, PreferencesUtil.getInt(app, "welcome_len"));
        assertEquals(1, server.uploads().size());
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) server.uploads().get(0).get("data");
        // The position and the ad are each compared as an "id/sbType" string.
        assertEquals("7/1", first(data, "ad_position_list").get("id") + "/" + first(data, "ad_position_list").get("sbType"));
        assertEquals("31/1", first(data, "ad_list").get("id") + "/" + first(data, "ad_list").get("sbType"));
        // 无缓存：播放开机声音后进入首页
        assertTrue(box.front() instanceof MainActivity);
    }

    @Test
    public void homeDuringTheIntroAndBackPlaysItToTheEndThenHome() throws Exception {
        box.start(TestData.file(null), 500);
        // The splash's private player field is read by reflection so that its state can still be
        // checked after leaving the screen.
        MediaPlayer intro = ReflectionHelpers.getField(box.front(), "player");
        box.press("HOME");
        assertTrue(box.front() instanceof AppStart);
        box.press("launch");
        // After returning, the intro is expected to have reached PLAYBACK_COMPLETED.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(intro).getState());
        assertTrue(waitFor(() -> box.front() instanceof MainActivity));
    }

    @Test
    public void noAdDeletesCachedPicture() throws Exception {
        // 1秒轮播：计时消息成批到达，首页只能打开一次
        cacheAd(1);
        // An empty ads object means no ad, so the cached picture should be deleted and nothing
        // uploaded.
        StubServer server = box.start(TestData.file("{\"ads\":{}}"));
        assertTrue(waitFor(() -> !cached.exists()));
        assertEquals(0, server.uploads().size());
        assertTrue(box.front() instanceof MainActivity);
    }

    @Test
    public void cachedAdShowsPictureAndCountsWelcomeLenThenHome() throws Exception {
        cacheAd(9);
        box.start(TestData.file(null));
        AppStart splash = (AppStart) box.front();
        assertEquals(320, splash.findViewById(R.id.image).getBackground().getIntrinsicWidth());
        // The layout holding the picture must be visible while the countdown runs.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout).getVisibility());
        assertTrue(waitFor(() -> box.front() instanceof MainActivity));
    }

    @Test
    public void backDoesNothingAndTouchOnPictureOpensHomeAtOnce() throws Exception {
        // Thirty seconds is far longer than the 500 ms run later, so only the tap can bring home
        // up in time.
        cacheAd(30);
        box.start(TestData.file(null));
        AppStart splash = (AppStart) box.front();
        box.press("BACK");
        assertSame(splash, box.front());
        assertFalse(splash.isFinishing());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and up pair at the screen centre (640, 360 on the 1280x720 screen) forms a
            // tap on the picture.
            box.window().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 640, 360, 0));
        }
        box.runClock(500);
        assertTrue(box.front() instanceof MainActivity);
    }
}
