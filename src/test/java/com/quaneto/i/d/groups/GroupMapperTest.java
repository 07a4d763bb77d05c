/*
 * Checks two mappers: GroupMapper turns a Gson-parsed GroupDto into a ChatRoom, and
 * FollowingMapper marks every room of a ChatRoomList as a followed user room, changing the list it
 * is given.
 */
package com.quaneto.i.d.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quaneto.k.messages.Message2;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatRoomList;
import com.quaneto.model.chat.MemberFilter;
import com.quaneto.utils.JsonUtils;

import org.junit.Test;

import java.util.Arrays;

/** Groups: a group from the server becomes a chat room; followed groups are marked as such. */
public class GroupMapperTest {

    private static GroupDto group(String json) {
        // Parses with the shared JsonUtils.gson instance, so the DTO is built with that instance's
        // settings rather than a plain Gson.
        return JsonUtils.gson.fromJson(json, GroupDto.class);
    }

    @Test
    public void groupBecomesARoomWithItsAccessAndMemberCount() {
        ChatRoom room = new GroupMapper().toDomain(
                group("{\"id\":\"g1\",\"name\":\"Riders\",\"accessType\":\"2\",\"activeMembersCount\":12}"));

        // The string accessType "2" is expected to give PRIVATE, and the sort order is taken from
        // activeMembersCount, 12 here.
        assertEquals(ChatRoom.RoomVisibility.PRIVATE, room.getVisibility());
        assertEquals(12, room.getSortOrder());
    }

    @Test
    public void followedRoomsAreMarkedFollowingUserRooms() throws Exception {
        ChatRoomList list = new ChatRoomList(Arrays.asList(new ChatRoom("g1", "A", null), new ChatRoom("g2", "B", null)), 2);

        // apply returns the very list it was given, so the rooms checked below are the same
        // objects, changed in place.
        assertSame(list, FollowingMapper.INSTANCE.apply(list));
        for (ChatRoom room : list.rooms) {
            assertEquals(MemberFilter.FOLLOWING, room.getFilter());
            assertEquals(Message2.MessageType.USER, room.getAccessLevel());
        }
    }
}
