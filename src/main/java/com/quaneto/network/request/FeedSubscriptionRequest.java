/*
 * Submits a request that ties a user to a feed through ApprovalApi.submitRequest. Both ids go to
 * the api as call arguments and also, wrapped in a UserReference, as the JSON body. Each setter
 * clears the cached body, so the next build makes it again from the current ids.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.model.entities.UserReference;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.TextBlankUtils;

import io.reactivex.Single;

public class FeedSubscriptionRequest extends SingleUseCase<String> {

    ApprovalApi api;

    private String feedId;
    private String userId;
    /**
     * Cached body; null means it is rebuilt from feedId and userId on the next build.
     */
    private Object feed;

    public FeedSubscriptionRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // The check runs before the body is built, so an invalid id stops the build before a
        // UserReference is created.
        if (TextBlankUtils.isBlank(feedId) || TextBlankUtils.isBlank(userId)) {
            throw new IllegalArgumentException("Feed id and User id must be set");
        }

        // The default body is built once and kept until an id changes, so the JSON sent
        // always matches the call arguments.
        if (feed == null) {
            feed = new UserReference(this.feedId, this.userId);
        }

        // Serialized on every build, even when the cached body is reused.
        String json = JsonUtils.toJson(feed);
        return api.submitRequest(feedId, userId, json);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        this.feed = null;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
        this.feed = null;
    }
}
