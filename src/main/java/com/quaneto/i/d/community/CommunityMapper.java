/*
 * Converts between domain Member lists and Community records by copying id and name one to one,
 * keeping the list order.
 */
package com.quaneto.i.d.community;

import com.quaneto.usecase.Mapper;
import com.quaneto.k.owners.Member;
import com.quaneto.k.owners.NamedEntity;
import com.quaneto.orm.feed.Community;

import java.util.ArrayList;
import java.util.List;

public class CommunityMapper extends Mapper<List<Member>, List<Community>> {

    @Override
    public List<Community> toData(List<Member> domain) {
        // A null list maps to null, and an empty list gives a new empty list.
        if (domain == null) return null;

        List<Community> list = new ArrayList<>();
        // Each Member is read through the NamedEntity type, which supplies getId and getName.
        for (NamedEntity entity : domain) {
            Community community = new Community();
            community.setId(entity.getId());
            community.setName(entity.getName());
            list.add(community);
        }
        return list;
    }

    @Override
    public List<Member> toDomain(List<Community> dto) {
        if (dto == null) return null;

        List<Member> list = new ArrayList<>();
        for (Community group : dto) {
            // Reads the id field directly but reads the name through its getter.
            list.add(new Member(group.id, group.getName()));
        }
        return list;
    }
}
