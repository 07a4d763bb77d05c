/*
 * Maps user profiles to and from one SQLite table named "profile", and exposes the content URIs
 * and MIME type strings under which that table is reached. SQL_CREATE_ENTRIES, ProfileColumns and
 * ProfileMapper must name the same columns. toContentValues turns a profile into one row: nested
 * objects and lists become Gson JSON text, enums become ordinals, booleans become 1 or 0, and the
 * date of birth becomes epoch milliseconds. fromCursor reads a row back by column name and
 * reverses each conversion. The table and its mapper are each a single eagerly created instance,
 * reached through getInstance and getMapper.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.profile.enums.Gender;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.model3.WorkExperience;
import com.quaneto.enums.EducationLevel;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.Membership;
import com.quaneto.orm.model.VerificationStatus;
import com.quaneto.utils.ItemList;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.NamedItem;
import com.quaneto.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Table descriptor for profiles. It supplies BaseTable with the table name, column list, URIs and
 * mapper, and holds no per-row state.
 */
public class ProfileTable extends BaseTable<UserProfile> {

    /**
     * Enum and boolean fields go in INTEGER columns and JSON-encoded objects in TEXT columns. The
     * column order here is the same as in ProfileColumns.ALL_COLUMN_NAMES. The primary key is the
     * text "_id", so each profile id identifies one row.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + ProfileColumns.TABLE_NAME + " (" +
                    "_id TEXT PRIMARY KEY," +
                    ProfileColumns.COLUMN_NAME_AVATAR + " TEXT," +
                    ProfileColumns.COLUMN_NAME_FIRST_NAME + " TEXT," +
                    ProfileColumns.COLUMN_NAME_MIDDLE_NAME + " TEXT," +
                    ProfileColumns.COLUMN_NAME_LAST_NAME + " TEXT," +
                    ProfileColumns.COLUMN_NAME_PHONE + " TEXT," +
                    ProfileColumns.COLUMN_NAME_DESCRIPTION + " TEXT," +
                    ProfileColumns.COLUMN_NAME_GENDER + " INTEGER," +
                    ProfileColumns.COLUMN_NAME_DOB + " INTEGER," +
                    ProfileColumns.COLUMN_NAME_EMAIL + " TEXT," +
                    ProfileColumns.COLUMN_NAME_BLOOD_GROUP + " INTEGER," +
                    ProfileColumns.COLUMN_NAME_ALLERGIES + " TEXT," +
                    ProfileColumns.COLUMN_NAME_BACKGROUND + " TEXT," +
                    ProfileColumns.COLUMN_NAME_SHOPS + " TEXT," +
                    ProfileColumns.COLUMN_NAME_POSTS + " TEXT," +
                    ProfileColumns.COLUMN_NAME_FOLLOWERS + " TEXT," +
                    ProfileColumns.COLUMN_NAME_FOLLOWING + " TEXT," +
                    ProfileColumns.COLUMN_NAME_FOLLOW + " INTEGER," +
                    ProfileColumns.COLUMN_NAME_LOCATION + " TEXT," +
                    ProfileColumns.COLUMN_NAME_MEMBERSHIP_PLAN + " TEXT," +
                    ProfileColumns.COLUMN_NAME_PASSPORT_NUMBER + " TEXT," +
                    ProfileColumns.COLUMN_NAME_POSTAL_ADDRESS + " TEXT," +
                    ProfileColumns.COLUMN_NAME_PROFESSION + " TEXT," +
                    ProfileColumns.COLUMN_NAME_BRANCH + " TEXT," +
                    ProfileColumns.COLUMN_NAME_PERMANENT_RESIDENCE + " TEXT," +
                    ProfileColumns.COLUMN_NAME_EDUCATION_LEVEL + " INTEGER," +
                    ProfileColumns.COLUMN_LOCALE + " INTEGER," +
                    ProfileColumns.COLUMN_NAME_ORGANIZATIONS + " TEXT," +
                    ProfileColumns.COLUMN_NAME_WORK_EMAIL + " TEXT," +
                    ProfileColumns.COLUMN_NAME_JOB_TITLE + " TEXT," +
                    ProfileColumns.COLUMN_NAME_USER_ROLE + " INTEGER," +
                    ProfileColumns.COLUMN_HOBBIES + " TEXT," +
                    ProfileColumns.COLUMN_ASSOCIATIONS + " TEXT," +
                    ProfileColumns.COLUMN_INSTITUTION + " TEXT," +
                    ProfileColumns.COLUMN_AWARDS + " TEXT," +
                    ProfileColumns.COLUMN_VOLUNTEERING + " TEXT," +
                    ProfileColumns.COLUMN_EXPERIENCES + " TEXT," +
                    ProfileColumns.COLUMN_LANGUAGES + " TEXT," +
                    ProfileColumns.COLUMN_SKILLS + " TEXT," +
                    ProfileColumns.COLUMN_ACCEPTED_TERMS_OF_SERVICE + " INTEGER," +
                    ProfileColumns.COLUMN_FORMATTED_PHONE + " TEXT," +
                    ProfileColumns.COLUMN_LOGIN + " TEXT," +
                    ProfileColumns.COLUMN_EPLUS_MEMBERSHIP + " TEXT)";
    /**
     * IF EXISTS lets this run when the table was never created, so the table can be dropped and
     * then rebuilt from SQL_CREATE_ENTRIES without first checking whether it exists.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + ProfileColumns.TABLE_NAME;
    /**
     * MIME type for a set of profile rows, built by StringUtils.joinNonEmpty with "/" from the
     * base directory type and the table name.
     */
    public static final String CONTENT_DIR_TYPE =
            StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, ProfileColumns.TABLE_NAME);
    /**
     * MIME type for a single profile row, built the same way from the base item type.
     */
    public static final String CONTENT_ITEM_TYPE =
            StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, ProfileColumns.TABLE_NAME);
    /**
     * Relative path text for the single-entity URI. It holds the same segments that ENTITY_URI
     * appends to the base URI.
     */
    public static final String ENTITY_PATH =
            StringUtils.joinNonEmpty("/", ProfileColumns.TABLE_NAME, "entity");
    /**
     * Relative path text for the list URI, with the same segments as LIST_URI.
     */
    public static final String LIST_PATH =
            StringUtils.joinNonEmpty("/", ProfileColumns.TABLE_NAME, "list");
    /**
     * Both URIs extend BASE_CONTENT_URI with the table name and then "entity" or "list".
     * getEntityUri adds one more segment to ENTITY_URI for a specific profile.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(ProfileColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(ProfileColumns.TABLE_NAME).appendPath("list").build();
    /**
     * Created when the class loads. With the private constructor below, it is the only
     * ProfileTable there is.
     */
    private static final ProfileTable INSTANCE = new ProfileTable();

    private ProfileTable() {
    }

    public static ProfileTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String profileId) {
        // Appends the id as one further path segment, so id "42" gives the base URI followed by
        // /profile/entity/42. Uri.Builder.appendPath encodes the segment, so a "/" inside an id
        // does not split it into extra segments.
        return ENTITY_URI.buildUpon().appendPath(profileId).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseTable.BaseMapper<UserProfile> getMapper() {
        // Returns the shared stateless mapper rather than a new one, so all callers convert rows
        // with the same instance.
        return ProfileMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        // Returns the shared static array itself, not a copy. A caller that writes into it changes
        // the projection for every later query.
        return ProfileColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return ProfileColumns.TABLE_NAME;
    }

    @Instrumented
    public static class ProfileMapper extends BaseTable.BaseMapper<UserProfile> {
        private static final ProfileMapper INSTANCE = new ProfileMapper();

        /**
         * Supplies the empty profile that fromCursor fills column by column.
         */
        public UserProfile newEntity() {
            return new UserProfile();
        }

        @Override
        public ContentValues toContentValues(UserProfile profile) {
            // Builds one ContentValues keyed by the column names in ProfileColumns. Gender and
            // blood group call ordinal() without a null check, so both must be set on the profile.
            // Storing ordinals ties every stored row to the enums' declaration order: reordering
            // constants changes what existing rows decode to.
            ContentValues values = new ContentValues();
            values.put("_id", profile.id);
            values.put(ProfileColumns.COLUMN_NAME_AVATAR, profile.getAvatar());
            values.put(ProfileColumns.COLUMN_NAME_FIRST_NAME, profile.getFirstName());
            values.put(ProfileColumns.COLUMN_NAME_MIDDLE_NAME, profile.getMiddleName());
            values.put(ProfileColumns.COLUMN_NAME_LAST_NAME, profile.getLastName());
            values.put(ProfileColumns.COLUMN_NAME_PHONE, profile.getPhone());
            values.put(ProfileColumns.COLUMN_NAME_DESCRIPTION, profile.getDescription());
            // The ordinal is stored, for example 0 for the first declared Gender constant.
            values.put(ProfileColumns.COLUMN_NAME_GENDER, profile.getGender().ordinal());
            // -1 stands for an unknown date of birth
            values.put(ProfileColumns.COLUMN_NAME_DOB, profile.getDob() == null ? -1 : profile.getDob().getMillis());
            values.put(ProfileColumns.COLUMN_NAME_EMAIL, profile.getEmail());
            // Stored the same way as gender, and decoded in fromCursor by indexing
            // BloodGroup.values().
            values.put(ProfileColumns.COLUMN_NAME_BLOOD_GROUP, profile.getBloodGroup().ordinal());
            values.put(ProfileColumns.COLUMN_NAME_ALLERGIES, profile.getAllergies());
            values.put(ProfileColumns.COLUMN_NAME_BACKGROUND, profile.getBackground());
            // Gson's toJson writes a null field as the text "null", so an absent list is stored as
            // that four-character string rather than as SQL NULL.
            values.put(ProfileColumns.COLUMN_NAME_SHOPS, JsonUtils.gson.toJson(profile.getShops()));
            values.put(ProfileColumns.COLUMN_NAME_POSTS, JsonUtils.gson.toJson(profile.getPosts()));
            values.put(ProfileColumns.COLUMN_NAME_FOLLOWERS, JsonUtils.gson.toJson(profile.getFollowers()));
            values.put(ProfileColumns.COLUMN_NAME_FOLLOWING, JsonUtils.gson.toJson(profile.getFollowing()));
            // Only 1 reads back as true in fromCursor.
            values.put(ProfileColumns.COLUMN_NAME_FOLLOW, profile.isFollow() ? 1 : 0);
            // Location, membership, postal address and branch are each stored as a JSON object
            // string. fromCursor parses them back with the matching concrete class.
            values.put(ProfileColumns.COLUMN_NAME_LOCATION, JsonUtils.gson.toJson(profile.getLocation()));
            values.put(ProfileColumns.COLUMN_NAME_MEMBERSHIP_PLAN, JsonUtils.gson.toJson(profile.getMembershipDetails()));
            values.put(ProfileColumns.COLUMN_NAME_PASSPORT_NUMBER, profile.getPassportNumber());
            values.put(ProfileColumns.COLUMN_NAME_POSTAL_ADDRESS, JsonUtils.gson.toJson(profile.getPostalAddress()));
            values.put(ProfileColumns.COLUMN_NAME_PROFESSION, profile.getProfession());
            values.put(ProfileColumns.COLUMN_NAME_BRANCH, JsonUtils.gson.toJson(profile.getBranch()));
            values.put(ProfileColumns.COLUMN_NAME_PERMANENT_RESIDENCE, profile.getPermanentResidence());
            // A null education level is stored as 0. That reads back as
            // EducationLevel.values()[0], so null does not survive a write and read: it returns as
            // the first declared level.
            values.put(ProfileColumns.COLUMN_NAME_EDUCATION_LEVEL, profile.getEducationLevel() == null ? 0 : profile.getEducationLevel().ordinal());
            // Locale goes into a column declared INTEGER. SQLite's INTEGER affinity keeps
            // non-numeric text as text, and fromCursor reads the column with getString.
            values.put(ProfileColumns.COLUMN_LOCALE, profile.getLocale());
            values.put(ProfileColumns.COLUMN_NAME_ORGANIZATIONS, JsonUtils.gson.toJson(profile.getOrganizations()));
            // Falls back to the main e-mail when no work e-mail is set
            values.put(ProfileColumns.COLUMN_NAME_WORK_EMAIL, TextUtils.isEmpty(profile.getWorkEmail()) ? profile.getEmail() : profile.getWorkEmail());
            values.put(ProfileColumns.COLUMN_NAME_JOB_TITLE, profile.getJobTitle());
            values.put(ProfileColumns.COLUMN_HOBBIES, profile.getHobbies());
            values.put(ProfileColumns.COLUMN_ASSOCIATIONS, profile.getAssociations());
            values.put(ProfileColumns.COLUMN_INSTITUTION, profile.getInstitution());
            values.put(ProfileColumns.COLUMN_AWARDS, profile.getAwards());
            values.put(ProfileColumns.COLUMN_VOLUNTEERING, profile.getVolunteering());
            values.put(ProfileColumns.COLUMN_EXPERIENCES, JsonUtils.gson.toJson(profile.getExperiences()));
            values.put(ProfileColumns.COLUMN_LANGUAGES, JsonUtils.gson.toJson(profile.getLanguages()));
            values.put(ProfileColumns.COLUMN_SKILLS, profile.getSkill());
            // Stored as 1 or 0, like the follow flag.
            values.put(ProfileColumns.COLUMN_ACCEPTED_TERMS_OF_SERVICE, profile.getAcceptedTermsOfService() ? 1 : 0);
            // The formatted phone, login status and plus-membership values are stored as JSON
            // text, matching the classes fromCursor parses them into.
            values.put(ProfileColumns.COLUMN_FORMATTED_PHONE, JsonUtils.gson.toJson(profile.getPhoneFormatted()));
            values.put(ProfileColumns.COLUMN_LOGIN, JsonUtils.gson.toJson(profile.getLogin()));
            values.put(ProfileColumns.COLUMN_EPLUS_MEMBERSHIP, JsonUtils.gson.toJson(profile.getEPlusMembership()));
            return values;
        }

        @Override
        public UserProfile fromCursor(Cursor cursor) {
            // The cursor must already be on a row. Every column is looked up by name, so the
            // query's projection must include each column read here, which getAllColumnNames
            // supplies. Column order in the cursor does not matter.
            UserProfile profile = newEntity();
            profile.id = cursor.getString(cursor.getColumnIndex("_id"));
            profile.setAvatar(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_AVATAR)));
            profile.setFirstName(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_FIRST_NAME)));
            profile.setMiddleName(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_MIDDLE_NAME)));
            profile.setLastName(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_LAST_NAME)));
            profile.setPhone(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_PHONE)));
            profile.setDescription(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_DESCRIPTION)));
            // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException. A SQL
            // NULL reads as 0 through getInt and so maps to the first constant.
            profile.setGender(Gender.values()[cursor.getInt(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_GENDER))]);
            // A SQL NULL here reads as 0 and becomes a DateTime at the epoch, not null. new
            // DateTime(long) keeps the instant but uses the default time zone, not the zone the
            // value was written from.
            final long dob = cursor.getLong(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_DOB));
            // Only the -1 written for an unknown date reads back as null.
            profile.setDob(dob == -1 ? null : new DateTime(dob));
            profile.setEmail(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_EMAIL)));
            // Decoded the same way as gender, so the same range and NULL rules apply.
            profile.setBloodGroup(BloodGroup.values()[cursor.getInt(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_BLOOD_GROUP))]);
            profile.setAllergies(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_ALLERGIES)));
            profile.setBackground(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_BACKGROUND)));
            // Shops are parsed against the raw ItemList class; posts, followers and following as
            // the id arrays the profile holds. A column that is SQL NULL or holds the text "null"
            // gives null.
            Type idsType = new TypeToken<ItemList<String[]>>() {
            }.getType();
            // Because the raw ItemList class is given, Gson has no element type. Any generic
            // contents come back in Gson's default forms: maps, lists, doubles and strings.
            profile.setShops(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_SHOPS)), ItemList.class));
            // The same idsType instance serves the posts, followers and following columns, since
            // all three hold the same shape.
            profile.setPosts(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_POSTS)), idsType));
            profile.setFollowers(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_FOLLOWERS)), idsType));
            profile.setFollowing(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_FOLLOWING)), idsType));
            // Any stored value other than 1, including NULL read as 0, gives false.
            profile.setFollow(cursor.getInt(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_FOLLOW)) == 1);
            profile.setLocation(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_LOCATION)), Address2.class));
            profile.setMembershipDetails(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_MEMBERSHIP_PLAN)), Membership.class));
            profile.setPassportNumber(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_PASSPORT_NUMBER)));
            profile.setPostalAddress(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_POSTAL_ADDRESS)), Address2.class));
            profile.setProfession(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_PROFESSION)));
            profile.setBranch(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_BRANCH)), NamedItem.class));
            profile.setPermanentResidence(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_PERMANENT_RESIDENCE)));
            // Decoded by ordinal like gender. Both a null level written as 0 and a SQL NULL come
            // back as the first declared constant.
            profile.setEducationLevel(EducationLevel.values()[cursor.getInt(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_EDUCATION_LEVEL))]);
            profile.setLocale(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_LOCALE)));
            // The full generic type lets Gson build the organization entries as Organization
            // objects, not as maps.
            Type listType = new TypeToken<ItemList<ArrayList<Organization>>>() {
            }.getType();
            profile.setOrganizations(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_ORGANIZATIONS)), listType));
            // Holds the main e-mail whenever the work e-mail was empty at write time, because of
            // the fallback in toContentValues.
            profile.setWorkEmail(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_WORK_EMAIL)));
            profile.setJobTitle(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_NAME_JOB_TITLE)));
            profile.setHobbies(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_HOBBIES)));
            profile.setAssociations(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_ASSOCIATIONS)));
            profile.setInstitution(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_INSTITUTION)));
            profile.setAwards(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_AWARDS)));
            profile.setVolunteering(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_VOLUNTEERING)));
            // A concrete list type is needed so each JSON element becomes a WorkExperience. With a
            // plain ArrayList class the elements would be maps.
            Type workExperienceListType = new TypeToken<ArrayList<WorkExperience>>() {
            }.getType();
            profile.setExperiences(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_EXPERIENCES)), workExperienceListType));
            // Same reasoning as for work experiences: each JSON element becomes a LanguageProfile.
            Type languageListType = new TypeToken<ArrayList<LanguageProfile>>() {
            }.getType();
            profile.setLanguages(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_LANGUAGES)), languageListType));
            profile.setSkill(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_SKILLS)));
            // Read back with the same rule as the follow flag: only 1 is true.
            profile.setAcceptedTermsOfService(cursor.getInt(cursor.getColumnIndex(ProfileColumns.COLUMN_ACCEPTED_TERMS_OF_SERVICE)) == 1);
            // Each of these three columns holds one JSON object or the text "null". The text
            // "null" parses back to null.
            profile.setPhoneFormatted(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_FORMATTED_PHONE)), PhoneNumber.class));
            profile.setLogin(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_LOGIN)), VerificationStatus.class));
            profile.setEPlusMembership(JsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileColumns.COLUMN_EPLUS_MEMBERSHIP)), Membership.class));
            return profile;
        }
    }

    /**
     * Column name constants for the profile table, used by the schema, the mapper and the
     * projection. Renaming a value here only affects tables created afterwards from
     * SQL_CREATE_ENTRIES, because an existing table keeps its old column names.
     */
    public static class ProfileColumns implements BaseTable.Columns {
        public static final String TABLE_NAME = "profile";
        public static final String COLUMN_NAME_AVATAR = "avatar";
        public static final String COLUMN_NAME_FIRST_NAME = "first_name";
        public static final String COLUMN_NAME_MIDDLE_NAME = "middle_name";
        public static final String COLUMN_NAME_LAST_NAME = "last_name";
        public static final String COLUMN_NAME_PHONE = "phone";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        public static final String COLUMN_NAME_GENDER = "gender";
        public static final String COLUMN_NAME_DOB = "dob";
        public static final String COLUMN_NAME_EMAIL = "email";
        /**
         * Some column names are camelCase and others snake_case. The stored names must match these
         * strings exactly, including case.
         */
        public static final String COLUMN_NAME_BLOOD_GROUP = "bloodGroup";
        public static final String COLUMN_NAME_ALLERGIES = "allergies";
        public static final String COLUMN_NAME_BACKGROUND = "background";
        public static final String COLUMN_NAME_SHOPS = "shops";
        public static final String COLUMN_NAME_POSTS = "posts";
        public static final String COLUMN_NAME_FOLLOWERS = "followers";
        public static final String COLUMN_NAME_FOLLOWING = "following";
        public static final String COLUMN_NAME_FOLLOW = "follow";
        public static final String COLUMN_NAME_LOCATION = "location";
        public static final String COLUMN_NAME_MEMBERSHIP_PLAN = "membership_plan";
        public static final String COLUMN_NAME_PASSPORT_NUMBER = "passport_number";
        public static final String COLUMN_NAME_POSTAL_ADDRESS = "postal_address";
        public static final String COLUMN_NAME_PROFESSION = "profession";
        public static final String COLUMN_NAME_BRANCH = "branch";
        public static final String COLUMN_NAME_PERMANENT_RESIDENCE = "permanent_residence";
        public static final String COLUMN_NAME_EDUCATION_LEVEL = "education_level";
        public static final String COLUMN_NAME_ORGANIZATIONS = "organizations";
        public static final String COLUMN_NAME_WORK_EMAIL = "workEmail";
        public static final String COLUMN_NAME_JOB_TITLE = "jobTitle";
        public static final String COLUMN_HOBBIES = "hobbies";
        public static final String COLUMN_ASSOCIATIONS = "associations";
        public static final String COLUMN_INSTITUTION = "institution";
        public static final String COLUMN_EXPERIENCES = "experiences";
        public static final String COLUMN_LANGUAGES = "languages";
        public static final String COLUMN_SKILLS = "skills";
        public static final String COLUMN_ACCEPTED_TERMS_OF_SERVICE = "accepted_terms_of_service";
        public static final String COLUMN_VOLUNTEERING = "volunteering";
        public static final String COLUMN_AWARDS = "awards";
        public static final String COLUMN_LOCALE = "locale";
        public static final String COLUMN_FORMATTED_PHONE = "formatted_phone";
        public static final String COLUMN_LOGIN = "login";
        /**
         * Declared in the schema and listed in ALL_COLUMN_NAMES, but ProfileMapper neither writes
         * nor reads it.
         */
        public static final String COLUMN_NAME_USER_ROLE = "userRole";
        public static final String COLUMN_EPLUS_MEMBERSHIP = "eplus_membership";
        /**
         * Default projection returned by getAllColumnNames. It lists the same columns, in the same
         * order, as SQL_CREATE_ENTRIES, including "_id" first.
         */
        public static final String[] ALL_COLUMN_NAMES =
                {
                        "_id",
                        COLUMN_NAME_AVATAR,
                        COLUMN_NAME_FIRST_NAME,
                        COLUMN_NAME_MIDDLE_NAME,
                        COLUMN_NAME_LAST_NAME,
                        COLUMN_NAME_PHONE,
                        COLUMN_NAME_DESCRIPTION,
                        COLUMN_NAME_GENDER,
                        COLUMN_NAME_DOB,
                        COLUMN_NAME_EMAIL,
                        COLUMN_NAME_BLOOD_GROUP,
                        COLUMN_NAME_ALLERGIES,
                        COLUMN_NAME_BACKGROUND,
                        COLUMN_NAME_SHOPS,
                        COLUMN_NAME_POSTS,
                        COLUMN_NAME_FOLLOWERS,
                        COLUMN_NAME_FOLLOWING,
                        COLUMN_NAME_FOLLOW,
                        COLUMN_NAME_LOCATION,
                        COLUMN_NAME_MEMBERSHIP_PLAN,
                        COLUMN_NAME_PASSPORT_NUMBER,
                        COLUMN_NAME_POSTAL_ADDRESS,
                        COLUMN_NAME_PROFESSION,
                        COLUMN_NAME_BRANCH,
                        COLUMN_NAME_PERMANENT_RESIDENCE,
                        COLUMN_NAME_EDUCATION_LEVEL,
                        COLUMN_LOCALE,
                        COLUMN_NAME_ORGANIZATIONS,
                        COLUMN_NAME_WORK_EMAIL,
                        COLUMN_NAME_JOB_TITLE,
                        COLUMN_NAME_USER_ROLE,
                        COLUMN_HOBBIES,
                        COLUMN_ASSOCIATIONS,
                        COLUMN_INSTITUTION,
                        COLUMN_AWARDS,
                        COLUMN_VOLUNTEERING,
                        COLUMN_EXPERIENCES,
                        COLUMN_LANGUAGES,
                        COLUMN_SKILLS,
                        COLUMN_ACCEPTED_TERMS_OF_SERVICE,
                        COLUMN_FORMATTED_PHONE,
                        COLUMN_LOGIN,
                        COLUMN_EPLUS_MEMBERSHIP
                };
    }
}
