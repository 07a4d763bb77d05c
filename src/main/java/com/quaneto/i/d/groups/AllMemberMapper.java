package com.quaneto.i.d.groups;

import c.b.a.k.c_2;

import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.MemberFilter;
import com.quaneto.domain.model.messages.Message;

public final class AllMemberMapper implements c_2 {
    public static final AllMemberMapper INSTANCE = new AllMemberMapper();

    private AllMemberMapper() {
    }

    @Override
    public Object apply(Object t) {
        // Throws ClassCastException for a non-ChatRoom. Changes the given room in place and
        // returns that same object as a USER-owned ALL_MEMBER room.
        ChatRoom room = (ChatRoom) t;
        room.setOwner(Message.MessageType.USER);
        room.setAccessLevel(MemberFilter.ALL_MEMBER);
        return room;
    }
}
