package com.quaneto.i.version;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds a new VersionCheckerImpl on every get(). restApi comes first here, unlike the use-case
 * factories, and goes through the constructor instead of an injector.
 */
public final class VersionCheckerImplFactory implements e.c.b_2<VersionCheckerImpl> {
	private final h.a.a_2<ApiServiceProvider> restApiProvider;

	private final h.a.a_2<ThreadExecutor> threadExecutorProvider;

	private final h.a.a_2<PostExecutionThread> postExecutionThreadProvider;

	public VersionCheckerImplFactory(h.a.a_2<ApiServiceProvider> restApiProvider, h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
		this.restApiProvider = restApiProvider;
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
	}

	public static VersionCheckerImplFactory create(h.a.a_2<ApiServiceProvider> restApiProvider, h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
		return new VersionCheckerImplFactory(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
	}

	/**
	 * Each provider's get() runs once per instance, in argument order.
	 */
	public static VersionCheckerImpl newInstance(h.a.a_2<ApiServiceProvider> restApiProvider, h.a.a_2<ThreadExecutor> threadExecutorProvider, h.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
		return new VersionCheckerImpl(restApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
	}

	@Override public VersionCheckerImpl get() {
		return newInstance(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
	}
}
