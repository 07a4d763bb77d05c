package com.quaneto.api.posts;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.utils.ItemList;

import g.b.b_2;
import g.b.z;

import java.util.List;

/**
 * Comment source for posts; each result passes through singleTransformer() or
 * completableTransformer() from UseCaseSchedulers, built from the constructor's executor and
 * post-execution thread.
 */
public class CommentUseCase extends UseCaseSchedulers implements CommentRepository {

	private final ApiServiceProvider restApi;

	/**
	 * Protected, so CommentUseCaseFactory in the same package can construct it.
	 */
	protected CommentUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ApiServiceProvider restApis) {
		super(threadExecutor, postExecutionThread);
		this.restApi = restApis;
	}

	@Override
	public z<List<Comment>> getPage(String id, int skip, int take) {
		// Callers get only the list from ItemList.getData, not the ItemList wrapper.
		return restApi.getService(CommentApi.class).getComments(id, skip, take)
				.d(ItemList::getData)
				.a(singleTransformer());
	}

	@Override
	public z<FeedItem2> get2(String id) {
		return restApi.getService(CommentApi.class).get(id)
				.a(singleTransformer());
	}

	@Override
	public z<Integer> count(String id) {
		// Reuses get2, which already applies singleTransformer, so no second transformer is added
		// here.
		return get2(id)
				.d(FeedItem2::getNumOfComments);
	}

	@Override
	public z<String> getToken(String text, String organizationId, boolean commentAsOrganization) {
		Comment comment = new Comment(organizationId);
		comment.setName(text);
		comment.setText(text);
		// The flag is only ever set to true; false leaves the Comment default.
		if (commentAsOrganization)
			comment.setCommentedAsOrganization(true);
		return restApi.getService(CommentApi.class).addComment(organizationId, comment)
				.a(singleTransformer());
	}

	@Override
	public b_2 delete(String organizationId) {
		return restApi.getService(CommentApi.class).deleteEmergency(organizationId)
				.a(completableTransformer());
	}
}
