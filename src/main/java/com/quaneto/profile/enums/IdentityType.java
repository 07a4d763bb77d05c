package com.quaneto.profile.enums;

/**
 * The kind of identity document a member gives. Stored by ordinal, so the order must not change.
 */
public enum IdentityType {
    UNKNOWN,
    NATIONAL_ID,
    PASSPORT
}
