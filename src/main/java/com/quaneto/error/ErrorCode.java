/*
 * Maps numeric error codes to string resources holding their user-facing message; getFromErrorCode
 * scans the constants in declaration order and returns the first whose code matches, or
 * CODE_UNKNOWN when none does.
 */
package com.quaneto.error;

import com.sarcs.members.R;

public enum ErrorCode {
    CODE_500(500, R.string.error_500),
    CODE_401(401, R.string.error_401),
    CODE_403(403, R.string.error_403),
    CODE_404(404, R.string.this_item_is_no_longer_available),
    CODE_502(502, R.string.error_502),
    CODE_503(503, R.string.error_503),
    CODE_423(423, R.string.error_423),
    CODE_400(400, R.string.error_400),
    CODE_418(418, R.string.no_connection),
    CODE_NO_CACHE(419, R.string.no_data_in_cache),
    CODE_403_3(403, R.string.no_connection),
    CODE_UNKNOWN(0, R.string.error_unknown);

    public int code;

    public int errorMessageRes;

    ErrorCode(int code, int errorMessageRes) {
        this.code = code;
        this.errorMessageRes = errorMessageRes;
    }

    /**
     * Example: 403 returns CODE_403 because it is declared before CODE_403_3, so CODE_403_3 is
     * reached only by name; 999 returns CODE_UNKNOWN.
     */
    public static ErrorCode getFromErrorCode(int code) {
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (errorCode.compareToCode(code)) {
                return errorCode;
            }
        }
        return CODE_UNKNOWN;
    }

    public boolean compareToCode(int code) {
        return this.code == code;
    }

}
