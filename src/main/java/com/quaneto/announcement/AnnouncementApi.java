/*
 * Contract for posting an announcement message tied to an Entity, signalling only completion or
 * failure.
 */
package com.quaneto.announcement;

import com.quaneto.model.Entity;

import io.reactivex.Completable;

public interface AnnouncementApi<T extends Entity> {

    Completable createAnnouncement(String message, T entity);
}
