package com.quaneto.ui.tag;

/**
 * Declares no members; the type parameter is not used inside it.
 */
public interface Taggable<T> {
}
