/*
 * Dagger-style factory that builds CommentUseCaseImpl from three providers. The thread executor
 * and post-execution thread go through the constructor. The REST service provider is set
 * afterwards through CommentUseCaseMembersInjector, so the instance is complete only once
 * newInstance returns.
 */
package com.quaneto.i.comments;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class CommentUseCaseFactory implements dagger.internal.Factory<CommentUseCaseImpl> {
	private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

	private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

	private final javax.inject.Provider<ApiServiceProvider> restApiProvider;

	public CommentUseCaseFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider, javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.restApiProvider = restApiProvider;
	}

	public static CommentUseCaseFactory create(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider, javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		return new CommentUseCaseFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}

	/**
	 * Each call pulls a value from all three providers; whether these are new objects depends on
	 * how the providers are scoped. Injection has to follow construction because restApi is a
	 * field, not a constructor argument.
	 */
	public static CommentUseCaseImpl newInstance(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider, javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		CommentUseCaseImpl instance = new CommentUseCaseImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
		CommentUseCaseMembersInjector.injectRestApi(instance, restApiProvider.get());
		return instance;
	}

	/**
	 * Nothing is cached, so every get() builds and injects a new CommentUseCaseImpl.
	 */
	@Override public CommentUseCaseImpl get() {
		return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}
}
