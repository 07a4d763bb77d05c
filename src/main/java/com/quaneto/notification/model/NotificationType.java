/*
 * Categories that a Notification or its NotificationContent can be tagged with; each constant
 * carries only its name and ordinal.
 */
package com.quaneto.notification.model;

public enum NotificationType {
    TYPE_PROJECT,
    TYPE_EMERGENCY,
    TYPE_TRAINING,
    TYPE_GIVE_BLOOD,
    TYPE_VOLUNTEER,
    TYPE_BOMA_HOTELS,
    TYPE_EVENTS,
    TYPE_NEWS,
    TYPE_MARKET,
    TYPE_POSTS,
    TYPE_AMBULANCE,
    TYPE_TASK,
    TYPE_POLL,
    TYPE_POSITION,
    TYPE_TENDER,
    TYPE_OFFER,
    TYPE_COUPON,
    TYPE_GAME,
}
