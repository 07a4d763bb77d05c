/*
 * Emits one MessageBody holding a fixed prefix joined with the injected appId, with no network
 * call; appId is set through FakePushTokenSourceMembersInjector.
 */
package com.quaneto.app.push;

import com.quaneto.messages.model.MessageBody;
import com.quaneto.messages.model.MessagesSource;

import io.reactivex.Single;

public class FakePushTokenSource implements MessagesSource {

    String appId;

    public FakePushTokenSource() {
    }

    @Override
    public Single<MessageBody> load() {
        return Single.just(new MessageBody("fake_valid_fcm_id_" + appId));
    }
}
