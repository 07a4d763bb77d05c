/*
 * Interface with no methods, implemented by ContactPresenterImpl; the fragment refers to the
 * implementation type directly.
 */
package com.quaneto.authentication.contact;

public interface ContactPresenter {
}
