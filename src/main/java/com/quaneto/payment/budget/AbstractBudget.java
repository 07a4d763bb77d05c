/*
 * Common base for budgets; declares nothing beyond ResourceIdProvider's getResourceId.
 */
package com.quaneto.payment.budget;

import com.quaneto.h.l.resource.ResourceIdProvider;

public abstract class AbstractBudget implements ResourceIdProvider {

}
