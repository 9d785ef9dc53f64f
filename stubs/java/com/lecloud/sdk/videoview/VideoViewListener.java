/** Stand-in (stubs/) for the LeCloud SDK's VideoViewListener: player states and the rate choice. */
package com.lecloud.sdk.videoview;

import android.os.Bundle;

import java.util.LinkedHashMap;

public interface VideoViewListener {
    /** state: 208 prepared, 202 completed, 205 error. */
    void onStateResult(int state, Bundle bundle);

    /** Offered rates (key -> label); returns the chosen key. */
    String onGetVideoRateList(LinkedHashMap<String, String> map);
}
