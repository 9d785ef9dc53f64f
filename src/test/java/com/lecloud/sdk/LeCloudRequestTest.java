/*
 * Checks three SDK request classes: the URL each one builds, its exact query parameters, and how
 * it parses a JSON reply into its entity, with null for malformed text. Hosts and client fields
 * come from system properties that each test sets. clearSettings removes these properties after
 * every test so they cannot leak into later tests in the same JVM.
 */
package com.lecloud.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import com.lecloud.sdk.api.ad.entity.AdCombineInfo;
import com.lecloud.sdk.api.ad.m3u8.AdCombineRequest;
import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.api.md.request.ActionInfoRequest;
import com.lecloud.sdk.api.md.request.NodeInfoListRequest;
import com.lecloud.sdk.utils.KeyUtil;
import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.host.TvBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** J15：乐视云请求（ActionInfoRequest、NodeInfoListRequest、AdCombineRequest）的地址、参数与解析 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class LeCloudRequestTest {

    @After
    public void clearSettings() {
        // These four keys are every property the tests here set; a test that sets a new one needs
        // its key added.
        for (String k : new String[]{"lecloud.domain.ACTION", "lecloud.domain.AD", "lecloud.cf", "lecloud.spf"}) {
            System.clearProperty(k);
        }
    }

    @Test
    public void actionInfoRequest() {
        // The expected URL shows that the host is taken from this property.
        System.setProperty("lecloud.domain.ACTION", "action.test");
        System.setProperty("lecloud.cf", "tv");
        System.setProperty("lecloud.spf", "3");
        Application app = RuntimeEnvironment.getApplication();
        ActionInfoRequest r = new ActionInfoRequest();
        r.setContext(app);
        Bundle b = new Bundle();
        // The request renames the extras when it builds parameters: businessline becomes p and
        // actionId becomes activityId.
        b.putString("businessline", "102");
        b.putString("actionId", "A77");
        r.setExtras(b);
        assertEquals("http://action.test/rtmp/getActivityInfoForPlayer", r.buildUrl().build().toString());
        Map<String, String> p = new HashMap<String, String>();
        p.put("p", "102");
        p.put("activityId", "A77");
        p.put("ver", "v4");
        // The key is derived from the context given to setContext, so the expected value is
        // computed the same way.
        p.put("key", KeyUtil.getKey(app));
        p.put("keyType", "2");
        p.put("cf", "tv");
        p.put("spf", "3");
        p.put("pf", "android");
        // Map equality needs the exact key set: the fixed ver, keyType and pf values appear next
        // to cf and spf from the properties.
        assertEquals(p, r.buildUrlParameter());
        ActionInfo info = (ActionInfo) r.parseData("{\"activityId\":\"A77\",\"title\":\"直播\",\"status\":2}");
        assertEquals("A77", info.getActivityId());
        assertEquals("直播", info.getTitle());
        assertEquals(2, info.getStatus());
        // Malformed JSON yields null instead of throwing.
        assertNull(r.parseData("{broken"));
    }

    @Test
    public void nodeInfoListRequest() {
        NodeInfoListRequest r = new NodeInfoListRequest();
        // The URL is used as given, including its query, and no parameters are added.
        r.setUrl("http://node.test/list?id=5&tm=9");
        assertEquals("http://node.test/list?id=5&tm=9", r.buildUrl().build().toString());
        assertEquals(0, r.buildUrlParameter().size());
        NodeInfoList list = (NodeInfoList) r.parseData("{\"nodelist\":[\"http://n1/a\",\"http://n2/a\"]}");
        assertEquals(Arrays.asList("http://n1/a", "http://n2/a"), list.getNodes());
        assertNull(r.parseData("nodelist"));
    }

    @Test
    public void adCombineRequest() {
        System.setProperty("lecloud.domain.AD", "ad.test");
        AdCombineRequest r = new AdCombineRequest();
        r.setAdHeadUrl("http://ad/head.m3u8");
        r.setVideoUrl("http://v/main.m3u8");
        // Because the tail is cleared, atl is still present with a null value, and HashMap
        // equality needs that key present.
        r.clearTailUrl();
        // The host comes from lecloud.domain.AD and the path is fixed.
        assertEquals("http://ad.test/m3u8api/", r.buildUrl().build().toString());
        Map<String, String> p = new HashMap<String, String>();
        p.put("ahl", "http://ad/head.m3u8");
        p.put("vl", "http://v/main.m3u8");
        p.put("atl", null);
        assertEquals(p, r.buildUrlParameter());
        assertEquals("http://c/all.m3u8", ((AdCombineInfo) r.parseData("{\"url\":\"http://c/all.m3u8\"}")).getUrl());
        // A truncated array also yields null.
        assertNull(r.parseData("[1,2"));
    }
}
