/*
 * Implements the comment data source by calling CommentApi through the service provider passed to
 * the constructor, applying the inherited scheduler transformers. Items are emergencies fetched by
 * id, and each item's comment count is read from the item itself. Comments are paged and added
 * under the posts path. The provider is final and set in the constructor, so this class has no
 * separate injection step, unlike PollRepositoryImpl.
 */
package com.quaneto.api.posts;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.utils.ItemList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class CommentUseCase extends UseCaseSchedulers implements CommentRepository {

	private final ApiServiceProvider restApi;

	protected CommentUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ApiServiceProvider restApis) {
		super(threadExecutor, postExecutionThread);
		this.restApi = restApis;
	}

	/**
	 * Unwraps the ItemList so callers get only the comments in the requested skip/take window.
	 */
	@Override
	public Single<List<Comment>> getPage(String id, int skip, int take) {
		return restApi.getService(CommentApi.class).getComments(id, skip, take)
				.map(ItemList::getData)
				.compose(singleTransformer());
	}

	@Override
	public Single<FeedItem2> getItem(String id) {
		return restApi.getService(CommentApi.class).get(id)
				.compose(singleTransformer());
	}

	@Override
	public Single<Integer> count(String id) {
		// Reuses getItem, which already applies singleTransformer, so no second transformer is added
		// here.
		return getItem(id)
				.map(FeedItem2::getNumOfComments);
	}

	/**
	 * organizationId is both the Comment constructor argument and the {id} path segment of
	 * posts/{id}/comment. text fills both name and text, and the organization flag is set only
	 * when asked for.
	 */
	@Override
	public Single<String> postComment(String text, String organizationId, boolean commentAsOrganization) {
		Comment comment = new Comment(organizationId);
		comment.setName(text);
		comment.setText(text);
		if (commentAsOrganization)
			comment.setCommentedAsOrganization(true);
		return restApi.getService(CommentApi.class).addComment(organizationId, comment)
				.compose(singleTransformer());
	}

	/**
	 * The id goes straight to the emergency delete endpoint, so this removes the whole item rather
	 * than a single comment.
	 */
	@Override
	public Completable delete(String organizationId) {
		return restApi.getService(CommentApi.class).deleteEmergency(organizationId)
				.compose(completableTransformer());
	}
}
