/*
 * Serializes the object given to setBody into JSON with JsonUtils and passes that string to
 * TextLookupApi.shareItems, whose Single is returned unchanged. The service field is filled from
 * outside before the Single is built.
 */
package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.subscription.TextLookupApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

public class BodyRequest extends SingleUseCase<String> {
    TextLookupApi service;
    private Object body;

    public BodyRequest(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // The check runs at build time, so setBody has to be called first.
        if (body==null) {
            throw new IllegalArgumentException("Body must be set");
        }
        String json = JsonUtils.toJson(body);
        return service.shareItems(json);

    }

    public void setBody(Object body) {
        this.body = body;
    }
}
