/** Stand-in (stubs/) for the LeCloud SDK's AdRequest: an ad request sent to the "AD" domain at getApiPath(). */
package com.lecloud.sdk.api.ad.m3u8;

import android.net.Uri;

import com.lecloud.sdk.api.host.DomainProvider;
import com.lecloud.sdk.http.request.HttpRequest;

public abstract class AdRequest extends HttpRequest {
    public abstract String getApiPath();

    /** http://&lt;AD domain&gt;/&lt;getApiPath()&gt; */
    @Override
    public Uri.Builder buildUrl() {
        return new Uri.Builder().scheme("http").authority(new DomainProvider().getDomain("AD"))
                .path(getApiPath());
    }
}
