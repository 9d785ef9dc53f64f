/** Stand-in (stubs/) for the LeCloud SDK's NodeInfoList: the node addresses of a "nodelist" array. */
package com.lecloud.sdk.api.md.entity.live;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NodeInfoList {
    private final List<String> nodes = new ArrayList<String>();

    /** Each "nodelist" item's text; a missing array gives an empty list. */
    public static NodeInfoList fromJson(JSONObject json) {
        NodeInfoList list = new NodeInfoList();
        JSONArray arr = json.optJSONArray("nodelist");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            list.nodes.add(arr.optString(i));
        }
        return list;
    }

    public List<String> getNodes() {
        return nodes;
    }
}
