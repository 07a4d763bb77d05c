/*
 * Three visibility levels, declared in the order PUBLIC, CLOSED, PRIVATE.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public enum Visibility2 implements Serializable {
    PUBLIC,
    CLOSED,
    PRIVATE
}
