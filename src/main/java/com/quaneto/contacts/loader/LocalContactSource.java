package com.quaneto.contacts.loader;

import com.quaneto.model.chat.Member;

import java.util.Collection;

/**
 * Contacts kept on the device: the members of the stored conversations.
 */
public interface LocalContactSource {

    /**
     * The holder the source keeps alongside its contacts.
     */
    Object snapshot();

    Collection<Member> findContacts(String input);
}
