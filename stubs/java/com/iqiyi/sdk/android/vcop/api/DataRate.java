/** Stand-in (stubs/) for the iQiyi VCOP SDK's DataRate: the wanted stream quality. */
package com.iqiyi.sdk.android.vcop.api;

public enum DataRate {
    MOBILE_MP4_SMOOTH
}
