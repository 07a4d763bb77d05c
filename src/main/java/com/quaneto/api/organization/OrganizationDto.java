/*
 * Data holder for one organization returned by OrganizationApi. Its fields have no setters, so
 * they are filled only by reflective deserialization, and location may be null.
 */
package com.quaneto.api.organization;

public class OrganizationDto {

    private String id;
    private String name;
    private String logo;
    private String coverImage;
    private OrganizationLocation location;

    public String getId() {
        return id;
    }

    public OrganizationLocation getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * Nested address holder of which only the formatted address text is read.
     */
    static class OrganizationLocation {
        private String formattedAddress;
        public String getFormattedAddress() {
            return formattedAddress;
        }
    }
}
