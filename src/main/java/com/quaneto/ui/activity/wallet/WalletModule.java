/*
 * Creates the four wallet history request objects from the same three dependencies: a history API,
 * a thread executor and a post-execution thread. Each method builds a new instance on every call
 * and caches nothing. The factories call these methods and reject a null result. The methods are
 * package-private, so only code in this package can call them.
 */
package com.quaneto.ui.activity.wallet;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.history.request.DonationsRequest;
import com.quaneto.k.z.history.request.HistoryCountRequest;
import com.quaneto.k.z.history.request.HistoryItemRequest;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;

public class WalletModule {

    OrdersBoughtRequest provideWalletLoaderA(HistoryApi historyApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new OrdersBoughtRequest<>(historyApi, threadExecutor, postExecutionThread);
    }

    DonationsRequest provideWalletLoaderB(HistoryApi historyApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new DonationsRequest<>(historyApi, threadExecutor, postExecutionThread);
    }

    HistoryCountRequest provideWalletLoaderC(HistoryApi historyApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new HistoryCountRequest<>(historyApi, threadExecutor, postExecutionThread);
    }

    HistoryItemRequest provideWalletLoaderD(HistoryApi historyApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new HistoryItemRequest<>(historyApi, threadExecutor, postExecutionThread);
    }
}
