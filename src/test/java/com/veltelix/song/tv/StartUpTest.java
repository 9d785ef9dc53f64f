/*
 * Checks startup registration. With no stored login key, the app registers once with the stub
 * server and saves the returned key and uid. With a stored key, it loads the saved uid and does
 * not register. When the config reply has result 0, nobody registers. Each test uses a fresh TvBox
 * and globals reset by TestData.file.
 */
package com.veltelix.song.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.makeapp.android.util.PreferencesUtil;
import com.veltelix.song.tv.host.StubServer;
import com.veltelix.song.tv.host.TvBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J1：启动时获取配置，新设备自动注册，老设备读取保存的uid */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class StartUpTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newDeviceRegistersAndKeepsKeyAndUid() throws Exception {
        StubServer server = new TvBox().start(TestData.file(null));
        assertEquals(1, server.registrations());
        assertNotNull(MyApplication.loginKey);
        assertEquals(MyApplication.loginKey, PreferencesUtil.getString(app, "loginKey"));
        assertEquals(MyApplication.userId, PreferencesUtil.getInt(app, "uid"));
        // The stub hands out uid 1001 on registration.
        assertEquals(1001, MyApplication.userId);
    }

    @Test
    public void storedLoginKeyLoadsUidInsteadOfRegistering() throws Exception {
        // Seeded before start so that startup finds a login key.
        PreferencesUtil.put(app, "loginKey", "k1");
        PreferencesUtil.put(app, "uid", 77);
        StubServer server = new TvBox().start(TestData.file(null));
        assertEquals(0, server.registrations());
        assertEquals(77, MyApplication.userId);
        assertEquals("k1", MyApplication.loginKey);
    }

    @Test
    public void failedConfigRegistersNobody() throws Exception {
        StubServer server = new TvBox().start(TestData.file("{\"config\":{\"result\":0,\"msg\":\"停用\"}}"));
        assertEquals(0, server.registrations());
        // userId stays at the 0 that TestData.file set.
        assertEquals(0, MyApplication.userId);
    }
}
