/*
 * Kinds of entity a card can belong to: license, membership or company registration.
 */
package com.quaneto.orm.model;

public enum EntityType {
    LICENSE,
    MEMBERSHIP,
    COMPANY_REGISTRATION
}
