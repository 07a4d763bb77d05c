/*
 * Callback that receives each link text the smart link view reports as matched.
 */
package com.quaneto.ui.view.smart_link_preview;

public interface SmartLinkDelegate {
    void onLinkMatched(String matchedText);
}
