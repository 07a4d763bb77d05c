package com.quaneto.app.push;

import com.quaneto.messages.model.MessageBody;
import com.quaneto.messages.model.MessagesSource;

import g.b.z;

public class FakePushTokenSource implements MessagesSource {

    String appId;

    public FakePushTokenSource() {
    }

    @Override
    public z<MessageBody> load() {
        // appId "abc" gives "fake_valid_fcm_id_abc", and an unset appId gives
        // "fake_valid_fcm_id_null".
        return z.a(new MessageBody("fake_valid_fcm_id_" + appId));
    }
}
