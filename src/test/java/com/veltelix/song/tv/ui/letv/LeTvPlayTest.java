/*
 * Tests LeTvPlayActivity through the simulated box. It covers the title and HD rate, pausing by
 * tapping the video, and the order button cycling the playOrder preference 1, 2, then back to 0.
 * It also covers what completion does under each order, skipping courses that fail or never
 * prepare, wrapping with the arrow keys, and handing a type 1 course to QiyiPlayActivity. media()
 * registers fake clips with ShadowMediaPlayer for the URLs the player will request. launch()
 * starts the player directly with a hand-built course list.
 */
package com.veltelix.song.tv.ui.letv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lecloud.sdk.videoview.vod.VodVideoView;
import com.makeapp.android.util.PreferencesUtil;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.bean.CourseListResponse;
import com.veltelix.song.tv.host.TvBox;
import com.veltelix.song.tv.ui.MainActivity;
import com.veltelix.song.tv.ui.TypeCourseActivity;
import com.veltelix.song.tv.ui.pps.QiyiPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J10：乐视云播放页（标题、高清码率、播放顺序、出错与超时跳过、左右切换、暂停、返回） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class LeTvPlayTest {

    private final TvBox box = new TvBox();

    @Test
    public void playsGuoxueCourseWithHdRateTogglesPauseAndBackCloses() throws Exception {
        start();
        box.press("DPAD_RIGHT");
        box.press("DPAD_DOWN");
        box.press("DPAD_CENTER");
        waitFor(() -> box.screen().contains("(3首)"));
        box.press("DPAD_CENTER");
        waitFor(() -> box.front() instanceof LeTvPlayActivity);
        assertEquals("三字经", title());
        // The player must pick the "1000" rate.
        assertEquals("1000", video().getRate());
        // Nine seconds later the same course is still playing.
        box.runClock(9000);
        assertEquals("三字经", title());
        assertTrue(video().isPlaying());
        // The first tap pauses and shows the name; the second resumes.
        box.press("tap:videoContainer");
        assertFalse(video().isPlaying());
        assertEquals(View.VISIBLE, box.front().findViewById(R.id.name).getVisibility());
        box.press("tap:videoContainer");
        assertTrue(video().isPlaying());
        box.press("BACK");
        box.press("BACK");
        assertTrue(box.front() instanceof TypeCourseActivity);
    }

    @Test
    public void orderButtonCyclesAndCompletionRepeatsOrGoesOn() throws Exception {
        start();
        // A 2-second clip that prepares at once.
        media("s1", 2000, 0);
        List<CourseBean> list = courses(course("短", "s1", 2), course("小星星", "vu0001", 2));
        launch(list, 1);
        // Waits for the extra window shown over the player before tapping the order button.
        waitFor(() -> box.windows().size() > 1);
        box.press("tap:disorder");
        assertEquals(1, PreferencesUtil.getInt(box.front(), "playOrder"));
        box.press("tap:disorder");
        assertEquals(2, PreferencesUtil.getInt(box.front(), "playOrder"));
        box.press("BACK");
        // With order 2, moving to "短" and running 5 s past its 2 s length must replay the same
        // course.
        box.press("DPAD_RIGHT");
        box.runClock(5000);
        assertEquals("短", title());
        assertTrue(video().isPlaying());
        // Presses MENU up to five times until the popup with the order button is showing.
        for (int i = 0; i < 5 && box.windows().size() < 2; i++) {
            box.press("MENU");
        }
        box.press("tap:disorder");
        assertEquals(0, PreferencesUtil.getInt(box.front(), "playOrder"));
        box.press("BACK");
        // With order 0, completion moves on to the next course, "小星星".
        waitFor(() -> "小星星".equals(title()));
    }

    @Test
    public void errorAndWatchdogSkipOnArrowsWrapAndTypeOneGoesToQiyi() throws Exception {
        start();
        media("long", 600000, 0);
        // In ShadowMediaPlayer a preparation delay of -1 means that the clip never finishes
        // preparing.
        media("hang", 600000, -1);
        // "bad" has no media info, so starting at index 2 must skip to "卡". "卡" never prepares, so
        // it is skipped and the list wraps to index 0, "长". LEFT from "长" wraps back to "卡", RIGHT
        // wraps to "长", and RIGHT again reaches the type 1 course, which opens QiyiPlayActivity at
        // position 1.
        launch(courses(course("长", "long", 2), course("两只老虎", "f0001", 1), course("坏", "bad", 2),
                course("卡", "hang", 2)), 2);
        box.runClock(1500);
        assertEquals("卡", title());
        waitFor(() -> "长".equals(title()));
        box.press("DPAD_LEFT");
        assertEquals("卡", title());
        box.press("DPAD_RIGHT");
        Activity player = box.front();
        box.press("DPAD_RIGHT");
        assertTrue(player.isDestroyed());
        assertTrue(box.front() instanceof QiyiPlayActivity);
        assertEquals(1, box.front().getIntent().getIntExtra("position", -1));
    }

    private void start() throws Exception {
        box.start(TestData.file("{\"update\":{\"versionCode\":0}}"));
        waitFor(() -> box.front() instanceof MainActivity);
    }

    private void launch(List<CourseBean> list, int position) {
        CourseListResponse.PackageList pl = new CourseListResponse.PackageList();
        pl.setData(list);
        LeTvPlayActivity.startLecloudVod(box.front(), list.get(position), pl, position);
        box.runClock(500);
    }

    private static void media(String vuid, int ms, int prepare) {
        // The URL base comes from the lecloud.media property when it is set, and otherwise from
        // the default.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("lecloud.media",
                "http://127.0.0.1:18080/media/") + vuid + ".mp4"), new ShadowMediaPlayer.MediaInfo(ms, prepare));
    }

    private static CourseBean course(String name, String id, int type) {
        CourseBean c = new CourseBean(name, id);
        c.setThridType(type);
        return c;
    }

    private static List<CourseBean> courses(CourseBean... cs) {
        List<CourseBean> l = new ArrayList<CourseBean>();
        for (CourseBean c : cs) {
            l.add(c);
        }
        return l;
    }

    private String title() {
        return ((TextView) box.front().findViewById(R.id.name)).getText().toString();
    }

    private VodVideoView video() {
        return (VodVideoView) ((ViewGroup) box.front().findViewById(R.id.videoContainer)).getChildAt(0);
    }

    /**
     * Polls up to 80 steps of 250 ms, which is 20 s of simulated time, then asserts the condition.
     */
    private void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 80 && !cond.getAsBoolean(); i++) {
            box.runClock(250);
        }
        assertTrue(cond.getAsBoolean());
    }
}
