package com.quaneto.i.d.post;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.orm.feed.Comment;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.utils.ItemList;

import g.b.b_2;
import g.b.z;

import java.util.List;

import org.json.JSONException;

@Instrumented
public class PostRepositoryImpl extends UseCaseSchedulers implements PostRepository {

    ApiServiceProvider restApi;

    /**
     * Scheduling comes from UseCaseSchedulers; restApi is injected only after construction, so it
     * is still null inside this constructor.
     */
    protected PostRepositoryImpl(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * skip and take go to the query unchanged; the ItemList envelope is unwrapped to its data list
     * before scheduling.
     */
    @Override public z<List<Comment>> getPage(String itemId, int skip, int take) {
        return restApi.getService(PostApi.class).getComments(itemId, skip, take)
                .d(ItemList::getData)
                .a(singleTransformer());
    }

    /**
     * enable likes and start unlikes as the user; stop likes and disable unlikes as the
     * organization.
     */
    @Override public b_2 enable(String postId) {
        return restApi.getService(PostApi.class).likePost(postId).a(completableTransformer());
    }

    @Override public b_2 disable(String postId) {
        return restApi.getService(PostApi.class).unlikeAsOrganization(postId)
                .a(completableTransformer());
    }

    @Override public b_2 start(String postId) {
        return restApi.getService(PostApi.class).unlikePost(postId).a(completableTransformer());
    }

    @Override public b_2 stop(String postId) {
        return restApi.getService(PostApi.class).likeAsOrganization(postId)
                .a(completableTransformer());
    }

    @Override public z<Post> get2(String itemId) {
        return restApi.getService(PostApi.class).getPost(itemId).a(singleTransformer());
    }

    /**
     * Fetches the whole post just for its comment count, so this costs one full post request.
     */
    @Override public z<Integer> count(String postId) {
        return get2(postId).d(Post::getCommentCount);
    }

    /**
     * content becomes both name and text; isOffline only switches on commenting as the
     * organization.
     */
    @Override public z<String> getToken(String content, String itemId, boolean isOffline) {
        Comment comment = new Comment(itemId);
        comment.setName(content);
        comment.setText(content);
        if (isOffline) {
            comment.setCommentedAsOrganization(true);
        }

        return restApi.getService(PostApi.class).addComment(itemId, comment).d(body -> {
            String cardToken;
            // Falls back to the raw response when it carries no readable id
            try {
                cardToken = JSONObjectInstrumentation.init(body).getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
                // A null body becomes the empty string so the mapped value is never null.
                cardToken = body == null ? "" : body;
            } catch (Exception e) {
                e.printStackTrace();
                cardToken = body == null ? "" : body;
            }
            return cardToken;
        }).a(singleTransformer());
    }

    @Override public b_2 delete(String postId) {
        return restApi.getService(PostApi.class).deletePost(postId).a(completableTransformer());
    }
}
