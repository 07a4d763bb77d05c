/*
 * Serializable search parameters: organization, search term, type, paging and selected industry
 * tags, with a helper that flattens the tags into their names.
 */
package com.quaneto.model4;

import com.quaneto.orm.feed.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchRequest implements Serializable {
    private String organizationId;
    private String organizationName;
    /**
     * Starts non-null, so getSearchTerm returns null only after setSearchTerm(null).
     */
    private String searchTerm = "";
    private int skip;
    private String type;
    /**
     * Starts as an empty list; being serialized with the request, each Tag in it must itself be
     * Serializable or writing fails with NotSerializableException.
     */
    private List<Tag> industries = new ArrayList<>();
    /**
     * Defaults to 0 until setTake is called.
     */
    private int take;

    public SearchRequest() {
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    /**
     * Keeps list order: tags A then B give {A.getName(), B.getName()}. After setIndustries(null)
     * this throws NullPointerException.
     */
    public String[] getIndustryNames() {
        List<String> names = new ArrayList<>(industries.size());
        for (Tag tag : industries) {
            names.add(tag.getName());
        }
        return names.toArray(new String[industries.size()]);
    }

    public List<Tag> getIndustries() {
        return industries;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public int getSkip() {
        return skip;
    }

    public int getTake() {
        return take;
    }

    public String getType() {
        return type;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the caller's list itself, so later changes to it alter this request.
     */
    public void setIndustries(List<Tag> industries) {
        this.industries = industries;
    }

    public void setTake(int take) {
        this.take = take;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
