/*
 * Records whether a user is a member of a community, with a sort order. The entity id is the
 * communityId followed by the userId. equals and hashCode look only at the two ids, so the
 * membership flag and the sort order do not affect equality.
 */
package com.quaneto.orm.feed;

import com.quaneto.model.Entity;
import com.quaneto.utils.StringUtils;

public class CommunityMembership extends Entity<CommunityMembership> {
	private static final long serialVersionUID = 1L;

	private String communityId;
	private String userId;
	private boolean isMember;
	private int sortOrder;

    public CommunityMembership() {
        super();
    }

    public CommunityMembership(String communityId, String userId, boolean isMember, int sortOrder) {
        // The id is the communityId followed directly by the userId, with no separator between
        // them.
        super(communityId + userId);
        this.communityId = communityId;
        this.userId = userId;
        this.isMember = isMember;
        this.sortOrder = sortOrder;
    }

	public CommunityMembership(String communityId, String userId, boolean isMember) {
		super(communityId + userId);
		this.communityId = communityId;
		this.userId = userId;
		this.isMember = isMember;
		// The three-argument form always sets the sort order to 0.
		sortOrder = 0;
	}

	public void setMember(boolean isMember) {
		this.isMember = isMember;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public boolean equals(Object o) {
		// Compares exact classes, so an instance of a subclass is never equal to a
		// CommunityMembership.
		if (o != null && o.getClass() == CommunityMembership.class) {
			CommunityMembership key = (CommunityMembership) o;
			return StringUtils.equalsNullSafe(this.communityId, key.communityId) &&
					StringUtils.equalsNullSafe(this.userId, key.userId);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Adds the two id hashes, and a null id adds 0. This agrees with equals because both use
		// only communityId and userId.
		return (this.communityId == null ? 0 : communityId.hashCode()) +
				(this.userId == null ? 0 : userId.hashCode());
	}

	public String getCommunityId() {
		return communityId;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isMember() {
		return isMember;
	}

}
