package com.quaneto.app.features.presentation.state;

/**
 * The state of a chat list screen. MessagesBaseFragment keeps a field of this type for its
 * subclasses; no screen reads or writes any state through it yet, so it carries no members.
 */
public class ChatListState {
}
