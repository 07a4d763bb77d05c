/*
 * Maps each of eighteen NotificationType constants to the FeedType constant of the same name; any
 * other constant yields null.
 */
package com.quaneto.notifications.di;

import com.quaneto.enums.FeedType;
import com.quaneto.usecase.Mapper;
import com.quaneto.notification.model.NotificationType;

public class NotificationTypeMapper extends Mapper<NotificationType, FeedType>{

    @Override
    public FeedType toData(NotificationType type) {
        // Switching on a null enum throws NullPointerException, which is why NotificationDtoMapper
        // checks the type before calling.
        switch (type) {
            // For example, TYPE_NEWS becomes FeedType.TYPE_NEWS, and every listed case follows the
            // same pattern.
            case TYPE_POSTS:
                return FeedType.TYPE_POSTS;
            case TYPE_POSITION:
                return FeedType.TYPE_POSITION;
            case TYPE_PROJECT:
                return FeedType.TYPE_PROJECT;
            case TYPE_NEWS:
                return FeedType.TYPE_NEWS;
            case TYPE_TRAINING:
                return FeedType.TYPE_TRAINING;
            case TYPE_EVENTS:
                return FeedType.TYPE_EVENTS;
            case TYPE_AMBULANCE:
                return FeedType.TYPE_AMBULANCE;
            case TYPE_EMERGENCY:
                return FeedType.TYPE_EMERGENCY;
            case TYPE_GIVE_BLOOD:
                return FeedType.TYPE_GIVE_BLOOD;
            case TYPE_TASK:
                return FeedType.TYPE_TASK;
            case TYPE_VOLUNTEER:
                return FeedType.TYPE_VOLUNTEER;
            case TYPE_OFFER:
                return FeedType.TYPE_OFFER;
            case TYPE_POLL:
                return FeedType.TYPE_POLL;
            case TYPE_MARKET:
                return FeedType.TYPE_MARKET;
            case TYPE_TENDER:
                return FeedType.TYPE_TENDER;
            case TYPE_COUPON:
                return FeedType.TYPE_COUPON;
            case TYPE_GAME:
                return FeedType.TYPE_GAME;
            case TYPE_BOMA_HOTELS:
                return FeedType.TYPE_BOMA_HOTELS;
            // Any constant without a case ends here, and NotificationDtoMapper passes the null on
            // to setFeedItemType rather than failing.
            default:
                return null;
        }
    }
}
