package com.quaneto.messages.model;

import io.reactivex.Single;

/**
 * Supplies the body the sign-in chains start from (the push registration token).
 */
public interface MessagesSource {

    Single<MessageBody> load();
}
