package com.quaneto.payment.budget;

import android.content.Context;

import com.quaneto.h.l.resource.ResourceIdProvider;

public class BudgetProvider implements ResourceIdProvider {

    /**
     * Always a DefaultBudget; its value is returned unchanged.
     */
    private AbstractBudget absMsgBudge;

    public BudgetProvider() {
        absMsgBudge = new DefaultBudget();
    }

    @Override
    public int getResourceId(Context context) {
        return absMsgBudge.getResourceId(context);
    }
}
