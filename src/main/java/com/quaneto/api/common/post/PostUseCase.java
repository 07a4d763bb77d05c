package com.quaneto.api.common.post;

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
public class PostUseCase extends UseCaseSchedulers implements PostGateway {

    /**
     * Package-private so PostUseCaseInjector can set it after construction; it is null until then.
     */
    ApiServiceProvider restApi;

    protected PostUseCase(final ThreadExecutor threadExecutor,
                          final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    public b_2 delete(final String postId) {
        return restApi.getService(PostService.class).deletePost(postId).a(completableTransformer());
    }

    /**
     * The returned value is the new comment's id when the body parses as a JSON object with "id".
     * Otherwise it is the raw body, or "" when the body is null.
     */
    @Override
    public z<String> getToken(final String commentText, final String postId, final boolean commentedAsOrganization) {
        final Comment newComment = new Comment(postId);
        newComment.setName(commentText);
        newComment.setText(commentText);
        if (commentedAsOrganization) {
            newComment.setCommentedAsOrganization(true);
        }
        return restApi.getService(PostService.class)
                .addComment(postId, newComment)
                .d(response -> {
                    try {
                        return JSONObjectInstrumentation.init(response).getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return response == null ? "" : response;
                }).a(singleTransformer());
    }

    /**
     * offset and limit are sent as skip and take.
     */
    @Override
    public z<List<Comment>> getPage(final String postId, int offset, int limit) {
        return restApi.getService(PostService.class)
                .getComments(postId, offset, limit)
                .d(ItemList::getData)
                .a(singleTransformer());
    }

    /**
     * The toggle names map as follows: enable likes, disable unlikes as the organization, start
     * unlikes, stop likes as the organization.
     */
    @Override
    public b_2 enable(final String id) {
        return restApi.getService(PostService.class).likePost(id).a(completableTransformer());
    }

    @Override
    public b_2 disable(final String id) {
        return restApi.getService(PostService.class).unlikePostAsOrganization(id).a(completableTransformer());
    }

    @Override
    public b_2 start(final String id) {
        return restApi.getService(PostService.class).unlikePost(id).a(completableTransformer());
    }

    @Override
    public b_2 stop(final String id) {
        return restApi.getService(PostService.class).likePostAsOrganization(id).a(completableTransformer());
    }

    @Override
    public z<Post> getById(final String id) {
        return restApi.getService(PostService.class).getPost(id).a(singleTransformer());
    }

    /**
     * Fetches the whole post to read its comment count, so each call makes one request.
     */
    @Override
    public z<Integer> count(final String id) {
        return getById(id).d(Post::getNumOfComments);
    }
}
