package com.quaneto.actions;

import io.reactivex.Completable;

/**
 * Reports a user, with the report as the request body.
 */
public interface TargetActionApi {

    Completable submitToTarget(String targetId, ActionTarget target);
}
