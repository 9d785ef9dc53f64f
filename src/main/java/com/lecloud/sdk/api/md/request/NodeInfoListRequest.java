/*
 * Requests whatever complete URL setUrl was given, adding no client, header or query parameters of
 * its own, and parses the response into a NodeInfoList. setUrl must be called before buildUrl,
 * because buildUrl parses the stored url as is.
 */
package com.lecloud.sdk.api.md.request;

import android.net.Uri;

import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NodeInfoListRequest extends HttpRequest {
    private String url;

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final Map<String, String> buildHttpClientParameter() {
        return new HashMap<>();
    }

    @Override
    public final Map<String, String> buildHttpHeadParameter() {
        return new HashMap<>();
    }

    @Override
    public final Uri.Builder buildUrl() {
        return Uri.parse(this.url).buildUpon();
    }

    @Override
    public final Map<String, String> buildUrlParameter() {
        return new HashMap<>();
    }

    @Override
    public final Object parseData(Object o) {
        NodeInfoList nodeInfoList = null;
        try {
            // A null o becomes the text "null", which is not a JSON object, so null is returned,
            // as for any other unparsable text.
            nodeInfoList = NodeInfoList.fromJson(new JSONObject(String.valueOf(o)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nodeInfoList;
    }
}
