/*
 * Dagger-style factory for ItemRemoverImpl. The constructor takes the thread executor and the
 * post-execution thread. The REST service provider is assigned afterwards by
 * ItemRemoverMembersInjector's static helper. Only an instance returned from newInstance has both
 * steps done.
 */
package com.quaneto.i.removal;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class ItemRemoverImplFactory implements dagger.internal.Factory<ItemRemoverImpl> {
	private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

	private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

	private final javax.inject.Provider<ApiServiceProvider> restApiProvider;

	public ItemRemoverImplFactory(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider, javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.restApiProvider = restApiProvider;
	}

	public static ItemRemoverImplFactory create(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider, javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		return new ItemRemoverImplFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}

	/**
	 * Reads all three providers once per call. The restApi field has to be injected after the
	 * constructor because it is not a constructor parameter, and delete would fail on the null
	 * field without it.
	 */
	public static ItemRemoverImpl newInstance(javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider, javax.inject.Provider<ApiServiceProvider> restApiProvider) {
		ItemRemoverImpl instance = new ItemRemoverImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
		ItemRemoverMembersInjector.injectRestApi(instance, restApiProvider.get());
		return instance;
	}

	/**
	 * Nothing is cached, so each get() returns a newly built and injected ItemRemoverImpl.
	 */
	@Override public ItemRemoverImpl get() {
		return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}
}
