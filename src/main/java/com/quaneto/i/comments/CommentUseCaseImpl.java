/*
 * Comment use case that looks up the CommentApi service on each call and passes the request
 * through the shared scheduler transformer from UseCaseSchedulers.
 */
package com.quaneto.i.comments;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;

public class CommentUseCaseImpl extends UseCaseSchedulers implements CommentUseCase {

	/**
	 * Set by field injection after construction; while it is null, either method throws a
	 * NullPointerException.
	 */
	ApiServiceProvider restApi;

	protected CommentUseCaseImpl(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	@Override public io.reactivex.Completable editComment(String commentId, String text) {
		return restApi.getService(CommentApi.class)
				.editComment(commentId, new CommentBody(text))
				.compose(completableTransformer());
	}

	@Override public io.reactivex.Completable deleteComment(String commentId) {
		return restApi.getService(CommentApi.class)
				.deleteComment(commentId)
				.compose(completableTransformer());
	}

}
