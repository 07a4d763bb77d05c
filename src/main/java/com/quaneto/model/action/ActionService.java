package com.quaneto.model.action;

import g.b.b_2;

public interface ActionService<T> {

  /**
   * Parameter order differs from ActionRequest: source comes last here.
   */
  b_2 submit(String title, String userId, String content, String tag, String type,
    String source);

}
