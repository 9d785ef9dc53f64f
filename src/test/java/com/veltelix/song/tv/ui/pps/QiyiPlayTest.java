/*
 * Robolectric tests that drive the app through a TvBox into the Qiyi play page and check playback,
 * the play-order button, moving between courses and releasing the player. Each test builds the
 * screen with list() or play(): start the box on a data file, open the music course list, move
 * focus, then press center. player() then runs the clock until the front QiyiPlayActivity's
 * private player plays the expected media address with the disorder button shown. THREE is a data
 * set of three music courses whose middle video lists no rates.
 */
package com.veltelix.song.tv.ui.pps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.makeapp.android.util.PreferencesUtil;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.host.TvBox;
import com.veltelix.song.tv.ui.TypeCourseActivity;
import com.veltelix.song.tv.ui.letv.LeTvPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;

/** J9：爱奇艺播放页（取地址、进度、暂停、播放顺序、左右切换、返回与Home键释放、取址失败） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class QiyiPlayTest {

    /** 卖报歌只有"1"，坏的目录条目没有地址 */
    private static final String THREE = ("{'update':{'versionCode':0},'courses':["
            + "{'name':'卖报歌','tags':['音乐'],'thridType':1,'thridPackageId':'q0006'},"
            + "{'name':'坏','tags':['音乐'],'thridType':1,'thridPackageId':'q0009'},"
            + "{'name':'两只老虎','tags':['音乐'],'thridType':1,'thridPackageId':'q0001'}],'qiyi':["
            + "{'fileId':'f0006','fileName':'卖报歌','pageUrl':'/q0006.html','rates':['1']},"
            + "{'fileId':'f0009','fileName':'坏','pageUrl':'/q0009.html','rates':[]},"
            + "{'fileId':'f0001','fileName':'两只老虎','pageUrl':'/q0001.html','rates':['1','2']}]}").replace('\'', '"');

    @Test
    public void playsPausesAndHandsTypeTwoOn() throws Exception {
        TvBox box = play(null, "DPAD_DOWN");
        MediaPlayer mp = player(box, "f0001_2");
        // TvBox registers every course video as 60000 ms long, so the total-time label reads
        // 01:00.
        assertEquals("01:00", ((TextView) box.window().findViewById(R.id.mediacontroller_time_total)).getText().toString());
        box.press("BACK");
        box.press("tap:playBt");
        assertFalse(mp.isPlaying());
        box.press("tap:playBt");
        assertTrue(mp.isPlaying());
        box.press("BACK");
        box.press("DPAD_RIGHT");
        assertTrue(box.front() instanceof LeTvPlayActivity);
        assertEquals("vu0002", box.front().getIntent().getBundleExtra(LeTvPlayActivity.DATA).getString("vuid"));
        // The hand-off to the LeTv page must have released the Qiyi player, since END is the state
        // MediaPlayer enters after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void orderButtonEndOfVideoWrapAndBadAddress() throws Exception {
        // "wait:0" runs the clock for 0 ms and sends no key, so the first course, 卖报歌 with only
        // rate 1, opens as f0006_1.
        TvBox box = play(THREE, "wait:0");
        MediaPlayer mp = player(box, "f0006_1");
        // Indexed by the stored playOrder value (0 sequential, 1 random, 2 single loop); the two
        // taps go from 0 to 1 to 2.
        String[] toasts = {"顺序播放", "随机播放", "单曲循环"};
        for (int order : new int[]{1, 2}) {
            box.press("tap:disorder");
            assertEquals(toasts[order], ShadowToast.getTextOfLatestToast());
            assertEquals(order, PreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "playOrder"));
        }
        // With order 2 the end of the video replays it, so f0006_1 plays again from under 10000 ms
        // of its 60000.
        end(mp, box);
        assertTrue(player(box, "f0006_1").getCurrentPosition() < 10000);
        box.press("tap:disorder");
        assertEquals(toasts[0], ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "playOrder"));

        box.press("BACK");
        // DPAD_LEFT from the first course wraps to the last, 两只老虎, played at rate 2 as f0001_2.
        box.press("DPAD_LEFT");
        // In sequential order the end of the last course wraps to the first, f0006_1.
        end(player(box, "f0001_2"), box);
        player(box, "f0006_1");
        box.press("BACK");
        // DPAD_RIGHT reaches 坏, whose empty rates give no address, so the page shows the failure
        // toast and the list is in front again.
        box.press("DPAD_RIGHT");
        assertEquals("视频地址获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(box.front() instanceof TypeCourseActivity);
    }

    @Test
    public void homeKeyReleasesThePlayerAndComingBackClosesIt() throws Exception {
        TvBox box = play(null, "DPAD_DOWN");
        MediaPlayer mp = player(box, "f0001_2");
        // HOME stops the front activity without a key reaching it; END shows the page released its
        // player on stop.
        box.press("HOME");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        box.press("launch");
        assertTrue(box.front() instanceof TypeCourseActivity);
    }

    /** 取址服务不应答时按返回：播放页不再等地址，之后取址失败也不关掉列表 */
    @Test
    public void backWhileTheAddressLoadsLeavesTheListOpen() throws Exception {
        TvBox box = list(null);
        box.press("DPAD_DOWN");
        // Bound with a backlog of 1 but never accepting or answering, so the address lookup that
        // DPAD_CENTER starts through vcop.server hangs.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("vcop.server", "http://127.0.0.1:" + silent.getLocalPort() + "/vcop/");
            box.press("DPAD_CENTER");
            QiyiPlayActivity page = (QiyiPlayActivity) box.front();
            box.press("BACK");
            assertTrue(page.isDestroyed());
            assertFalse(ReflectionHelpers.<Handler>getField(page, "handler").hasMessages(2));
        } finally {
            System.clearProperty("vcop.server");
        }
        // The socket is closed by now, so the pending lookup can fail while the clock runs; the
        // list must stay in front.
        box.runClock(1000);
        assertTrue(box.front() instanceof TypeCourseActivity);
    }

    /** 打开音乐列表，焦点放到第一首（Left），key移到课程上后确定 */
    private static TvBox play(String data, String key) throws Exception {
        TvBox box = list(data);
        box.press(key);
        box.press("DPAD_CENTER");
        return box;
    }

    /** 打开音乐列表，焦点放到第一首（Left） */
    private static TvBox list(String data) throws Exception {
        TvBox box = new TvBox();
        // versionCode 0 is never newer than the app's version, so no update dialog gets in the
        // way.
        box.start(TestData.file(data == null ? "{\"update\":{\"versionCode\":0}}" : data));
        box.press("DPAD_CENTER");
        // Waits at most 40 × 250 ms = 10 s of clock for the list with its loading view gone.
        for (int i = 0; i < 40 && !(box.front() instanceof TypeCourseActivity
                && box.front().findViewById(R.id.loding).getVisibility() != View.VISIBLE); i++) {
            box.runClock(250);
        }
        box.press("DPAD_LEFT");
        return box;
    }

    /** 视频放到结尾 */
    private static void end(MediaPlayer mp, TvBox box) {
        // Seeking to 59500 of 60000 ms leaves 500 ms, and 1500 ms of clock reaches the end and
        // lets completion run.
        mp.seekTo(59500);
        box.runClock(1500);
    }

    /** 等到播放页在播放该媒体并弹出进度条，返回其播放器 */
    private static MediaPlayer player(TvBox box, String media) {
        // The address TvBox registers and the stub's vcop/real returns, e.g. f0001_2 for file
        // f0001 at rate 2.
        DataSource ds = DataSource.toDataSource(DataConst.SERVER_URL + "media/" + media + ".mp4");
        MediaPlayer mp = null;
        for (int i = 0; i < 40; i++) {
            mp = box.front() instanceof QiyiPlayActivity ? ReflectionHelpers.getField(box.front(), "mMediaPlayer") : null;
            // The disorder button in the front window is the sign the controller is showing; up to
            // 10 s of clock.
            if (mp != null && mp.isPlaying() && ds.equals(shadowOf(mp).getDataSource())
                    && box.window().findViewById(R.id.disorder) != null) {
                return mp;
            }
            box.runClock(250);
        }
        throw new AssertionError("not playing " + media + ": " + box.screen());
    }
}
