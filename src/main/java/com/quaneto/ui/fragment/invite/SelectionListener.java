/*
 * Callbacks for an item being selected or deselected, typed by item.
 */
package com.quaneto.ui.fragment.invite;

public interface SelectionListener<T> {
    void onSelected(T object);

    void onDeselected(T object);
}
