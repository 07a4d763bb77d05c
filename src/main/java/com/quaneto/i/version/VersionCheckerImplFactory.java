/*
 * Dagger-style factory for VersionCheckerImpl. Unlike the comment and removal factories, it passes
 * the REST service provider straight to the constructor together with the thread executor and
 * post-execution thread, so no members injector is involved. Its arguments follow the
 * constructor's order, with restApi first.
 */
package com.quaneto.i.version;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VersionCheckerImplFactory implements dagger.internal.Factory<VersionCheckerImpl> {
	private final javax.inject.Provider<ApiServiceProvider> restApiProvider;

	private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

	private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

	public VersionCheckerImplFactory(javax.inject.Provider<ApiServiceProvider> restApiProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
		this.restApiProvider = restApiProvider;
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
	}

	public static VersionCheckerImplFactory create(javax.inject.Provider<ApiServiceProvider> restApiProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new VersionCheckerImplFactory(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
	}

	/**
	 * Reads all three providers once per call and passes them in the constructor's order. A
	 * reorder here would not compile, because the parameter types differ.
	 */
	public static VersionCheckerImpl newInstance(javax.inject.Provider<ApiServiceProvider> restApiProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new VersionCheckerImpl(restApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
	}

	/**
	 * Nothing is cached, so each get() returns a new VersionCheckerImpl.
	 */
	@Override public VersionCheckerImpl get() {
		return newInstance(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
	}
}
