/*
 * Fixed set of organization kinds held in Organization's type field.
 */
package com.quaneto.organization;

public enum OrganizationType {
    BRANCH, PARTNER, ASSOCIATION, COMPANY, FEDERATION, ANCHOR
}
