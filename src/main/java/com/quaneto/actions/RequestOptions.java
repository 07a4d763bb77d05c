package com.quaneto.actions;

/**
 * The body of an abuse report: the chosen option and the reporter's description.
 */
public class RequestOptions {

    private final String option;

    private final String description;

    public RequestOptions(String option, String description) {
        this.option = option;
        this.description = description;
    }
}
