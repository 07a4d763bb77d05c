/*
 * Produces the HistoryItemRequest used as the activity's purchase loader. It takes a HistoryApi, a
 * ThreadExecutor and a PostExecutionThread from their providers and hands them to
 * WalletModule.provideWalletLoaderD. get() resolves each provider once per call through
 * provideInstance, and this class keeps no instance. DaggerWalletItemDetailsComponent wraps it in
 * DoubleCheck, so there it runs once per component. A null from the module becomes a
 * NullPointerException.
 */
package com.quaneto.ui.activity.wallet;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.history.request.HistoryItemRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoaderDFactory implements Factory<HistoryItemRequest> {
    private final WalletModule walletModule;
    private final Provider<HistoryApi> historyApiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public LoaderDFactory(WalletModule walletModule, Provider<HistoryApi> historyApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.walletModule = walletModule;
        this.historyApiProvider = historyApiProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public HistoryItemRequest get() {
        return provideInstance(walletModule, historyApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Calls the providers in argument order: history API, then thread executor, then
     * post-execution thread.
     */
    public static HistoryItemRequest provideInstance(WalletModule walletModule, Provider<HistoryApi> historyApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return proxyProvideLoaderD(walletModule, historyApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    /**
     * Only stores its arguments; no provider is called until get.
     */
    public static LoaderDFactory create(WalletModule walletModule, Provider<HistoryApi> historyApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new LoaderDFactory(walletModule, historyApiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Can be called directly when the three values are already at hand, with no providers
     * involved.
     */
    public static HistoryItemRequest proxyProvideLoaderD(WalletModule walletModule, HistoryApi historyApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return Preconditions.checkNotNull(walletModule.provideWalletLoaderD(historyApi, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
    }
}
