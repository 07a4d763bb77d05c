/*
 * Answers getResourceId by delegating to a DefaultBudget, which the constructor installs and
 * nothing later replaces.
 */
package com.quaneto.payment.budget;

import android.content.Context;

import com.quaneto.h.l.resource.ResourceIdProvider;

public class BudgetProvider implements ResourceIdProvider {

    private AbstractBudget budget;

    public BudgetProvider() {
        budget = new DefaultBudget();
    }

    @Override
    public int getResourceId(Context context) {
        return budget.getResourceId(context);
    }
}
