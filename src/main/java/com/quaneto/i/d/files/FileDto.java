/*
 * Immutable Gson model for one file record, with a nested author object and a nested source
 * object. Gson fills the final fields by reflection using the SerializedName keys, so those keys,
 * not the Java names, must match the JSON. FilesResponseMapper builds instances through the
 * positional constructors, whose argument order differs from field order, and reads values back
 * through the getters. The two PermissionNode fields are also public.
 */
package com.quaneto.i.d.files;

import com.google.gson.annotations.SerializedName;
import com.quaneto.attachment.MimeType;
import com.quaneto.permission.PermissionNode;

import java.io.Serializable;

import org.joda.time.DateTime;

public final class FileDto implements Serializable {

    @SerializedName("author")
    private final FileAuthor author;

    @SerializedName("createdDate")
    private final DateTime createdDate;

    /**
     * A missing favorite key leaves this false, because Gson assigns only the keys present in the
     * JSON.
     */
    @SerializedName("favorite")
    private final boolean favorite;

    @SerializedName("id")
    private final String id;

    @SerializedName("mimeType")
    private final MimeType mimeType;

    @SerializedName("name")
    private final String name;

    /**
     * Public as well as exposed through getPermissions, so callers can read it either way.
     */
    @SerializedName("permissions")
    public final PermissionNode permissions;

    @SerializedName("source")
    private final FileSource source;

    @SerializedName("thumbnail")
    private final String thumbnail;

    /**
     * A second PermissionNode, kept separate from permissions; FilesResponseMapper maps each of
     * the two on its own.
     */
    @SerializedName("uiActions")
    public final PermissionNode uiActions;

    @SerializedName("url")
    private final String url;

    /**
     * Parameters run id first, then alphabetically from author to url, then permissions and
     * uiActions; this is not the field declaration order, so positional callers must follow this
     * signature.
     */
    public FileDto(
            String id,
            FileAuthor author,
            DateTime createdDate,
            boolean favorite,
            MimeType mimeType,
            String name,
            FileSource source,
            String thumbnail,
            String url,
            PermissionNode permissions,
            PermissionNode uiActions) {
        this.id = id;
        this.author = author;
        this.createdDate = createdDate;
        this.favorite = favorite;
        this.mimeType = mimeType;
        this.name = name;
        this.source = source;
        this.thumbnail = thumbnail;
        this.url = url;
        this.permissions = permissions;
        this.uiActions = uiActions;
    }

    final public FileAuthor getAuthor() {
        return author;
    }

    final public DateTime getCreatedDate() {
        return createdDate;
    }

    final public MimeType getMimeType() {
        return mimeType;
    }

    final public PermissionNode getPermissions() {
        return permissions;
    }

    final public FileSource getSource() {
        return source;
    }

    final public String getThumbnail() {
        return thumbnail;
    }

    final public String getId() {
        return id;
    }

    final public String getName() {
        return name;
    }

    final public PermissionNode getUiActions() {
        return uiActions;
    }

    final public String getUrl() {
        return url;
    }

    final public boolean isFavorite() {
        return favorite;
    }

    /**
     * Author details nested under the author key; its constructor takes avatar through name in
     * declaration order.
     */
    public static final class FileAuthor {

        @SerializedName("avatar")
        private final String avatar;

        @SerializedName("background")
        private final String background;

        @SerializedName("firstName")
        private final String firstName;

        @SerializedName("id")
        private final String id;

        @SerializedName("lastName")
        private final String lastName;

        @SerializedName("middleName")
        private final String middleName;

        /**
         * A single display name, held alongside the separate first, middle and last name parts.
         */
        @SerializedName("name")
        private final String name;

        public FileAuthor(
                String avatar,
                String background,
                String firstName,
                String id,
                String lastName,
                String middleName,
                String name) {
            this.avatar = avatar;
            this.background = background;
            this.firstName = firstName;
            this.id = id;
            this.lastName = lastName;
            this.middleName = middleName;
            this.name = name;
        }

        final public String getAvatar() {
            return avatar;
        }

        final public String getBackground() {
            return background;
        }

        final public String getFirstName() {
            return firstName;
        }

        final public String getId() {
            return id;
        }

        final public String getLastName() {
            return lastName;
        }

        final public String getMiddleName() {
            return middleName;
        }

        final public String getName() {
            return name;
        }
    }

    /**
     * Details of where the file is posted, nested under the source key.
     */
    public static final class FileSource {

        @SerializedName("groupName")
        private final String groupName;

        @SerializedName("id")
        private final String id;

        @SerializedName("name")
        private final String name;

        @SerializedName("organizationId")
        private final String organizationId;

        @SerializedName("organizationName")
        private final String organizationName;

        /**
         * Defaults to false when the key is absent.
         */
        @SerializedName("postAsOrganization")
        private final boolean postAsOrganization;

        @SerializedName("type")
        private final String type;

        /**
         * Numeric type code held alongside the string type; it is 0 when the key is absent.
         */
        @SerializedName("typeId")
        private final int typeId;

        /**
         * Takes groupName, name, then id, unlike the field order of groupName, id, name;
         * FilesResponseMapper.toData relies on this exact positional order.
         */
        public FileSource(
                String groupName,
                String name,
                String id,
                String type,
                int typeId,
                boolean postAsOrganization,
                String organizationId,
                String organizationName) {
            this.groupName = groupName;
            this.name = name;
            this.id = id;
            this.type = type;
            this.typeId = typeId;
            this.postAsOrganization = postAsOrganization;
            this.organizationId = organizationId;
            this.organizationName = organizationName;
        }

        final public String getGroupName() {
            return groupName;
        }

        final public String getId() {
            return id;
        }

        final public String getName() {
            return name;
        }

        final public String getOrganizationId() {
            return organizationId;
        }

        final public String getOrganizationName() {
            return organizationName;
        }

        final public String getType() {
            return type;
        }

        final public int getTypeId() {
            return typeId;
        }

        final public boolean isPostAsOrganization() {
            return postAsOrganization;
        }
    }
}
