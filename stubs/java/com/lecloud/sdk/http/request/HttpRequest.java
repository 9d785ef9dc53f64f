/** Stand-in (stubs/) for the LeCloud SDK's HttpRequest: what a request supplies (address, parameters, reply parsing). */
package com.lecloud.sdk.http.request;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public abstract class HttpRequest {
    /** Extra client settings; none by default. */
    public Map<String, String> buildHttpClientParameter() {
        return new HashMap<String, String>();
    }

    /** Extra request headers; none by default. */
    public Map<String, String> buildHttpHeadParameter() {
        return new HashMap<String, String>();
    }

    public abstract Uri.Builder buildUrl();

    public abstract Map<String, String> buildUrlParameter();

    /** The reply text parsed into an entity, null when it cannot be parsed. */
    public abstract Object parseData(Object o);
}
