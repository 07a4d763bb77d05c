/*
 * Holds a community's data for feed and map screens, and is filled either from a FeedItem2 through
 * its constructor or through setters. That constructor copies the item's fields and turns the
 * item's metadata JSON into an access type with parseAccessType. Member queries such as
 * getVisibleMembers, getOwner, getOwnerId and getActiveMembers all scan members.data, and each
 * returns null, an empty string or zero when there are no members. Location feeds map clustering
 * through getPosition, and the cover URL is taken from the cover attachment before the avatar.
 */
package com.quaneto.orm.feed;

import com.google.maps.android.clustering.ClusterItem;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quaneto.model.Entity;
import com.quaneto.attachment.Attachment;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.Visibility;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.Taggable;
import com.quaneto.permission.HasPermissions;
import com.quaneto.permission.PermissionNode;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.ItemList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Community entity shown in feeds. compareTo orders communities by name. getPermissions returns
 * uiActions, while getPermissionNode returns the separate permissions node.
 */
@Instrumented
public class Community extends Entity<Community> implements Serializable, Taggable, ClusterItem, Comparable<Community>, HasCover, HasPermissions {
	private static final long serialVersionUID = 1L;

    private String name;
    private String description;
	@Deprecated
	private String avatar;

    private Attachment cover;
    private Address2 location;

    /**
     * The list holds com.quaneto.orm.model.Visibility, which is a different type from the
     * com.quaneto.enums.Visibility that accessType uses.
     */
    @SerializedName("accessTypeTransitions")
    private List<com.quaneto.orm.model.Visibility> accessTypeTransitions;
    /**
     * Defaults to UNKNOWN, so getAccessType and canApply get a value until something sets the
     * field.
     */
    private Visibility accessType = Visibility.UNKNOWN;
    /**
     * Defaults to ROLE_UNKNOWN, so canApply is false until a role is set.
     */
    private CommunityRole role = CommunityRole.ROLE_UNKNOWN;

    /**
     * The node read by getPermissionNode and getAccessLevel, as opposed to uiActions, which
     * getPermissions returns.
     */
    private com.quaneto.permission.PermissionNode permissions;
    private com.quaneto.permission.PermissionNode uiActions;
    private Organization organization;

    private String[] links;
    private Attachment[] attachments;
    private DateTime date;
    private DateTime since;

    private String email;
    private Members members;
    /**
     * Backs getActiveMembersCount, getMemberCount and getMembersCount. countActiveMembers does not
     * read it; that method counts the members array instead.
     */
    private int activeMembersCount;
    private ItemList<String[]> posts;
    private ItemList<String[]> events;
    private ItemList<Object[]> shops;
    private boolean isAbuseReported;
    private boolean isAbuseReportedByUser;
	private boolean enableEmail;
	private int type;

	public Community() {
		super();
	}

    public Community(String id) {
        this.id = id;
    }

    /**
     * Creates a community from a feed item.
     */
    public Community(FeedItem2 feedItem) {
        this.id = feedItem.id;
        // When the feed item has no community name, its plain name is used instead.
        this.name = feedItem.getCommunityName() == null ? feedItem.getName() : feedItem.getCommunityName();
        this.avatar = feedItem.getImage();
        this.date = feedItem.getDate();
        this.description = feedItem.getDescription();
        this.attachments = feedItem.getAttachments();
        this.links = feedItem.getLinks();
        this.location = feedItem.getLocation();
        final String accessTypeStr = feedItem.getMetadata();
        // parseAccessType returns UNKNOWN if the metadata is absent, is not valid JSON or has no
        // usable accessType, so this step never throws.
        this.accessType = parseAccessType(accessTypeStr);
        this.permissions = feedItem.getPermissionNode();
        this.uiActions = feedItem.getUiActions();
        this.organization = feedItem.getOrganization();
        this.cover = feedItem.getCover();
        this.accessTypeTransitions = feedItem.getAccessTypeTransitions();
    }

	/**
	 * Matches URIs such as "//host/a.jpg", which have no scheme. getCoverUrl adds "https:" to
	 * these.
	 */
	private boolean isProtocolRelative(String uri) {
        return (uri != null && uri.startsWith("//"));
	}

	public Community(String id, String name, String avatar) {
		this.id = id;
		this.name = name;
		this.avatar = avatar;
	}

    public int getActiveMembersCount() {
		return activeMembersCount;
	}

	public Members getMembers() {
		return members;
	}

	/**
	 * Builds a new list of the members whose role is moderator, member, owner or invitee, which
	 * leaves out roles such as applicant. Returns null, not an empty list, when members or
	 * members.data is null.
	 */
	public List<Member> getVisibleMembers() {
		if (members != null && members.data != null) {
			return com.annimon.stream.Stream.of(members.data)
					  .filter(new com.annimon.stream.function.Predicate<Member>() {
						  @Override
						  public boolean test(Member member) {
							  return  member.getRole().equals(CommunityRole.ROLE_MODERATOR) ||
									  member.getRole().equals(CommunityRole.ROLE_MEMBER) ||
									  member.getRole().equals(CommunityRole.ROLE_OWNER) ||
									  member.getRole().equals(CommunityRole.ROLE_INVITEE);
						  }
					  })
                      .collect(com.annimon.stream.Collectors.toList());
		}
		return null;
	}

	public Organization getOrganization() {
        return organization;
    }

	/**
	 * Returns the first member in array order whose role is ROLE_OWNER, or null if there is none
	 * or the array is empty.
	 */
	public Member getOwner() {
		if (members != null && !ArrayUtils2.isEmpty(members.data)) {
			for (Member member : members.data) {
				if (CommunityRole.ROLE_OWNER.equals(member.getRole())) {
					return member;
				}
			}
		}
		return null;
	}

	public PermissionNode getPermissionNode() {
        return permissions;
    }

	public ItemList<String[]> getPosts() {
		return posts;
	}

	public int getPostCount() {
		// A null posts list counts as zero.
		return posts == null ? 0 : posts.getCount();
	}

	public CommunityRole getRole() {
		return role;
	}

    public Date getSinceDate() {
        return since == null ? null : since.toDate();
    }

    public PermissionNode getUiActions() {
        return uiActions;
    }

    public boolean hasLocation() {
        // True only when the address has exactly two coordinates. One coordinate or three
        // coordinates both give false.
        return location != null && ArrayUtils2.sizeOf(location.getCoordinates()) == 2;
    }

    public boolean isAbuseReported() {
        return isAbuseReported;
    }

    public boolean isAbuseReportedByUser() {
        return isAbuseReportedByUser;
    }

    public boolean canApply() {
        // True only when the access type is CLOSED or PRIVATE and the current role is
        // ROLE_APPLICANT. OPEN or UNKNOWN access always gives false.
        return ((getAccessType() == Visibility.CLOSED || getAccessType() == Visibility.PRIVATE) && CommunityRole.ROLE_APPLICANT.equals(getRole()));
    }

	public boolean isEmailEnabled() {
		return enableEmail;
	}

	/**
	 * A null argument returns 1, so this instance sorts after. A null name sorts after a non-null
	 * name, and two null names compare equal. Otherwise names use String.compareTo, which is
	 * case-sensitive.
	 */
	@Override
	public int compareTo(Community another) {
		if (another == null) {
			return 1;
		}
		if (name == null) {
			return another.name == null ? 0 : 1;
		}
		if (another.name == null) {
			return -1;
		}
		return name.compareTo(another.name);
	}

    /**
     * Reads the integer "accessType" from the metadata JSON and uses it as an index into
     * Visibility.values(). For example, {"accessType":1} gives values()[1]. A null string, bad
     * JSON, a missing key or an index out of range throws; the exception is printed and UNKNOWN is
     * returned.
     */
    public Visibility parseAccessType(final String metadata) {
        try {
            final int ordinal = JSONObjectInstrumentation.init(metadata).getInt("accessType");
            return Visibility.values()[ordinal];
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return Visibility.UNKNOWN;
    }

    public void setSince(DateTime since) {
        this.since = since;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public PermissionNode getPermissions() {
        return uiActions;
    }

    /**
     * The members payload. Its data array is what every member query in this class scans.
     */
    public static class Members implements Serializable {
		public int count;
		public Member[] data;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	@Override
	public LatLng getPosition() {
		// The first coordinate is passed as latitude and the second as longitude.
		if (location != null && !ArrayUtils2.isEmpty(location.getCoordinates())) {
			return new LatLng(location.getCoordinates()[0], location.getCoordinates()[1]);
		}
		// A null position means this community has no point for map clustering.
		return null;
	}

	@Override
	public String getSnippet() {
		// Map clustering gets no snippet and, below, no title.
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

    /**
     * Counts the members for which isApplicant() returns true, and gives 0 when there are no
     * members.
     */
    public int countActiveMembers() {
        int count = 0;
        if (members != null && !ArrayUtils2.isEmpty(members.data)) {
            for (Member member : members.data) {
                if (member.isApplicant()) {
                    count++;
                }
            }
        }
        return count;
    }

    public Visibility getAccessType() {
        return accessType;
    }

    public List<com.quaneto.orm.model.Visibility> getAccessTypeTransitions() {
        return accessTypeTransitions;
    }

	public int getMemberCount() {
		return activeMembersCount;
	}

	public int getMembersCount() {
		// An alias of getMemberCount, so both return activeMembersCount.
		return getMemberCount();
	}

	/**
	 * The permissions node taken from the feed item, as getPermissionNode().
	 */
	public PermissionNode getAccessLevel() {
		return permissions;
	}

    /**
     * Collects the same members that countActiveMembers counts, those where isApplicant() is true,
     * into a new list. Returns null, not an empty list, when there is no member data.
     */
    public List<Member> getActiveMembers() {
        if (members != null && members.data != null) {
            List<Member> activeMembers = new ArrayList<Member>();
            for (Member member : members.data) {
                if (member.isApplicant()) {
                    activeMembers.add(member);
                }
            }
            return activeMembers;
        }
        return null;
    }

    public Attachment[] getAttachments() {
        return attachments;
    }

	/**
	 * Returns the id of the first member whose role's canEdit accepts that member's own uiActions.
	 * This test differs from the role check in getOwner. Returns "" rather than null when no
	 * member matches.
	 */
	public String getOwnerId() {
		if (members != null && members.data != null) {
			for (Member member : members.data) {
				if (member.getRole().canEdit(member.getUiActions())) {
					return member.id;
				}
			}
		}
		return "";
	}

    public String getAvatar() {
        return avatar;
    }

    public String getCoverUrl() {
        // The avatar is the fallback, used only when there is no cover.
        String path = avatar;
        if (cover != null) {
            // With a cover present, the avatar is no longer used. If the thumbnail and the cover
            // URL are both null, the result is null.
            path = cover.getThumbnail();
            if (isProtocolRelative(path)) {
                path = "https:" + path;
            } else if (path == null) {
                path = cover.getUrl();
            }
        }
        return path;
    }

    public Date getDate() {
        return date == null ? null : date.toDate();
    }

    public String getEmail() {
        return email;
    }

    public ItemList<String[]> getEvents() {
        return events;
    }

    public int getEventCount() {
        // A null events list counts as zero.
        return events == null ? 0 : events.getCount();
    }

    public String[] getLinks() {
        return links;
    }

    public Address2 getLocation() {
        return location;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAccessTypeTransitions(List<com.quaneto.orm.model.Visibility> accessTypeTransitions) {
        this.accessTypeTransitions = accessTypeTransitions;
    }

    public void setAccessType(Visibility accessType) {
        this.accessType = accessType;
    }

    public void setVisibility(Visibility visibility) {
        // Another name for setAccessType, and it writes the same field.
        setAccessType(visibility);
    }

    public void setMembers(Members members) {
        this.members = members;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setActiveMembersCount(int activeMembersCount) {
        this.activeMembersCount = activeMembersCount;
    }

    @Override
    public Attachment getCover() {
        return cover;
    }

    public void setEvents(ItemList<String[]> events) {
        this.events = events;
    }

    public void setPosts(ItemList<String[]> posts) {
        this.posts = posts;
    }

    public void setRole(CommunityRole role) {
        this.role = role;
    }

    public void setUiActions(PermissionNode uiActions) {
        this.uiActions = uiActions;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    public void setLinks(String[] links) {
        this.links = links;
    }

    public void setAttachments(Attachment[] attachments) {
        this.attachments = attachments;
    }

    public void setEmailEnabled(boolean enableEmail) {
        this.enableEmail = enableEmail;
    }

    public void setPermissions(PermissionNode permissions) {
        this.permissions = permissions;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public void setCover(Attachment cover) {
        this.cover = cover;
    }
}
