/*
 * Subscriber base class that pulls StreamItem values one at a time. It requests a single item on
 * subscribe and another after each onItem returns, so the producer never runs ahead of the
 * subclass. Errors and completion are ignored.
 */
package com.quaneto.attachment;

import io.reactivex.FlowableSubscriber;

public abstract class StreamSubscriber implements FlowableSubscriber<StreamItem> {

    private org.reactivestreams.Subscription subscription;

    protected abstract void onItem(StreamItem item);

    @Override
    public void onSubscribe(org.reactivestreams.Subscription s) {
        this.subscription = s;
        subscription.request(1);
    }

    @Override
    public void onNext(StreamItem streamItem) {
        onItem(streamItem);
        subscription.request(1);
    }

    @Override
    public void onError(Throwable t) {
        //NO-OP
    }

    @Override
    public void onComplete() {
        //NO-OP
    }

    /**
     * Requires onSubscribe to have run first; before that, subscription is null.
     */
    public void cancel() {
        subscription.cancel();
    }
}
