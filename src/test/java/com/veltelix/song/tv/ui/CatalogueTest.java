/*
 * Checks the catalogue sync on startup. The app signs in and saves its access token as
 * accessToken.o in the download directory. It then reads the catalogue page by page, keeps only
 * complete entries keyed by the page name in pageUrl (k103.html gives k103), and caches the map. A
 * later start whose catalogue is empty must read both the token and the map back. catalogue()
 * polls the cache for up to 10 s of simulated time.
 */
package com.veltelix.song.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;
import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.bean.QiyiBean;
import com.veltelix.song.tv.host.TvBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

/** J6：首页登录爱奇艺（令牌缓存复用），分页读取整个视频目录并保存，之后启动时读回 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class CatalogueTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void signInSavesTokenAndCatalogueThatTheNextStartReuses() throws Exception {
        // 无欢迎广告：两次启动都走开机音乐
        Map<String, QiyiBean> saved = catalogue(new TvBox(), "{\"ads\":{}}");
        // The sample data holds 8 usable entries.
        assertEquals(8, saved.size());
        assertEquals("f0006", saved.get("q0006").getFileId());
        String token = token();

        // 目录已清空：第二次启动只能从缓存读回
        TvBox box = new TvBox();
        box.start(TestData.file("{\"ads\":{},\"qiyi\":[]}"));
        // authorClient turns true once sign-in is done, and the loop gives up after 40 steps of
        // 250 ms.
        for (int i = 0; i < 40 && !MyApplication.authorClient; i++) {
            box.runClock(250);
        }
        // An equal token shows that the saved token was read back.
        assertEquals(token, token());
        // With "qiyi":[] the map can only come from the cache.
        assertEquals("f0001", MyApplication.map.get("q0001").getFileId());
    }

    @Test
    public void secondPageIsReadAndIncompleteEntriesDropped() throws Exception {
        StringBuilder q = new StringBuilder("{\"qiyi\":[");
        // Builds 104 entries, of which three are broken. Index 100's pageUrl lacks ".html", index
        // 101 has a blank fileName and index 102 has an empty fileId, so 104 - 3 = 101 entries
        // remain.
        for (int i = 0; i < 104; i++) {
            q.append(i == 0 ? "{" : ",{").append("\"rates\":[],\"fileId\":\"").append(i == 102 ? "" : "g" + i)
                    .append("\",\"fileName\":\"").append(i == 101 ? " " : "n" + i)
                    .append("\",\"pageUrl\":\"http://h/v/k").append(i).append(i == 100 ? "" : ".html").append("\"}");
        }
        Map<String, QiyiBean> saved = catalogue(new TvBox(), q.append("]}").toString());
        assertEquals(101, saved.size());
        // The last entry, index 103, must be kept.
        assertEquals("g103", saved.get("k103").getFileId());
    }

    private Map<String, QiyiBean> catalogue(TvBox box, String data) throws Exception {
        box.start(TestData.file(data));
        Map<String, QiyiBean> saved = null;
        // The assignment in the condition ends the loop as soon as the cache exists.
        for (int i = 0; i < 40 && (saved = CourseBean.getQiyiDataCache(app)) == null; i++) {
            box.runClock(250);
        }
        assertNotNull(saved);
        // The in-memory map must hold the same number of entries as the cache.
        assertEquals(saved.size(), MyApplication.map.size());
        return saved;
    }

    private String token() throws Exception {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(
                new File(CourseBean.getDownloadDirList(app) + "accessToken.o")));
        try {
            return ((Authorize2AccessToken) in.readObject()).getAccessToken();
        } finally {
            in.close();
        }
    }
}
