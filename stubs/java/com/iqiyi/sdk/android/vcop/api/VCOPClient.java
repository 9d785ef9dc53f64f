/**
 * Stand-in (stubs/) for the iQiyi VCOP SDK's VCOPClient: sign-in is local (any non-blank key pair);
 * the catalogue and address calls ask the service at system property "vcop.server".
 */
package com.iqiyi.sdk.android.vcop.api;

import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VCOPClient {
    private static final int PAGE_SIZE = 100;
    private static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000;
    private final String appKey;
    private final String appSecret;
    private Authorize2AccessToken token;

    /** token may be null or a token saved earlier. */
    public VCOPClient(String appKey, String appSecret, Authorize2AccessToken token) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.token = token;
    }

    /** Keeps a still-valid token, else issues a new one; fails on a blank key or secret. */
    public ReturnCode authorize() {
        if (blank(appKey) || blank(appSecret)) {
            return new ReturnCode("A00001");
        }
        if (token == null || !token.isValid()) {
            token = new Authorize2AccessToken(UUID.randomUUID().toString(),
                    System.currentTimeMillis() + TOKEN_LIFE);
        }
        return new ReturnCode(ReturnCode.OK);
    }

    public Authorize2AccessToken getToken() {
        return token;
    }

    /** Number of videos in the catalogue, -1 on failure. */
    public int getVideoCount() {
        JSONObject o = get(base() + "count");
        return o == null ? -1 : o.optInt("count", -1);
    }

    /** One page (from 1, 100 a page) of entries with fileId, fileName, pageUrl; null on failure. */
    public List<Map<String, Object>> getVideoListPage(int count, int page) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if ((page - 1) * PAGE_SIZE >= count) {
            return list;
        }
        JSONObject o = get(base() + "list?page=" + page + "&size=" + PAGE_SIZE);
        JSONArray data = o == null ? null : o.optJSONArray("data");
        if (data == null) {
            return null;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                list.add(toMap(item));
            }
        }
        return list;
    }

    /**
     * {"return_code": ReturnCode, "url": {"mp4": {rate: virtual url}}} for the file; the service
     * lists every rate the file has, so rate does not narrow it.
     */
    public Map<String, Object> getVideoVirtualUrl(String fileId, DataRate rate) {
        Map<String, Object> res = new HashMap<String, Object>();
        JSONObject o = null;
        try {
            o = get(base() + "url?fileId=" + URLEncoder.encode(fileId, "UTF-8"));
        } catch (Exception e) {
            // o stays null
        }
        ReturnCode code = new ReturnCode(o == null ? null : o.optString("code", null));
        res.put("return_code", code);
        JSONObject mp4 = o == null ? null : o.optJSONObject("mp4");
        if (code.isSuccess() && mp4 != null) {
            Map<String, String> urls = new HashMap<String, String>();
            for (Iterator<String> it = mp4.keys(); it.hasNext(); ) {
                String k = it.next();
                urls.put(k, mp4.optString(k));
            }
            Map<String, Object> url = new HashMap<String, Object>();
            url.put("mp4", urls);
            res.put("url", url);
        }
        return res;
    }

    /** The playable address behind a virtual one, null on failure. */
    public String virtualUrlToRealUrl(String virtualUrl) {
        if (blank(virtualUrl)) {
            return null;
        }
        JSONObject o = get(virtualUrl);
        return o == null ? null : o.optString("url", null);
    }

    private static String base() {
        return System.getProperty("vcop.server", "http://127.0.0.1:18080/vcop/");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static Map<String, Object> toMap(JSONObject o) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, o.opt(k));
        }
        return m;
    }

    /** GET as JSON; null on any failure or a non-200 reply. */
    private static JSONObject get(String url) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
