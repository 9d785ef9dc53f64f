/*
 * Exercises MainActivity in a simulated TV box: the category tiles and their focus, the HH:mm
 * clock, the wifi icon following connectivity, opening a category, and the exit dialog on BACK.
 * startHome runs before each test and keeps the resulting activity in home for the checks.
 */
package com.veltelix.song.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelix.song.tv.R;
import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.host.TvBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J4 首页：分类格子、时钟、无线图标与退出对话框 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class HomeTest {

    private final TvBox box = new TvBox();
    private Activity home;

    @Before
    public void startHome() throws Exception {
        // 服务器无新版本，首页上没有更新对话框
        box.start(TestData.file("{\"update\":{\"versionCode\":0}}"));
        home = box.front();
        assertTrue(home instanceof MainActivity);
    }

    private void assertClock() {
        // Accepts the current minute or the one before, since the minute can roll between the
        // app's update and this check. For example, "10:59" passes at 11:00:00.2.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        String shown = ((TextView) home.findViewById(R.id.date)).getText().toString();
        assertTrue(shown, shown.equals(now) || shown.equals(new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() - 60000))));
    }

    private int wifiIcon() {
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        return shadowOf(((ImageView) home.findViewById(R.id.wifi)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tilesClockWifiAndTileOpensItsCategory() {
        // The screen dump must list the five tiles in this order, with the focus marker after the
        // last one.
        assertTrue(box.screen(), box.screen().contains(" | 音乐 | 儿歌 | 童谣 | 国学 | 百科 [focus"));
        assertClock();
        assertEquals(R.drawable.home_wifi, wifiIcon());
        box.press("DPAD_DOWN");
        // The tile below the first one is expected to open the list with type TYPE_COURSE_CHILD.
        box.press("DPAD_CENTER");
        assertTrue(box.front() instanceof TypeCourseActivity);
        assertEquals(DataConst.TYPE_COURSE_CHILD, box.front().getIntent().getIntExtra("type", 0));
    }

    @Test
    public void minuteTickRefreshesClockAndWifiFollowsNetwork() {
        ((TextView) home.findViewById(R.id.date)).setText("");
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is switched to a disconnected wifi state before the tick, so the icon must
        // change.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The tick broadcast drives both refreshes, and the 200 ms run lets them be handled.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        box.runClock(200);
        assertClock();
        assertEquals(R.drawable.home_nowifi, wifiIcon());
    }

    @Test
    public void backAsksToExitCancelKeepsQuitEnds() {
        box.press("BACK");
        // The exit dialog counts as a second window.
        assertEquals(2, box.windows().size());
        box.press("tap:btn_cancel");
        assertEquals(1, box.windows().size());
        assertSame(home, box.front());
        assertFalse(home.isFinishing());
        box.press("BACK");
        box.press("tap:btn_ok");
        // Quitting leaves no activity in front.
        assertNull(box.front());
    }
}
