/*
 * Caches organizations, looks up the current one by the active organization id, and builds up to
 * two initials from a name.
 */
package com.quaneto.cache;

import android.content.Context;
import android.text.TextUtils;

import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.OrganizationTable;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class ProfileCache extends EntityCache<Organization> {

	private static ProfileCache INSTANCE;

	protected ProfileCache(Context context) {
		super(context);
	}

	public static synchronized ProfileCache getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new ProfileCache(context);
		}
		return INSTANCE;
	}

	@Override
	protected BaseTable<Organization> getTable() {
		return OrganizationTable.getInstance();
	}

	@Override
	protected Map<String, Organization> createMap() {
		return new HashMap<String, Organization>();
	}

	public Organization getCurrentProfile() {
		String organizationId = ActiveOrganization.getInstance().getOrganizationId();

		// An empty or null active id gives null without a lookup; otherwise the result comes from
		// the map and is null if that organization is not cached.
		return TextUtils.isEmpty(organizationId) ? null : getById(organizationId);
	}
	
	public String getInitials(String name) {
		if (StringUtils.isEmpty2(name)) {
			return "";
		}

		// Upper-cases the name, strips digits and '+', and turns every other character that is not
		// a letter, mark, number or underscore into '-': "Anne-Marie O'Neil" becomes
		// "ANNE-MARIE-O-NEIL".
		name = name.toUpperCase().replaceAll("[\\d+]", "").replaceAll("[^\\p{L}\\p{M}\\p{N}_]", "-");
		StringTokenizer st = new StringTokenizer(name, "-");

		int count = 0;
		String initials = "";
		// No tokens means the name held only separators, so "!!" becomes "--" and the result is
		// empty.
		if (st.countTokens() == 0) {
			return firstLetter(name.replaceAll("-", ""));
		} else {
			while (st.hasMoreElements()) {
				String token = (String) st.nextElement();
				// In the example above, the tokens ANNE and MARIE give "AM".
				initials = initials + firstLetter(token);
				count++;
				if (count == 2) {
					break;
					// only the initials of the first two tokens are used
				}
			}
		}
		
		return initials;
	}
	
	private String firstLetter(String text) {
		if (text.length() >= 1) {
			return text.substring(0, 1);
		}

		return "";
	}
}
