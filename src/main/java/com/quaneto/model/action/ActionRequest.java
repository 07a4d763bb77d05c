/*
 * Declares a request constructor taking title, user, content, source, tag and type.
 */
package com.quaneto.model.action;

public final class ActionRequest {

  public ActionRequest(String title, String userId, String content, String source,
    String tag, String type) {

  }
}
