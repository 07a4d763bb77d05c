/*
 * Member profile entity with a name, avatar, job title and a nested page of organizations. getId
 * returns the id field inherited from Entity.
 */
package com.quaneto.model.entities;

import com.quaneto.model.Entity;

public class MemberProfile extends Entity<MemberProfile> {
    private static final long serialVersionUID = 1L;
    @Override
    public String getId() {
        return id;
    }

    private String name;
    private String avatar;
    private String jobTitle;
    private OrganizationPage organizations;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public OrganizationPage getOrganizations() {
        return organizations;
    }
}
