/** Stand-in (stubs/) for the LeCloud SDK's AdCombineInfo: the combined (ads + video) m3u8 address from its JSON. */
package com.lecloud.sdk.api.ad.entity;

import org.json.JSONObject;

public class AdCombineInfo {
    private final String url;

    /** Takes "url", else "m3u8"; null when neither is there. */
    public AdCombineInfo(JSONObject json) {
        String u = json.optString("url", null);
        url = u != null ? u : json.optString("m3u8", null);
    }

    public String getUrl() {
        return url;
    }
}
