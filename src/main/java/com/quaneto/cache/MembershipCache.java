package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.CommunityMembership;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.CommunityToUserTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembershipCache extends EntityCache<CommunityMembership> {

	private static MembershipCache INSTANCE;

	protected MembershipCache(Context context) {
		super(context);
	}
	
	public static synchronized MembershipCache getInstance(Context context){
		if(INSTANCE==null)
			INSTANCE = new MembershipCache(context);
		return INSTANCE;	
		}
	
	@Override
	protected BaseTable<CommunityMembership> getTable() {
		return CommunityToUserTable.getInstance();
	}

	@Override
	protected Map<String, CommunityMembership> createMap() {
		return new HashMap<String, CommunityMembership>();
	}
	
	/**
	 * groupKey is matched against user_id. The bound is inclusive: offset 20 also deletes row 20.
	 * The insert always runs, and the result is that of the insert, as the delete may match no rows.
	 * Deleted rows are not removed from the map.
	 */
	public boolean replaceMemberships(Context context, String groupKey,  boolean isMember,List<CommunityMembership> memberships, int ifOffsetGreaterThan) {
		boolean deleted = deleteWhere(context, "user_id=? AND sort_order >=? AND is_member=?",
				new String[]{groupKey, String.valueOf(ifOffsetGreaterThan), String.valueOf((isMember) ? 1 : 0)});
		return insertAll(context, memberships);
	}
	
	public boolean addMembership(Context context, String userId, Community community) {
		// updateOrInsert writes the map, then updates the row or inserts it if no row was updated.
		return updateOrInsert(context, new CommunityMembership(community.id, userId, true));
	}

	/**
	 * The same replacement as replaceMemberships.
	 */
	public boolean saveMemberships(Context context, String groupKey, boolean isMember, List<CommunityMembership> memberships, int ifOffsetGreaterThan) {
		return replaceMemberships(context, groupKey, isMember, memberships, ifOffsetGreaterThan);
	}
}
