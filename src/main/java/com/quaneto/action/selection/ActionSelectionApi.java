package com.quaneto.action.selection;

import g.b.b_2;

public interface ActionSelectionApi {
    /**
     * Receives actionParam as set on the task, which may still be null.
     */
    b_2 createPrimary(String token);
    b_2 createSecondary(String token);
}
