/*
 * Implements the poll repository by forwarding each call to the PollApi service obtained from
 * restApi. Each result goes through transformers inherited from UseCaseSchedulers, which are built
 * from the executor and post-execution thread passed in at construction. restApi must be injected
 * after construction and before any method here is called.
 */
package com.quaneto.api.polls;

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

public class PollRepositoryImpl extends UseCaseSchedulers implements PollRepository {

	/**
	 * This field is package-private so PollRepositoryMembersInjector can set it after
	 * construction. It stays null until then, so calling any method before injection throws.
	 */
	ApiServiceProvider restApi;

	/**
	 * The constructor is package-private, so instances come from PollRepositoryFactory, which also
	 * injects restApi.
	 */
	PollRepositoryImpl(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	/**
	 * voteData is sent unchanged as the JSON body for the chosen option, and the reply string is
	 * passed through.
	 */
	@Override
	public Single<String> vote(String pollId, String optionId, String voteData) {
		return restApi.getService(PollApi.class).vote(pollId, optionId, voteData)
				.compose(singleTransformer());
	}

	@Override
	public Single<String> publish(String id, String poll) {
		return restApi.getService(PollApi.class).publish(id, poll)
				.compose(singleTransformer());
	}

	@Override
	public Single<String> updatePoll(String id, String poll) {
		return restApi.getService(PollApi.class).updatePoll(id, poll)
				.compose(singleTransformer());
	}

	@Override
	public Completable unlike(String pollId) {
		return restApi.getService(PollApi.class).unlike (pollId)
				.compose(completableTransformer());
	}

	@Override
	public Completable likeAsOrganization(String pollId) {
		return restApi.getService(PollApi.class).likeAsOrganization (pollId)
				.compose(completableTransformer());
	}

	@Override
	public Single<FeedItem2> getItem(String id) {
		return restApi.getService(PollApi.class).getPoll (id)
				.compose(singleTransformer());
	}

	/**
	 * Fetches the same polls/{id} resource as getItem but reads it as PollStats. The map runs
	 * before the transformer, so only the comment count reaches the caller's scheduler.
	 */
	@Override
	public Single<Integer> count(String id) {
		return restApi.getService(PollApi.class).getPollStats (id)
				.map(stats -> stats.numOfComments)
				.compose(singleTransformer());
	}

	@Override
	public Single<String> deleteVote(String pollId, String votedOptionId) {
		return restApi.getService(PollApi.class).deleteVote(pollId, votedOptionId)
				.compose(singleTransformer());
	}

	@Override
	public Completable like(String pollId) {
		return restApi.getService(PollApi.class).like (pollId)
				.compose(completableTransformer());
	}

	@Override
	public Completable unlikeAsOrganization(String pollId) {
		return restApi.getService(PollApi.class).unlikeAsOrganization (pollId)
				.compose(completableTransformer());
	}

	@Override
	public Completable delete(String pollId) {
		return restApi.getService(PollApi.class).delete (pollId)
				.compose(completableTransformer());
	}


	/**
	 * Unwraps the ItemList so callers see only the comment list; skip and take go to the server
	 * unchanged.
	 */
	@Override
	public Single<List<Comment>> getPage(String pollId, int skip, int take) {
		return restApi.getService(PollApi.class).getComments(pollId, skip, take)
				.map(ItemList::getData)
				.compose(singleTransformer());
	}

	/**
	 * organizationId is passed both to the Comment constructor and as the {id} path segment of
	 * polls/{id}/comment. text fills both the name and the text.
	 */
	@Override
	public Single<String> postComment(String text, String organizationId, boolean commentAsOrganization) {
		Comment comment = new Comment(organizationId);
		comment.setName(text);
		comment.setText(text);
		// The organization flag is set only when requested; otherwise it keeps the value the
		// Comment constructor gives it.
		if (commentAsOrganization)
			comment.setCommentedAsOrganization(true);
		return restApi.getService(PollApi.class).addComment(organizationId, comment)
				.compose(singleTransformer());
	}
}
