/** Stand-in (stubs/) for the LeCloud SDK's DomainProvider: host names from "lecloud.domain.<KEY>" system properties. */
package com.lecloud.sdk.api.host;

public class DomainProvider {
    /** host[:port] for the key, default 127.0.0.1:18080. */
    public String getDomain(String key) {
        return System.getProperty("lecloud.domain." + key, "127.0.0.1:18080");
    }
}
