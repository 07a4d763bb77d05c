package com.quaneto.k.messages;

/**
 * The community a group conversation belongs to.
 */
public class Community extends ChatProfile {
}
