/*
 * Page of member profiles with a count; getData returns the profile list.
 */
package com.quaneto.model.entities;

import com.quaneto.model.Entity;

import java.util.List;

public class MemberPage extends Entity<MemberPage> {

    private static final long serialVersionUID = 1L;
    private int count;
    private List<MemberProfile> data;

    public List<MemberProfile> getData() {
        return data;
    }
}
