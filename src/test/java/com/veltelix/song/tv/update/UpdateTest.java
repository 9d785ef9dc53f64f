/*
 * Robolectric tests of the update check on the main screen. startWith writes a data file whose
 * update block has versionCode, id, isForce and content, puts new.apk beside it, starts the box
 * and waits for an AppCheckDialog. The stub server returns an appUpdate only when versionCode
 * exceeds the version the app sends, so "2" brings the dialog and "1" does not. After OK, the
 * TvBox fetches the enqueued request from the stub server's files/ and broadcasts completion, and
 * the installer intent lands in handed().
 */
package com.veltelix.song.tv.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltelix.song.tv.R;
import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.host.TvBox;
import com.veltelix.song.tv.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** J5：首页检查更新，强制与可选的更新对话框，下载服务经盒子的下载管理下载APK并在完成时打开安装程序 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class UpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TvBox box = new TvBox();

    /**
     * The bytes the downloaded copy must equal.
     */
    private final byte[] apk = "new APK".getBytes();

    private Dialog startWith(String update) throws Exception {
        // update is spliced raw after "versionCode":, so it carries the other fields too:
        // "2,\"id\":5,..." yields {"versionCode":2,"id":5,...,"apk":"new.apk"}.
        File data = TestData.file("{\"update\":{\"versionCode\":" + update + ",\"apk\":\"new.apk\"}}");
        // The stub server serves files/ from the data file's directory, so the APK must sit next
        // to it.
        Files.write(new File(data.getParentFile(), "new.apk").toPath(), apk);
        box.start(data);
        // Up to 40 × 250 ms = 10 s of clock; the latest dialog is null when none ever showed.
        for (int i = 0; i < 40 && !(ShadowDialog.getLatestDialog() instanceof AppCheckDialog); i++) {
            box.runClock(250);
        }
        return ShadowDialog.getLatestDialog();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        Dialog d = startWith("2,\"id\":5,\"isForce\":2,\"content\":\"<b>新版本</b>修复\"");
        // With isForce 2 the dialog strips the HTML tags of content and hides the cancel button.
        assertEquals("新版本修复", ((TextView) d.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.btn_cancel).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").toString().contains("onEvent A0008"));
        // BACK leaves the forced dialog up.
        box.press("BACK");
        assertTrue(d.isShowing());
        box.press("tap:btn_ok");
        assertFalse(d.isShowing());
        assertEquals(1, downloads().getRequestCount());
        assertEquals(DataConst.SERVER_URL + "files/new.apk", shadowOf(downloads().getRequest(0)).getUri().toString());
        File saved = new File(shadowOf(downloads().getRequest(0)).getDestination().getPath());
        // The destination is named after update id 5, and TvBox filled it from the stub server.
        assertTrue(saved.getPath().endsWith("/5.apk"));
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals(1, box.handed().size());
        Intent install = box.handed().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/5.apk"));
    }

    @Test
    public void downloadServiceAddsTheSchemeToABareAddress() {
        // The address has no scheme; the service is started directly, outside the box.
        Intent start = new Intent(app, AppDownloadService.class).putExtra("id", "7").putExtra("url", "127.0.0.1/files/a.apk");
        Robolectric.buildService(AppDownloadService.class, start).create().startCommand(0, 1);
        assertEquals("http://127.0.0.1/files/a.apk", shadowOf(downloads().getRequest(0)).getUri().toString());
    }

    @Test
    public void optionalUpdateCanBeCancelled() throws Exception {
        // isForce 1 keeps the cancel button, and cancelling enqueues nothing.
        Dialog d = startWith("2,\"id\":5,\"isForce\":1,\"content\":\"新版本\"");
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_cancel).getVisibility());
        box.press("tap:btn_cancel");
        assertFalse(d.isShowing());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void noNewerVersionShowsNoDialog() throws Exception {
        // versionCode 1 is not newer, so the stub answers with an error and no dialog appears
        // within the 10 s wait.
        assertNull(startWith("1,\"id\":5,\"isForce\":1,\"content\":\"新版本\""));
        assertTrue(box.front() instanceof MainActivity);
    }
}
