package com.quaneto.common.app.calendar.view;

import com.quaneto.common.view.ViewHost;

/**
 * Calendar subscribe screen interface
 */
public interface SubscribeCalendarFragmentView extends ViewHost {

    /**
     * Display confirmation message to user
     *
     * @param message text passed by the presenter
     */
    void showCopiedMessage(String message);
}
