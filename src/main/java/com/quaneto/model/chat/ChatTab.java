/*
 * Names four chat tabs: recent, member, groups and chat bot.
 */
package com.quaneto.model.chat;

public enum ChatTab {RECENT, MEMBER, GROUPS, CHAT_BOT}
