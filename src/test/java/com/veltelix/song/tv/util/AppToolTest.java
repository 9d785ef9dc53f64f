/*
 * Tests AppTool against Robolectric's ActivityManager shadow. isNamedProcess must match by name
 * the process entry with this pid. isApplicationInBackground turns true only when the top task's
 * activity belongs to another package.
 */
package com.veltelix.song.tv.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;

import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.host.TvBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** J16：AppTool 判断本进程名与应用是否在后台 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class AppToolTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Test
    public void isNamedProcessMatchesOnlyThisPidsName() {
        // Relies on the shadow's default process list holding this pid under the package name; the
        // ":push" name does not match.
        assertTrue(AppTool.isNamedProcess(app, app.getPackageName()));
        assertFalse(AppTool.isNamedProcess(app, app.getPackageName() + ":push"));
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid() + 1, null);
        // The same name under another pid no longer counts.
        shadowOf(am).setProcesses(Collections.singletonList(other));
        assertFalse(AppTool.isNamedProcess(app, app.getPackageName()));
    }

    @Test
    public void inBackgroundWhenAnotherAppsActivityIsOnTop() {
        // With no tasks set, the app is not in the background.
        assertFalse(AppTool.isApplicationInBackground(app));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.veltelix.song.tv.ui.MainActivity");
        shadowOf(am).setTasks(Collections.singletonList(task));
        assertFalse(AppTool.isApplicationInBackground(app));
        // The task is changed after setTasks; the assertion sees it because the list holds that
        // same object.
        task.topActivity = new ComponentName("com.other.launcher", "com.other.launcher.Home");
        assertTrue(AppTool.isApplicationInBackground(app));
    }
}
