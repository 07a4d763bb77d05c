package com.quaneto.announcement;

import com.quaneto.model.Entity;

import g.b.b_2;

/**
 * The message comes before the entity, the reverse of CreateAnnouncementRequest.setAnnouncement's
 * order.
 */
public interface AnnouncementApi<T extends Entity> {

    b_2 createAnnouncement(String message, T entity);
}
