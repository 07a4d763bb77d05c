/*
 * Picks a FormSpec subclass from the subscription plan's type and configures it before returning
 * it.
 */
package com.quaneto.ui.fragment.memberform;

import com.quaneto.orm.model.SubscriptionPlan;

public class FormFactory {
    public static FormSpec create(SubscriptionPlan plan) {
        FormSpec form;
        // A null plan, like a null plan type below, falls back to MinimalForm.
        if(plan == null) {
            form = new MinimalForm();
            form.configure();
            return form;
        }

        SubscriptionPlan.PlanType type;
        type = plan.getPlanType();

        if(type == null) {
            form = new MinimalForm();
        } else {
            switch (type) {
                case FAN:
                    form = new FanForm();
                    break;
                case AMATEUR:
                    form = new AmateurForm();
                    break;
                case ACADEMY:
                    form = new AcademyForm();
                    break;
                case PRO:
                    form = new ProForm();
                    break;
                // Any other plan type gets DefaultForm, which has no rules.
                default:
                    form = new DefaultForm();
                    break;
            }
        }

        // Each path calls configure once before returning, so callers get a form whose rules are
        // already filled in.
        form.configure();
        return form;
    }
}
