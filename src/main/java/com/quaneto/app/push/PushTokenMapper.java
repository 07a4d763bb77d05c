/*
 * Wraps a push token string in a MessageBody and reads it back through getBody, without checking
 * the token itself.
 */
package com.quaneto.app.push;

import com.quaneto.usecase.Mapper;
import com.quaneto.messages.model.MessageBody;

public class PushTokenMapper extends Mapper<MessageBody, String> {

    public PushTokenMapper() {
    }

    @Override
    public MessageBody toDomain(String token) {
        return new MessageBody(token);
    }

    @Override
    public String toData(MessageBody messageBody) {
        return messageBody.getBody();
    }
}
