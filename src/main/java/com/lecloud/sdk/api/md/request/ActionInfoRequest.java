/*
 * Fetches activity information for the player. buildUrl targets the host that DomainProvider
 * returns for "ACTION" over http. buildUrlParameter fills the query from the extras Bundle, the
 * application-context key and the shared player config, and parseData turns the response text into
 * an ActionInfo. setExtras must be called before buildUrlParameter, because that method
 * dereferences extras directly.
 */
package com.lecloud.sdk.api.md.request;

import android.net.Uri;
import android.os.Bundle;

import com.lecloud.sdk.api.host.DomainProvider;
import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.utils.KeyUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionInfoRequest extends PlayerBaseRequest {
    protected Bundle extras;

    @Override
    public final String getPath() {
        return "rtmp/getActivityInfoForPlayer";
    }

    @Override
    public final void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final Uri.Builder buildUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        builder.authority(new DomainProvider().getDomain("ACTION"));
        builder.path(getPath());
        return builder;
    }

    @Override
    public final Map<String, String> buildUrlParameter() {
        Map<String, String> parameter = new HashMap<>();
        // Both ids come from extras; a key missing from the Bundle gives null under "p" or
        // "activityId".
        parameter.put("p", this.extras.getString("businessline"));
        parameter.put("activityId", this.extras.getString("actionId"));
        parameter.put("ver", "v4");
        parameter.put("key", KeyUtil.getKey(this.mContext.getApplicationContext()));
        parameter.put("keyType", "2");
        // cf and spf are read fresh from the LeCloudPlayerConfig singleton on every build, so
        // later config changes apply to the next request.
        parameter.put("cf", LeCloudPlayerConfig.getInstance().getCf());
        parameter.put("spf", LeCloudPlayerConfig.getInstance().getSpf());
        parameter.put("pf", "android");
        return parameter;
    }

    @Override
    public final Object parseData(Object o) {
        // Returns null for a null response or for text that is not valid JSON. String.valueOf lets
        // any object type through.
        ActionInfo actionInfo = null;
        if (o != null) {
            try {
                actionInfo = ActionInfo.fromJson(new JSONObject(String.valueOf(o)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return actionInfo;
    }
}
