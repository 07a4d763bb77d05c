/*
 * Turns a failure into a message for the user. HTTP errors are read for a JSON body with error and
 * count fields, I/O errors map to a connection message, and anything else gives its own message,
 * which may be null.
 */
package com.quaneto.mvp;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import java.io.IOException;

import retrofit2.HttpException;

public final class ErrorMessages {



    public static String getErrorMessage(Context context, Throwable e) {
        try {
            if (e instanceof HttpException) {
                // Any failure while reading or parsing the body, a missing body included, is
                // caught below and gives the generic message. A positive count wins over error, so
                // {"count":5} gives the please-wait string formatted with 5.
                String body = ((HttpException) e).response().errorBody().string();
                ErrorResponse response = JsonUtils.fromJson(body, ErrorResponse.class);
                if (response.count > 0) {
                    return context.getString(R.string.please_wait_n, response.count);
                } else if (StringUtils.isEmpty2(response.error)) {
                    return context.getString(R.string.something_went_wrong);
                } else {
                    return response.error;
                }
            } else if (e instanceof IOException) {
                return context.getString(R.string.error_connecting_to_server);
            } else {
                return e.getMessage();
            }
        } catch (Exception error) {
            return context.getString(R.string.something_went_wrong);
        }
    }


    private static class ErrorResponse {

        @SerializedName("error")
        String error;
        /**
         * An absent count stays 0, which skips the please-wait branch.
         */
        @SerializedName("count")
        int count;

    }
}
