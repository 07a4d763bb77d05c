/*
 * Three update levels carrying no data or wire codes, unlike the annotated enums beside them.
 */
package com.quaneto.enums;

public enum UpdatePolicy {
    NOT_REQUIRED,
    RECOMMENDED,
    FORCE
}
