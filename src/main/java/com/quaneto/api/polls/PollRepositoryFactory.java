/*
 * Dagger factory for PollRepositoryImpl that builds a new repository on each get call. It first
 * constructs the repository from the thread executor and post-execution thread, then sets restApi
 * through PollRepositoryMembersInjector. This order is needed because the constructor takes only
 * the schedulers, and a repository used before the second step would hit a null restApi.
 */
package com.quaneto.api.polls;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollRepositoryFactory implements Factory<PollRepositoryImpl> {
	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<ApiServiceProvider> restApiProvider;

	public PollRepositoryFactory(Provider<ThreadExecutor> threadExecutorProvider,
	                             Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.restApiProvider = restApiProvider;
	}

	/**
	 * Only wraps the three providers; unlike newInstance, it builds no repository itself.
	 */
	public static PollRepositoryFactory create(Provider<ThreadExecutor> threadExecutorProvider,
	                                           Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider) {
		return new PollRepositoryFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}

	/**
	 * get calls this every time, so each caller receives its own repository with fresh values from
	 * all three providers.
	 */
	public static PollRepositoryImpl newInstance(Provider<ThreadExecutor> threadExecutorProvider,
	                                             Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider) {
		PollRepositoryImpl instance = new PollRepositoryImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
		PollRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
		return instance;
	}

	@Override
	public PollRepositoryImpl get() {
		return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}
}
