/*
 * Supplies the defaults shared by invite strategies: the title, the target screen, the
 * confirmation arguments and the share endpoint. Subclasses supply only createRequest, which
 * starts a paged query and returns its Disposable. The consumer must be set through setConsumer
 * before createRequest, because ShareStrategy passes it straight to execute.
 */
package com.quaneto.ui.fragment.invite;

import android.content.Context;
import android.os.Bundle;

import com.quaneto.api.request.share.ShareUrls;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

abstract class InviteStrategy {

    /**
     * Receives the String result of the request that createRequest starts; it stays null until
     * setConsumer runs.
     */
    protected ResultConsumer<String> consumer;

    /**
     * A null context gives an empty title rather than an exception.
     */
    public String getTitle(Context context) {
        return context == null ? "" : context.getString(R.string.share_with_doted);
    }

    public ScreenType getScreenType() {
        return ScreenType.SHARE_CONFIRM;
    }

    /**
     * category is ignored here; link becomes the share item read by ShareConfirmFragment.
     */
    public Bundle createArguments(Community category, String link, String confirmationText, FeedItem2 feedItem) {
        return ShareConfirmFragment.newArguments(link, confirmationText, feedItem);
    }

    public String getEndpoint() {
        return ShareUrls.SHARE_ENDPOINT;
    }

    public abstract Disposable createRequest(String query, int start, int pageSize);

    public void setConsumer(ResultConsumer<String> consumer) {
        this.consumer = consumer;
    }

    /**
     * Holds the id, context and single-use request that a subclass reads in createRequest;
     * subclass constructors narrow the request type.
     */
    abstract static class StrategyParams {
        protected String id;
        protected Context context;
        protected SingleUseCase<String> request;

        StrategyParams(String id, Context context, SingleUseCase<String> call) {
            this.id = id;
            this.context = context;
            request = call;
        }
    }
}
