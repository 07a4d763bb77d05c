/*
 * Turns a failed Retrofit response into a Single that signals a typed error instead of a value,
 * for use-case classes that also carry schedulers. The error body is read once as text and
 * classified. JSON containing a brace with "count" gives a RateLimitException, and with "error"
 * gives an ApiException carrying the HTTP code. Other text gives an ApiException holding that
 * text. A missing body, or JSON with neither key, keeps the UnknownApiException default.
 */
package com.quaneto.api.common;

import com.google.gson.JsonObject;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class ApiErrorHandler extends UseCaseSchedulers {

    protected ApiErrorHandler(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Only reading the body can throw; every classified failure is returned through Single.error,
     * not thrown.
     */
    protected <T, E> Single<E> parseErrorResponse(Response<T> res) throws IOException {
        final ResponseBody body = res.errorBody();
        final int code = res.code();
        Exception e = new UnknownApiException();
        if (body != null) {
            // An OkHttp body can be read only once, so the text is kept for all later checks.
            final String rawContent = body.string();
            if (JsonUtils.isValidJson(rawContent) && rawContent.contains("{")) {
                final JsonObject errorBody = JsonUtils.gson.fromJson(rawContent, JsonObject.class);
                // "count" is tested first, so a body with both keys counts as a rate limit; for
                // example, {"count":30} yields RateLimitException(30), while {"error":"bad"} with
                // code 400 yields ApiException(400, "bad").
                if (errorBody.has("count")) {
                    final int count = errorBody.get("count").getAsInt();
                    e = new RateLimitException(count);
                } else if (errorBody.has("error")){
                    e = new ApiException(code, errorBody.get("error").getAsString());
                }
            } else {
                e = new ApiException(code, rawContent);
            }
        }
        return Single.error(e);
    }
}
