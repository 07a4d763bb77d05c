package com.quaneto.i.removal;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds a new ItemRemoverImpl on every get(); nothing is cached here.
 */
public final class ItemRemoverImplFactory implements e.c.b_2<ItemRemoverImpl> {
	private final h.a.a_2<ThreadExecutor> threadExecutorProvider;

	private final h.a.a_2<PostExecutionThread> postExecutionThreadProvider;

	private final h.a.a_2<ApiServiceProvider> restApiProvider;

	public ItemRemoverImplFactory(h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider, h.a.a_2<ApiServiceProvider> restApiProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.restApiProvider = restApiProvider;
	}

	public static ItemRemoverImplFactory create(h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider, h.a.a_2<ApiServiceProvider> restApiProvider) {
		return new ItemRemoverImplFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}

	/**
	 * Each provider's get() runs once per instance. The constructor runs first and restApi is
	 * injected after, so the instance is usable only once this returns.
	 */
	public static ItemRemoverImpl newInstance(h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider, h.a.a_2<ApiServiceProvider> restApiProvider) {
		ItemRemoverImpl instance = new ItemRemoverImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
		ItemRemoverMembersInjector.injectRestApi(instance, restApiProvider.get());
		return instance;
	}

	/**
	 * Delegates to newInstance so both creation paths build identically.
	 */
	@Override public ItemRemoverImpl get() {
		return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
	}
}
