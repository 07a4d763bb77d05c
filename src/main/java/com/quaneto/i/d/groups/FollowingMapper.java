package com.quaneto.i.d.groups;

import c.b.a.j_2;

import com.quaneto.model.chat.ChatRoomList;
import com.quaneto.model.chat.MemberFilter;
import com.quaneto.domain.model.messages.Message;

import g.b.j0.n;

public final class FollowingMapper implements n {
    public static final FollowingMapper INSTANCE = new FollowingMapper();

    private FollowingMapper() {
    }

    @Override
    public Object apply(Object t) throws Exception {
        // Changes every room in the list in place and returns the same list, so each room becomes
        // FOLLOWING with a USER owner.
        ChatRoomList roomList = (ChatRoomList) t;
        j_2.a(roomList.rooms).a(room -> {
            room.setAccessLevel(MemberFilter.FOLLOWING);
            room.setOwner(Message.MessageType.USER);
        });
        return roomList;
    }
}
