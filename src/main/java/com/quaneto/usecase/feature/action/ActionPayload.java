/*
 * Argument object built from a key and a value string, passed to ActionRepository create and
 * update.
 */
package com.quaneto.usecase.feature.action;

public class ActionPayload {
    public ActionPayload(String key, String value) {}
}
