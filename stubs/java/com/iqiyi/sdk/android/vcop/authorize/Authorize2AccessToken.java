/** Stand-in (stubs/) for the iQiyi VCOP SDK's Authorize2AccessToken: a sign-in token and its expiry. */
package com.iqiyi.sdk.android.vcop.authorize;

import java.io.Serializable;

public class Authorize2AccessToken implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String accessToken;
    private final long expiresAt;

    /** expiresAt in epoch milliseconds. */
    public Authorize2AccessToken(String accessToken, long expiresAt) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** True while the token has text and has not expired. */
    public boolean isValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
