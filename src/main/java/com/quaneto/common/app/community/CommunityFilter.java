/*
 * Two filter choices that CommunityFilterActivity reads from its launch intent and returns as a
 * serializable extra.
 */
package com.quaneto.common.app.community;

public enum CommunityFilter {

	ALL,
	MY_OWN_GROUPS
}
