/** Stand-in (stubs/) for the LeCloud SDK's PlayerBaseRequest: a player request with a context, a path and extras. */
package com.lecloud.sdk.api.md.request;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.http.request.HttpRequest;

public abstract class PlayerBaseRequest extends HttpRequest {
    protected Context mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public abstract String getPath();

    public abstract void setExtras(Bundle bundle);
}
