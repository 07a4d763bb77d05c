/*
 * Callback view that receives a serializable response and an integer result code.
 */
package com.quaneto.authentication;

import java.io.Serializable;

public interface AuthResultView extends BaseAuthView {
    void onResult(Serializable response, int resultCode);
}
