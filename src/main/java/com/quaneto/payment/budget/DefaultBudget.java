/*
 * Reports how many free messages remain, using the message cache's limit and usage counts.
 */
package com.quaneto.payment.budget;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.q.messagecache.MessageCacheManager;

@Instrumented
public class DefaultBudget extends AbstractBudget {

    @Override
    public int getResourceId(Context context) {
        // remaining free messages: limit minus used
        int freeMsg = 0;
        // With no totals the result is 0; otherwise it is limit minus used, so 10 and 3 give 7,
        // and the result is negative when used exceeds limit.
        if (MessageCacheManager.getInstance(context).getTotalMessages() != null) {
            freeMsg = MessageCacheManager.getInstance(context).getTotalMessages().getLimit() - MessageCacheManager.getInstance(context).getTotalMessages().getUsed();
        }
        return freeMsg;
    }
}
