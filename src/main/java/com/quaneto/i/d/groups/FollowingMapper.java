/*
 * RxJava function that marks every room in a ChatRoomList as a following-filtered room with user
 * access level, changing the rooms in place and returning the same list.
 */
package com.quaneto.i.d.groups;

import com.annimon.stream.Stream;

import com.quaneto.model.chat.ChatRoomList;
import com.quaneto.model.chat.MemberFilter;
import com.quaneto.k.messages.Message2;

import io.reactivex.functions.Function;

public final class FollowingMapper implements Function {
    public static final FollowingMapper INSTANCE = new FollowingMapper();

    private FollowingMapper() {
    }

    @Override
    public Object apply(Object t) throws Exception {
        // The cast is unchecked; RxJava's map turns a ClassCastException here into an error signal
        // on the stream.
        ChatRoomList roomList = (ChatRoomList) t;
        Stream.of(roomList.rooms).forEach(room -> {
            room.setFilter(MemberFilter.FOLLOWING);
            room.setAccessLevel(Message2.MessageType.USER);
        });
        return roomList;
    }
}
