/*
 * Process-wide set of chosen Member objects, kept sorted by id, with helpers to add, remove, test
 * and clear the selection.
 */
package com.quaneto.cache;

import com.quaneto.orm.feed.Member;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class SelectedUsers {

    private static SelectedUsers INSTANCE = null;
    private SortedSet<Member> selectedUsers;

    private SelectedUsers() {
        // Ordering and identity both come from getId: adding a Member whose id is already present
        // leaves the set unchanged, and contains and remove match by id rather than by
        // Member.equals.
        selectedUsers = new TreeSet<Member>(new Comparator<Member>() {
            @Override
            public int compare(Member lhs, Member rhs) {
                return lhs.getId().compareTo(rhs.getId());
            }
        });
    }

    /**
     * Not synchronized, unlike the cache singletons, so the first call should come from a single
     * thread.
     */
    public static SelectedUsers getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SelectedUsers();
        }
        return INSTANCE;
    }

    public void clearSelectedUsers() {
        if (selectedUsers != null) {
            selectedUsers.clear();
        }
    }

    /**
     * Returns the live set itself, so changes made through the returned Set alter the selection.
     */
    public Set<Member> getSelectedUsers() {
        return selectedUsers;
    }

    public boolean hasSelectedUsers() {
        return ((selectedUsers != null) && (!selectedUsers.isEmpty()));
    }

    public boolean isSelected(Member user) {
        if (selectedUsers == null) {
            return false;
        }
        return selectedUsers.contains(user);
    }

    public void removeUser(Member user) {
        selectedUsers.remove(user);
    }

    public void addUser(Member user) {
        selectedUsers.add(user);
    }

}
