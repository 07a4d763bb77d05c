/*
 * Marker interface that declares no members.
 */
package com.quaneto.ui.fragment;

public interface FragmentTag {
}
