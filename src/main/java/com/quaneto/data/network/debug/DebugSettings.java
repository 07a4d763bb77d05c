package com.quaneto.data.network.debug;

import java.util.Arrays;
import java.util.List;

/**
 * Settings of the debug screen: whether requests fail on purpose, and with which HTTP code.
 */
public class DebugSettings {

    private static final List<Integer> ERROR_CODES = Arrays.asList(400, 401, 403, 404, 500, 502, 503);

    private boolean networkErrorsEnabled;
    private Integer errorCode = ERROR_CODES.get(0);

    public boolean isNetworkErrorsEnabled() {
        return networkErrorsEnabled;
    }

    public void setNetworkErrorsEnabled(boolean networkErrorsEnabled) {
        this.networkErrorsEnabled = networkErrorsEnabled;
    }

    /**
     * The codes the debug screen offers.
     */
    public List<Integer> getErrorCodes() {
        return ERROR_CODES;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
