/*
 * Routes a tapped notification to the screen for its subject. onNotificationSelected first logs an
 * analytics event labelled with the notification type. It then switches on that type and starts
 * one activity built by IntentFactory, in most cases from the id of the notification's category
 * entity. Some branches also read the category's custom data, organization id, name, image or
 * description. onFinishRootTask starts the main screen.
 */
package com.quaneto.presentation.app.notification.view;

import com.quaneto.common.app.notification.view.NotificationActivity;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.notifications.model.NotificationItem;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.notification.data.EntityDetails;
import com.quaneto.enums.FeedType;
import com.quaneto.flow.LicenseFlow;
import com.quaneto.flow.MembershipFlow;
import com.quaneto.flow.RouteManagerFlow;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Payment;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;

public class NotificationsActivity extends NotificationActivity {
  @Override public void onFinishRootTask() {
    startActivity(IntentFactory.mainScreenIntent(this));
  }

  /**
   * The notification type must be non-null, because it is dereferenced for the analytics label
   * before the switch. A type with no case below starts no activity after the event is sent.
   */
  @Override public void onNotificationSelected(NotificationItem notificationItem) {
    EntityDetails category = notificationItem.getCategory();

    GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Notifications", "Notifications", "MoreDetails", notificationItem.getType().toString());
    switch (notificationItem.getType()) {
      case NEW_EVENT:
      case EVENT_ENTITY_SHARED_WITH_USER:
        // The event screen gets a FeedItem2 whose only set fields are the events type and the
        // category id.
        final FeedItem2 entity = new FeedItem2();
        entity.setType(FeedType.TYPE_EVENTS);
        entity.id = category.getId();
        startActivity(IntentFactory.eventDetailsIntent(this, entity, "Notification"));
        break;
      // Abuse on a group, an approved volunteer request and both applicant types are separate
      // cases, but all open community details for the category id.
      case ABUSE_REPORTED_FOR_GROUP:
        startActivity(IntentFactory.communityDetailsByIdIntent(this, category.getId()));
        break;
      case VOLUNTEER_REQUEST_APPROVED:
        startActivity(IntentFactory.communityDetailsByIdIntent(this, category.getId()));
        break;
      case COMMUNITY_APPLICANT_FOR_OWNER:
      case COMMUNITY_APPLICANT_FOR_MEMBER:
        startActivity(IntentFactory.communityDetailsByIdIntent(this, category.getId()));
        break;
      // Ownership changes and an approved application go through communityChooserIntent with
      // source "Notification" rather than the details screen.
      case CHANGE_GROUP_OWNER_FOR_NEW_OWNER:
      case CHANGE_GROUP_OWNER_FOR_OLD_OWNER:
      case COMMUNITY_APPLICANT_APPROVED:
        startActivity(IntentFactory.communityChooserIntent(this, category.getId(), "Notification"));
        break;
      case NEW_MESSAGE:
        // The chat partner is rebuilt as a Member from the category's id, name and image.
        startActivity(IntentFactory.chatIntentForUser(this, new Member(notificationItem.getCategory().getId(), notificationItem.category.getName(), notificationItem.getCategory().getImage())));
        break;
      // Every ambulance status type opens the same status screen, keyed by the category id.
      case AMBULANCE_ARRIVED:
      case AMBULANCE_CANCELLED:
      case AMBULANCE_CANCELLED_CALLER:
      case AMBULANCE_CANCELLED_STAFF:
      case AMBULANCE_CLOSED:
      case AMBULANCE_ON_THE_WAY:
      case NEW_AMBULANCE_REQUEST:
      case NEW_AMBULANCE_REQUEST_FOR_STAFF:
      case AMBULANCE_REQUEST_DENIED:
        startActivity(IntentFactory.ambulanceStatusIntent(this, category.getId()));
        break;

      // Ambulance Membership
      case MEMBERSHIP_IS_ABOUT_TO_EXPIRED:
      case MEMBERSHIP_EXPIRED:
      case MEMBERSHIP_PAYMENT_COMPLETED:
        // The main screen receives a RouteManagerFlow that carries a MembershipFlow as
        // its payload.
        final TabItem routeManagerFlow = new RouteManagerFlow();
        routeManagerFlow.setPayload(new MembershipFlow());
        startActivity(IntentFactory.mainScreenFlowIntent(this, routeManagerFlow));
        break;
      case ORG_ADMIN_JOIN_NEW_USER_MESSAGE:
        // The category description is passed as the second argument of the profile intent, next to
        // the id.
        startActivity(IntentFactory.profileDetailsWithSourceIntent(this, category.getId(), category.getDescription()));
        break;
      case EMERGENCY_ALERT_COMMENT:
      case EMERGENCY_ALERT:
        final FeedItem2 emergencyAlarmEntity = new FeedItem2();
        emergencyAlarmEntity.setType(FeedType.TYPE_EMERGENCY);
        emergencyAlarmEntity.id = category.getId();
        startActivity(IntentFactory.emergencyDetailsIntent(this, emergencyAlarmEntity));
        break;

      // Donation
      case DONATION_SUCCESSFUL:
      case DONATION_FAILED:
        // Donation outcomes open the wallet entry as a DONATION payment; product purchases below
        // use PURCHASE for the same screen.
        startActivity(IntentFactory.walletItemDetailsIntent(this, new Payment(notificationItem.getCategory().getId(), Payment.PaymentType.DONATION)));
        break;

      // Organization Products
      case PURCHASE_COMPLETE_FOR_MEMBER:
      case PRODUCT_PURCHASED:
      case PURCHASE_FAILED_FOR_MEMBER:
        startActivity(IntentFactory.walletItemDetailsIntent(this, new Payment(notificationItem.getCategory().getId(), Payment.PaymentType.PURCHASE)));
        break;
      case USER_COMMENT:
        // The category id goes on the entity, and the custom data's entity type picks the screen.
        // It is matched against "Poll" ignoring case, so "POLL" opens the poll screen and any
        // other value opens post details. Custom data and its entity type must be non-null here.
        final FeedItem2 commentEntity = new FeedItem2();
        commentEntity.id = category.getId();

        // check the type of base entity is a poll or basic post.
        if (category.getCustomData().getEntityType().equalsIgnoreCase("Poll")) {
          commentEntity.setType(FeedType.TYPE_POLL);
          startActivity(IntentFactory.pollDescriptionIntent(this, commentEntity, "Notification"));
        } else {
          commentEntity.setType(FeedType.TYPE_POSTS);
          startActivity(IntentFactory.postDetailsIntent(this, new PostExtras(category.getId(), "Notification", AppsListMode.GROUP_CONTEXT)));
        }
        break;
      case NEW_POST:
        // Unlike the comment branch, this PostExtras leaves out the "Notification" source
        // argument.
        startActivity(IntentFactory.postDetailsIntent(this, new PostExtras(notificationItem.getCategory().getId(), AppsListMode.GROUP_CONTEXT)));
        break;
      case POLL_END:
        final FeedItem2 pollItem = new FeedItem2();
        pollItem.id = category.getId();
        pollItem.setType(FeedType.TYPE_POLL);
        startActivity(IntentFactory.pollDescriptionIntent(this, pollItem, "Notification"));
        break;
      case COMMUNITY_INVITATION:
      case COMMUNITY_APPLICANT_DECLINED:
        // Volunteer details open only when the feed item type is set and the entity type equals
        // "Volunteer" exactly. The match is case-sensitive, so "volunteer" falls through to the
        // community chooser, as does a null feed item type.
        if (notificationItem.category.getCustomData().getFeedItemType() != null &&
            "Volunteer".equals(notificationItem.category.getCustomData().getEntityType())) {
          startActivity(IntentFactory.volunteerDetailsIntent(this, notificationItem.getCategory().getId(), false));
        } else {
          startActivity(IntentFactory.communityChooserIntent(this, notificationItem.getCategory().getId(), "Notification"));
        }
        break;
      case COMMUNITY_INVITATION_ACCEPTED:
      case COMMUNITY_INVITATION_DECLINED:
        // Accepted or declined invitations open the profile for the category id.
        startActivity(IntentFactory.profileIntent(this, notificationItem.getCategory().getId()));
        break;

      // OFFER
      case OFFER_STATE_CHANGED:
        startActivity(IntentFactory.offerDetailsIntent(this, category.getId()));
        break;

      case LICENSE_APPROVED:
      case LICENSE_DECLINED:
      case LICENCE_ACTIVE:
        // Licence notifications name the organization through getOrganizationId, not getId; the
        // features screen opens in a new LicenseFlow.
        final Organization organization = new Organization(category.getOrganizationId());
        startActivity(IntentFactory.organizationFeaturesIntent(this, new LicenseFlow(), organization));
        break;

      case LICENSE_PAYMENT_FAILED:
      case MEMBERSHIP_PAYMENT_FAILED:
        // Failed licence and membership payments open the wallet entry typed as PURCHASE.
        startActivity(IntentFactory.walletItemDetailsIntent(this, new Payment(notificationItem.getCategory().getId(), Payment.PaymentType.PURCHASE)));
        break;

      case POSITION_ENTITY_SHARED_WITH_USER:
        final FeedItem2 positionEntity = new FeedItem2();
        positionEntity.id = category.getId();
        // The job entity carries only its id; no feed type is set on it.
        startActivity(IntentFactory.jobDetailsNotificationIntent(this, positionEntity, true));
        break;

      case ABUSE_REPORTED_FOR_BASE_ENTITY:
        // The whole category, not just its id, is passed to the routing intent.
        startActivity(IntentFactory.notificationRoutingIntent(this, category));
        break;

      case ABUSE_REPORTED_FOR_COMMENT:
        final FeedItem2 commentFeedItem = new FeedItem2();
        // For a reported comment the screen is keyed by the custom data id rather than the
        // category id. Its feed item type must be non-null, because switching on a null enum
        // throws NullPointerException.
        commentFeedItem.id = category.getCustomData().getId();
        final FeedType categoryFeedType = category.getCustomData().getFeedItemType();
        switch (categoryFeedType) {
          case TYPE_POLL:
            startActivity(IntentFactory.pollDescriptionIntent(this, commentFeedItem, "Notification"));
            break;
          case TYPE_POSTS:
            startActivity(IntentFactory.postDetailsIntent(this, new PostExtras(commentFeedItem.id, "Notification", AppsListMode.GROUP_CONTEXT)));
            break;
          case TYPE_EMERGENCY:
            startActivity(IntentFactory.emergencyDetailsIntent(this, commentFeedItem));
            break;
          case TYPE_NEWS:
            startActivity(IntentFactory.newsDetailsIntent(this, commentFeedItem.id));
            break;
          // Any other feed type starts nothing.
          default:
        }
        break;
    }
  }
}
