/*
 * Converts a GroupDto into a domain ChatRoom, copying id, name and avatar, translating the access
 * type and using the member count as the sort key.
 */
package com.quaneto.i.d.groups;

import com.quaneto.usecase.Mapper;
import com.quaneto.model.chat.ChatRoom;

public class GroupMapper extends Mapper<ChatRoom, GroupDto> {

    @Override
    public ChatRoom toDomain(GroupDto entity) {
        ChatRoom room = new ChatRoom(entity.getId(), entity.getName(), entity.getAvatar());

        // The mapping is by ordinal: PRIVATE, at ordinal 2, becomes RoomVisibility.values()[2]; a
        // null access type leaves visibility untouched.
        if (null != entity.getAccessType())
            room.setVisibility(ChatRoom.RoomVisibility.values()[entity.getAccessType().ordinal()]);

        // An active member count of 12 gives sort order 12.
        room.setSortOrder(entity.getActiveMembersCount());

        return room;
    }

}
