package com.quaneto.i.comments;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds a new CommentUseCaseImpl on every get(); nothing is cached here.
 */
public final class CommentUseCaseFactory implements e.c.b_2<CommentUseCaseImpl> {
	private final h.a.a_2<ThreadExecutor> threadExecutorProvider;

	private final h.a.a_2<PostExecutionThread> postExecutionThreadProvider;

	private final h.a.a_2<ApiServiceProvider> restApiProvider;

	public CommentUseCaseFactory(h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider, h.a.a_2<ApiServiceProvider> restApiProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.restApiProvider = restApiProvider;
	}

	public static CommentUseCaseFactory create(h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider, h.a.a_2<ApiServiceProvider> restApiProvider) {
		return new CommentUseCaseFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}

	/**
	 * Each provider's get() runs once per instance. The constructor runs first and restApi is
	 * injected after, so the instance is usable only once this returns.
	 */
	public static CommentUseCaseImpl newInstance(h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider, h.a.a_2<ApiServiceProvider> restApiProvider) {
		CommentUseCaseImpl instance = new CommentUseCaseImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
		CommentUseCaseMembersInjector.injectRestApi(instance, restApiProvider.get());
		return instance;
	}

	/**
	 * Delegates to newInstance so both creation paths build identically.
	 */
	@Override public CommentUseCaseImpl get() {
		return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}
}
