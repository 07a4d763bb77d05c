/*
 * Post repository backed by the network: each method gets PostApi from the injected
 * ApiServiceProvider, calls one endpoint and applies singleTransformer or completableTransformer
 * from UseCaseSchedulers, whose constructor receives the thread executor and the post-execution
 * thread. Comment pages are unwrapped from ItemList, the comment count comes from fetching the
 * whole post again, and postComment turns the raw add-comment response into an id string.
 * PostRepositoryMembersInjector sets restApi after construction, and it must be set before any
 * method is called.
 */
package com.quaneto.i.d.post;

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
public class PostRepositoryImpl extends UseCaseSchedulers implements PostRepository {

    /**
     * Package-private so that the injector can assign it; it stays null until then.
     */
    ApiServiceProvider restApi;

    protected PostRepositoryImpl(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Unwraps ItemList.getData so callers receive the plain comment list; skip and take pass
     * straight to the query parameters.
     */
    @Override public Single<List<Comment>> getPage(String itemId, int skip, int take) {
        return restApi.getService(PostApi.class).getComments(itemId, skip, take)
                .map(ItemList::getData)
                .compose(singleTransformer());
    }

    @Override public Completable like(String postId) {
        return restApi.getService(PostApi.class).likePost(postId).compose(completableTransformer());
    }

    @Override public Completable unlikeAsOrganization(String postId) {
        return restApi.getService(PostApi.class).unlikeAsOrganization(postId)
                .compose(completableTransformer());
    }

    @Override public Completable unlike(String postId) {
        return restApi.getService(PostApi.class).unlikePost(postId).compose(completableTransformer());
    }

    @Override public Completable likeAsOrganization(String postId) {
        return restApi.getService(PostApi.class).likeAsOrganization(postId)
                .compose(completableTransformer());
    }

    @Override public Single<Post> getItem(String itemId) {
        return restApi.getService(PostApi.class).getPost(itemId).compose(singleTransformer());
    }

    /**
     * Fetches the whole post through getItem and keeps only its comment count.
     */
    @Override public Single<Integer> count(String postId) {
        return getItem(postId).map(Post::getCommentCount);
    }

    /**
     * content becomes both name and text; commentAsOrganization only switches on commenting as the
     * organization.
     */
    @Override public Single<String> postComment(String content, String itemId, boolean commentAsOrganization) {
        Comment comment = new Comment(itemId);
        comment.setName(content);
        comment.setText(content);
        // Only a true flag is written; false leaves the Comment at its own default.
        if (commentAsOrganization) {
            comment.setCommentedAsOrganization(true);
        }

        return restApi.getService(PostApi.class).addComment(itemId, comment).map(body -> {
            String commentId;
            // Falls back to the raw response when it carries no readable id
            try {
                // Expects a JSON object with a string id, so a body of {"id":"c1"} yields c1.
                commentId = JSONObjectInstrumentation.init(body).getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
                // When the body is not a JSON object or has no id, the body itself becomes the id,
                // and a null body gives an empty string.
                commentId = body == null ? "" : body;
            } catch (Exception e) {
                // Any other exception during parsing gets the same fallback, so parsing never
                // makes the Single fail.
                e.printStackTrace();
                commentId = body == null ? "" : body;
            }
            return commentId;
        }).compose(singleTransformer());
    }

    @Override public Completable delete(String postId) {
        return restApi.getService(PostApi.class).deletePost(postId).compose(completableTransformer());
    }
}
