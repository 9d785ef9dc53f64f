/** Stand-in (stubs/) for the LeCloud SDK's ActionInfo: a live activity's id, title and status from its JSON. */
package com.lecloud.sdk.api.md.entity.action;

import org.json.JSONObject;

public class ActionInfo {
    private String activityId;
    private String title;
    private int status;

    public static ActionInfo fromJson(JSONObject json) {
        ActionInfo info = new ActionInfo();
        info.activityId = json.optString("activityId", null);
        info.title = json.optString("title", null);
        info.status = json.optInt("status");
        return info;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
