/*
 * Builds the Intents and the one PendingIntent that open the app's screens, pick media or files,
 * hand off to outside apps such as the dialer, mail, maps, settings and the browser, and announce
 * app-wide broadcast actions. Each static method makes a fresh Intent, sets a target class or
 * action, and attaches its arguments as extras under fixed string keys, so the receiving activity
 * must read the same key with the same type. Nothing is stored between calls; the methods only
 * call one another, as when notificationIntent routes a notification type to one of the
 * detail-screen builders. A few methods reach the system as well: imageCaptureIntent touches the
 * file system and grants URI permissions, and canResolveIntent and wirelessSettingsIntent query
 * the PackageManager.
 */
package com.quaneto.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.quaneto.usecase.model.membership.PersonProfile;
import com.quaneto.usecase.model.membership.ProfileDetails;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.common.app.abuse.ReportUserActivity;
import com.quaneto.common.app.attachment.AttachmentsActivity;
import com.quaneto.common.app.attachment.ViewerActivity;
import com.quaneto.common.app.community.CommunityFilter;
import com.quaneto.common.app.community.CommunityFilterActivity;
import com.quaneto.common.app.coupon.edit.view.EditCouponActivity;
import com.quaneto.common.app.coupon.filter.view.CouponFilterActivity;
import com.quaneto.common.app.coupon.filter.view.MarketCategoryListFilterActivity;
import com.quaneto.common.app.coupon.view.CouponDetailsActivity;
import com.quaneto.common.app.emergency.view.EmergencyDetailsActivity;
import com.quaneto.common.app.files.filter.main_filter.FilesFilterActivity;
import com.quaneto.common.app.files.filter.sub_filter.group.FilesFilterGroupListActivity;
import com.quaneto.common.app.files.filter.sub_filter.owner.FilesFilterOwnerListActivity;
import com.quaneto.common.app.filter.view.SellerFilterActivity;
import com.quaneto.common.app.games.view.game_details.GameDetailsActivity;
import com.quaneto.common.app.games.view.game_details.PurchaseGameTicketActivity;
import com.quaneto.common.app.games.view.game_details.StadiumZoneFilterActivity;
import com.quaneto.common.app.games.view.ticket_details.ManualScannerActivity;
import com.quaneto.common.app.games.view.ticket_details.MyTicketsDetailsActivity;
import com.quaneto.common.app.games.view.ticket_details.ScannerStatusActivity;
import com.quaneto.common.app.group.view.EditCommunityActivity;
import com.quaneto.common.app.market.MarketDetailsActivity;
import com.quaneto.common.app.market.product.filter.view.ProductFilterActivity;
import com.quaneto.common.app.market.purchase.PreOrderResultActivity;
import com.quaneto.common.app.market.purchase.PurchaseProductActivity;
import com.quaneto.common.app.messages.view.ChatContactsActivity;
import com.quaneto.common.app.news.view.NewsDetailsActivity;
import com.quaneto.common.app.notification.view.NotificationActivity;
import com.quaneto.common.app.poll.PollDescriptionActivity;
import com.quaneto.common.app.post.view.PostDetailsActivity;
import com.quaneto.common.app.profile.details.view.BaseProfileDetailsActivity;
import com.quaneto.common.app.scanner.SelectGameActivity;
import com.quaneto.common.app.scanner.SelectPositionActivity;
import com.quaneto.common.app.tender.filter.view.IndustryListFilterActivity;
import com.quaneto.common.app.tender.filter.view.TenderFilterActivity;
import com.quaneto.common.app.tender.filter.view.TenderStatusListFilterActivity;
import com.quaneto.common.app.tender.filter.view.TenderTypeListFilterActivity;
import com.quaneto.common.app.tender.offer.view.EditOfferActivity;
import com.quaneto.common.app.tender.offer.view.OfferDetailsActivity;
import com.quaneto.common.app.tender.view.TenderDetailsActivity;
import com.quaneto.contact.ContactInfo;
import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.CouponSearchFilter;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.UpdatePolicy;
import com.quaneto.k.owners.Category;
import com.quaneto.k.owners.GroupDraft;
import com.quaneto.i.d.payment.PaymentDetails;
import com.quaneto.flow.LicenseFlow;
import com.quaneto.labels.model.TextHolder;
import com.quaneto.listing.Listing;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.model.entities.Notification;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.WorkExperience;
import com.quaneto.model4.SearchRequest;
import com.quaneto.notification.data.EntityDetails;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.Event;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.GameSummary;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Payment;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.FeedItem;
import com.quaneto.orm.model.MatchInfo;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.presentation.app.about.view.AppAboutActivity;
import com.quaneto.presentation.app.about.view.ContactUsActivity;
import com.quaneto.presentation.app.calendar.view.CalendarActivity;
import com.quaneto.presentation.app.calendar.view.SubscribeCalendarActivity;
import com.quaneto.presentation.app.community.CommunityDetailsActivity;
import com.quaneto.presentation.app.community.CommunityInfoActivity;
import com.quaneto.presentation.app.gallery.GalleryActivity;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.presentation.app.notification.view.NotificationsActivity;
import com.quaneto.presentation.app.profile.view.ProfileDetailsActivity;
import com.quaneto.presentation.app.volunteer.VolunteerDetailsActivity;
import com.quaneto.presentation.app.volunteer.VolunteerInfoActivity;
import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.i.d.product.ProductSearchParams;
import com.quaneto.ticket.ZoneTicket;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.tender.TenderFilter;
import com.quaneto.tender.TenderStatus;
import com.quaneto.i.d.ticket.TicketScanRequest;
import com.quaneto.ui.activity.AccuratekActivity;
import com.quaneto.ui.activity.AmbulanceMembershipCardActivity;
import com.quaneto.ui.activity.AmbulanceMembershipPaymentActivity;
import com.quaneto.ui.activity.AmbulanceMembershipPlanDetailsActivity;
import com.quaneto.ui.activity.AmbulanceMembershipPlansActivity;
import com.quaneto.ui.activity.AmbulancePermissionDialogActivity;
import com.quaneto.ui.activity.AmbulanceStatusActivity;
import com.quaneto.ui.activity.BecomeARecruiterActivity;
import com.quaneto.ui.activity.BecomeARecruiterConfirmActivity;
import com.quaneto.ui.activity.BecomeMemberActivity;
import com.quaneto.ui.activity.BomaHotelsDetailsActivity;
import com.quaneto.ui.activity.BraintreeActivityWrapper;
import com.quaneto.ui.activity.CallAmbulanceActivity;
import com.quaneto.ui.activity.ChatActivity;
import com.quaneto.ui.activity.ChatsBotActivity;
import com.quaneto.ui.activity.CommunityChooserActivity;
import com.quaneto.ui.activity.CompaniesActivity;
import com.quaneto.ui.activity.ConnectActivity;
import com.quaneto.ui.activity.ConnectExploreActivity;
import com.quaneto.ui.activity.ConnectGroupByAllActivity;
import com.quaneto.ui.activity.ContactSupportActivity;
import com.quaneto.ui.activity.CountyBranchActivity;
import com.quaneto.ui.activity.DependantsActivity;
import com.quaneto.ui.activity.DonateActivity;
import com.quaneto.ui.activity.DonateBeforeActivity;
import com.quaneto.ui.activity.EditLinksActivity;
import com.quaneto.ui.activity.EditProfileActivity;
import com.quaneto.ui.activity.ExpatsServicesActivity;
import com.quaneto.ui.activity.ExploreActivity;
import com.quaneto.ui.activity.FeedActivity;
import com.quaneto.ui.activity.FeedItemListActivity;
import com.quaneto.ui.activity.FiltersOrganizationActivity;
import com.quaneto.ui.activity.FindAPartnerActivity;
import com.quaneto.ui.activity.FindAndSelectUsersActivity;
import com.quaneto.ui.activity.FintierActivity;
import com.quaneto.ui.activity.GiveBloodDetailsActivity;
import com.quaneto.ui.activity.GroupsActivity;
import com.quaneto.ui.activity.IntroProjectsActivity;
import com.quaneto.ui.activity.LicenseFormActivity;
import com.quaneto.ui.activity.LicensePaymentActivity;
import com.quaneto.ui.activity.LicensePlanDetailsActivity;
import com.quaneto.ui.activity.LocationPermissionDialogActivity;
import com.quaneto.ui.activity.LocationPickerActivity;
import com.quaneto.ui.activity.MainActivitiesActivity;
import com.quaneto.ui.activity.MapActivity;
import com.quaneto.ui.activity.MembershipCardDetailsActivity;
import com.quaneto.ui.activity.MembershipFormActivity;
import com.quaneto.ui.activity.MembershipPlanDetailsActivity;
import com.quaneto.ui.activity.MembershipPlansActivity;
import com.quaneto.ui.activity.ModifyEntityActivity;
import com.quaneto.ui.activity.ModifyExperienceProfileActivity;
import com.quaneto.ui.activity.ModifyLanguageProfileActivity;
import com.quaneto.ui.activity.ModifySkillsProfileActivity;
import com.quaneto.ui.activity.ModifyVolunteeringDetailsProfileActivity;
import com.quaneto.ui.activity.NewsActivity;
import com.quaneto.ui.activity.OrganizationsActivity;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.activity.PendingActivity;
import com.quaneto.ui.activity.PeopleActivity;
import com.quaneto.ui.activity.PlayerActivity;
import com.quaneto.ui.activity.PlayersActivity;
import com.quaneto.ui.activity.ProfileActivity;
import com.quaneto.ui.activity.ProjectDetailsActivity;
import com.quaneto.ui.activity.RegistrationFormActivity;
import com.quaneto.ui.activity.RegistrationIntroActivity;
import com.quaneto.ui.activity.SearchLocationActivity;
import com.quaneto.ui.activity.SelectPaymentMethodActivity;
import com.quaneto.ui.activity.SelectPostResourceActivity;
import com.quaneto.ui.activity.SettingsActivity;
import com.quaneto.ui.activity.SignaturePadActivity;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.ui.activity.SportTypeListActivity;
import com.quaneto.ui.activity.TrainingDetailsActivity;
import com.quaneto.ui.activity.UpgradeAlertDialogActivity;
import com.quaneto.ui.activity.WalletActivity;
import com.quaneto.ui.activity.ambulance_membership_form.AmbulanceMembershipFormActivity;
import com.quaneto.ui.activity.ambulanceinfo.AmbulanceInfoContactActivity;
import com.quaneto.ui.activity.ambulanceinfo.AmbulanceInfoCrossBorderActivity;
import com.quaneto.ui.activity.ambulanceinfo.AmbulanceInfoEvacuationActivity;
import com.quaneto.ui.activity.ambulanceinfo.AmbulanceInfoEventActivity;
import com.quaneto.ui.activity.ambulanceinfo.AmbulanceInfoFirstAidKitsActivity;
import com.quaneto.ui.activity.ambulanceinfo.AmbulanceMembershipAboutActivity;
import com.quaneto.ui.activity.event.EventAttendeesActivity;
import com.quaneto.ui.activity.event.EventDetailsActivity;
import com.quaneto.ui.activity.event.EventsActivity;
import com.quaneto.ui.activity.findjobui.FindJobApplyActivity;
import com.quaneto.ui.activity.findjobui.JobDetailsActivity;
import com.quaneto.ui.activity.giveblood.GiveBloodDonorActivity;
import com.quaneto.ui.activity.giveblood.GiveBloodIntroductionActivity;
import com.quaneto.ui.activity.organization.OrganizationActivity;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.ui.activity.post_resource.SelectPostGroupActivity;
import com.quaneto.ui.activity.wallet.WalletItemDetailsActivity;
import com.quaneto.ui.fragment.MapFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilter;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilterActivity;
import com.quaneto.ui.fragment.signature.SignatureListener;
import com.quaneto.ui.fragment.signature.SignatureListenerMessenger;
import com.quaneto.ui.view.AppsListMode;
import com.sarcs.members.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static factory methods and is abstract, so it cannot be instantiated directly and is
 * used through its class name. Extra keys are written as string literals inside each method rather
 * than shared constants, so renaming a key means changing every builder that writes it and every
 * activity that reads it.
 */
public abstract class IntentFactory {
    public static Intent findAPartnerIntent(Context context) {
        return new Intent(context, FindAPartnerActivity.class);
    }

    public static Intent giveBloodDonorIntent(Context context) {
        return new Intent(context, GiveBloodDonorActivity.class);
    }

    public static Intent giveBloodEditIntent(Context context) {
        // Opens the same activity as giveBloodIntroductionIntent; the only difference is this edit
        // flag set to true, which that activity can read to tell the edit path from the
        // introduction path.
        Intent intent = new Intent(context, GiveBloodIntroductionActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_GIVE_BLOOD_EDIT", true);
        return intent;
    }

    public static Intent giveBloodIntroductionIntent(Context context, boolean startFromList, boolean isRegistration) {
        Intent intent = new Intent(context, GiveBloodIntroductionActivity.class);
        // The two booleans are stored independently, so any of the four combinations reaches the
        // activity; neither is derived from the other.
        intent.putExtra("com.sarcs.members.EXTRA_GIVE_BLOOD_INTRO_START_FROM_LIST", startFromList);
        intent.putExtra("com.sarcs.members.EXTRA_GIVE_BLOOD_REGISTRATION", isRegistration);
        return intent;
    }

    public static Intent groupsIntent(Context context) {
        return new Intent(context, GroupsActivity.class);
    }

    public static Intent introProjectsIntent(Context context) {
        return new Intent(context, IntroProjectsActivity.class);
    }

    public static Intent organizationsIntent(Context context) {
        return new Intent(context, OrganizationsActivity.class);
    }

    public static Intent peopleIntent(Context context) {
        return new Intent(context, PeopleActivity.class);
    }

    public static Intent playersIntent(Context context) {
        return new Intent(context, PlayersActivity.class);
    }

    public static Intent selectGameIntent(Context context) {
        return new Intent(context, SelectGameActivity.class);
    }

    public static Intent settingsIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    public static Intent walletIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    public static Intent sportTypeListIntent(Context context) {
        return new Intent(context, SportTypeListActivity.class);
    }

    public static Intent subscribeCalendarIntent(Context context) {
        return new Intent(context, SubscribeCalendarActivity.class);
    }

    public static Intent profileDetailsIntent(Context context) {
        // Passes a null profile to BaseProfileDetailsActivity.createIntent.
        // profileDetailsByIdIntent and profileDetailsForUserIntent make this exact call when given
        // null, so all three build the same intent in that case.
        return BaseProfileDetailsActivity.createIntent(context, ProfileDetailsActivity.class, null);
    }

    public static Intent playerViewContextIntent(Context context, MatchInfo matchInfo) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // The view-context key carries an AppsListMode in the event and poll builders but a
        // MatchInfo here, so PlayerActivity must read it as MatchInfo.
        intent.putExtra("com.sarcs.members.EXTRA_VIEW_CONTEXT", matchInfo);
        return intent;
    }

    public static Intent mainScreenFlowIntent(Context context, TabItem flow) {
        Intent intent = new Intent(context, MainScreenActivity.class);
        // NEW_TASK together with CLEAR_TASK makes the main screen the root of a fresh task and
        // finishes every activity already in that task, so Back from the main screen does not
        // return to the caller. mainScreenIntent and mainScreenVersionIntent use the same pair.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("com.sarcs.members.EXTRA_FLOW_MODEL", flow);
        return intent;
    }

    /**
     * Wraps a splash-screen launch for a notification tap in a PendingIntent, with the
     * notification passed as an extra so the splash screen can route from it.
     */
    public static PendingIntent splashNotificationPendingIntent(Context context, Notification notification) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_NOTIFICATION_MODEL", notification);

        // The request code keeps PendingIntents for different notifications apart, because the
        // system matches PendingIntents by request code and intent but not by extras. The code is
        // the id's hashCode, for example an id of "abc" gives 97*961 + 98*31 + 99 = 96354, and a
        // null id gives 0. ONE_SHOT lets the PendingIntent fire only once, and IMMUTABLE stops the
        // sender from filling in or changing its extras.
        return PendingIntent.getActivity(context, notification.getId() == null ? 0 : notification.getId().hashCode(), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Always sends the DEFAULT list mode and a source. eventDetailsWithContextIntent lets the
     * caller choose the mode but sends no source, and eventDetailsGroupIntent fixes GROUP_CONTEXT.
     */
    public static Intent eventDetailsIntent(Context context, FeedItem2 feedItem, String source) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        intent.putExtra("com.sarcs.members.EXTRA_VIEW_CONTEXT", AppsListMode.DEFAULT);
        return intent;
    }

    public static Intent eventDetailsWithContextIntent(Context context, FeedItem2 feedItem, AppsListMode listMode) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_VIEW_CONTEXT", listMode);
        return intent;
    }

    public static Intent emergencyDetailsIntent(Context context, FeedItem2 feedItem) {
        // Delegates to EmergencyDetailsActivity.newIntent, so that activity owns the extra keys
        // for this screen.
        return EmergencyDetailsActivity.newIntent(context, feedItem);
    }

    public static Intent exploreIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, ExploreActivity.class);

        // Unlike the other builders, the item and its type go into a nested Bundle under the
        // attachments-data key rather than as top-level extras, so the receiver must first unwrap
        // that Bundle.
        Bundle data = new Bundle();
        data.putSerializable("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        // Sends the FeedType as its ordinal, its position in the enum declaration, so reordering
        // or inserting enum constants changes the number the receiver decodes. A null feed item or
        // a null type throws NullPointerException here.
        data.putInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", feedItem.getType().ordinal());
        intent.putExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA", data);
        return intent;
    }

    /**
     * The four poll-description builders send different key sets: this one sends only the source,
     * the next only the view context, then both together, then the view context plus the
     * from-comment flag. Keys a builder does not write are simply absent for the receiver.
     */
    public static Intent pollDescriptionIntent(Context context, FeedItem2 feedItem, String source) {
        Intent intent = new Intent(context, PollDescriptionActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        return intent;
    }

    public static Intent pollDescriptionWithContextIntent(Context context, FeedItem2 feedItem, AppsListMode viewContext) {
        Intent intent = new Intent(context, PollDescriptionActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_VIEW_CONTEXT", viewContext);
        return intent;
    }

    public static Intent pollDescriptionSourceIntent(Context context, FeedItem2 feedItem, AppsListMode listMode, String source) {
        Intent intent = new Intent(context, PollDescriptionActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        intent.putExtra("com.sarcs.members.EXTRA_VIEW_CONTEXT", listMode);
        return intent;
    }

    public static Intent pollDescriptionCommentIntent(Context context, FeedItem2 feedItem, AppsListMode listMode, boolean fromComment) {
        Intent intent = new Intent(context, PollDescriptionActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_VIEW_CONTEXT", listMode);
        intent.putExtra("com.sarcs.members.EXTRA_FROM_COMMENT", fromComment);
        return intent;
    }

    public static Intent mainScreenVersionIntent(Context context, String version) {
        Intent intent = new Intent(context, MainScreenActivity.class);
        // The supported version goes under a bare key without the package-style prefix used by
        // most other extras, so the receiver must read this exact string.
        intent.putExtra("version_supported", version);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent volunteerDetailsIntent(Context context, String communityId, boolean fromNotification) {
        Intent intent = new Intent(context, VolunteerDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", communityId);
        // The volunteer-details and volunteer-info builders write their boolean to the same anchor
        // key, even though the parameter is called fromNotification in one and hasAnchor in the
        // other.
        intent.putExtra("com.sarcs.members.EXTRA_VOLUNTEER_ANCHOR", fromNotification);
        return intent;
    }

    public static Intent volunteerInfoIntent(Context context, String communityId, boolean hasAnchor) {
        Intent intent = new Intent(context, VolunteerInfoActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", communityId);
        intent.putExtra("com.sarcs.members.EXTRA_VOLUNTEER_ANCHOR", hasAnchor);
        return intent;
    }

    public static Intent modifySkillsIntent(Context context, String skills) {
        Intent intent = new Intent(context, ModifySkillsProfileActivity.class);
        // Passes the current skills as one string for the edit screen to prefill;
        // modifyVolunteeringIntent below works the same way with its own key.
        intent.putExtra("com.sarcs.members.EXTRA_SKILLS", skills);
        return intent;
    }

    public static Intent modifyVolunteeringIntent(Context context, String volunteering) {
        Intent intent = new Intent(context, ModifyVolunteeringDetailsProfileActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_VOLUNTEERING", volunteering);
        return intent;
    }

    public static Intent giveBloodDetailsIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, GiveBloodDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent newsDetailsIntent(Context context, String mNewsId) {
        // NewsDetailsActivity.newIntent owns the keys for the news screen;
        // newsDetailsWithCommentIntent starts from the same call and adds a from-comment flag on
        // top.
        return NewsDetailsActivity.newIntent(context, mNewsId);
    }

    public static Intent ambulancePermissionDialogIntent(Context context) {
        return new Intent(context, AmbulancePermissionDialogActivity.class);
    }

    /**
     * Prepares the output file before handing its URI to a camera app. An existing file is deleted
     * so the camera writes a fresh image, and a missing one gets its parent directories made; the
     * file itself is not created here. The results of delete and mkdirs are not checked, and a
     * path with no parent makes getParentFile return null.
     */
    public static Intent imageCaptureIntent(Context context, File file) {
        if (file.exists()) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();
        }

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // FileProvider.getUriForFile turns the file into a content URI under the given authority.
        // The authority must match a provider declared in the manifest and the file must sit under
        // a path that provider exposes, otherwise the call throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.sarcs.members.FileProvider", file);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The camera app needs write access to the output uri; older platforms need it granted explicitly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the platform copies the EXTRA_OUTPUT URI of an image-capture
            // intent into its ClipData when the activity starts, so the write-grant flag alone
            // reaches the camera app.
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Grant flags cover only the intent's data and ClipData URIs, not extras, so on these
            // versions the output URI is also placed into ClipData for the write flag to apply to
            // it. The label string is just the ClipData description.
            imageCaptureIntent.setClipData(ClipData.newUri(context.getContentResolver(), "A photo", uri));
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // With no ClipData route, every activity that would answer the capture intent gets the
            // write grant by package name. MATCH_DEFAULT_ONLY limits the list to activities in the
            // default category, the ones startActivity can reach implicitly; an empty list grants
            // nothing. Grants made with grantUriPermission stay in effect until revoked.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(imageCaptureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        return imageCaptureIntent;
    }

    public static Intent jobDetailsNotificationIntent(Context context, FeedItem2 feedItem, boolean fromNotification) {
        Intent intent = new Intent(context, JobDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        // The boolean marks a launch from a notification for the job screen; jobDetailsIntent
        // opens the same activity without this key.
        intent.putExtra("com.sarcs.members.EXTRA_NOTIFICATION_JOB_DATA", fromNotification);
        return intent;
    }

    /**
     * The ModifyEntityActivity builders differ only in extras: a whole feed item here, only a
     * FeedType in modifyEntityForTypeIntent, or a type plus a community id in
     * modifyEntityForCommunityIntent. newEntityIntent and modifyEntityIntentForFeedItem are plain
     * aliases of two of them.
     */
    public static Intent modifyEntityIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, ModifyEntityActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent modifyEntityForTypeIntent(Context context, FeedType feedType) {
        Intent intent = new Intent(context, ModifyEntityActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM_TYPE", feedType);
        return intent;
    }

    public static Intent modifyEntityForCommunityIntent(Context context, FeedType feedType, String communityId) {
        Intent intent = new Intent(context, ModifyEntityActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM_TYPE", feedType);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", communityId);
        return intent;
    }

    public static Intent newEntityIntent(Context context, FeedType feedType) {
        return modifyEntityForTypeIntent(context, feedType);
    }

    public static Intent marketDetailsIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, MarketDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent marketDetailsWithSourceIntent(Context context, FeedItem2 feedItem, String source) {
        Intent intent = new Intent(context, MarketDetailsActivity.class);
        // Same as marketDetailsIntent plus a source string; the project, training and
        // hotel-details builders come in the same two-variant pairs.
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        return intent;
    }

    public static Intent projectDetailsIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent trainingDetailsIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, TrainingDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }


    /**
     * Opens ProfileActivity with only a user id, unlike the profile-details builders, which go
     * through BaseProfileDetailsActivity.createIntent with a UserProfile object.
     */
    public static Intent profileIntent(Context context, String userId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_PROFILE_ID", userId);
        return intent;
    }

    public static Intent profileDetailsByIdIntent(Context context, String userId) {
        // A null id passes a null profile; any other id is wrapped in a UserProfile that holds
        // just that id, leaving the screen to load the rest.
        return userId == null ? BaseProfileDetailsActivity.createIntent(context, ProfileDetailsActivity.class, null) : BaseProfileDetailsActivity.createIntent(context, ProfileDetailsActivity.class, new UserProfile(userId));
    }

    public static Intent reportUserIntent(Context context, UserProfile profile) {
        Intent intent = new Intent(context, ReportUserActivity.class);
        // The whole UserProfile is passed as an extra, so it must be a type Intent extras can
        // carry.
        intent.putExtra("com.sarcs.members.EXTRA_PROFILE", profile);
        return intent;
    }

    public static Intent connectExploreIntent(Context context) {
        return new Intent(context, ConnectExploreActivity.class);
    }


    public static Intent contactSupportIntent(Context context) {
        return new Intent(context, ContactSupportActivity.class);
    }

    public static Intent countyBranchIntent(Context context) {
        return new Intent(context, CountyBranchActivity.class);
    }

    public static Intent newCouponIntent(Context context) {
        // Passes a null coupon id, so EditCouponActivity receives the id key with a null value,
        // while editCouponIntent with a real id opens the same screen on an existing coupon.
        return editCouponIntent(context, null);
    }

    public static Intent editProfileIntent(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    public static Intent eventsIntent(Context context) {
        return new Intent(context, EventsActivity.class);
    }

    public static Intent expatsServicesIntent(Context context) {
        return new Intent(context, ExpatsServicesActivity.class);
    }

    public static Intent feedIntent(Context context) {
        return new Intent(context, FeedActivity.class);
    }

    public static Intent ambulanceMembershipCardIntent(Context context) {
        return new Intent(context, AmbulanceMembershipCardActivity.class);
    }

    public static Intent jobDetailsIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, JobDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent trainingDetailsWithSourceIntent(Context context, FeedItem2 feedItem, String source) {
        Intent intent = new Intent(context, TrainingDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        return intent;
    }

    /**
     * Sets the caller's feed item to the emergency type before delegating, so the passed object is
     * changed as a side effect. Its only caller, in notificationIntent, already builds the item
     * with that type.
     */
    private static Intent emergencyIntentForFeedItem(Context context, FeedItem2 feedItem) {
        feedItem.setType(FeedType.TYPE_EMERGENCY);
        return emergencyDetailsIntent(context, feedItem);
    }

    public static Intent ambulanceFirstAidKitsIntent(Context context) {
        return new Intent(context, AmbulanceInfoFirstAidKitsActivity.class);
    }

    public static Intent ambulanceMembershipAboutIntent(Context context) {
        return new Intent(context, AmbulanceMembershipAboutActivity.class);
    }

    /**
     * The plan parameter is typed com.quaneto.model2.Organization and shares the ambulance-plan
     * key with the plan-details and form builders. The ProfileDetails goes under the
     * ambulance-form key, the same key ambulanceMembershipCardWithFormIntent writes for the card
     * screen.
     */
    public static Intent ambulanceMembershipPaymentIntent(Context context, com.quaneto.model2.Organization plan, ProfileDetails profileDetails) {
        Intent intent = new Intent(context, AmbulanceMembershipPaymentActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_AMBULANCE_PLAN", plan);
        intent.putExtra("com.sarcs.members.EXTRA_AMBULANCE_FORM", profileDetails);
        return intent;
    }

    public static Intent ambulanceMembershipPlansIntent(Context context, boolean isMembershipFlow) {
        Intent intent = new Intent(context, AmbulanceMembershipPlansActivity.class);
        // The membership-flow flag goes under one key shared by the ambulance plans, plan details,
        // membership card details and call-ambulance builders.
        intent.putExtra("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", isMembershipFlow);
        return intent;
    }

    public static Intent ambulanceMembershipPlanDetailsIntent(Context context, com.quaneto.model2.Organization plan, boolean isMembershipFlow) {
        Intent intent = new Intent(context, AmbulanceMembershipPlanDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_AMBULANCE_PLAN", plan);
        intent.putExtra("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", isMembershipFlow);
        return intent;
    }

    public static Intent ambulanceMembershipFormIntent(Context context, com.quaneto.model2.Organization plan) {
        Intent intent = new Intent(context, AmbulanceMembershipFormActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_AMBULANCE_PLAN", plan);
        return intent;
    }

    /**
     * Opens the same card activity as ambulanceMembershipCardIntent but with the filled form
     * attached; without it the card screen gets no form extra.
     */
    public static Intent ambulanceMembershipCardWithFormIntent(Context context, ProfileDetails form) {
        Intent intent = new Intent(context, AmbulanceMembershipCardActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_AMBULANCE_FORM", form);
        return intent;
    }

    public static Intent ambulanceCrossBorderIntent(Context context) {
        return new Intent(context, AmbulanceInfoCrossBorderActivity.class);
    }

    public static Intent ambulanceEvacuationIntent(Context context) {
        return new Intent(context, AmbulanceInfoEvacuationActivity.class);
    }

    public static Intent ambulanceEventIntent(Context context) {
        return new Intent(context, AmbulanceInfoEventActivity.class);
    }

    public static Intent ambulanceContactIntent(Context context) {
        return new Intent(context, AmbulanceInfoContactActivity.class);
    }

    public static Intent findJobApplyIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, FindJobApplyActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent galleryIntent(Context context, String didsId) {
        Intent intent = new Intent(context, GalleryActivity.class);
        // The gallery id is wrapped in a TextHolder and stored under a bare key with no package
        // prefix, so the gallery screen reads a TextHolder rather than a string.
        intent.putExtra("GALLERY_ARG", new TextHolder(didsId));
        return intent;
    }

    /**
     * Opens a URL in an outside app with ACTION_VIEW, first making it absolute and then adding
     * Custom Tabs extras that a supporting browser reads.
     */
    public static Intent webUrlIntent(Context context, String url) {
        Intent intent;

        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        // PDFs are opened through the Google Docs viewer
        if (url != null && url.toLowerCase().endsWith("pdf"))
            url = "https://docs.google.com/gview?embedded=true&url=" + url;


        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle b = new Bundle();
        // putBinder exists only from API 18, hence the version check. Putting the session key,
        // even with a null binder, is what marks a VIEW intent as a Custom Tabs request for
        // browsers that support it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            b.putBinder("android.support.customtabs.extra.SESSION", null);
        // The toolbar color comes from the current theme's toolbarBackground attribute through
        // ThemeAttrUtils, so the tab matches the calling screen's theme.
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeAttrUtils.getThemeColorList(context, R.attr.toolbarBackground));
        // putExtras merges the Bundle into the intent's extras, so the session key sits next to
        // the toolbar color key at the top level.
        intent.putExtras(b);
        // Set on every web intent whatever the URL; the key has no package prefix.
        intent.putExtra("branch_force_new_session", true);
        return intent;
    }

    public static Intent becomeMemberIntent(Context context) {
        return new Intent(context, BecomeMemberActivity.class);
    }

    public static Intent calendarIntent(Context context) {
        return new Intent(context, CalendarActivity.class);
    }

    public static Intent companiesIntent(Context context) {
        return new Intent(context, CompaniesActivity.class);
    }

    public static Intent modifyExperienceIntent(Context context, WorkExperience experience) {
        // The WorkExperience is passed as an extra for the editor to prefill.
        Intent intent = new Intent(context, ModifyExperienceProfileActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_EXPERIENCE", experience);
        return intent;
    }

    public static Intent profileDetailsForUserIntent(Context context, Member model) {
        // A null member gives the same null-profile intent as profileDetailsIntent. Otherwise a
        // UserProfile is built from the member's id, name and avatar, with null in its third
        // argument.
        return model == null ? BaseProfileDetailsActivity.createIntent(context, ProfileDetailsActivity.class, null): BaseProfileDetailsActivity.createIntent(context, ProfileDetailsActivity.class, new UserProfile(model.id, model.getName(), null, model.getAvatar()));
    }

    public static Intent purchaseProductIntent(Context context, FeedItem2 feedItem, boolean isInAppPurchase) {
        Intent intent = new Intent(context, PurchaseProductActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        // The product id is copied from feedItem.id into its own extra next to the whole item, so
        // the screen can read either one. A null feed item throws NullPointerException here.
        intent.putExtra("com.sarcs.members.EXTRA_PRODUCT_ID", feedItem.id);
        intent.putExtra("com.sarcs.members.EXTRA_IS_IN_APP_PURCHASE", isInAppPurchase);
        return intent;
    }

    public static Intent eventDetailsGroupIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        // Fixes the list mode to GROUP_CONTEXT and sends no source; notificationRoutingIntent uses
        // this builder for event notifications.
        intent.putExtra("com.sarcs.members.EXTRA_VIEW_CONTEXT", AppsListMode.GROUP_CONTEXT);
        return intent;
    }

    public static Intent projectDetailsWithSourceIntent(Context context, FeedItem2 feedItem, String source) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        return intent;
    }

    public static Intent newsIntent(Context context, String organizationId) {
        Intent intent = new Intent(context, NewsActivity.class);
        // Only the organization id is sent; NewsActivity gets nothing else from this builder.
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID", organizationId);
        return intent;
    }

    public static Intent offerDetailsIntent(Context context, String offerId) {
        Intent intent = new Intent(context, OfferDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_OFFER_ID", offerId);
        return intent;
    }

    public static Intent organizationIntent(Context context, String orgId) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID", orgId);
        return intent;
    }

    public static Intent playerIntent(Context context, String playerId) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_PLAYER_ID", playerId);
        return intent;
    }

    public static Intent connectIntent(Context context) {
        return new Intent(context, ConnectActivity.class);
    }

    public static Intent modifyEntityPostsIntent(Context context, String communityId) {
        // Fixes the entity type to posts and scopes it to the given community id, matching
        // modifyEntityForCommunityIntent called with TYPE_POSTS.
        Intent intent = new Intent(context, ModifyEntityActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM_TYPE", FeedType.TYPE_POSTS);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", communityId);
        return intent;
    }

    public static Intent modifyEntityIntentForFeedItem(Context context, FeedItem2 feedItem) {
        return modifyEntityIntent(context, feedItem);
    }

    public static Intent becomeRecruiterIntent(Context context) {
        return new Intent(context, BecomeARecruiterActivity.class);
    }

    public static Intent becomeRecruiterConfirmIntent(Context context) {
        return new Intent(context, BecomeARecruiterConfirmActivity.class);
    }

    public static Intent modifyLanguageProfileIntent(Context context, LanguageProfile profile) {
        Intent intent = new Intent(context, ModifyLanguageProfileActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_LANGUAGE", profile);
        return intent;
    }

    public static Intent gameDetailsIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent profileDetailsWithSourceIntent(Context context, String id, String organizationName) {
        // Wraps the id in a UserProfile and passes the organization name through
        // BaseProfileDetailsActivity.createIntentWithOrganization, which owns the keys for this
        // variant.
        return BaseProfileDetailsActivity.createIntentWithOrganization(context, ProfileDetailsActivity.class, new UserProfile(id), organizationName);
    }

    public static Intent registrationStateIntent() {
        // The broadcast builders set only an action string and no component, so any receiver
        // registered for that action gets them; the caller still has to send them. Only
        // licenseStateIntent adds data, a boolean status.
        return new Intent("com.sarcs.members.ACTION_REGISTRATION_STATE");
    }

    public static Intent volunteerWithoutFormStateIntent() {
        return new Intent("com.sarcs.members.ACTION_VOLUNTEER_WITHOUT_FORM_STATE");
    }

    public static Intent organizationsChangeIntent() {
        return new Intent("com.sarcs.members.ACTION_ORGANIZATIONS_CHANGE");
    }

    public static Intent membershipsCardStateIntent() {
        return new Intent("com.sarcs.members.ACTION_MEMBERSHIPS_CARD_STATE");
    }

    public static Intent licenseStateIntent(boolean status) {
        Intent intent = new Intent("com.sarcs.members.ACTION_LICENSE_STATE");
        intent.putExtra("com.sarcs.members.EXTRA_STATUS", status);
        return intent;
    }

    public static Intent communityDetailsIntent(Context context, FeedType feedType, String id, String source) {
        // The community-id key carries an id of any feed type here, and the type key tells the
        // details screen what kind of entity that id names. communityDetailsByTypeIntent sends the
        // same two keys without a source.
        Intent intent = new Intent(context, CommunityDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM_TYPE", feedType);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", id);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        return intent;
    }

    public static Intent communityInfoIntent(Context context, FeedItem2 feedItem, String source) {
        Intent intent = new Intent(context, CommunityInfoActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        return intent;
    }

    public static Intent communityInfoWithEmptySourceIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, CommunityInfoActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        // The source is an empty string rather than absent, so a receiver that checks for a
        // missing key still finds one. The feed-item key is written twice with the same object,
        // which leaves a single entry.
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", "");
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent donateIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, DonateActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent membershipPlansIntent(Context context, boolean canGoBack) {
        Intent intent = new Intent(context, MembershipPlansActivity.class);
        // notificationIntent passes true here when the cached profile has no membership details.
        intent.putExtra("com.sarcs.members.EXTRA_CAN_GO_BACK", canGoBack);
        return intent;
    }

    public static Intent membershipCardDetailsIntent(Context context, boolean isMembershipFlow) {
        Intent intent = new Intent(context, MembershipCardDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", isMembershipFlow);
        return intent;
    }

    public static Intent donateBeforeIntent(Context context, FeedItem2 feedItem, String organizationName) {
        Intent intent = new Intent(context, DonateBeforeActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION_NAME", organizationName);
        return intent;
    }

    public static Intent mainActivitiesIntent(Context context) {
        return new Intent(context, MainActivitiesActivity.class);
    }

    public static Intent mainScreenIntent(Context context) {
        Intent intent = new Intent(context, MainScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent connectGroupByNameIntent(Context context, String mProfileName) {
        Intent intent = new Intent(context, ConnectGroupByAllActivity.class);
        // Passes the profile name string to ConnectGroupByAllActivity.
        intent.putExtra("com.sarcs.members.EXTRA_CONNECT_GROUP_BY_NAME", mProfileName);
        return intent;
    }

    public static Intent qrCodeScannerIntent(Context context) {
        // Opens the QR scanner activity from the imported scanner library; no extras are set.
        return new Intent(context, QrCodeActivity.class);
    }

    public static Intent videoPickerIntent() {
        // ACTION_GET_CONTENT with a MIME pattern lets the user pick an item of that kind from any
        // app that offers content; the choice comes back as the data URI of the result intent. The
        // image and any-file pickers below differ only in the pattern.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        return intent;
    }

    public static Intent imagePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    public static Intent anyFilePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        return intent;
    }

    public static Intent editCommunityIntent(Context context) {
        return new Intent(context, EditCommunityActivity.class);
    }

    public static Intent editCommunityWithDataIntent(Context context, Community community) {
        Intent intent = new Intent(context, EditCommunityActivity.class);
        // The id goes under its own key as well as inside the community object, so the edit screen
        // can read either. A null community throws NullPointerException.
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", community.id);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY", community);
        return intent;
    }


    public static Intent communityDetailsByTypeIntent(Context context, FeedType feedType, String feedItemId) {
        Intent intent = new Intent(context, CommunityDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM_TYPE", feedType);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", feedItemId);
        return intent;
    }

    public static Intent communityDetailsNewIntent(Context context, FeedType feedType, String feedItemId, boolean isNewCommunity) {
        Intent intent = new Intent(context, CommunityDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM_TYPE", feedType);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", feedItemId);
        // Adds a new-community flag to the type and id keys used by communityDetailsByTypeIntent,
        // so the details screen can tell that it was opened right after creation.
        intent.putExtra("com.sarcs.members.EXTRA_NEW_COMMUNITY_CREATED", isNewCommunity);
        return intent;
    }

    public static Intent communityDetailsByIdIntent(Context context, String communityId) {
        Intent intent = new Intent(context, CommunityDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", communityId);
        // Always uses TYPE_COMMUNITY as the type, so callers with only an id, such as the
        // group-owner and abuse notifications, reach the details screen.
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM_TYPE", FeedType.TYPE_COMMUNITY);
        return intent;
    }

    public static Intent communityChooserIntent(Context context, String communityId, String source) {
        Intent intent = new Intent(context, CommunityChooserActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", communityId);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        return intent;
    }

    public static Intent contactUsIntent(Context context, String mOrganizationId) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID", mOrganizationId);
        return intent;
    }

    public static Intent contactInfoIntent(Context context, ContactInfo contactItems) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        // Reaches the same ContactUsActivity as contactUsIntent but with a ContactInfo under a key
        // that starts with a dot and has no package prefix; a reader must use this exact string.
        intent.putExtra(".EXTRA_CONTACT_ITEMS", contactItems);
        return intent;
    }

    public static Intent dependantsIntent(Context context) {
        return new Intent(context, DependantsActivity.class);
    }
    public static Intent dependantIntent(Context context, PersonProfile persons) {
        Intent intent = new Intent(context, DependantsActivity.class);
        // Opens the same dependants screen as dependantsIntent with one PersonProfile attached;
        // without it the screen gets no dependant extra.
        intent.putExtra("com.sarcs.members.EXTRA_DEPENDANT", persons);
        return intent;
    }

    public static Intent pendingCommunityIntent(Context context, Community community, List<Member> members, PendingActivity.PendingListType listType) {
        Intent intent = new Intent(context, PendingActivity.class);
        // The list is copied into an ArrayList because putExtra takes an ArrayList as a
        // Serializable but not a plain List. A null members list throws NullPointerException.
        intent.putExtra("com.sarcs.members.EXTRA_USER", new ArrayList<>(members));
        intent.putExtra("com.sarcs.members.EXTRA_USER_LIST_TYPE", listType);
        // The community is wrapped in a FeedItem2 of type community, so PendingActivity always
        // receives a feed item under the same key, whichever builder opened it.
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", new FeedItem2(community, FeedType.TYPE_COMMUNITY));
        return intent;
    }

    public static Intent pendingIntent(Context context, FeedItem2 feedItem, List<Member> members,
                                       PendingActivity.PendingListType listType) {
        Intent intent = new Intent(context, PendingActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_USER", new ArrayList<>(members));
        intent.putExtra("com.sarcs.members.EXTRA_USER_LIST_TYPE", listType);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent aboutIntent(Context context) {
        return new Intent(context, AppAboutActivity.class);
    }

    public static Intent accuratekIntent(Context context) {
        return new Intent(context, AccuratekActivity.class);
    }

    public static Intent registrationFormIntent(Context context, Organization organization) {
        Intent intent = new Intent(context, RegistrationFormActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION", organization);
        return intent;
    }

    public static Intent registrationIntroIntent(Context context, Organization organization, boolean showRegistrationButton) {
        Intent intent = new Intent(context, RegistrationIntroActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION", organization);
        // The flag tells the intro screen whether to show its registration button; the
        // organization is passed alongside.
        intent.putExtra("com.sarcs.members.EXTRA_SHOW_REGISTRATION_BUTTON", showRegistrationButton);
        return intent;
    }

    public static Intent organizationFeaturesIntent(Context context, TabItem tabItem, Organization organization) {
        Intent intent = new Intent(context, OrganizationFeaturesActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION", organization);
        // notificationIntent passes a new LicenseFlow as the tab item for the license
        // notifications, so the features screen opens on that flow.
        intent.putExtra("com.sarcs.members.EXTRA_FLOW_MODEL", tabItem);
        return intent;
    }

    public static Intent organizationFilterIntent(Context context, SearchRequest request) {
        Intent intent = new Intent(context, FiltersOrganizationActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FILTER", request);
        return intent;
    }

    public static Intent fintierIntent(Context context, PaymentDetails model) {
        Intent intent = new Intent(context, FintierActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_CHECKOUT_DATA_FROM_FINTIER", model);
        return intent;
    }

    public static Intent upgradeAlertIntent(Context context, UpdatePolicy updatePolicy, String recommendedVersion) {
        Intent intent = new Intent(context, UpgradeAlertDialogActivity.class);
        // setFlags replaces all flags with NEW_TASK alone, which lets this dialog activity be
        // started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.sarcs.members.UPGRADE_TYPE", updatePolicy);
        intent.putExtra("com.sarcs.members.RECOMMENDED_VERSION", recommendedVersion);
        return intent;
    }

    public static Intent editOfferIntent(Context context, Tender tender) {
        Intent intent = new Intent(context, EditOfferActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_TENDER", tender);
        return intent;
    }

    public static Intent editOfferWithOfferIntent(Context context, Tender tender, Offer offer) {
        Intent intent = new Intent(context, EditOfferActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_TENDER", tender);
        // Sends both tender and offer to the edit screen; editOfferIntent sends only the tender.
        intent.putExtra("com.sarcs.members.EXTRA_OFFER", offer);
        return intent;
    }

    public static Intent postDetailsIntent(Context context, PostExtras extras) {
        // PostDetailsActivity.newIntent owns the keys, and PostExtras carries the id, optional
        // source and list mode.
        return PostDetailsActivity.newIntent(context, extras);
    }

    public static Intent bomaHotelsDetailsIntent(Context context, FeedItem2 feedItem) {
        Intent intent = new Intent(context, BomaHotelsDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent bomaHotelsDetailsWithSourceIntent(Context context, FeedItem2 feedItem, String source) {
        Intent intent = new Intent(context, BomaHotelsDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_SOURCE", source);
        return intent;
    }

    /*
    Location
     */
    public static Intent geoIntent(double lat, double lng) {
        Intent intent = new Intent();
        // Builds a geo URI from Double.toString, so 1.5 and -0.25 give "geo:1.5,-0.25", while very
        // small values come out in exponent form such as 1.0E-5. No package is set, so any app
        // that handles geo URIs can answer.
        Uri gmmIntentUri = Uri.parse("geo:" + lat + "," + lng);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(gmmIntentUri);
        return intent;
    }

    public static Intent navigationIntent(double lat, double lng) {
        // %s on a boxed Double prints the same text as Double.toString. Setting the maps package
        // makes only that app eligible; if it is missing, startActivity throws
        // ActivityNotFoundException, which canResolveIntent can check first.
        Uri uri = Uri.parse(String.format("google.navigation:q=%s,%s", Double.valueOf(lat), Double.valueOf(lng)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        return intent;
    }

    public static Intent navigationIntent(Address2 address) {
        // Reads the first array element as the first query value and the second as the second, so
        // the array must hold at least two entries, or this throws.
        Uri uri = Uri.parse(String.format("google.navigation:q=%s,%s", Double.valueOf(address.getCoordinates()[0]),
                Double.valueOf(address.getCoordinates()[1])));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        return intent;
    }

    public static Intent searchLocationIntent(Activity activity) {
        return new Intent(activity, SearchLocationActivity.class);
    }

    public static Intent locationPickerIntent(Activity activity) {
        return new Intent(activity, LocationPickerActivity.class);
    }

    public static Intent mapIntentFromFeedItems(Context context, List<FeedItem2> feedItems, String FeedItemSource, FeedType feedType) {
        Intent intent = new Intent(context, MapActivity.class);
        // The three map builders put a Bundle made by a MapFragment helper under the same map-item
        // key, each from a different source type, so MapActivity reads one key whichever builder
        // was used.
        intent.putExtra("com.sarcs.members.EXTRA_MAP_ITEM", MapFragment.createBundleFromLocations(feedItems, FeedItemSource, feedType));
        return intent;
    }

    public static Intent mapIntentFromCommunities(Context context, List<Community> communities, String FeedItemSource) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_MAP_ITEM", MapFragment.createBundleFromCommunities(communities, FeedItemSource, FeedType.TYPE_COMMUNITY));
        return intent;
    }

    public static Intent mapIntentFromMapItems(Context context, ArrayList<Listing> listings, String FeedItemSource, FeedType feedType) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_MAP_ITEM", MapFragment.createArguments(listings, FeedItemSource, feedType));
        return intent;
    }

    public static Intent dialIntent(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed. Uri.encode escapes characters such as '#', for example "*100#"
        // becomes "tel:*100%23", so they survive as part of the number.
        return new Intent(Intent.ACTION_DIAL,
                Uri.parse(String.format("tel:%s", Uri.encode(phone))));
    }

    public static Intent mailtoIntent(String mailTo, String subject, String body) {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The address passes
        // through StringUtils.nullToEmpty and is then encoded by Uri.fromParts.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", StringUtils.nullToEmpty(mailTo), null));
        // A null or empty subject or body leaves that extra out, rather than sending an empty
        // field.
        if (!TextUtils.isEmpty(subject))
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (!TextUtils.isEmpty(body))
            email.putExtra(Intent.EXTRA_TEXT, body);
        return email;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // True when at least one activity in the default category matches, which means
        // startActivity with this intent will find a target. On newer platforms,
        // package-visibility rules can hide matching apps from this query unless the manifest
        // declares them.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfoList.size() > 0;
    }

    public static Intent appSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's own package name makes the settings screen open on
        // this app's details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * Tries the wireless settings screen first, then the Wi-Fi screen, and returns the first that
     * resolves. The general settings intent is returned last without a resolve check.
     */
    public static Intent wirelessSettingsIntent(Context context) {
        Intent settings = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        if (context.getPackageManager().resolveActivity(settings, 0) != null) {
            return settings;
        }
        settings = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        if (context.getPackageManager().resolveActivity(settings, 0) != null) {
            return settings;
        }
        return new Intent(android.provider.Settings.ACTION_SETTINGS);
    }

    /*
    Ambulance
     */
    public static Intent ambulanceStatusIntent(Context context, String calleeId) {
        Intent intent = new Intent(context, AmbulanceStatusActivity.class);
        // The ambulance-id key is also written by callAmbulanceWithIdIntent and by the ambulance
        // cases in notificationIntent.
        intent.putExtra("com.sarcs.members.EXTRA_AMBULANCE_ID", calleeId);
        return intent;
    }

    public static Intent callAmbulanceIntent(Context context, boolean isMembershipFlow) {
        Intent intent = new Intent(context, CallAmbulanceActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", isMembershipFlow);
        return intent;
    }

    public static Intent callAmbulanceWithIdIntent(Context context, String communityId, boolean isMembershipFlow) {
        Intent intent = new Intent(context, CallAmbulanceActivity.class);
        // The parameter is a community id but goes under the ambulance-id key, the same key
        // AmbulanceStatusActivity reads.
        intent.putExtra("com.sarcs.members.EXTRA_AMBULANCE_ID", communityId);
        intent.putExtra("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", isMembershipFlow);
        return intent;
    }

    /**
     * Maps an entity's feed type to its detail screen from only the entity id, with no other data
     * loaded. A null type throws NullPointerException at the switch. For example, a news entity
     * with id "n1" becomes newsDetailsIntent(context, "n1"). Types without a case open the
     * notifications list.
     */
    public static Intent notificationRoutingIntent(Context context, EntityDetails entity) {
        FeedType feedType = entity.getFeedItemType();
        // The item holds only the id and type; each target screen loads the rest itself.
        FeedItem2 feedItem = new FeedItem2(entity.getId(), feedType);
        switch (feedType) {
            case TYPE_POLL:
                return pollDescriptionWithContextIntent(context, feedItem, AppsListMode.DEFAULT);
            case TYPE_POSTS:
                // Posts go through PostExtras with DEFAULT mode and no source, unlike the
                // notification paths, which pass a source and GROUP_CONTEXT.
                return postDetailsIntent(context, new PostExtras(feedItem.getId(), AppsListMode.DEFAULT));
            case TYPE_EMERGENCY:
                return emergencyDetailsIntent(context, feedItem);
            case TYPE_NEWS:
                return newsDetailsIntent(context, feedItem.getId());
            case TYPE_PROJECT:
                return projectDetailsIntent(context, feedItem);
            case TYPE_TRAINING:
                return trainingDetailsIntent(context, feedItem);
            case TYPE_GIVE_BLOOD:
                return giveBloodDetailsIntent(context, feedItem);
            case TYPE_EVENTS:
                return eventDetailsGroupIntent(context, feedItem);
            case TYPE_MARKET:
                return marketDetailsIntent(context, feedItem);
            case TYPE_POSITION:
                return jobDetailsIntent(context, feedItem);
            case TYPE_TENDER: {
                // Tender screens take a Tender rather than a feed item, so a Tender holding only
                // the id is built instead.
                Tender tender = new Tender();
                tender.setId(feedItem.getId());
                return tenderDetailsIntent(context, tender);
            }
            case TYPE_BOMA_HOTELS:
                return bomaHotelsDetailsIntent(context, feedItem);
            default:
                return new Intent(context, NotificationsActivity.class);
        }
    }

    public static Intent membershipPlanDetailsIntent(Context context, com.quaneto.model4.SubscriptionPlan plan, boolean showSelectButton) {
        Intent intent = new Intent(context, MembershipPlanDetailsActivity.class);
        // The select flag controls whether the plan details screen offers plan selection;
        // notificationIntent never opens this screen.
        intent.putExtra("com.sarcs.members.EXTRA_MEMBERSHIP_PLAN", plan);
        intent.putExtra("com.sarcs.members.EXTRA_CAN_SELECT", showSelectButton);
        return intent;
    }
    /**
     * Despite the name, this opens MembershipFormActivity with the plan, not the plan details
     * screen.
     */
    public static Intent membershipPlanDetailsIntentFor(Context context, com.quaneto.model4.SubscriptionPlan model) {
        Intent intent = new Intent(context, MembershipFormActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_MEMBERSHIP_PLAN", model);
        return intent;
    }

    public static Intent licenseFormIntent(Context context, SubscriptionPlan license, String organizationId) {
        Intent intent = new Intent(context, LicenseFormActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_LICENSE_PLAN", license);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID", organizationId);
        return intent;
    }

    public static Intent licenseFormEnrollmentIntent(Context context, MembershipCard model, String organizationId, SubscriptionPlan plan) {
        Intent intent = new Intent(context, LicenseFormActivity.class);
        // Sends existing enrollment details next to the plan and organization, so the form opens
        // with an enrollment; licenseFormIntent sends only the plan and organization.
        intent.putExtra("com.sarcs.members.EXTRA_LICENSE_ENROLLMENT_DETAILS", model);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID", organizationId);
        intent.putExtra("com.sarcs.members.EXTRA_LICENSE_PLAN", plan);
        return intent;
    }

    public static Intent licensePaymentIntent(Context context, SubscriptionPlan plan) {
        Intent intent = new Intent(context, LicensePaymentActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_LICENSE_PLAN", plan);
        return intent;
    }

    public static Intent licensePlanDetailsIntent(Context context, SubscriptionPlan plan, String organizationId, boolean showSelectButton) {
        Intent intent = new Intent(context, LicensePlanDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_LICENSE_PLAN", plan);
        intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID", organizationId);
        // Shares the plan and organization keys with the license form builders and adds its own
        // show-select flag.
        intent.putExtra("com.sarcs.members.EXTRA_LICENSE_PLAN_SHOW_SELECT_BUTTON", showSelectButton);
        return intent;
    }

    /**
     * Opens the commented entity for an abuse report on a comment, reading the id and type from
     * the entity's custom data rather than its top-level fields.
     */
    private static Intent abuseCommentIntent(Context context, EntityDetails entity) {
        // The notifications list is the fallback result; it is returned unchanged for every type
        // outside the four cases below.
        Intent intent = new Intent(context, NotificationsActivity.class);
        FeedItem2 feedItem = new FeedItem2();
        String id = entity.getCustomData().getId();
        // Only the id is set on the feed item; its type stays as FeedItem2's no-argument
        // constructor leaves it.
        feedItem.id = id;
        FeedType type = entity.getCustomData().getFeedItemType();
        switch (type) {
            case TYPE_POLL:
                intent = IntentFactory.pollDescriptionIntent(context, feedItem, "Notification");
                break;
            case TYPE_POSTS:
                intent = IntentFactory.postDetailsIntent(context, new PostExtras(id, "Notification", AppsListMode.GROUP_CONTEXT));
                break;
            case TYPE_EMERGENCY:
                intent = IntentFactory.emergencyDetailsIntent(context, feedItem);
                break;
            case TYPE_NEWS:
                intent = IntentFactory.newsDetailsIntent(context, id);
                break;
            default:
                break;
        }
        return intent;
    }

    public static Intent selectPaymentMethodIntent(Context context) {
        return new Intent(context, SelectPaymentMethodActivity.class);
    }

    public static Intent braintreeCheckoutIntent(Activity activity, double amount, String clientToken, String description) {
        com.braintreepayments.api.PaymentRequest checkoutRequest = new com.braintreepayments.api.PaymentRequest();
        checkoutRequest.clientToken(clientToken);
        // The amount is formatted through the money_value string resource, so its decimal places
        // come from that resource. The submit label and currency code also come from string
        // resources, so they follow the device locale's resource set.
        checkoutRequest.amount(activity.getString(R.string.money_value, Double.valueOf(amount)));
        checkoutRequest.submitButtonText(activity.getString(R.string.submit));
        checkoutRequest.currencyCode(activity.getString(R.string.currency_label));
        checkoutRequest.primaryDescription(description);
        // The request travels under the library's checkout-request key, so
        // BraintreeActivityWrapper reads the request object itself rather than separate fields.
        return new Intent(activity, BraintreeActivityWrapper.class)
                .putExtra("com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST", checkoutRequest);
    }

    public static Intent feedItemListIntent(Activity activity, FeedType feedType) {
        Intent intent = new Intent(activity, FeedItemListActivity.class);
        // Sends the type as its ordinal under the feed-item-id key, the same encoding
        // exploreIntent uses, so enum order matters here too. A null type throws
        // NullPointerException.
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM_ID", feedType.ordinal());
        return intent;
    }

    public static Intent editLinksIntent(Activity context, String[] links) {
        Intent intent = new Intent(context, EditLinksActivity.class);
        // A null array leaves the key absent. Otherwise the links are copied into an ArrayList of
        // strings, because putStringArrayListExtra accepts only that type.
        if (links != null) {
            intent.putStringArrayListExtra("com.sarcs.members.EXTRA_ATTACHMENT_LINKS", new ArrayList<String>(Arrays.asList(links)));
        }

        return intent;
    }

    public static Intent viewerIntent(Context context, SelectionState selectionState) {
        Intent intent = new Intent(context, ViewerActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_VIEWER_DATA", selectionState);

        return intent;
    }

    // PDFs open in the in-app viewer, everything else in the browser
    public static Intent openDocumentIntent(Activity activity, String url) {
        // The MIME type is worked out from the URL string through MimeTypeUtils, not by fetching
        // the document.
        MimeType mimeType = MimeType.fromString(MimeTypeUtils.getMimeType(url));
        MimeType pdf = MimeType.PDF;
        Intent intent;
        if (mimeType == pdf) {
            // The attachment holds only the URL and the PDF type; its other two fields are null.
            Attachment attachment = new Attachment(url, null, null, pdf);
            intent = viewerIntent(activity, new SelectionState(attachment));
        } else {
            intent = webUrlIntent(activity, url);
        }
        return intent;
    }

    public static Intent attachmentsNoPreviewIntent(Activity activity, FeedItem2 feedItem, Attachment[] attachments, String[] links, String source, int listType) {
        // The no-preview and normal attachment builders make the same call and differ only in the
        // last boolean, false here and true in attachmentsIntent.
        return AttachmentsActivity.createIntent(activity, feedItem, attachments, links, source, listType, false);
    }

    public static Intent attachmentsIntent(Activity activity, FeedItem2 feedItem, Attachment[] attachments, String[] links, String source, int listType) {
        return AttachmentsActivity.createIntent(activity, feedItem, attachments, links, source, listType, true);
    }

    public static Intent locationPermissionDialogIntent(Context context) {
        return new Intent(context, LocationPermissionDialogActivity.class);
    }

    /**
     * Overloaded with walletItemDetailsIntent(Context, Payment): a PurchaseOrder opens the payment
     * status screen and a Payment opens the wallet item screen. The compiler picks by static
     * argument type, so a bare null argument does not compile.
     */
    public static Intent walletItemDetailsIntent(Context context, PurchaseOrder purchaseOrder) {
        Intent intent = new Intent(context, PaymentStatusActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_PAYMENT_DATA", purchaseOrder);
        return intent;
    }

    public static Intent chatBroadcastIntent(Notification notification) {
        // A component-less broadcast carrying the notification, for receivers registered for the
        // chat action.
        Intent intent = new Intent("com.sarcs.members.ACTION_CHAT_BROADCAST");
        intent.putExtra("com.sarcs.members.EXTRA_NOTIFICATION", notification);
        return intent;
    }

    public static Intent chatIntentForUser(Context context, Member member) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The chat builders send either a Member under the user key or a community under the
        // community keys; the profile variant converts to a Member from the id, full name and
        // avatar.
        intent.putExtra("com.sarcs.members.EXTRA_USER", member);
        return intent;
    }

    public static Intent chatIntentForProfile(Context context, UserProfile profile) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_USER", new Member(profile.getId(), profile.getFullName(), profile.getAvatar()));
        return intent;
    }

    /**
     * Writes the community id and the whole community, like editCommunityWithDataIntent. The
     * NEW_MESSAGE case in notificationIntent passes a Community built from just an id.
     */
    public static Intent chatIntentForCommunity(Context context, Community community) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_ID", community.id);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY", community);
        return intent;
    }

    public static Intent selectPostResourceIntent(Activity activity) {
        return new Intent(activity, SelectPostResourceActivity.class);
    }

    public static Intent selectPostGroupIntent(Activity activity, FeedItem2 feedItem) {
        Intent intent = new Intent(activity, SelectPostGroupActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        return intent;
    }

    public static Intent shareWithUsersFeedIntent(Context context, String text, FeedItem2 feedItem, int listType) {
        Intent intent = new Intent(context, FindAndSelectUsersActivity.class);
        // Null text and a null feed item leave their keys out, while the list type and title are
        // always sent. The title is a string resource id, not text.
        if (text != null)
            intent.putExtra("com.sarcs.members.EXTRA_SHARE_ITEM", text);
        if (feedItem != null)
            intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        intent.putExtra("com.sarcs.members.EXTRA_USERS_LIST_TYPE", listType);
        intent.putExtra("com.sarcs.members.EXTRA_TITLE_RESID", R.string.share_with_doted);
        return intent;
    }

    public static Intent shareWithUsersTextIntent(Context context, String text, String accessoryText, int listType) {
        Intent intent = new Intent(context, FindAndSelectUsersActivity.class);
        if (text != null)
            intent.putExtra("com.sarcs.members.EXTRA_SHARE_ITEM", text);
        // The confirmation text is written even when null, unlike the share text above it, so this
        // key is always present.
        intent.putExtra("com.sarcs.members.EXTRA_SHARE_ITEM_TEXT_CONFIRMATION", accessoryText);
        intent.putExtra("com.sarcs.members.EXTRA_USERS_LIST_TYPE", listType);
        intent.putExtra("com.sarcs.members.EXTRA_TITLE_RESID", R.string.share_with_doted);
        return intent;
    }

    public static Intent inviteUsersIntent(Context context, Community community, int listType) {
        Intent intent = new Intent(context, FindAndSelectUsersActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY", community);
        intent.putExtra("com.sarcs.members.EXTRA_USERS_LIST_TYPE", listType);
        // Opens the same user picker as the share builders but titled with the invite string and
        // scoped to a community instead of share content.
        intent.putExtra("com.sarcs.members.EXTRA_TITLE_RESID", R.string.invite);
        return intent;
    }

    /*
    Notifications
     */
    public static Intent notificationIntent(Context context, Notification notification) {
        Intent intent;
        FeedItem2 feedItem;

        if (notification == null || notification.getType() == null) {
            intent = new Intent(context, NotificationsActivity.class);
        } else {
            EntityDetails entityDetails = notification.getEntityDetails();
            switch (notification.getType()) {
                // The ambulance types all open the status screen; the ambulance id is added only
                // when entity details exist, so the screen may be opened without one.
                case AMBULANCE_ON_THE_WAY:
                case AMBULANCE_CANCELED:
                case NEW_AMBULANCE_REQUEST:
                case NEW_AMBULANCE_REQUEST_FOR_STAFF:
                case AMBULANCE_CANCELLED_CALLER:
                case AMBULANCE_CANCELLED_STAFF:
                case AMBULANCE_REQUEST_DENIED:
                case AMBULANCE_ARRIVED:
                    intent = new Intent(context, AmbulanceStatusActivity.class);
                    if (entityDetails != null) {
                        intent.putExtra("com.sarcs.members.EXTRA_AMBULANCE_ID", entityDetails.getId());
                    }
                    break;

                // Payment results open the plain notifications list, not the createIntent variant
                // the default case uses.
                case MPESA_PAYMENT_COMPLETED:
                case MPESA_PAYMENT_FAILED:
                    intent = new Intent(context, NotificationsActivity.class);
                    break;

                case NEW_MESSAGE:
                    // The custom data's feed type decides the chat target: a user opens a
                    // one-to-one chat built from the entity's id, name and image, and any other
                    // type opens a community chat by id.
                    if(entityDetails.getCustomData().getFeedType() == FeedItem.FeedType.USER) {
                        intent = IntentFactory.chatIntentForUser(context, new Member(entityDetails.getId(), entityDetails.getName(), entityDetails.getImage()));
                        break;
                    }
                    intent = IntentFactory.chatIntentForCommunity(context, new Community(entityDetails.getId()));
                    break;
                case MEMBERSHIP_EXPIRED:
                case MEMBERSHIP_IS_ABOUT_TO_EXPIRE: {
                    // Reads the cached profile: with membership details, the card screen opens
                    // outside the membership flow; with none, or with no cached profile, the plans
                    // screen opens with Back allowed.
                    UserProfile userProfile = UserProfileCache.getInstance(context).getUserProfile();
                    boolean pm = userProfile != null && userProfile.hasMembershipDetails();
                    if(pm) {
                        intent = IntentFactory.membershipCardDetailsIntent(context, false);
                    } else {
                        intent = IntentFactory.membershipPlansIntent(context, true);
                    }
                    break;
                }
                case EVENT_SUGGESTION:
                    intent = IntentFactory.eventDetailsIntent(context, new FeedItem2(entityDetails.getId(), FeedType.TYPE_EVENTS), "Notification");
                    break;
                case EMERGENCY:
                    feedItem = new FeedItem2(entityDetails.getId(), FeedType.TYPE_EMERGENCY);
                    intent = emergencyIntentForFeedItem(context, feedItem);
                    break;
                case COMMUNITY_APPLICANT_APPROVED:
                    // The custom data's activity kind is turned into a FeedType through
                    // FeedTypeResources, so the details screen knows which entity kind the id
                    // names. VOLUNTEER_REQUEST_APPROVED below builds the same intent.
                    intent = IntentFactory.communityDetailsByTypeIntent(context,
                            FeedTypeResources.fromActivityKind(entityDetails.getCustomData().getFeedType()),
                            entityDetails.getId());
                    break;
                // These four types carry a community id, so the community type is fixed by
                // communityDetailsByIdIntent.
                case CHANGE_GROUP_OWNER_FOR_NEW_OWNER:
                case CHANGE_GROUP_OWNER_FOR_OLD_OWNER:
                case COMMUNITY_APPLICANT_FOR_MEMBER:
                case COMMUNITY_APPLICANT_FOR_OWNER:
                    intent = IntentFactory.communityDetailsByIdIntent(context,
                            entityDetails.getId());
                    break;
                case COMMUNITY_APPLICANT_DECLINED:
                case COMMUNITY_INVITATION:
                    // Declined applications and invitations open the info screen with an empty
                    // source, with the type again derived from the custom data.
                    feedItem = new FeedItem2(entityDetails.getId(),
                            FeedTypeResources.fromActivityKind(entityDetails.getCustomData().getFeedType()));
                    intent = IntentFactory.communityInfoIntent(context, feedItem, "");
                    break;
                case COMMUNITY_INVITATION_ACCEPTED:
                case COMMUNITY_INVITATION_DECLINED:
                    // Here the entity id is a user id, so the user's profile opens.
                    intent = IntentFactory.profileIntent(context, entityDetails.getId());
                    break;

                case USER_COMMENT:
                    // The custom data's type is compared to "poll" ignoring case, so "Poll" and
                    // "POLL" both open the poll screen; any other value, null included, opens post
                    // details.
                    if ("poll".equalsIgnoreCase(entityDetails.getCustomData().getType())) {
                        intent = pollDescriptionIntent(context,
                                new FeedItem2(entityDetails.getId(), FeedType.TYPE_POLL),
                                "Notification");
                        break;
                    }
                    FeedItem2 fi = new FeedItem2(entityDetails.getId(), FeedType.TYPE_POSTS);
                    intent = postDetailsIntent(context,
                            new PostExtras(fi.getId(), "Notification", AppsListMode.GROUP_CONTEXT));
                    break;

                case POLL_NOTIFICATION:
                    intent = pollDescriptionIntent(context, new FeedItem2(entityDetails.getId(), FeedType.TYPE_POLL), "Notification");
                    break;
                case ORG_ADMIN_JOIN_NEW_USER_MESSAGE:
                    // A null entity id still yields an intent, since profileDetailsByIdIntent
                    // sends a null profile in that case.
                    intent = profileDetailsByIdIntent(context, entityDetails.getId());
                    break;
                case VOLUNTEER_REQUEST_APPROVED:
                    intent = IntentFactory.communityDetailsByTypeIntent(context,
                            FeedTypeResources.fromActivityKind(entityDetails.getCustomData().getFeedType()),
                            entityDetails.getId());
                    break;
                case POSITION_ENTITY_SHARED_WITH_USER:
                    feedItem = new FeedItem2();
                    // Built with the no-argument constructor and only an id set, and flagged as
                    // coming from a notification.
                    feedItem.setId(entityDetails.getId());
                    intent = jobDetailsNotificationIntent(context, feedItem, true);
                    break;
                case OFFER_STATE_CHANGED:
                    intent = offerDetailsIntent(context, entityDetails.getId());
                    break;
                case NEW_POST:
                    intent = postDetailsIntent(context, new PostExtras(entityDetails.getId(), "Notification", AppsListMode.GROUP_CONTEXT));
                    break;
                case NEW_EVENT:
                    // The type is set before the id; eventDetailsIntent also adds DEFAULT mode and
                    // the "Notification" source.
                    feedItem = new FeedItem2();
                    feedItem.setType(FeedType.TYPE_EVENTS);
                    feedItem.id = entityDetails.getId();
                    intent = eventDetailsIntent(context, feedItem, "Notification");
                    break;

                case LICENSE_REQUEST:
                case LICENSE_ACTIVE_FOR_ADMIN:
                case LICENSE_DECLINED_APPLICATION_FOR_ADMIN:
                case LICENSE_PROCEED_TO_PAYMENT_FOR_ADMIN:
                case LICENSE_DECLINED_PAYMENT_FOR_ADMIN:
                    // Admin license types and the default case share this call, with true as its
                    // third argument.
                    intent = NotificationActivity.createIntent(context, NotificationsActivity.class, true);
                    break;
                case LICENCE_ACTIVE:
                case LICENSE_REQUEST_APPROVED:
                case LICENSE_REQUEST_DECLINED: {
                    // The organization is built from the notification's own id, not from the
                    // entity details id used by the other cases.
                    Organization organization = new Organization(notification.getId());
                    intent = organizationFeaturesIntent(context, new LicenseFlow(), organization);
                    break;
                }
                case ABUSE_REPORTED_FOR_BASE_ENTITY:
                    // A reported base entity is routed through notificationRoutingIntent by its
                    // own feed type.
                    intent = notificationRoutingIntent(context, notification.getEntityDetails());
                    break;
                case ABUSE_REPORTED_FOR_GROUP:
                    intent = communityDetailsByIdIntent(context, notification.getEntityDetails().getId());
                    break;
                case ABUSE_REPORTED_FOR_COMMENT:
                    intent = abuseCommentIntent(context, entityDetails);
                    break;

                default:
                    intent = NotificationActivity.createIntent(context, NotificationsActivity.class, true);
                    break;
            }
        }

        // Added to whichever intent the switch produced, fallbacks included, so the opened screen
        // can tell it came from a notification.
        intent.putExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", true);
        return intent;
    }

    public static Intent offerDetailsWithTenderIntent(Context context, Tender tender, Offer offer) {
        Intent intent = new Intent(context, OfferDetailsActivity.class);
        // Sends both tender and offer, while offerDetailsIntent sends only an offer id, so the
        // details screen may receive either form.
        intent.putExtra("com.sarcs.members.EXTRA_TENDER", tender);
        intent.putExtra("com.sarcs.members.EXTRA_OFFER", offer);
        return intent;
    }

    public static Intent tenderDetailsIntent(Context context, Tender tender) {
        Intent intent = new Intent(context, TenderDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_TENDER", tender);
        return intent;
    }

    public static Intent tenderTypeFilterIntent(Context context, ArrayList<String> selectedTypes) {
        Intent intent = new Intent(context, TenderTypeListFilterActivity.class);
        // The selected values are passed as an ArrayList so the filter list screen can start with
        // them checked; the status, industry and market-category filter builders below work the
        // same way with their own keys and element types.
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_TENDER_TYPES", selectedTypes);
        return intent;
    }

    public static Intent tenderStatusFilterIntent(Context context, ArrayList<TenderStatus> selectedTypes) {
        Intent intent = new Intent(context, TenderStatusListFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_TENDER_STATUSES", selectedTypes);
        return intent;
    }

    public static Intent industryFilterIntent(Context context, ArrayList<String> selectedTypes) {
        Intent intent = new Intent(context, IndustryListFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_INDUSTRIES", selectedTypes);
        return intent;
    }

    public static Intent marketCategoryFilterIntent(Context context, ArrayList<MarketCategory> selectedTypes) {
        Intent intent = new Intent(context, MarketCategoryListFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_MARKET_CATEGORIES", selectedTypes);
        return intent;
    }

    public static Intent tenderFilterIntent(Context context, TenderFilter filter) {
        Intent intent = new Intent(context, TenderFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_TENDER_FILTER", filter);
        return intent;
    }

    public static Intent filesOwnerFilterIntent(Context context, ArrayList<Category> filter) {
        Intent intent = new Intent(context, FilesFilterOwnerListActivity.class);
        // The owners filter takes Category elements and the groups filter below takes
        // com.quaneto.k.owners.Member elements, each stored under its own key.
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_FILES_OWNERS", filter);
        return intent;
    }

    public static Intent filesGroupFilterIntent(Context context, ArrayList<com.quaneto.k.owners.Member> filter) {
        Intent intent = new Intent(context, FilesFilterGroupListActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_FILES_GROUPS", filter);
        return intent;
    }

    public static Intent filesFilterIntent(Context context, GroupDraft filter) {
        Intent intent = new Intent(context, FilesFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FILES_FILTER", filter);
        return intent;
    }

    public static Intent sellerFilterIntent(Context context, FeedType feedType, ArrayList<com.quaneto.organization.Organization> sellers) {
        Intent intent = new Intent(context, SellerFilterActivity.class);
        // The entity type tells the seller filter which kind of listing it filters, and the
        // current sellers are sent in the same call.
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_HAVING_ENTITY_TYPE", feedType);
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_SELLERS", sellers);
        return intent;
    }

    public static Intent productFilterIntent(Context context, ProductSearchParams params) {
        Intent intent = new Intent(context, ProductFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_PRODUCT_FILTER", params);
        return intent;
    }

    public static Intent trainingFilterIntent(Context context, TrainingFilter filter) {
        Intent intent = new Intent(context, TrainingFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_TRAINING_FILTER", filter);
        return intent;
    }

    public static Intent communityFilterIntent(Context context, CommunityFilter filter) {
        Intent intent = new Intent(context, CommunityFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_FILTER", filter);
        return intent;
    }

    public static Intent scannerStatusIntent(Context context, TicketScanRequest data, String gameId) {
        Intent intent = new Intent(context, ScannerStatusActivity.class);
        // The scan request and the game id travel together, so the status screen can relate the
        // scan to its game.
        intent.putExtra("com.sarcs.members.EXTRA_SCANNER_DATA", data);
        intent.putExtra("com.sarcs.members.EXTRA_GAME_ID", gameId);
        return intent;
    }

    public static Intent manualScannerIntent(Context context, boolean isLicense) {
        Intent intent = new Intent(context, ManualScannerActivity.class);
        // The flag tells the manual entry screen whether the typed value is a license number.
        intent.putExtra("com.sarcs.members.EXTRA_IS_LICENSE_NUMBER", isLicense);
        return intent;
    }

    public static Intent ticketDetailsIntent(Context context, GameSummary myTicket) {
        Intent intent = new Intent(context, MyTicketsDetailsActivity.class);
        // A GameSummary is stored under the feed-item key that carries FeedItem2 elsewhere, so the
        // tickets screen must read it as a GameSummary.
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", myTicket);
        return intent;
    }

    public static Intent purchaseGameTicketIntent(Context context, FeedItem2 feedItem, boolean isInAppPurchase) {
        Intent intent = new Intent(context, PurchaseGameTicketActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        // The game id is copied from feedItem.id beside the whole item; a null feed item throws
        // NullPointerException.
        intent.putExtra("com.sarcs.members.EXTRA_GAME_ID", feedItem.id);
        intent.putExtra("com.sarcs.members.EXTRA_IS_IN_APP_PURCHASE", isInAppPurchase);
        return intent;
    }

    public static Intent stadiumZoneFilterIntent(Context context, GameDetails gameFilter, ZoneTicket zoneFilter) {
        Intent intent = new Intent(context, StadiumZoneFilterActivity.class);
        // Sends both the game and the currently chosen zone ticket, so the filter can open with
        // the current zone selected.
        intent.putExtra("com.sarcs.members.EXTRA_GAME_FILTER", gameFilter);
        intent.putExtra("com.sarcs.members.EXTRA_STADIUM_ZONE_FILTER", zoneFilter);
        return intent;
    }

    public static Intent selectScanPositionIntent(Context context, GameDetails gameFilter) {
        Intent intent = new Intent(context, SelectPositionActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_GAME_FILTER", gameFilter);
        return intent;
    }

    public static Intent preOrderResultIntent(Context context, FeedItem2 feedItem, double totalPrice) {
        Intent intent = new Intent(context, PreOrderResultActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
        // The total is sent as a double primitive, so the result screen must read it with a double
        // getter.
        intent.putExtra("com.sarcs.members.EXTRA_TOTAL_PRICE", totalPrice);
        return intent;
    }

    public static Intent chatContactsIntent(Context context) {
        return new Intent(context, ChatContactsActivity.class);
    }

    public static Intent newsDetailsWithCommentIntent(Context context, String newsId, boolean fromComment) {
        Intent intent = NewsDetailsActivity.newIntent(context, newsId);
        // Builds the usual news intent and adds the from-comment flag, the same key the poll
        // comment builder writes.
        intent.putExtra("com.sarcs.members.EXTRA_FROM_COMMENT", fromComment);
        return intent;
    }

    public static Intent walletItemDetailsIntent(Context context, Payment payment) {
        Intent intent = new Intent(context, WalletItemDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_WALLET_ITEM", payment);
        return intent;
    }

    public static Intent couponFilterIntent(Context context, CouponSearchFilter filter) {
        Intent intent = new Intent(context, CouponFilterActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COUPON_FILTER", filter);
        return intent;
    }

    public static Intent couponDetailsIntent(Context context, Coupon coupon) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_COUPON", coupon);
        return intent;
    }

    public static Intent editCouponIntent(Context context, String couponId) {
        Intent intent = new Intent(context, EditCouponActivity.class);
        // A null id writes the key with a null value, which is how newCouponIntent opens the
        // editor.
        intent.putExtra("com.sarcs.members.EXTRA_COUPON_ID", couponId);
        return intent;
    }

    public static Intent signaturePadIntent(Context context, SignatureListener listener) {
        Intent intent = new Intent(context, SignaturePadActivity.class);
        // The listener object itself never goes into the extras. It is wrapped by
        // SignatureListenerMessenger.toMessenger, and that result is what the signature pad receives.
        intent.putExtra("com.sarcs.members.MESSENGER_SIGNATURE_PAD_LISTENER",
                SignatureListenerMessenger.toMessenger(listener));
        return intent;
    }

    public static Intent chatsBotIntent(Context context, ScreenType screenType, ConfigurationOption botData) {
        Intent intent = new Intent(context, ChatsBotActivity.class);
        // The screen type goes under the fragment-id key, together with the configuration option
        // for the bot screen.
        intent.putExtra("com.sarcs.members.EXTRA_FRAGMENT_ID", screenType);
        intent.putExtra("com.sarcs.members.EXTRA_BOT_DATA", botData);
        return intent;
    }

    public static Intent eventAttendeesIntent(Context context, Event event) {
        Intent intent = new Intent(context, EventAttendeesActivity.class);
        // The Event goes under the feed-item key that carries FeedItem2 in other builders.
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", event);
        return intent;
    }

    public static Intent filePickerIntent(Context context, String[] mimeTypes) {
        Intent intent = anyFilePickerIntent();
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        return intent;
    }

}
