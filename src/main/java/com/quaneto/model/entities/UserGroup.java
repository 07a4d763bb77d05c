/*
 * Serializable group made of an id and an array of member ids, taken from the given members in
 * their iteration order.
 */
package com.quaneto.model.entities;

import com.quaneto.orm.feed.Member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserGroup implements Serializable {
    private String id;
    private String[] userIds;

    public UserGroup(String id, Collection<Member> members) {
        this.id = id;
        List<String> memberIds = new ArrayList<>();
        for (Member m : members) {
            memberIds.add(m.id);
        }
        // An empty collection yields an empty array; duplicate members yield duplicate ids.
        this.userIds = memberIds.toArray(new String[memberIds.size()]);
    }
}
