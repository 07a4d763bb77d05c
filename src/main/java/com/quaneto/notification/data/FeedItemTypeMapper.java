/*
 * Translates between the storage enum FeedType and the domain enum NotificationType by matching
 * constants of the same name, with one switch per direction. Both switches list the same eighteen
 * constants, so any of those values maps across and back to itself. A constant added to either
 * enum needs a case in both switches; without one it maps to null.
 */
package com.quaneto.notification.data;

import com.quaneto.enums.FeedType;
import com.quaneto.usecase.Mapper;
import com.quaneto.notification.model.NotificationType;

public class FeedItemTypeMapper extends Mapper<NotificationType, FeedType> {

    @Override
    public NotificationType toDomain(FeedType data) {
        switch (data) {
            case TYPE_PROJECT:
                return NotificationType.TYPE_PROJECT;
            case TYPE_EMERGENCY:
                return NotificationType.TYPE_EMERGENCY;
            case TYPE_TRAINING:
                return NotificationType.TYPE_TRAINING;
            case TYPE_GIVE_BLOOD:
                return NotificationType.TYPE_GIVE_BLOOD;
            case TYPE_VOLUNTEER:
                return NotificationType.TYPE_VOLUNTEER;
            case TYPE_BOMA_HOTELS:
                return NotificationType.TYPE_BOMA_HOTELS;
            case TYPE_EVENTS:
                return NotificationType.TYPE_EVENTS;
            case TYPE_NEWS:
                return NotificationType.TYPE_NEWS;
            case TYPE_MARKET:
                return NotificationType.TYPE_MARKET;
            case TYPE_POSTS:
                return NotificationType.TYPE_POSTS;
            case TYPE_AMBULANCE:
                return NotificationType.TYPE_AMBULANCE;
            case TYPE_TASK:
                return NotificationType.TYPE_TASK;
            case TYPE_POLL:
                return NotificationType.TYPE_POLL;
            case TYPE_POSITION:
                return NotificationType.TYPE_POSITION;
            case TYPE_TENDER:
                return NotificationType.TYPE_TENDER;
            case TYPE_OFFER:
                return NotificationType.TYPE_OFFER;
            case TYPE_COUPON:
                return NotificationType.TYPE_COUPON;
            case TYPE_GAME:
                return NotificationType.TYPE_GAME;
        }
        // Reached for any FeedType constant without a case, so callers get null rather than an
        // exception.
        return null;
    }

    @Override
    public FeedType toData(NotificationType entity) {
        switch (entity) {
            case TYPE_PROJECT:
                return FeedType.TYPE_PROJECT;
            case TYPE_EMERGENCY:
                return FeedType.TYPE_EMERGENCY;
            case TYPE_TRAINING:
                return FeedType.TYPE_TRAINING;
            case TYPE_GIVE_BLOOD:
                return FeedType.TYPE_GIVE_BLOOD;
            case TYPE_VOLUNTEER:
                return FeedType.TYPE_VOLUNTEER;
            case TYPE_BOMA_HOTELS:
                return FeedType.TYPE_BOMA_HOTELS;
            case TYPE_EVENTS:
                return FeedType.TYPE_EVENTS;
            case TYPE_NEWS:
                return FeedType.TYPE_NEWS;
            case TYPE_MARKET:
                return FeedType.TYPE_MARKET;
            case TYPE_POSTS:
                return FeedType.TYPE_POSTS;
            case TYPE_AMBULANCE:
                return FeedType.TYPE_AMBULANCE;
            case TYPE_TASK:
                return FeedType.TYPE_TASK;
            case TYPE_POLL:
                return FeedType.TYPE_POLL;
            case TYPE_POSITION:
                return FeedType.TYPE_POSITION;
            case TYPE_TENDER:
                return FeedType.TYPE_TENDER;
            case TYPE_OFFER:
                return FeedType.TYPE_OFFER;
            case TYPE_COUPON:
                return FeedType.TYPE_COUPON;
            case TYPE_GAME:
                return FeedType.TYPE_GAME;
        }
        // Reached for any NotificationType constant without a case; CustomDataMapper then sets the
        // FeedItem type to null.
        return null;
    }
}
