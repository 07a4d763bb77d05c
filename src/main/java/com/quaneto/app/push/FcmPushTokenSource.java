/*
 * Fetches the Firebase instance-ID token for the injected sender id and emits it as a MessageBody
 * through PushTokenMapper. Because the work sits inside Single.create, it runs again for every
 * subscription. The factory or members injector must set all fields before load() is subscribed
 * to.
 */
package com.quaneto.app.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quaneto.messages.model.MessageBody;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.logging.Logger;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

import java.io.IOException;

public class FcmPushTokenSource implements MessagesSource {

    PushTokenMapper mapper;
    Logger logger;
    boolean isDebug;
    String fcmSenderId;

    public FcmPushTokenSource() {
    }

    @Override
    public Single<MessageBody> load() {
        return Single.create((SingleOnSubscribe<MessageBody>) emitter -> {

            try {
                String token;
                try {
                    // An IOException from getToken does not fail the Single: it is logged and an
                    // empty token is emitted instead.
                    token = FirebaseInstanceId.getInstance().getToken(fcmSenderId, "FCM");
                } catch (IOException e) {
                    token = "";
                    logger.error("PushNotificationRegistrationError", e.getMessage(), e);
                }
                emitter.onSuccess(mapper.toDomain(token));
            } catch (Exception e) {
                // Any other exception, for example from the mapper, succeeds with an empty token
                // when isDebug is true and otherwise fails with PushRegistrationException wrapping
                // the cause.
                if(isDebug){
                    emitter.onSuccess(mapper.toDomain(""));
                    logger.info("PushNotificationRegistrationError", e.getMessage());
                }else{
                    emitter.onError(new PushRegistrationException(e));
                }
            }
        });
    }

}
