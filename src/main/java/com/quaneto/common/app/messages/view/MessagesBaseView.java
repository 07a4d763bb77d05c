/*
 * Marker interface with no methods, implemented by MessagesBaseFragment.
 */
package com.quaneto.common.app.messages.view;

public interface MessagesBaseView {
}
