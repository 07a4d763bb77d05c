/*
 * Produces OrdersBoughtRequest objects for dependency injection. It takes a HistoryApi, a
 * ThreadExecutor and a PostExecutionThread from their providers and hands them to
 * WalletModule.provideWalletLoaderA. get() calls provideInstance, which resolves each provider
 * once per call and passes the values to proxyProvideLoaderA. Nothing is cached, so every get
 * returns whatever the module builds, which in the shown module is a new request. A null from the
 * module becomes a NullPointerException.
 */
package com.quaneto.ui.activity.wallet;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoaderAFactory implements Factory<OrdersBoughtRequest> {
    private final WalletModule walletModule;
    private final Provider<HistoryApi> historyApiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public LoaderAFactory(WalletModule walletModule, Provider<HistoryApi> historyApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.walletModule = walletModule;
        this.historyApiProvider = historyApiProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public OrdersBoughtRequest get() {
        return provideInstance(walletModule, historyApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Calls the providers in argument order: history API, then thread executor, then
     * post-execution thread.
     */
    public static OrdersBoughtRequest provideInstance(WalletModule walletModule, Provider<HistoryApi> historyApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return proxyProvideLoaderA(walletModule, historyApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    /**
     * Only stores its arguments; no provider is called until get.
     */
    public static LoaderAFactory create(WalletModule walletModule, Provider<HistoryApi> historyApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new LoaderAFactory(walletModule, historyApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Can be called directly when the three values are already at hand, with no providers
     * involved.
     */
    public static OrdersBoughtRequest proxyProvideLoaderA(WalletModule walletModule, HistoryApi historyApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return Preconditions.checkNotNull(walletModule.provideWalletLoaderA(historyApi, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
    }
}
