/*
 * Dagger factory that builds a new CommentUseCase on each get call. It passes fresh values from
 * the thread executor, post-execution thread and service provider providers directly to the
 * constructor. Because every dependency goes through the constructor, no injection step follows,
 * unlike the membership and poll factories.
 */
package com.quaneto.api.posts;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentUseCaseFactory implements Factory<CommentUseCase> {
	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<ApiServiceProvider> restApiProvider;

	public CommentUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider,
	                             Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.restApiProvider = restApiProvider;
	}

	/**
	 * Only wraps the providers; nothing is built until get is called.
	 */
	public static CommentUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider,
	                                           Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider) {
		return new CommentUseCaseFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}

	/**
	 * Each provider's get is called here in parameter order. The protected constructor is
	 * reachable because this factory shares CommentUseCase's package.
	 */
	public static CommentUseCase newInstance(Provider<ThreadExecutor> threadExecutorProvider,
	                                         Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider) {
		return new CommentUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), restApiProvider.get());
	}

	@Override
	public CommentUseCase get() {
		return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}
}
