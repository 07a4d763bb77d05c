package com.quaneto.utils.sort;

import com.quaneto.orm.feed.Member;

import java.util.Comparator;

/**
 * Orders members by name, ignoring letter case; a member without a name sorts first.
 */
public class MemberComparator implements Comparator<Member> {
    @Override
    public int compare(Member member1, Member member2) {
        if (member1.getName() == null)
            return member2.getName() == null ? 0 : -1;
        else if (member2.getName() == null)
            return 1;
        return member1.getName().compareToIgnoreCase(member2.getName());
    }
}
