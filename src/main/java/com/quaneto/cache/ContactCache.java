/*
 * Caches communities and records which communities belong to a grouping key, and in what order.
 * saveWithMemberships builds the key and the membership rows, stores the communities through
 * insertAll, and then passes the rows to the membership cache, which replaces that key's rows from
 * the given offset onward.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.CommunityMembership;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.CommunityTable;
import com.quaneto.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactCache extends EntityCache<Community> {

	private static ContactCache INSTANCE;
	
	protected ContactCache(Context context) {
		super(context);
	}
	
	/**
	 * Lazily creates the single instance; the context of the first call drives the initial load,
	 * and later contexts are ignored.
	 */
	public static synchronized ContactCache getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new ContactCache(context);
		}
		return INSTANCE;
	}

	
	@Override
	protected BaseTable<Community> getTable() {
		return CommunityTable.getInstance();
	}

	@Override
	protected Map<String, Community> createMap() {
		return new HashMap<String, Community>();
	}

	public static void saveWithMemberships(Context context, List<Community> communities, String type, String id, String tags, int order) {
		// Null id and tags count as empty, so type "user", id "42" and tags null give "user42"; a
		// null type is added as the text "null".
		String groupKey = type + ((id == null) ? "" : id) + ((tags != null) ? tags : "");
		
		List<CommunityMembership> memberships = new ArrayList<CommunityMembership>(CollectionUtils.sizeOrZero(communities));
		// communities must not be null, since its size is read here directly.
		int length = communities.size();
		for (int i = 0; i < length; i++) {
			Community c = communities.get(i);
			// Sort orders continue from order: with order 20 and three communities they are 20, 21
			// and 22.
			memberships.add(new CommunityMembership(c.id, groupKey, true, order + i));
		}
		
		ContactCache.getInstance(context).insertAll(context, communities);
		// Runs after the communities are stored, so this key's member rows from sort order 20 in
		// that example are replaced by the new ones.
		MembershipCache.getInstance(context).replaceMemberships(context, groupKey, true, memberships, order);
	}

	/**
	 * The communities come as plain objects from the community search; each must be a Community.
	 */
	@SuppressWarnings("unchecked")
	public static void saveUserCommunities(Context context, List<Object> communities, String userId, String query, String organizationId, int offset) {
		// The arguments shift places: userId becomes the type, query the id and organizationId the
		// tags of the group key.
		saveWithMemberships(context, (List<Community>) (List) communities, userId, query, organizationId, offset);
	}

	public boolean saveCommunities(Context context, List<Community> communities) {
		return insertAll(context, communities);
	}

	/**
	 * update and updateCommunity both store the community through updateOrInsert.
	 */
	public boolean update(Context context, Community community) {
		return updateOrInsert(context, community);
	}

	public boolean updateCommunity(Context context, Community community) {
		return updateOrInsert(context, community);
	}

	/**
	 * The same lookup as getByIds.
	 */
	public ArrayList<Community> getCommunitiesByIds(List<String> ids) {
		return getByIds(ids);
	}
}
