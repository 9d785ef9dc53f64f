/** Stand-in (stubs/) for the LeCloud SDK's LeCloudPlayerConfig: cf/spf from system properties "lecloud.cf", "lecloud.spf". */
package com.lecloud.sdk.config;

public class LeCloudPlayerConfig {
    private static final LeCloudPlayerConfig INSTANCE = new LeCloudPlayerConfig();

    public static LeCloudPlayerConfig getInstance() {
        return INSTANCE;
    }

    public String getCf() {
        return System.getProperty("lecloud.cf", "android");
    }

    public String getSpf() {
        return System.getProperty("lecloud.spf", "0");
    }
}
