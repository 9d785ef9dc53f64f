/*
 * Builds the app's API requests. getRequestMap supplies the common parameters. client returns a
 * RequestClient that form-encodes a map, POSTs it to a base address plus method name and decodes
 * the JSON reply into a Map. isOK checks a decoded reply's result field. Failures surface as
 * WebApplicationException, and getErrorJSON turns an exception into a reply that isOK rejects. The
 * connection and stream-reading helpers used by HttpGetMethod also live here.
 */
package com.veltelix.song.tv.http;

import android.content.Context;

import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.task.RequestClient;
import com.makeapp.android.util.ToastUtil;
import com.makeapp.javase.util.MapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.Link;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.NewCookie;
import javax.ws.rs.core.Response;

import net.arnx.jsonic.JSON;

/**
 * 网络请求
 */
public class Request {

    /**
     * 接口请求的公共参数
     *
     * @param method 请求方法
     */
    public static Map<String, Object> getRequestMap(String method) {
        // Every call returns a new map with method, uid and timestamp. loginKey is added only when
        // MyApplication.loginKey is non-null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("method", method);
        // userId is a static int, so it is sent as 0 until something assigns it.
        map.put("uid", MyApplication.userId);
        if (MyApplication.loginKey != null) {
            map.put("loginKey", MyApplication.loginKey);
        }
        map.put("timestamp", System.currentTimeMillis());
        return map;
    }

    /**
     * 广告接口请求的公共参数
     *
     * @param method 请求方法
     */
    public static Map<String, Object> getRequestMapAdv(String method) {
        // Returns exactly the same parameters as getRequestMap; ad calls differ only by the base
        // address from getClientAdv.
        return getRequestMap(method);
    }

    /**
     * 接口请求客户端
     */
    public static RequestClient getClient() {
        return client(DataConst.API_URL);
    }

    /**
     * 广告接口请求客户端
     */
    public static RequestClient getClientAdv() {
        return client(DataConst.ADV_URL);
    }

    /**
     * 请求失败时的结果
     */
    public static Map<String, Object> getErrorJSON(Exception e) {
        Map<String, Object> map = new HashMap<String, Object>();
        // A result of 0 makes isOK return false and toast msg, which is the exception's message
        // and may be null.
        map.put("result", 0);
        map.put("msg", e.getMessage());
        return map;
    }

    /**
     * 请求是否成功，失败时提示信息
     */
    public static boolean isOK(Context context, Map map) {
        if (map == null) {
            return false;
        }
        // Any result of 0 or below counts as failure. The toast is posted only when a context is
        // given, so a null context fails silently.
        if (MapUtil.getInt(map, "result") > 0) {
            return true;
        }
        if (context != null) {
            ToastUtil.postShow(context, MapUtil.getString(map, "msg"));
        }
        return false;
    }

    /**
     * 打开地址的连接（未连接）
     *
     * @return 连接，地址错误时为null
     */
    public static HttpURLConnection getHttpClient(String url) {
        try {
            // openConnection does not connect yet; the connection is made later by getResponseCode
            // or getOutputStream.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Allows 10 seconds to connect and 20 seconds per read before a
            // SocketTimeoutException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            return conn;
        } catch (Exception e) {
            // A malformed address yields null instead of an exception, and callers see it as a
            // failure when they use the connection.
            return null;
        }
    }

    /**
     * 读取全部内容（UTF-8）
     */
    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Bytes are collected first and decoded once at the end. A multi-byte UTF-8 character
        // split across two 4096-byte reads is therefore still decoded correctly.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static RequestClient client(final String base) {
        return new RequestClient() {
            @Override
            public Map post(String requestMethod, Map data) throws WebApplicationException {
                try {
                    StringBuilder body = new StringBuilder();
                    // Each key and value goes through String.valueOf and URLEncoder, so a null
                    // value is sent as "null" and {"method":"a b"} becomes "method=a+b".
                    for (Object o : data.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    // The address is the base plus the method name, so base ".../api/" and method
                    // "x" give ".../api/x".
                    HttpURLConnection conn = getHttpClient(base + requestMethod);
                    conn.setRequestMethod("POST");
                    // Output must be enabled before getOutputStream, or the POST body cannot be
                    // written.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // Statuses of 400 and above become an IOException, which the catch below wraps
                    // like any other failure.
                    if (conn.getResponseCode() >= 400) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    // The whole UTF-8 body is decoded by JSONIC into a Map.
                    return JSON.decode(read(conn.getInputStream()), Map.class);
                } catch (Exception e) {
                    // 没有JAX-RS运行环境时，必须传入非null的Response
                    throw new WebApplicationException(e.toString(), e, new FailedResponse());
                }
            }
        };
    }

    /**
     * 请求失败的响应，不依赖JAX-RS运行环境
     */
    private static class FailedResponse extends Response {
        /**
         * Reports status 500 with no entity; the remaining members return null, false or -1, or do
         * nothing.
         */
        public int getStatus() { return 500; }
        public StatusType getStatusInfo() { return Status.INTERNAL_SERVER_ERROR; }
        public Object getEntity() { return null; }
        public <T> T readEntity(Class<T> c) { return null; }
        public <T> T readEntity(GenericType<T> t) { return null; }
        public <T> T readEntity(Class<T> c, Annotation[] a) { return null; }
        public <T> T readEntity(GenericType<T> t, Annotation[] a) { return null; }
        public boolean hasEntity() { return false; }
        public boolean bufferEntity() { return false; }
        public void close() { }
        public MediaType getMediaType() { return null; }
        public Locale getLanguage() { return null; }
        public int getLength() { return -1; }
        public Set<String> getAllowedMethods() { return null; }
        public Map<String, NewCookie> getCookies() { return null; }
        public EntityTag getEntityTag() { return null; }
        public Date getDate() { return null; }
        public Date getLastModified() { return null; }
        public URI getLocation() { return null; }
        public Set<Link> getLinks() { return null; }
        public boolean hasLink(String r) { return false; }
        public Link getLink(String r) { return null; }
        public Link.Builder getLinkBuilder(String r) { return null; }
        public MultivaluedMap<String, Object> getMetadata() { return null; }
        public MultivaluedMap<String, String> getStringHeaders() { return null; }
        public String getHeaderString(String n) { return null; }
    }
}
