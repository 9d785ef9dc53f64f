/** Stand-in (stubs/) for the LeCloud SDK's DomainProvider: host names from "lecloud.domain.<KEY>" system properties. */
package com.lecloud.sdk.api.host;

public class DomainProvider {
    /** The host name for the key, default this machine (127.0.0.1). */
    public String getDomain(String key) {
        return System.getProperty("lecloud.domain." + key, "127.0.0.1");
    }
}
