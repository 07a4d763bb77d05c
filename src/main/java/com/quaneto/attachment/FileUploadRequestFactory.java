/*
 * Dagger factory for FileUploadRequest. get resolves the three providers on every call and passes
 * their values to the static create, so each call builds a new request. newInstance is another
 * entry point to create, for callers that already hold the resolved dependencies.
 */
package com.quaneto.attachment;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class FileUploadRequestFactory implements Factory<FileUploadRequest> {

    /**
     * The only code here that calls the protected FileUploadRequest constructor, which it can
     * reach because it shares the package.
     */
    public static FileUploadRequest create(FileUploadApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new FileUploadRequest(api, threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<FileUploadApi> apiProvider;

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public FileUploadRequestFactory(javax.inject.Provider<FileUploadApi> apiProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.apiProvider = apiProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public FileUploadRequest get() {
        // The providers are resolved here, on each get, not when the factory is constructed.
        return create(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static FileUploadRequest newInstance(FileUploadApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return create(api, threadExecutor, postExecutionThread);
    }
}
