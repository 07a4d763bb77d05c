/*
 * Models one feed entry as a set of shared display fields (name, description, image or cover,
 * location, author, counters, flags) plus a metadata string holding the JSON of the type-specific
 * object it came from. The Community and Payment constructors copy those fields from the source
 * and serialize the source into metadata; getTypedContent later picks a class from type and parses
 * metadata back with Gson. getImageUrl, getDisplayImage and getOrganization derive their values
 * from cover, image, organization and metadata in turn. The item also serves map clustering
 * through getPosition, and its four like methods move one shared like counter.
 */
package com.quaneto.orm.feed;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.CourseMode;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.JobType;
import com.quaneto.enums.ShopCategory;
import com.quaneto.enums.TrainingLevel;
import com.quaneto.model.Entity;
import com.quaneto.attachment.Attachment;
import com.quaneto.usecase.model.linkpreview.LinkPreview;
import com.quaneto.listing.Marker;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.Listing;
import com.quaneto.orm.model.PollOption;
import com.quaneto.orm.model.Searchable;
import com.quaneto.orm.model.Taggable;
import com.quaneto.orm.model.Visibility;
import com.quaneto.permission.HasPermissions;
import com.quaneto.permission.PermissionNode;
import com.quaneto.i.comments.LoadingView;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.TextBlankUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class FeedItem2 extends Entity<FeedItem2> implements com.google.maps.android.clustering.ClusterItem, Serializable, Marker, Taggable, Searchable, HasCover, HasPermissions,Toggleable,LoadingView{
    private static final long serialVersionUID = 1L;

    private String name;

    private String description;
    /**
     * Marked transient, so Java serialization of the item drops it; getImageUrl falls back to this
     * only when cover is null, so a deserialized item without a cover returns a null image URL.
     */
    private transient String image;
    private Attachment cover;


    /**
     * This and longitude below are written by their setters but not read by any method here;
     * getPosition and hasCoordinates use only the coordinates inside location.
     */
    private double latitude;

    private Address2 location;



    private double longitude;

    private String[] links;

    private Attachment[] attachments;

    private DateTime date;
    /**
     * Gson reads this from either the communityId or the community key and writes it as
     * communityId.
     */
    @SerializedName(value = "communityId", alternate = "community")
    private String communityId;
    private String communityName;
    private Organization organization;
    private boolean postAsOrganization;

    private CommunityRole role;

    /**
     * Two separate permission sets: getPermissionNode returns permissions, while the
     * HasPermissions override getPermissions returns uiActions.
     */
    private PermissionNode permissions;
    private PermissionNode uiActions;

    private boolean isAbuseReported;
    private boolean isAbuseReportedByUser;
    private int numOfComments;
    private int reportedCommentCount;
    /**
     * Starts as TYPE_UNKNOWN instead of null; the Payment constructor replaces it with the
     * payment's category, and equals compares it.
     */
    private ShopCategory category = ShopCategory.TYPE_UNKNOWN;
    /**
     * JSON of the full type-specific object; parseMetadata, getTypedContent and the
     * getOrganization fallback all read it, and copyIdFrom copies it along with the id.
     */
    private String metadata;
    private FeedType type;
    private boolean isDonationAllowed = false;
    private String source;
    private PollOption[] options;
    private String votedOptionId;
    private boolean featured;
    private boolean follows;
    private String logo;
    private boolean isLiked;

    private String accountNumber;

    /**
     * One counter for both kinds of like: like and likeAsOrganization each add one, unlike and
     * unlikeAsOrganization each subtract one, so a user like plus an organization like count as 2.
     */
    private int numOfLikes;

    private DateTime startDate;
    private DateTime endDate;





    private int numOfBeneficiaries;


    private Double radius;

    private Member author;
    private int donations;

    /**
     * Gson accepts either allday or allDay when reading.
     */
    @SerializedName(value = "allday", alternate = "allDay")
    private boolean allday;

    private String externalUrl;
    @SerializedName("smartLink")
    private LinkPreview smartLink;

    private int status = 2;
    private boolean publishAfterCompletion;
    private boolean likedAsOrganization;
    private String mainFileMobile;
    private String mainFileDesktop;
    private String message;
    /**
     * Gson reads blockComments or isBlockComments; the same flag is what isEnabled reports.
     */
    @SerializedName(value = "blockComments", alternate = "isBlockComments")
    private boolean isBlockComments;
    /**
     * Stored as a raw int so setTrainingCategory takes codes directly; it starts at UN_KNOW's
     * ordinal, and trainingType below follows the same scheme through getTrainingType.
     */
    private int trainingCategory = TrainingLevel.UN_KNOW.ordinal();
    private int trainingType = CourseMode.UN_KNOW.ordinal();
    private boolean isPinned;
    private int quantity;
    private double price;

    private String positionSource;

    private String industryType;
    private DateTime auditorApplyDate;
    private JobType positionType;
    private String title;
    private boolean isPrivate;

    public DateTime getEndDate() {
        return endDate;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    @Override
    public String getSnippet() {
        // ClusterItem asks for a snippet; feed items give none.
        return null;
    }

    public String getImage() {
        return image;
    }

    /**
     * The organization logo is used only when getImageUrl is blank, and getOrganization may parse
     * metadata to find it. For example, no cover and a null image give a blank URL, so the
     * organization's logo is returned if it has one; with no logo either, the blank URL is
     * returned as is.
     */
    public String getDisplayImage() {
        if(TextBlankUtils.isBlank(getImageUrl())){
            Organization organization=getOrganization();
            if(organization!=null&&organization.getLogo()!=null){
                return organization.getLogo();
            }
        }
        return getImageUrl();
    }

    public String getIndustryType() {
        return industryType;
    }

    public String[] getLinks() {
        return links;
    }

    public Address2 getLocation() {
        return location;
    }

    public String getLogo(){
        return logo;
    }

    public String getMainFileDesktop() {
        return mainFileDesktop;
    }

    public String getMainFileMobile() {
        return mainFileMobile;
    }

    /**
     * Maps type to the class its metadata was stored as, for example TYPE_NEWS or TYPE_POLL to
     * Post and TYPE_GAME to GameDetails, then parses metadata with Gson. Types without a case
     * here, such as TYPE_ORGANIZATION, fall back to Entity. The cast to T is unchecked, so the
     * caller's target type must match the class chosen.
     */
    public <T> T getTypedContent() {
        Class<?> clazz = null;

        switch (type) {

            case TYPE_EVENTS:
                clazz = Event.class;
                break;
            case TYPE_POSTS:
            case TYPE_NEWS:
            case TYPE_POLL:
            case TYPE_EMERGENCY:
                clazz = Post.class;
                break;
            case TYPE_MARKET:
                clazz = Listing.class;
                break;
            case TYPE_ALL:
                clazz = Entity.class;
                break;
            case TYPE_COMMUNITY:
            case TYPE_VOLUNTEER:
                clazz = Community.class;
                break;
            case TYPE_WALLET:
                clazz = Payment.class;
                break;
            case TYPE_GAME:
                clazz = GameDetails.class;
                break;
            case TYPE_GAME_TICKET:
                clazz = GameTicket.class;
                break;
        }

        // Reached for every type that has no case in the switch.
        if (clazz == null)
            clazz = Entity.class;

        return (T) parseMetadata(clazz);
    }

    public String getMetadata() {
        return metadata;
    }

    public int getNumOfBeneficiaries() {
        return numOfBeneficiaries;
    }

    public int getNumOfComments() {
        return numOfComments;
    }

    public Double getRadius() {
        return radius;
    }

    public PollOption[] getOptions() {
        return options;
    }

    /**
     * Returns the organization field when set; otherwise it parses the organization object out of
     * metadata on every call, without storing the result. Null or malformed metadata, or a missing
     * organization key, is printed and yields null.
     */
    public Organization getOrganization() {
        if (organization != null) {
            return organization;
        }
        Organization org = null;
        try {
            org = JsonUtils.gson.fromJson(new JSONObject(this.metadata).getJSONObject("organization").toString(), Organization.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return org;
    }

    public PermissionNode getPermissionNode() {
        return permissions;
    }

    public String getPositionSource() {
        return positionSource;
    }

    public JobType getPositionType() {
        return positionType;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getReportedCommentCount() {
        return reportedCommentCount;
    }

    public CommunityRole getRole() {
        return role;
    }

    public LinkPreview getSmartLink() {
        return smartLink;
    }

    public String getSource() {
        return source;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getText() {
        return text;
    }

    @Deprecated
    private String text;

    public void setAllday(boolean allday) {
        this.allday = allday;
    }

    // Maps the stored ordinal back to its level; unknown values become UN_KNOW
    public TrainingLevel getTrainingCategory() {
        switch (trainingCategory) {
            case 0:
                return TrainingLevel.BASIC;
            case 1:
                return TrainingLevel.ADVANCED;
            case 2:
                return TrainingLevel.FIRST_AID;
            default:
                return TrainingLevel.UN_KNOW;
        }
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    // Maps the stored ordinal back to its mode; unknown values become UN_KNOW
    public CourseMode getTrainingType() {
        switch (trainingType) {
            case 0:
                return CourseMode.IN_APP;
            case 1:
                return CourseMode.IN_CLASS;
            case 2:
                return CourseMode.ONLINE;
            default:
                return CourseMode.UN_KNOW;
        }
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Builds an organization entry: the industry becomes the description and the logo the image.
     * Neither metadata nor the organization field is set, so getOrganization returns null and
     * getTypedContent has no JSON to parse until they are set.
     */
    public FeedItem2(Organization organization) {
        this.id = organization.id;
        this.name = organization.getName();
        this.description = organization.getIndustry();
        this.image = organization.getLogo();
        this.type = FeedType.TYPE_ORGANIZATION;
    }

    /**
     * Copies the community's display fields and permissions, then serializes the whole community
     * into metadata for getTypedContent.
     */
    public FeedItem2(Community community, FeedType type) {
        this.id = community.id;
        this.name = community.getName();
        this.image = community.getAvatar();
        this.cover = community.getCover();
        this.description = community.getDescription();
        this.location = community.getLocation();
        this.links = community.getLinks();
        this.attachments = community.getAttachments();
        this.type = type;
        this.role = community.getRole();
        this.permissions = community.getPermissionNode();
        this.uiActions = community.getUiActions();
        this.isAbuseReported = community.isAbuseReported();
        this.isAbuseReportedByUser = community.isAbuseReportedByUser();
        // Clears the data of the community's posts and events before serializing, so metadata
        // leaves those lists out; this changes the passed community object itself, not a copy.
        if (community.getPosts() != null) {
            community.getPosts().setData(null);
        }
        if (community.getEvents() != null) {
            community.getEvents().setData(null);
        }
        this.metadata = JsonUtils.gson.toJson(community);
        this.accessTypeTransitions = community.getAccessTypeTransitions();
    }

    public FeedType getType() {
        return type;
    }

    /**
     * The same value as getType.
     */
    public FeedType getFeedType() {
        return type;
    }

    /**
     * The same content as getTypedContent.
     */
    public <T> T getContent() {
        return getTypedContent();
    }


    /**
     * Takes id, display fields, author and category from the payment and stores the payment's JSON
     * as metadata. The type is the payment's own entity type rather than a fixed one, so
     * getTypedContent parses it back as Payment only when that type is TYPE_WALLET.
     */
    public FeedItem2(Payment payment) {
        this.id = payment.id;
        this.name = payment.getName();
        this.image = payment.getImageUrl();
        this.description = payment.getDescription();
        this.links = payment.getEntityLinks();
        this.attachments = payment.getAttachments();
        this.author = payment.getOwnerMember();
        this.category = payment.getEntityCategory();
        this.metadata = JsonUtils.gson.toJson(payment);
        this.type = payment.getEntityType();
    }

    public FeedItem2(String id, FeedType type) {
        this.id = id;
        this.type = type;
    }

    public FeedItem2(FeedType type) {
        this.type = type;
    }

    public FeedItem2() {
    }


    /**
     * HasPermissions is served from uiActions, not from permissions; getPermissionNode is the way
     * to reach the latter.
     */
    @Override
    public PermissionNode getPermissions() {
        return uiActions;
    }

    public PermissionNode getUiActions() {
        return uiActions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Exact class match, so a subclass instance never equals a FeedItem2.
        if (o == null || FeedItem2.class != o.getClass()) return false;
        // super.equals must hold before any field of this class is checked.
        if (!super.equals(o)) return false;

        FeedItem2 that = (FeedItem2) o;

        // Ids that match ignoring case settle equality at once; the field-by-field comparison
        // below only runs for items whose ids differ.
        if (this.id.equalsIgnoreCase(that.id))
            return true;
        if (this.donations != that.donations)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (this.communityId != null ? !communityId.equals(that.communityId) : that.communityId != null)
            return false;
        if (image != null ? !image.equals(that.image) : that.image != null)
            return false;
        if (this.type != that.type)
            return false;
        if (this.category != that.category)
            return false;
        if (author != null ? !author.equals(that.author) : that.author != null)
            return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (metadata != null ? !metadata.equals(that.metadata) : that.metadata != null)
            return false;
        if (externalUrl != null ? !externalUrl.equals(that.externalUrl) : that.externalUrl != null)
            return false;
        if (role != that.role) return false;

        // Arrays are compared element by element with Arrays.equals, not by reference.
        if (!Arrays.equals(attachments, that.attachments)) return false;
        return Arrays.equals(links, that.links);
    }

    /**
     * True when either array has at least one entry, as judged by ArrayUtils2.isEmpty.
     */
    public boolean hasAttachmentsOrLinks() {
        return !ArrayUtils2.isEmpty(attachments) || !ArrayUtils2.isEmpty(links);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVotedOptionId() {
        return votedOptionId;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    @Override
    public LatLng getPosition() {
        // Reads coordinates[0] as latitude and coordinates[1] as longitude; a null location or
        // empty coordinates give null.
        if (location != null && !ArrayUtils2.isEmpty(location.getCoordinates())) {
            return new LatLng(location.getCoordinates()[0], location.getCoordinates()[1]);
        } else {
            return null;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public boolean hasCoordinates() {
        // Needs exactly two coordinates; hasPreciseLocation and hasLocation give the same answer.
        return location != null && ArrayUtils2.sizeOf(location.getCoordinates()) == 2;
    }

    /**
     * Same as hasCoordinates(): the location has both coordinates.
     */
    public boolean hasPreciseLocation() {
        return hasCoordinates();
    }

    public boolean hasLocation() {
        return hasCoordinates();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setMainFileDesktop(String mainFileDesktop) {
        this.mainFileDesktop = mainFileDesktop;
    }

    public boolean isAbuseReported() {
        return isAbuseReported;
    }

    public void setMainFileMobile(String mainFileMobile) {
        this.mainFileMobile = mainFileMobile;
    }

    public boolean isAbuseReportedByUser() {
        return isAbuseReportedByUser;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isAllday() {
        return allday;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public boolean isDonationAllowed(){return isDonationAllowed;}

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFeatured() {
        return featured;
    }

    public Attachment[] getAttachments() {
        return attachments;
    }

    public boolean isFollows() {
        return follows;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public Member getAuthor() {
        return author;
    }

    public boolean isPostAsOrganization() {
        return postAsOrganization;
    }

    public String getAuthorId() {
        return author == null ? null : author.id;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public String getAuthorName() {
        return author == null ? null : author.getName();
    }

    public boolean isPublishAfterCompletion() {
        return publishAfterCompletion;
    }

    /**
     * The subtitle is the author's avatar value, or null when there is no author, like the other
     * author getters.
     */
    public String getAuthorSubtitle() {
        return author == null ? null : author.getAvatar();
    }

    public ShopCategory getCategory() {
        return category;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getImageUrl() {
        String url=null;
        if (this.cover != null) {
            url= cover.getThumbnail();
            if (url==null){
                url=cover.getUrl();
            }
            if (isProtocolRelative(url)){
                url="https:"+url;
            }
        }else{
            url= image;
        }
        return url;
    }

    public DateTime getDate() {
        return date;
    }

    public Date getJavaDate(){
        return toDate(date);
    }

    public int getDonations() {
        return donations;
    }

    /**
     * Null-safe check for a leading double slash.
     */
    private boolean isProtocolRelative(String url) {
        return url != null && url.startsWith("//");
    }

    /**
     * Decodes metadata with the shared Gson instance into the given class; getTypedContent and
     * getContent choose that class from type.
     */
    public <T> T parseMetadata(Class<T> tClass) {
        return JsonUtils.gson.fromJson(metadata, tClass);
    }

    /**
     * False when attachments is null; otherwise true once any attachment's name equals fileName
     * exactly, case included.
     */
    public boolean hasAttachmentNamed(final String fileName) {
        return attachments != null && Stream.of(attachments).filter(new Predicate<Attachment>() {
            @Override
            public boolean test(Attachment value) {
                return fileName.equals(value.getName());
            }
        }).findFirst().isPresent();
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public boolean isBlockComments() {
        return isBlockComments;
    }

    /**
     * Toggleable's flag is the block-comments flag.
     */
    @Override
    public boolean isEnabled() {
        return isBlockComments;
    }

    public void setTrainingType(int trainingType) {
        this.trainingType = trainingType;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setPublishAfterCompletion(boolean publishAfterCompletion) {
        this.publishAfterCompletion = publishAfterCompletion;
    }

    /**
     * Marks the item as liked by the user and adds one like; unlike is the reverse. Neither
     * checks the current state, so repeated calls keep moving numOfLikes.
     */
    @Override
    public void like() {
        isLiked=true;
        numOfLikes++;
    }

    @Override
    public boolean isLikedAsOrganization() {
        return likedAsOrganization;
    }

    public List<Visibility> getAccessTypeTransitions() {
        return accessTypeTransitions;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public DateTime getAuditorApplyDate() {
        return auditorApplyDate;
    }

    public void setVotedOptionId(String votedOptionId) {
        this.votedOptionId = votedOptionId;
    }

    @Override
    public void copyIdFrom(FeedItem2 item) {
        // Takes both id and metadata from item, so getTypedContent on this item then parses the
        // other item's content; a null item clears both.
        this.id = item != null ? item.id : null;
        this.metadata = item != null ? item.metadata : null;
    }

    public void setBlockComments(boolean blockComments) {
        isBlockComments = blockComments;
    }

    public void setDonationAllowed(boolean donationAllowed) {
        isDonationAllowed = donationAllowed;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setTrainingCategory(int trainingCategory) {
        this.trainingCategory = trainingCategory;
    }

    public void setPostAsOrganization(boolean postAsOrganization) {
        this.postAsOrganization = postAsOrganization;
    }

    @Override
    public int getNumOfLikes() {
        return numOfLikes;
    }

    /**
     * Reports the user's own like flag, the one set by like and cleared by unlike.
     */
    @Override
    public boolean isLiked() {
        return isLiked;
    }

    public void setNumOfComments(int numOfComments) {
        this.numOfComments = numOfComments;
    }

    public void setReportedCommentCount(int reportedCommentCount) {
        this.reportedCommentCount = reportedCommentCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    /**
     * Clears the organization's like and removes one like; likeAsOrganization is the reverse.
     */
    @Override
    public void unlikeAsOrganization() {
        likedAsOrganization=false;
        numOfLikes--;
    }

    public void setDonations(int donations) {
        this.donations = donations;
    }

    @Override
    public void unlike() {
        isLiked=false;
        numOfLikes--;
    }

    @Override
    public void likeAsOrganization() {
        likedAsOrganization=true;
        numOfLikes++;
    }

    public void setCover(Attachment cover) {
        this.cover = cover;
    }

    @Override
    public Attachment getCover() {
        return cover;
    }

    public void setType(FeedType type) {
        this.type = type;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setCategory(ShopCategory category) {
        this.category = category;
    }

    public void setNumOfBeneficiaries(int numOfBeneficiaries) {
        this.numOfBeneficiaries = numOfBeneficiaries;
    }

    public void setAuthor(Member author) {
        this.author = author;
    }

    public void setUiActions(PermissionNode uiActions) {
        this.uiActions = uiActions;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRole(CommunityRole role) {
        this.role = role;
    }

    public void setAttachments(Attachment[] attachments) {
        this.attachments = attachments;
    }

    public void setLinks(String[] links) {
        this.links = links;
    }

    public void setPermissions(PermissionNode permissions) {
        this.permissions = permissions;
    }

    public void setOptions(PollOption[] options) {
        this.options = options;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public void setAbuseReported(boolean abuseReported) {
        isAbuseReported = abuseReported;
    }

    public void setSmartLink(LinkPreview smartLink) {
        this.smartLink = smartLink;
    }

    public void setAccessTypeTransitions(List<Visibility> accessTypeTransitions) {
        this.accessTypeTransitions = accessTypeTransitions;
    }

    /**
     * Read from the accessTypeTransitions key; the Community constructor copies it from the
     * community.
     */
    @SerializedName(value = "accessTypeTransitions")
    private List<Visibility> accessTypeTransitions;
}
