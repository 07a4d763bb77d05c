/*
 * Holds one entry of the files section as an immutable value: every field is final and set only by
 * the constructor, with the poster in the nested Author and the place it was shared in the nested
 * GroupDraft. The outer class and both nested types implement Serializable, but serialization
 * succeeds only while every runtime field value is serializable as well, including the two Object
 * fields. Getters hand out the stored references themselves.
 */
package com.quaneto.k.owners;

import com.quaneto.attachment.MimeType;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * A file, link or media item of the files section, with who posted it and what it is attached to.
 * Permissions are kept as the server sent them; readers cast them to PermissionNode.
 */
public class FileItem implements Serializable {

    private final String id;
    private final Author owner;
    private final DateTime createdAt;
    private final boolean favorite;
    private final MimeType mimeType;
    private final String name;
    private final GroupDraft attachedTo;
    private final String thumbnail;
    private final String url;
    /**
     * Typed as Object, so the constructor accepts any value; a reader's cast fails at runtime when
     * the value has another type.
     */
    private final Object permissionNode;
    /**
     * Untyped like permissionNode, so the same cast and serialization limits apply.
     */
    private final Object uiActions;

    /**
     * thumbnail and url are adjacent String parameters, and so are id and name's neighbours
     * elsewhere in the list, so a call that swaps two of them still compiles.
     */
    public FileItem(String id, Author owner, DateTime createdAt, boolean favorite, MimeType mimeType,
                    String name, GroupDraft attachedTo, String thumbnail, String url,
                    Object permissionNode, Object uiActions) {
        this.id = id;
        this.owner = owner;
        this.createdAt = createdAt;
        this.favorite = favorite;
        this.mimeType = mimeType;
        this.name = name;
        this.attachedTo = attachedTo;
        this.thumbnail = thumbnail;
        this.url = url;
        this.permissionNode = permissionNode;
        this.uiActions = uiActions;
    }

    public String getId() {
        return id;
    }

    public Author getOwner() {
        return owner;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    /**
     * A link shows its name when it has one, else its address.
     */
    public String getLinkText() {
        // A name of only whitespace counts as missing: name "Report" returns "Report", while name
        // "   " or null returns url, which may itself be null.
        return name != null && !name.trim().isEmpty() ? name : url;
    }

    public GroupDraft getAttachedTo() {
        return attachedTo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public Object getPermissionNode() {
        return permissionNode;
    }

    public Object getUiActions() {
        return uiActions;
    }

    /**
     * The list a file belongs to; the name is sent to the server as the file type.
     */
    public enum FileCategory {
        /**
         * Because the constant's name is what gets sent, renaming a constant changes the request
         * value; DOCUMENTS, for example, goes out as "DOCUMENTS".
         */
        MEDIA,
        DOCUMENTS,
        LINKS
    }

    /**
     * Keeps the split name parts and a single name side by side; nothing here derives one from the
     * others, so each holds whatever the constructor received.
     */
    public static class Author implements Serializable {
        private final String avatar;
        private final String background;
        private final String firstName;
        private final String id;
        private final String lastName;
        private final String middleName;
        private final String name;

        /**
         * The seven String parameters come in alphabetical order of their names, and since all
         * share one type, a misordered call still compiles.
         */
        public Author(String avatar, String background, String firstName, String id,
                      String lastName, String middleName, String name) {
            this.avatar = avatar;
            this.background = background;
            this.firstName = firstName;
            this.id = id;
            this.lastName = lastName;
            this.middleName = middleName;
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBackground() {
            return background;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getId() {
            return id;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The group, post or other entity a file was shared in. When it was posted by an
     * organization, the poster name is that organization's name.
     */
    public static class GroupDraft implements Serializable {
        private final String title;
        private final String name;
        private final String id;
        private final String type;
        /**
         * A plain int, so it cannot be marked absent; zero is an ordinary value here.
         */
        private final int feedTypeId;
        private final boolean postedByEntity;
        private final String organizationId;
        /**
         * Stored as given; the constructor does not check it against postedByEntity or
         * organizationId, so callers must pass the three consistently.
         */
        private final String posterName;

        public GroupDraft(String title, String name, String id, String type, int feedTypeId,
                          boolean postedByEntity, String organizationId, String posterName) {
            this.title = title;
            this.name = name;
            this.id = id;
            this.type = type;
            this.feedTypeId = feedTypeId;
            this.postedByEntity = postedByEntity;
            this.organizationId = organizationId;
            this.posterName = posterName;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public int getFeedTypeId() {
            return feedTypeId;
        }

        public boolean isPostedByEntity() {
            return postedByEntity;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public String getPosterName() {
            return posterName;
        }
    }
}
