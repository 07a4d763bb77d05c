package com.quaneto.model.entities;

import com.quaneto.model.Entity;

import java.util.List;

/**
 * Page of organizations with a count.
 */
public class OrganizationPage extends Entity<OrganizationPage> {
    private static final long serialVersionUID = 1L;
    private int count;
    private List<Organization> data;

    public List<Organization> getData() {
        return data;
    }

    /**
     * Returns the same list reference as getData.
     */
    public List<Organization> getList() {
        return data;
    }
}
