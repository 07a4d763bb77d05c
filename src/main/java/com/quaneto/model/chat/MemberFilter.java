/*
 * Member filters; declaration order sets ChatRoom ordering, so FOLLOWING sorts before ALL_MEMBER.
 */
package com.quaneto.model.chat;

public enum MemberFilter {FOLLOWING, ALL_MEMBER}
