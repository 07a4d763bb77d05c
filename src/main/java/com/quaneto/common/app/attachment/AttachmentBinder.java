/*
 * Each injectMembers call asks the provider for a stream request and hands it to
 * injectStreamRequest.
 */
package com.quaneto.common.app.attachment;

import com.quaneto.attachment.StreamRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the injected stream request straight into the upload fragment's package-private field.
 */
public final class AttachmentBinder implements MembersInjector<UploadFragment> {
    private final Provider<StreamRequest> streamRequestProvider;

    public AttachmentBinder(Provider<StreamRequest> streamRequestProvider) {
        this.streamRequestProvider = streamRequestProvider;
    }

    @Override
    public void injectMembers(UploadFragment instance) {
        injectStreamRequest(instance, streamRequestProvider.get());
    }

    /**
     * Static so generated components that already hold a request can set it without a provider;
     * this class must share UploadFragment's package for the field write to compile.
     */
    public static void injectStreamRequest(UploadFragment instance, StreamRequest streamRequest) {
        instance.streamRequest = streamRequest;
    }
}
