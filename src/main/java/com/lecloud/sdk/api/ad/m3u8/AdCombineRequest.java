/*
 * Builds a request for the "m3u8api/" path that carries three URLs (head advert, video, tail
 * advert) as query parameters and turns the response text into an AdCombineInfo. The setters fill
 * the fields, buildUrlParameter reads them, and parseData passes the raw response to
 * parseCombineInfo.
 */
package com.lecloud.sdk.api.ad.m3u8;

import com.lecloud.sdk.api.ad.entity.AdCombineInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCombineRequest extends AdRequest {
    private String adHeadUrl;
    private String videoUrl;
    private String adTailUrl;

    /**
     * Returns null when data is null or is not valid JSON. Data must be a String, because the cast
     * throws for any other type.
     */
    private static AdCombineInfo parseCombineInfo(Object data) {
        AdCombineInfo adCombineInfo = null;
        if (data != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject((String) data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                adCombineInfo = new AdCombineInfo(jsonObject);
            }
        }
        return adCombineInfo;
    }

    /**
     * After this call, buildUrlParameter puts null under "atl" instead of a tail URL.
     */
    public final void clearTailUrl() {
        this.adTailUrl = null;
    }

    public final void setAdHeadUrl(String url) {
        this.adHeadUrl = url;
    }

    @Override
    public final String getApiPath() {
        return "m3u8api/";
    }

    public final void setVideoUrl(String url) {
        this.videoUrl = url;
    }

    @Override
    public final Map<String, String> buildUrlParameter() {
        Map<String, String> parameter = new HashMap<>();
        // Fields that were never set go in as null values; no key is left out.
        parameter.put("ahl", this.adHeadUrl);
        parameter.put("vl", this.videoUrl);
        parameter.put("atl", this.adTailUrl);
        return parameter;
    }

    @Override
    public final Object parseData(Object o) {
        return parseCombineInfo(o);
    }
}
