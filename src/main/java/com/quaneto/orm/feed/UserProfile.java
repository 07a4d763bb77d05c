/*
 * Holds a member's profile and serves it to screens mostly through getters and setters. Gson key
 * names are set on fields whose JSON key differs from the field name. Several getters are aliases
 * that read or write one field under another name. Others turn missing values into fallbacks:
 * enums become UNKNOWN or UNSPECIFIED, list counts become 0, and the display name falls back from
 * fullName to a join of first and last name. getName feeds getFullName, which in turn feeds
 * buildSummary. Organization helpers work on an ItemList wrapper that getOrganizationList creates
 * when it is absent.
 */
package com.quaneto.orm.feed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.enums.EducationLevel;
import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.usecase.model.report.ReportData;
import com.quaneto.model.Entity;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.model3.WorkExperience;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.Membership;
import com.quaneto.orm.model.VerificationStatus;
import com.quaneto.permission.PermissionNode;
import com.quaneto.profile.enums.Gender;
import com.quaneto.utils.ItemList;
import com.quaneto.utils.NamedItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * User profile
 */
@Instrumented
public class UserProfile extends Entity<UserProfile> {
    private static final long serialVersionUID = 1L;

    // user basic info
    private String firstName;

    private String lastName;

    private String middleName;

    /**
     * Filled from the JSON key "name"; when it is null or empty, getFullName ignores it and
     * returns getName() instead.
     */
    @SerializedName("name")
    private String fullName;

    private String avatar;

    private Gender gender;

    private BloodGroup bloodGroup;

    private VerificationStatus login;

    /**
     * Mapped to the JSON key "about"; the getter and setter still use the name description.
     */
    @SerializedName("about")
    private String description;

    private String hobbies;

    // phone info
    private String phone;

    /**
     * Kept apart from phone: setPhone and setPhoneFormatted each change only their own field, and
     * getPhoneNumber returns this one.
     */
    private PhoneNumber phoneFormatted;

    private DateTime dob;

    private Address2 location;

    private String permanentResidence;

    private boolean showPrivateInfo;

    private String email;

    private String locale; // user locale preference

    private List<LanguageProfile> languages;

    private NamedItem branch;

    private EducationLevel educationLevel;

    private String institution;

    private String profession;

    private String professionalAssociations;

    private String skill;

    private String jobTitle;

    private List<WorkExperience> experiences;

    /**
     * The organization list sits inside an ItemList, so readers must check both the wrapper and
     * its data; getFirstOrganization does so, and getOrganizationList creates the wrapper when it
     * is null.
     */
    private ItemList<ArrayList<Organization>> organizations;

    private ItemList<ArrayList<Object>> shops;

    private String workEmail;

    private String passportNumber;

    private String volunteering;

    private String associations;

    private String allergies;

    private String background;

    private String awards;

    private ItemList<String[]> posts;

    private ItemList<String[]> followers;

    private ItemList<String[]> following;

    private Address2 postalAddress;

    /**
     * These four flags start as true, true, true and false on every constructor path, and this
     * class offers only getters for them, so nothing in it changes them after construction.
     */
    private boolean showAllNotifications = true;

    private boolean showEmergencyNotifications = true;

    private boolean allowEmailNotifications = true;

    private boolean doNotDisturb = false;

    /**
     * Gson reads this from either "membershipDetails" or "membershipPlan"; alternate names apply
     * only when reading, so serializing writes "membershipDetails".
     */
    @SerializedName(value = "membershipDetails", alternate = "membershipPlan")
    private Membership membershipDetails;

    /**
     * Mapped to the JSON key "eplusMembershipDetails" and kept separate from membershipDetails;
     * getEPlusMembership and setEPlusMembership touch only this field.
     */
    @SerializedName("eplusMembershipDetails")
    private Membership ePlusMembership;

    private ReportData ambulanceCard;

    /**
     * Distinct from acceptedTermsAndService below: getAcceptedTermsOfService and
     * setAcceptedTermsOfService read and write only this field.
     */
    private boolean acceptedTermsOfService;

    private boolean acceptedTermsAndService;

    private int abuseReportedCount;

    private boolean isAbuseReported;

    private boolean isAbuseReportedByUser;

    private boolean follow;

    /**
     * Returned by getPermissionNode, while uiActions has its own getter getUiActions; neither has
     * a setter here.
     */
    private PermissionNode permissions;
    private PermissionNode uiActions;

    public UserProfile() {
        super();
    }

    public UserProfile(String id) {
        super(id);
    }

    /**
     * Assigns the inherited id field directly after the implicit no-argument super() call instead
     * of going through super(id); every other field keeps its declared default, so the
     * notification flags still start as set above.
     */
    public UserProfile(String id, String firstName, String lastName, String avatar) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatar = avatar;
    }

    public BloodGroup getBloodGroup() {
        // Never returns null: a missing blood group reads as BloodGroup.UNKNOWN, while the field
        // itself stays null until setBloodGroup is called.
        return bloodGroup == null ? BloodGroup.UNKNOWN : bloodGroup;
    }

    public VerificationStatus getLogin() {
        return login;
    }

    public DateTime getDob() {
        return dob;
    }

    public void setDob(DateTime dob) {
        this.dob = dob;
    }

    public Gender getGender() {
        // Same null fallback pattern, giving Gender.UNSPECIFIED, so setGender(null) reads back as
        // UNSPECIFIED rather than null.
        return gender == null ? Gender.UNSPECIFIED : gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public PhoneNumber getPhoneFormatted() {
        return phoneFormatted;
    }

    // The names the membership, licence and ambulance screens read and write the same fields by.
    public PhoneNumber getPhoneNumber() {
        return phoneFormatted;
    }

    /**
     * getDateOfBirth and setDateOfBirth share dob with getDob and setDob, so a write through
     * either pair is seen by both.
     */
    public DateTime getDateOfBirth() {
        return dob;
    }

    public void setDateOfBirth(DateTime dob) {
        this.dob = dob;
    }

    /**
     * getAvatarUrl, getPhotoUrl and getAvatar all return the same avatar field, which setAvatar
     * changes.
     */
    public String getAvatarUrl() {
        return avatar;
    }

    public String getPhotoUrl() {
        return avatar;
    }

    /**
     * Aliases over passportNumber: a value set through setIdPassport is what getPassportNumber
     * returns, and the other way round.
     */
    public String getIdPassport() {
        return passportNumber;
    }

    public void setIdPassport(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    /**
     * Returns the raw Address2, the same object getPostalAddress() gives;
     * getPostalAddress(Context) formats it instead.
     */
    public Address2 getPostalLocation() {
        return postalAddress;
    }

    // Read by the profile details screen (its "no personal info" check and report-user menu).
    private String nationality;

    private String website;

    public String getNationality() {
        return nationality;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Exposes the permissions field under a different name; there is no getPermissions accessor.
     */
    public PermissionNode getPermissionNode() {
        return permissions;
    }

    public String getEmail() {
        return email;
    }

    public String getLocale() {
        return locale;
    }

    public List<LanguageProfile> getLanguages() {
        return languages;
    }

    public NamedItem getBranch() {
        return branch;
    }

    public EducationLevel getEducationLevel() {
        // Null-safe like getGender, falling back to EducationLevel.UNSPECIFIED.
        return educationLevel == null ? EducationLevel.UNSPECIFIED : educationLevel;
    }

    public String getInstitution() {
        return institution;
    }

    public String getProfession() {
        return profession;
    }

    public String getSkill() {
        return skill;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public List<WorkExperience> getExperiences() {
        return experiences;
    }

    public ItemList<ArrayList<Organization>> getOrganizations() {
        return organizations;
    }

    public Organization getFirstOrganization() {
        // Returns null when there is no wrapper, when the wrapper holds null data, or when the
        // data is empty, and otherwise the element at index 0; unlike getOrganizationList it never
        // creates the wrapper, so a null organizations field stays null.
        return organizations != null && organizations.getData() != null && !organizations.getData().isEmpty() ? organizations.getData().get(0) : null;
    }

    // creates an empty organization list on first access
    public List<Organization> getOrganizationList() {
        if (organizations == null) {
            organizations = new ItemList<>(new ArrayList<>());
        }
        // Only a null wrapper is replaced; an existing ItemList is returned through getData() as
        // it is, so a wrapper whose data is null still yields null here.
        return organizations.getData();
    }

    public void setOrganizations(ItemList<ArrayList<Organization>> organizations) {
        this.organizations = organizations;
    }

    public String getPostalAddress(Context context) {
        // Null when no postal address is set; otherwise the formatting of the full address is left
        // to Address2.getFullAddress with the given context.
        return postalAddress == null ? null : postalAddress.getFullAddress(context);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBloodGroup(BloodGroup bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public Address2 getLocation() {
        return location;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    public void setPhoneFormatted(PhoneNumber phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
    }

    public void setLogin(VerificationStatus login) {
        this.login = login;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public void setAssociations(String associations) {
        this.associations = associations;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        // TextUtils.isEmpty treats null and "" alike, and the result is never null: first "Ann"
        // and last "Lee" give "Ann Lee", first null and last "Lee" give "Lee", first "Ann" and
        // last "" give "Ann", and both empty give "".
        return TextUtils.isEmpty(firstName) ? (TextUtils.isEmpty(lastName) ? "" : lastName) : firstName + (TextUtils.isEmpty(lastName) ? "" : " " + lastName);
    }

    public String getFullName() {
        // A null or empty fullName falls back to getName(); a fullName made only of spaces is not
        // empty by String.isEmpty and is returned as it is.
        return fullName == null || fullName.isEmpty() ? getName() : fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public boolean isShowPrivateInfo() {
        return showPrivateInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEducationLevel(EducationLevel educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * Accepts an ArrayList but stores it in a List field, so getExperiences hands back that same
     * list object.
     */
    public void setExperiences(ArrayList<WorkExperience> experiences) {
        this.experiences = experiences;
    }

    public String getPermanentResidence() {
        return permanentResidence;
    }

    public void setPermanentResidence(String permanentResidence) {
        this.permanentResidence = permanentResidence;
    }

    public String getWorkEmail() {
        return workEmail;
    }

    public void setWorkEmail(String workEmail) {
        this.workEmail = workEmail;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getVolunteering() {
        return volunteering;
    }

    public void setVolunteering(String volunteering) {
        this.volunteering = volunteering;
    }

    public String getAssociations() {
        return associations;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getBackground() {
        return background;
    }

    public String getAwards() {
        return awards;
    }

    public ItemList<String[]> getPosts() {
        return posts;
    }

    public void setPosts(ItemList<String[]> posts) {
        this.posts = posts;
    }

    /**
     * Returns 0 when no posts wrapper is set, otherwise the count the ItemList reports;
     * getFollowersCount and getFollowingCount follow the same rule for their own lists.
     */
    public int getPostsCount() {
        return posts == null ? 0 : posts.getCount();
    }

    public ItemList<String[]> getFollowers() {
        return followers;
    }

    public void setFollowers(ItemList<String[]> followers) {
        this.followers = followers;
    }

    public int getFollowersCount() {
        return followers == null ? 0 : followers.getCount();
    }

    public ItemList<String[]> getFollowing() {
        return following;
    }

    public void setFollowing(ItemList<String[]> following) {
        this.following = following;
    }

    public int getFollowingCount() {
        return following == null ? 0 : following.getCount();
    }

    public Address2 getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(Address2 postalAddress) {
        this.postalAddress = postalAddress;
    }

    public boolean isShowAllNotifications() {
        return showAllNotifications;
    }

    public boolean isShowEmergencyNotifications() {
        return showEmergencyNotifications;
    }

    public boolean isAllowEmailNotifications() {
        return allowEmailNotifications;
    }

    public void setLanguages(ArrayList<LanguageProfile> languages) {
        this.languages = languages;
    }

    public void setBranch(NamedItem branch) {
        this.branch = branch;
    }

    public Membership getMembershipDetails() {
        return membershipDetails;
    }

    public void setMembershipDetails(Membership membership) {
        membershipDetails = membership;
    }

    /**
     * True only when the field is non-null; it does not inspect the membership itself.
     */
    public boolean hasMembershipDetails() {
        return membershipDetails != null;
    }

    /**
     * The same membership as getMembershipDetails().
     */
    public Membership getMembership() {
        return membershipDetails;
    }

    public Membership getEPlusMembership() {
        return ePlusMembership;
    }

    public void setEPlusMembership(Membership membership) {
        ePlusMembership = membership;
    }

    public boolean isAbuseReportedByUser() {
        return isAbuseReportedByUser;
    }

    public boolean isDoNotDisturb() {
        return doNotDisturb;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean hasActiveLogin() {
        // Both login checks call getLogin(), which returns the login field; a null login makes
        // this false, and otherwise the email-verified flag decides, while hasVerifiedLogin uses
        // the phone-verified flag instead.
        return getLogin() != null && getLogin().isEmailVerified();
    }

    public boolean hasVerifiedLogin() {
        return getLogin() != null && getLogin().isPhoneVerified();
    }

    public void setAmbulanceCard(ReportData card) {
        ambulanceCard = card;
    }

    public ReportData getAmbulanceCard() {
        return ambulanceCard;
    }

    public void setAcceptedTermsOfService(boolean acceptedTermsOfService) {
        this.acceptedTermsOfService = acceptedTermsOfService;
    }

    /**
     * Boxes the primitive field, so the result is never null and is false until set.
     */
    public Boolean getAcceptedTermsOfService() {
        return acceptedTermsOfService;
    }

    public PermissionNode getUiActions() {
        return uiActions;
    }

    public Member buildSummary() {
        // Uses getFullName(), so the name follows the fullName-then-first-and-last fallback, while
        // the avatar is passed as stored and may be null.
        return new Member(id, getFullName(), avatar);
    }

    public ItemList<ArrayList<Object>> getShops() {
        return shops;
    }

    public void setShops(ItemList<ArrayList<Object>> shops) {
        this.shops = shops;
    }

    public void addOrganization(Organization organization) {
        if (organizations != null) {
            ArrayList<Organization> organizationArrayList = new ArrayList<>();
            organizationArrayList.add(organization);
            organizations.setData(organizationArrayList);
        }
    }
}
