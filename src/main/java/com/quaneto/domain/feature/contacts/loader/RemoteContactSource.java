package com.quaneto.domain.feature.contacts.loader;

import com.quaneto.model.chat.Member;

import java.util.Collection;

/**
 * Contacts the server knows for a user.
 */
public interface RemoteContactSource {

    Collection<Member> findContacts(String input);
}
