package com.quaneto.flow.route;

import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

/**
 * The type Flow factory.
 */
public class FlowFactory {

    /**
     * Create route flow.
     *
     * @param item the item
     * @return the flow
     */
    public static Flow create(TabItem item) {

        // Each call returns a new flow. Unknown ids return null, so callers must check the result.
        switch (item.getId()) {
            case R.id.flow_id_projects:
                return new ProjectFlow();
            case R.id.flow_id_license:
                return new LicenseFlow();
            case R.id.flow_id_membership:
                return new MembershipFlow();
        }

        return null;
    }
}
