/*
 * Maps each ProductType to a string resource id used as a label and to a lowercase suffix string.
 * Both are set together by the switch in bind and are reached through PlanField keys, whose
 * strings match the two field names.
 */
package com.quaneto.descriptor;

import com.quaneto.payment.ProductType;
import com.sarcs.members.R;

public class PlanDescriptor extends FieldBinder<ProductType> {
    private int labelResId;
    private String endpointSuffix;

    public PlanDescriptor(ProductType type) {
        super(type);
    }

    @Override
    protected void bind(ProductType planType) {
        // Several types share values: DONATION and TREE_DONATION are identical, and MEMBERSHIP and
        // AMBULANCE_MEMBERSHIP share the suffix but not the label.
        switch (planType) {
            case PRODUCT:
                labelResId = R.string.item_name;
                endpointSuffix = "product";
                break;
            case DONATION:
                labelResId = R.string.donate_to;
                endpointSuffix = "donation";
                break;
            case MEMBERSHIP:
                labelResId = R.string.membership_plan_name;
                endpointSuffix = "membership";
                break;
            case TREE_DONATION:
                labelResId = R.string.donate_to;
                endpointSuffix = "donation";
                break;
            case AMBULANCE_MEMBERSHIP:
                labelResId = R.string.rescue_package_name;
                endpointSuffix = "membership";
                break;
            case LICENCE:
                labelResId = R.string.licence_plan_name;
                endpointSuffix = "enrollment";
                break;
            // GAME alone has no string resource and stores -1, so a reader of LABEL_RES_ID has to
            // test for -1 before using the value as a resource.
            case GAME:
                labelResId = -1;
                endpointSuffix = "game";
                break;
        }
    }

    public enum PlanField implements FieldKey {
        LABEL_RES_ID("labelResId"),
        ENDPOINT_SUFFIX("endpointSuffix");
        private String field;

        PlanField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
