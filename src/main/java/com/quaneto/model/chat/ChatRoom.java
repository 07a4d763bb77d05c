/*
 * Describes a chat room by id, name and avatar. Type, visibility, member filter, access level and
 * sort order are set afterwards, and an optional info message supplies display text. Equality and
 * hashing cover the identity and setting fields. Ordering follows the filter when both rooms have
 * one and the name otherwise.
 */
package com.quaneto.model.chat;

import com.quaneto.k.messages.Message2;
import com.quaneto.k.messages.Message2.MessageType;

public class ChatRoom implements Comparable<ChatRoom>{

  private RoomType roomType;

  private String roomId;
  private String roomName;
  private String avatarUrl;
  private int unreadCount;
  private MessageType accessLevel;

  private int sortOrder;
  private RoomVisibility visibility;
  private MemberFilter filter;

  private Message2 roomInfo;

  /**
   * Only id, name and avatar are set here; the enum fields start null and sort order starts at 0.
   */
  public ChatRoom(String roomId, String name, String avatarUrl) {

    this.roomId = roomId;
    this.roomName = name;
    this.avatarUrl = avatarUrl;
  }

  public void setRoomType(RoomType roomType) {
    this.roomType = roomType;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public RoomType getRoomType() {
    return roomType;
  }

  /**
   * The room's owner kind, as getRoomType().
   */
  public RoomType getOwner() {
    return roomType;
  }

  public String getRoomId() {
    return roomId;
  }

  public Message2 getRoomInfo() {
    return roomInfo;
  }

  /**
   * Falls back to an empty string when there is no info message or when the message has no text.
   */
  public String getRoomInfoText() {
    return (roomInfo != null && roomInfo.getText() != null)
      ? roomInfo.getText() : "";
  }

  /**
   * The label is the info message's date; with no message it is an empty string.
   */
  public String getRoomInfoLabel() {
    return roomInfo != null ? roomInfo.getDate() : "";
  }

  public MemberFilter getFilter() {
    return filter;
  }

  /**
   * Compares sort order, id, name, avatar, access level, room type, visibility and filter; unread
   * count and the info message play no part.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || ChatRoom.class != o.getClass()) return false;

    ChatRoom chatRoom = (ChatRoom) o;

    if (sortOrder != chatRoom.sortOrder) return false;
    // roomId is dereferenced without a null check, so it must be set on this room.
    if (!roomId.equals(chatRoom.roomId)) return false;
    if (roomName != null ? !roomName.equals(chatRoom.roomName) : chatRoom.roomName != null)
      return false;
    if (avatarUrl != null ? !avatarUrl.equals(chatRoom.avatarUrl)
      : chatRoom.avatarUrl != null) return false;
    if (accessLevel != chatRoom.accessLevel) return false;
    if (roomType != chatRoom.roomType) return false;
    if (visibility != chatRoom.visibility) return false;

    return filter == chatRoom.filter;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields as equals with the usual 31 multiplier, starting from roomId, which
    // must be non-null here too.
    int result = roomId.hashCode();
    result = 31 * result + (roomName != null ? roomName.hashCode() : 0);
    result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    result = 31 * result + (accessLevel != null ? accessLevel.hashCode() : 0);
    result = 31 * result + (roomType != null ? roomType.hashCode() : 0);
    result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
    result = 31 * result + sortOrder;
    result = 31 * result + (filter != null ? filter.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "Member{" + "id='" + roomId + '\'' + ", name='" + roomName + '\'' +
      ", avatar='" + avatarUrl + '\'' + '}';
  }

  public String getRoomName() {
    return roomName;
  }

  public int getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public RoomVisibility getVisibility() {
    return visibility;
  }

  public void setVisibility(RoomVisibility visibility) {
    this.visibility = visibility;
  }

  public void setFilter(MemberFilter filter) {
    this.filter = filter;
  }

  @Override
  public int compareTo(ChatRoom o) {
    // A null other room gives 1.
    if (o == null) return 1;
    // Names decide the order only when either filter is null; null names go last.
    if (this.filter == null || o.filter == null) {
      if (roomName == null || o.roomName == null) {
        // Example: this name null and the other "a" gives 1, the reverse gives -1, and both null
        // gives 0.
        return roomName == o.roomName ? 0 : (roomName == null ? 1 : -1);
      }
      return roomName.compareTo(o.getRoomName());
    }
    // When both filters are set, enum order decides and names are ignored, so FOLLOWING comes
    // before ALL_MEMBER and two rooms with the same filter compare as 0.
    return filter.compareTo(o.filter);
  }

  public enum RoomType { COMMUNITY, VOLUNTEER }
  public enum RoomVisibility { UNKNOWN, PUBLIC, PRIVATE, CLOSED }

  public int getUnreadCount() {
    return unreadCount;
  }

  public MessageType getAccessLevel() {
    return accessLevel;
  }

  public void setAccessLevel(MessageType accessLevel) {
    this.accessLevel = accessLevel;
  }

}
