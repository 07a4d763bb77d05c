/*
 * Runs a share search by reusing the single ItemListRequest held in its params. Each createRequest
 * call overwrites that request's id, name filter, paging window and context, then executes it with
 * the inherited consumer.
 */
package com.quaneto.ui.fragment.invite;

import android.content.Context;

import com.quaneto.api.request2.ItemListRequest;

import io.reactivex.disposables.Disposable;

public class ShareStrategy extends InviteStrategy {
    ShareStrategy.ShareStrategyParams params;

    ShareStrategy(ShareStrategyParams shareStrategyParams) {
        params = shareStrategyParams;
    }

    @Override
    public Disposable createRequest(String query, int start, int pageSize) {
        // The cast holds because ShareStrategyParams only accepts an ItemListRequest.
        ItemListRequest list = (ItemListRequest) params.request;
        // Every call changes this one request object in place, so each query replaces the previous
        // query's settings.
        list.setId(params.id);
        list.setName(query);
        // start and pageSize become skip and take; start 20 with pageSize 10 skips 20 items and
        // takes 10.
        list.setSkip(start);
        list.setTake(pageSize);
        list.setContext(params.context);
        return list.execute(consumer);
    }

    public static class ShareStrategyParams extends StrategyParams {
        public ShareStrategyParams(String id, Context context, ItemListRequest request) {
            super(id, context, request);
        }
    }
}
