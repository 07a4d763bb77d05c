package com.quaneto.ui.activity.wallet;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.history.request.HistoryCountRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces HistoryCountRequest through WalletModule. The providers are held unresolved until get
 * is called.
 */
public final class LoaderCFactory implements Factory<HistoryCountRequest> {
    private final WalletModule walletModule;
    private final Provider<HistoryApi> repositoryProvider;
    private final Provider<ThreadExecutor> clientProvider;
    private final Provider<PostExecutionThread> settingsProvider;

    public LoaderCFactory(WalletModule walletModule, Provider<HistoryApi> repositoryProvider, Provider<ThreadExecutor> clientProvider, Provider<PostExecutionThread> settingsProvider) {
        this.walletModule = walletModule;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public HistoryCountRequest get() {
        // Each get resolves all three providers again and asks the module for a new request.
        return provideInstance(walletModule, repositoryProvider, clientProvider, settingsProvider);
    }

    public static HistoryCountRequest provideInstance(WalletModule walletModule, Provider<HistoryApi> repositoryProvider, Provider<ThreadExecutor> clientProvider, Provider<PostExecutionThread> settingsProvider) {
        // Providers resolve in the order HistoryApi, ThreadExecutor, PostExecutionThread, matching
        // the module method's parameters.
        return proxyProvideLoaderC(walletModule, repositoryProvider.get(), clientProvider.get(), settingsProvider.get());
    }

    public static LoaderCFactory create(WalletModule walletModule, Provider<HistoryApi> repositoryProvider, Provider<ThreadExecutor> clientProvider, Provider<PostExecutionThread> settingsProvider) {
        return new LoaderCFactory(walletModule, repositoryProvider, clientProvider, settingsProvider);
    }

    public static HistoryCountRequest proxyProvideLoaderC(WalletModule walletModule, HistoryApi walletRepository, ThreadExecutor client, PostExecutionThread settings) {
        // A null from the module throws NullPointerException here instead of reaching the caller.
        return Preconditions.checkNotNull(walletModule.provideWalletLoaderC(walletRepository, client, settings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
