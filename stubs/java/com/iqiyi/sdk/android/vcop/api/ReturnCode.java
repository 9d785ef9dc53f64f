/** Stand-in (stubs/) for the iQiyi VCOP SDK's ReturnCode: the service's reply code ("A00000" is success). */
package com.iqiyi.sdk.android.vcop.api;

public class ReturnCode {
    static final String OK = "A00000";
    private final String code;

    ReturnCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return OK.equals(code);
    }
}
