/*
 * Produces at most one MessageQuery per run as a Maybe. The value comes from the messages
 * repository or, when no timely answer arrives, from the account store. The base FlowableUseCase
 * receives the executor and post-execution thread.
 */
package com.quaneto.notification.usecase;

import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.messages.repository.MessagesRepository;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.FlowableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Maybe;

import java.util.concurrent.TimeUnit;

public class FetchNotificationsUseCase extends FlowableUseCase<MessageQuery> {

    MessagesRepository remoteSource;

    AccountStore localStore;

    public FetchNotificationsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    private Maybe<MessageQuery> schedulerTransformer() {
        // The store is read only when this fallback is subscribed, which happens after the timeout
        // fires, so it sees whatever the last successful fetch saved. An empty store completes
        // with no value.
        return Maybe.create(e -> {
            MessageQuery query = localStore.getStore();
            if ( query == null ) e.onComplete();
            else e.onSuccess(query);
        });
    }

    /**
     * A remote error within the 20 seconds passes through as an error. Only silence switches to
     * the stored value, and that value is not written back, since doOnSuccess sits upstream of the
     * timeout.
     */
    @Override
    protected Maybe<MessageQuery> buildUseCaseFlowable() {
        // Caches the remote value locally; falls back to the stored value if the remote source takes longer than 20 seconds
        return remoteSource.observeQueries().doOnSuccess(data -> localStore.setStore(data)).timeout(20, TimeUnit.SECONDS, schedulerTransformer());
    }
}
