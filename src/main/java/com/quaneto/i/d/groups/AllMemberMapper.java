/*
 * Stateless mapping function that tags one ChatRoom as an all-member room with user access level,
 * then returns the same ChatRoom it was given after changing it in place.
 */
package com.quaneto.i.d.groups;

import com.annimon.stream.function.Function;

import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.MemberFilter;
import com.quaneto.k.messages.Message2;

public final class AllMemberMapper implements Function {
    public static final AllMemberMapper INSTANCE = new AllMemberMapper();

    private AllMemberMapper() {
    }

    @Override
    public Object apply(Object t) {
        // The cast is unchecked, so any argument that is not a ChatRoom throws ClassCastException.
        ChatRoom room = (ChatRoom) t;
        room.setAccessLevel(Message2.MessageType.USER);
        room.setFilter(MemberFilter.ALL_MEMBER);
        return room;
    }
}
