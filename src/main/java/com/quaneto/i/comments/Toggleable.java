/*
 * Single query for whether something is currently enabled.
 */
package com.quaneto.i.comments;

public interface Toggleable {

	boolean isEnabled();

}
