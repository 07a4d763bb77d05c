/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.quaneto.orm.model;

public interface Searchable {

}
