/*
 * Serves posts and their comments over REST. Every method except count gets a PostService from the
 * injected ApiServiceProvider, issues one call and wraps the result with the base class's Single
 * or Completable transformer. count reuses getItem and reads the comment total from the full post.
 * restApi is set by PostUseCaseInjector after construction, so no method may run before that.
 */
package com.quaneto.api.common.post;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.orm.feed.Comment;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.utils.ItemList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.json.JSONException;

@Instrumented
public class PostUseCase extends UseCaseSchedulers implements PostGateway {

    /**
     * Null until it is injected, and every method dereferences it.
     */
    ApiServiceProvider restApi;

    protected PostUseCase(final ThreadExecutor threadExecutor,
                          final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    public Completable delete(final String postId) {
        return restApi.getService(PostService.class).deletePost(postId).compose(completableTransformer());
    }

    @Override
    public Single<String> postComment(final String commentText, final String postId, final boolean commentedAsOrganization) {
        // Both the name and the text receive commentText.
        final Comment newComment = new Comment(postId);
        newComment.setName(commentText);
        newComment.setText(commentText);
        // The flag is set only when true; otherwise the Comment keeps its default.
        if (commentedAsOrganization) {
            newComment.setCommentedAsOrganization(true);
        }
        return restApi.getService(PostService.class)
                .addComment(postId, newComment)
                .map(response -> {
                    try {
                        // Parses the reply as a JSON object and emits its "id" field, the id of
                        // the new comment.
                        return JSONObjectInstrumentation.init(response).getString("id");
                    } catch (JSONException e) {
                        // A malformed body or a missing "id" raises JSONException here, which is
                        // only logged before control falls through to the fallback.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The fallback emits the raw response body, or an empty string for null, so a
                    // reply that is not JSON still completes the Single instead of failing it.
                    return response == null ? "" : response;
                }).compose(singleTransformer());
    }

    @Override
    public Single<List<Comment>> getPage(final String postId, int offset, int limit) {
        // offset and limit travel as the skip and take query parameters, and only the data list of
        // the ItemList is emitted.
        return restApi.getService(PostService.class)
                .getComments(postId, offset, limit)
                .map(ItemList::getData)
                .compose(singleTransformer());
    }

    @Override
    public Completable like(final String id) {
        return restApi.getService(PostService.class).likePost(id).compose(completableTransformer());
    }

    @Override
    public Completable unlikeAsOrganization(final String id) {
        return restApi.getService(PostService.class).unlikePostAsOrganization(id).compose(completableTransformer());
    }

    @Override
    public Completable unlike(final String id) {
        return restApi.getService(PostService.class).unlikePost(id).compose(completableTransformer());
    }

    @Override
    public Completable likeAsOrganization(final String id) {
        return restApi.getService(PostService.class).likePostAsOrganization(id).compose(completableTransformer());
    }

    @Override
    public Single<Post> getItem(final String id) {
        return restApi.getService(PostService.class).getPost(id).compose(singleTransformer());
    }

    @Override
    public Single<Integer> count(final String id) {
        // Downloads the whole post just to read numOfComments, so this costs a full post request
        // and fails whenever getItem fails.
        return getItem(id).map(Post::getNumOfComments);
    }
}
