package com.quaneto.api.common.connection;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.StreamUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.network.connectivity.Connectivity;
import com.quaneto.network.connectivity.ConnectivityProvider;

import io.reactivex.Observable;

/**
 * This class is an implementation of {@link StreamUseCase} that represents a use case for
 * emitting Connection status changes.
 */
public class ConnectionStatusUseCase extends StreamUseCase<Connectivity> {

    /**
     * Package-private so ConnectionStatusUseCaseInjector can set it; it stays null until injected,
     * and building the observable before that throws NullPointerException.
     */
    ConnectivityProvider connectionStatusRepository;

    protected ConnectionStatusUseCase(final ThreadExecutor threadExecutor,
                                      final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<Connectivity> buildUseCaseObservable() {
        return connectionStatusRepository.provide();
    }
}
