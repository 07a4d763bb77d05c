package com.quaneto.api.posts;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Injection factory: each get() builds a new CommentUseCase and calls get() on all three providers
 * again.
 */
public final class CommentUseCaseFactory implements b_2<CommentUseCase> {
	private final a_2<ThreadExecutor> threadExecutorProvider;

	private final a_2<PostExecutionThread> postExecutionThreadProvider;

	private final a_2<ApiServiceProvider> restApiProvider;

	public CommentUseCaseFactory(a_2<ThreadExecutor> threadExecutorProvider,
	                             a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.restApiProvider = restApiProvider;
	}

	/**
	 * Only stores the providers; nothing is resolved until get().
	 */
	public static CommentUseCaseFactory create(a_2<ThreadExecutor> threadExecutorProvider,
	                                           a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider) {
		return new CommentUseCaseFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}

	/**
	 * Dependencies are resolved here, when the instance is built, not when the factory is created.
	 */
	public static CommentUseCase newInstance(a_2<ThreadExecutor> threadExecutorProvider,
	                                         a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider) {
		return new CommentUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), restApiProvider.get());
	}

	@Override
	public CommentUseCase get() {
		// No caching: each call yields a distinct instance.
		return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}
}
