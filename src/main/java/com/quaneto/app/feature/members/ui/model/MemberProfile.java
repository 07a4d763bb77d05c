/*
 * Read-only view model for one organization member, built from a profile's id, alias, first name,
 * job title and organization. Every getter passes its value through orEmpty, so callers receive an
 * empty string instead of null or blank text.
 */
package com.quaneto.app.feature.members.ui.model;

import com.quaneto.model.Entity;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.TextBlankUtils;

public class MemberProfile extends Entity<MemberProfile> {

    private String id;
    private String alias;
    private String name;
    private String role;
    private Organization profile;

    public MemberProfile(String id,
                         String alias,
                         String firstName,
                         String middleName,
                         String lastName,
                         String cell,
                         PhoneNumber cellFormatted,
                         String email,
                         String jobTitle,
                         String workEmail,
                         Organization profile) {
        this.id = id;
        this.alias = alias;
        this.name = firstName;
        this.role = jobTitle;
        this.profile = profile;
    }

    /**
     * Returns "" when TextBlankUtils.isBlank reports the value as blank, otherwise the value
     * unchanged.
     */
    private static String orEmpty(String value) {
        return TextBlankUtils.isBlank(value) ? "" : value;
    }

    @Override
    public String getId() {
        return orEmpty(id);
    }

    public String getName() {
        return orEmpty(name);
    }

    public String getAlias() {
        return orEmpty(alias) ;
    }

    public String getRole() {
        return orEmpty(role);
    }

    /**
     * Gives "" when no organization was supplied, so callers need no null check; an organization
     * with a blank name also yields "".
     */
    public String getProfileName() {
        String name = "";
        if (profile != null) {
            name = profile.getName();
        }
        return orEmpty(name);
    }
}
