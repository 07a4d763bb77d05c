package com.quaneto.api.polls;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() builds a fresh PollRepositoryImpl and resolves all three providers again.
 */
public final class PollRepositoryFactory implements b_2<PollRepositoryImpl> {
	private final a_2<ThreadExecutor> threadExecutorProvider;

	private final a_2<PostExecutionThread> postExecutionThreadProvider;

	private final a_2<ApiServiceProvider> restApiProvider;

	public PollRepositoryFactory(a_2<ThreadExecutor> threadExecutorProvider,
	                             a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.restApiProvider = restApiProvider;
	}

	/**
	 * Only stores the providers; nothing is resolved until get().
	 */
	public static PollRepositoryFactory create(a_2<ThreadExecutor> threadExecutorProvider,
	                                           a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider) {
		return new PollRepositoryFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}

	public static PollRepositoryImpl newInstance(a_2<ThreadExecutor> threadExecutorProvider,
	                                             a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider) {
		// The constructor takes no api provider, so restApi is assigned in the next step.
		PollRepositoryImpl instance = new PollRepositoryImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
		// Must run before the instance is returned; without it every repository call throws
		// NullPointerException.
		PollRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
		return instance;
	}

	@Override
	public PollRepositoryImpl get() {
		return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}
}
