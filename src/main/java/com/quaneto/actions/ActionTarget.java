package com.quaneto.actions;

/**
 * The body of a user report: the reporter's text.
 */
public class ActionTarget {

    private final String description;

    public ActionTarget(String description) {
        this.description = description;
    }
}
