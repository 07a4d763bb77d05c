/*
 * Accepts a selected index and ignores it; it keeps no state.
 */
package com.quaneto.common.app.home.view.section;

public class HomeSectionHolder {

    public void setSelectedIndex(int index) {
        // no op
    }

}
