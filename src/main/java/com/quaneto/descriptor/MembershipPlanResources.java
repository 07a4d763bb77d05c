/*
 * Resolves an organization type into a membership plan's id string, plan icon, price string and
 * card background, all assigned in the constructor. Callers read each value with readField and a
 * MembershipPlanField key; ID yields a String and the others yield boxed Integer resource ids.
 */
package com.quaneto.descriptor;

import com.quaneto.model2.OrganizationType;
import com.sarcs.members.R;

public class MembershipPlanResources extends FieldBinder<OrganizationType> {
    /**
     * The plan id is kept as text, not as a resource, and stays null for a type without a case.
     */
    private String id;
    private int drawableResId;
    private int priceResId;
    private int cardResId;

    public MembershipPlanResources(OrganizationType membershipType) {
        super(membershipType);
    }

    @Override
    protected void bind(OrganizationType membershipType) {
        // Each branch sets all four fields; a null type throws NullPointerException from the
        // switch.
        switch (membershipType) {
            case INDIVIDUAL:
                id = "31";
                drawableResId = R.drawable.individual_plan_eplus_icon;
                priceResId = R.string.individual_price;
                cardResId = R.drawable.eplus_individual_card_bg;
                break;
            case FAMILY:
                id = "30";
                drawableResId = R.drawable.family_plan_eplus_icon;
                priceResId = R.string.family_price;
                cardResId = R.drawable.eplus_family_card_bg;
                break;
            case SCHOOLS:
                id = "32";
                drawableResId = R.drawable.school_plan_eplus_icon;
                priceResId = R.string.schools_price;
                cardResId = R.drawable.eplus_school_card_bg;
                break;
            // ELIMU_RESCUE has its own id, 36, but reuses the SCHOOLS icon, price and card, so
            // changing those school resources changes both plans.
            case ELIMU_RESCUE:
                id = "36";
                drawableResId = R.drawable.school_plan_eplus_icon;
                priceResId = R.string.schools_price;
                cardResId = R.drawable.eplus_school_card_bg;
                break;
            case CORPORATE:
                id = "33";
                drawableResId = R.drawable.corporate_plan_eplus_icon;
                priceResId = R.string.corporates_price;
                cardResId = R.drawable.eplus_corporate_card_bg;
                break;
            case RESIDENTIAL_ESTATES:
                id = "34";
                drawableResId = R.drawable.residential_plan_eplus_icon;
                priceResId = R.string.residential_estates_price;
                cardResId = R.drawable.eplus_residential_card_bg;
                break;
        }
    }

    public enum MembershipPlanField implements FieldKey {
        /**
         * ID must stay matched to the String field id; readField returns it as an Object cast to
         * V, so reading it as an Integer fails at the caller.
         */
        ID("id"),
        DRAWABLE_RES_ID("drawableResId"),
        PRICE_RES_ID("priceResId"),
        CARD_RES_ID("cardResId");

        private String field;

        MembershipPlanField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
