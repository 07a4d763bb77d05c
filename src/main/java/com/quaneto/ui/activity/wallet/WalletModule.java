package com.quaneto.ui.activity.wallet;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.history.request.DonationsRequest;
import com.quaneto.k.z.history.request.HistoryCountRequest;
import com.quaneto.k.z.history.request.HistoryItemRequest;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;

/**
 * Every method builds a new request from the same three dependencies. Nothing is cached, so each
 * call gives a separate instance.
 */
public class WalletModule {

    /**
     * The generated factories reject a null return here with NullPointerException.
     */
    OrdersBoughtRequest provideWalletLoaderA(HistoryApi historyRepository, ThreadExecutor client, PostExecutionThread settings) {
        return new OrdersBoughtRequest<>(historyRepository, client, settings);
    }

    DonationsRequest provideWalletLoaderB(HistoryApi historyRepository, ThreadExecutor client, PostExecutionThread settings) {
        return new DonationsRequest<>(historyRepository, client, settings);
    }

    HistoryCountRequest provideWalletLoaderC(HistoryApi historyRepository, ThreadExecutor client, PostExecutionThread settings) {
        return new HistoryCountRequest<>(historyRepository, client, settings);
    }

    HistoryItemRequest provideWalletLoaderD(HistoryApi historyRepository, ThreadExecutor client, PostExecutionThread settings) {
        return new HistoryItemRequest<>(historyRepository, client, settings);
    }
}
