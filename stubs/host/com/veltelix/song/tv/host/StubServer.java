/*
 * Stand-in (stubs/) for the app's back end and the video catalogue: one small HTTP server in the
 * test JVM at DataConst.SERVER_URL, serving the protocol of the design (api/, adv/, files/, vcop/)
 * from a JSON data file (stubs/data/sample.json or any file of that shape).
 */
package com.veltelix.song.tv.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.veltelix.song.tv.constant.DataConst;

import net.arnx.jsonic.JSON;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** Robolectric gives each sandbox its own copy of this class: the JDK server is kept here. */
    private static final String KEY = "song.stubserver";
    private static StubServer running;

    private final HttpServer http;
    private final String base = DataConst.SERVER_URL;
    private File dataFile;
    private Map<String, Object> data;
    private int nextUid;
    private int registrations;
    private final List<Map<String, Object>> uploads = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    /** Starts the server (one per JVM) or, given another file, swaps its data and resets it. */
    public static synchronized StubServer start(File dataFile) throws IOException {
        if (running == null || System.getProperties().get(KEY) != running.http) {
            Object old = System.getProperties().get(KEY);
            if (old instanceof HttpServer) {
                ((HttpServer) old).stop(0);
            }
            running = new StubServer();
            System.getProperties().put(KEY, running.http);
        }
        if (!dataFile.getCanonicalFile().equals(running.dataFile)) {
            running.load(dataFile.getCanonicalFile());
        }
        return running;
    }

    private StubServer() throws IOException {
        URI uri = URI.create(base);
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext(uri.getPath(), ex -> {
            try {
                handle(ex, ex.getRequestURI().getPath().substring(uri.getPath().length()));
            } catch (Exception e) {
                e.printStackTrace();
                reply(ex, 500, err(e.toString()));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    private synchronized void load(File file) throws IOException {
        Map<String, Object> d = JSON.decode(new String(Files.readAllBytes(file.toPath()), "UTF-8"), Map.class);
        dataFile = file;
        data = d;
        nextUid = num(d.get("firstUid"));
        registrations = 0;
        uploads.clear();
    }

    public synchronized void stop() {
        http.stop(0);
        System.getProperties().remove(KEY);
        running = null;
    }

    /** Every ad upload so far: {"uid": .., "data": parsed AdvUploadBean}. */
    public List<Map<String, Object>> uploads() {
        return uploads;
    }

    public synchronized int registrations() {
        return registrations;
    }

    private void handle(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(form(new String(ex.getRequestBody().readAllBytes(), "UTF-8")));
        }
        System.out.println("StubServer: " + ex.getRequestMethod() + " " + path + " " + q);
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("result", 1);
        synchronized (this) {
            if (path.equals("api/client/config")) {
                r.put("msg", "ok");
                r.putAll(map(data.get("config")));
            } else if (path.equals("api/user/v1/auto_register")) {
                registrations++;
                r.put("uid", nextUid++);
                r.put("loginKey", UUID.randomUUID().toString().replace("-", ""));
            } else if (path.equals("adv/datas/ad_list_by_position")) {
                Map<String, Object> pos = map(map(data.get("ads")).get(q.get("ad_position_bm")));
                List<Object> ads = new ArrayList<Object>();
                for (Object o : list(pos.get("ads"))) {
                    Map<String, Object> ad = new LinkedHashMap<String, Object>();
                    ad.put("id", num(map(o).get("id")));
                    ad.put("pic_url", base + "files/" + map(o).get("pic"));
                    ads.add(ad);
                }
                r.put("position_id", num(pos.get("position_id")));
                r.put("carousel_value", num(pos.get("carousel_value")));
                r.put("ads", ads);
            } else if (path.equals("adv/datas/ad_upload")) {
                Map<String, Object> up = new LinkedHashMap<String, Object>();
                up.put("uid", q.get("uid"));
                up.put("data", JSON.decode(q.get("data")));
                uploads.add(up);
                System.out.println("StubServer: ad upload " + JSON.encode(up));
            } else if (path.startsWith("files/")) {
                File f = new File(dataFile.getParentFile(), new File(path).getName());
                if (!f.isFile()) {
                    reply(ex, 404, err("no file"));
                } else {
                    ex.sendResponseHeaders(200, f.length());
                    ex.getResponseBody().write(Files.readAllBytes(f.toPath()));
                }
                return;
            } else if (path.equals("api/app/update_check")) {
                Map<String, Object> u = map(data.get("update"));
                if (num(u.get("versionCode")) > num(q.get("version"))) {
                    Map<String, Object> a = new LinkedHashMap<String, Object>();
                    a.put("id", num(u.get("id")));
                    a.put("content", u.get("content"));
                    a.put("isForce", num(u.get("isForce")));
                    a.put("url", base + "files/" + u.get("apk"));
                    r.put("appUpdate", a);
                } else {
                    r = err("已是最新版本");
                }
            } else if (path.equals("api/course/list")) {
                List<Object> found = new ArrayList<Object>();
                for (Object o : list(data.get("courses"))) {
                    Map<String, Object> c = map(o);
                    if (list(c.get("tags")).contains(q.get("tagsName"))) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        for (String k : new String[]{"id", "name", "thridType", "thridPackageId"}) {
                            m.put(k, c.get(k));
                        }
                        found.add(m);
                    }
                }
                int begin = Math.min(found.size(), num(q.get("begin")));
                int size = q.containsKey("size") ? num(q.get("size")) : 500;
                Map<String, Object> p = new HashMap<String, Object>();
                p.put("data", found.subList(begin, Math.min(found.size(), begin + size)));
                r.put("packageList", p);
            } else if (path.equals("vcop/count")) {
                r = new HashMap<String, Object>();
                r.put("count", list(data.get("qiyi")).size());
            } else if (path.equals("vcop/list")) {
                List<Object> all = list(data.get("qiyi"));
                int size = num(q.get("size"));
                int from = Math.min(all.size(), Math.max(0, num(q.get("page")) - 1) * size);
                List<Object> page = new ArrayList<Object>();
                for (Object o : all.subList(from, Math.min(all.size(), from + size))) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>(map(o));
                    m.remove("rates");
                    page.add(m);
                }
                r = new HashMap<String, Object>();
                r.put("data", page);
            } else if (path.equals("vcop/url")) {
                Map<String, Object> v = video(q.get("fileId"));
                r = new LinkedHashMap<String, Object>();
                r.put("code", v == null ? "A00001" : "A00000");
                if (v != null) {
                    Map<String, Object> mp4 = new LinkedHashMap<String, Object>();
                    for (Object rate : list(v.get("rates"))) {
                        mp4.put(String.valueOf(rate), base + "vcop/real?fileId=" + v.get("fileId") + "&rate=" + rate);
                    }
                    r.put("mp4", mp4);
                }
            } else if (path.equals("vcop/real")) {
                Map<String, Object> v = video(q.get("fileId"));
                if (v == null || !list(v.get("rates")).contains(q.get("rate"))) {
                    reply(ex, 404, err("no such video"));
                    return;
                }
                r = new HashMap<String, Object>();
                r.put("url", base + "media/" + v.get("fileId") + "_" + q.get("rate") + ".mp4");
            } else {
                reply(ex, 404, err("unknown " + path));
                return;
            }
        }
        reply(ex, 200, r);
    }

    private Map<String, Object> video(String fileId) {
        for (Object o : list(data.get("qiyi"))) {
            if (map(o).get("fileId").equals(fileId)) {
                return map(o);
            }
        }
        return null;
    }

    private static Map<String, Object> err(String msg) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("result", 0);
        m.put("msg", msg);
        return m;
    }

    private static void reply(HttpExchange ex, int status, Map<String, Object> body) throws IOException {
        byte[] b = JSON.encode(body).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        if (s != null && s.length() > 0) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new HashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    private static int num(Object o) {
        try {
            return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
