/*
 * Converts a list of Category into a list of Member and back, copying only each element's id and
 * name. A null list maps to null, and an empty list maps to a new empty list.
 */
package com.quaneto.i.d.fileowners;

import com.quaneto.usecase.Mapper;
import com.quaneto.k.owners.Category;
import com.quaneto.orm.feed.Member;

import java.util.ArrayList;
import java.util.List;

public class FileOwnersMapper extends Mapper<List<Category>, List<Member>> {

    @Override
    public List<Member> toData(List<Category> pages) {
        if (pages == null) {
            return null;
        }
        // Output keeps input order. Every other Member field stays as a newly constructed Member
        // leaves it.
        List<Member> contacts = new ArrayList<>();
        for (Category page : pages) {
            Member contact = new Member();
            contact.setId(page.getId());
            contact.setName(page.getName());
            contacts.add(contact);
        }
        return contacts;
    }

    @Override
    public List<Category> toDomain(List<Member> members) {
        if (members == null) {
            return null;
        }
        List<Category> pages = new ArrayList<>();
        for (Member member : members) {
            pages.add(new Category(member.id, member.getName()));
        }
        return pages;
    }
}
