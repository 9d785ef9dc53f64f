/*
 * Checks the settings flow from home: DPAD_UP focuses the settings button, clearing the cache
 * shows a toast, and About opens and shows the app name. The analytics calls are read back from
 * the log under the MobclickAgent tag. It also checks that the guide screen's enter button starts
 * MainActivity and finishes itself.
 */
package com.veltelix.song.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.veltelix.song.tv.R;
import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.host.TvBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J4（向上键聚焦设置按钮）、J11、J12、J13、J14：设置页清除缓存与关于页，引导页进入首页，统计事件与页面时长 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clearCacheToastsAndAboutOpens() throws Exception {
        TvBox box = new TvBox();
        box.start(TestData.file("{\"update\":{\"versionCode\":0}}"));
        // Home may not be in front right after start, so the test polls for up to 10 s of
        // simulated time.
        for (int i = 0; i < 40 && !(box.front() instanceof MainActivity); i++) {
            box.runClock(250);
        }
        box.press("DPAD_UP");
        assertTrue(box.front().findViewById(R.id.setting).isFocused());
        box.press("DPAD_CENTER");
        assertTrue(box.front() instanceof SettingActivity);
        box.press("tap:btn_cache");
        // The toast uses a custom view, so its text is read from the TextView.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(app.getString(R.string.cache_toast), toast.getText().toString());
        box.press("tap:btn_about");
        assertTrue(box.front() instanceof AboutActivity);
        assertTrue(box.screen().contains(app.getString(R.string.app_name)));
        String log = ShadowLog.getLogsForTag("MobclickAgent").toString();
        // Each call is only checked with contains, so their order is not checked.
        for (String s : new String[] {"onPageStart SettingActivity", "onEvent A0006", "onPageEnd SettingActivity", "onEvent A0007"}) {
            assertTrue(s, log.contains(s));
        }
    }

    @Test
    public void guideEnterOpensHomeAndCloses() throws Exception {
        // Called only to reset global state and finished activities; the returned file is not
        // used.
        TestData.file(null);
        // Built without the box, so the next started activity is read from the application's
        // shadow.
        LauncherActivity guide = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        guide.findViewById(R.id.enter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
