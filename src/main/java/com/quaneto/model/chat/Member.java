/*
 * Holds a chat member. The full constructor sets id, name, score, avatar, status and an opaque
 * payload, while description, signature and level are set only through setters. The id-only
 * constructor leaves every other field null or 0, and toString shows just id, name and avatar.
 */
package com.quaneto.model.chat;

import com.quaneto.k.messages.ConversationSummary;

public class Member {

  private String description;

  private String signature;

  private String name;

  /**
   * Kept as Object and returned unchanged; nothing in this class reads it.
   */
  private Object payload;

  private int score;

  private String memberId;

  private String avatar;

  /**
   * A conversation type used as the member's status, replaceable through setStatus.
   */
  private ConversationSummary.ConversationType status;

  private int level;

  public Member(String id, String name, int score, String avatarUrl,
    ConversationSummary.ConversationType status, Object payload) {
    this.memberId = id;
    this.name = name;
    this.score = score;
    this.avatar = avatarUrl;
    this.status = status;
    this.payload = payload;
  }

  public void setStatus(ConversationSummary.ConversationType status) {
    this.status = status;
  }

  public void setMemberId(String memberId) {
    this.memberId = memberId;
  }

  public String getDescription() {
    return description;
  }

  public String getSignature() {
    return signature;
  }

  public String getName() {
    return name;
  }

  public Object getPayload() {
    return payload;
  }

  public int getScore() {
    return score;
  }

  public ConversationSummary.ConversationType getStatus() {
    return status;
  }

  public int getLevel() {
    return level;
  }

  /**
   * Leaves out score, status, level, description, signature and payload.
   */
  public String toString() {
    return "Member{" + "id='" + memberId + '\'' + ", name='" + name + '\'' +
      ", avatar='" + avatar + '\'' + '}';
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public String getMemberId() {
    return memberId;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public Member(String id) {
    this.memberId = id;
  }
}
