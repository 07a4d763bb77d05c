package com.quaneto.common.app.tender.view;

/**
 * Interface is used to communicate fragments with tabs.
 */

public interface TabsHost {
    /**
     * Lets a child page ask its host to switch to the first tab.
     */
    void selectFirstTab();
}
