/*
 * Submits an action from six text fields; completion signals success without a value.
 */
package com.quaneto.model.action;

import io.reactivex.Completable;

public interface ActionService<T> {

  Completable submit(String title, String userId, String content, String tag, String type,
    String source);

}
