/*
 * Serializes the given FeedItem2 to JSON with the shared Gson and passes it, with the item's own
 * id, to PollRepository.updatePoll; that call's Single is the result. setItem and setFeedItem set
 * the same field, and an item must be set before the single is built.
 */
package com.quaneto.q.e.update;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.api.polls.PollRepository;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

@Instrumented
public class UpdateItemTask extends SingleUseCase<String> {

	PollRepository service;
	private FeedItem2 item;

	public UpdateItemTask(ThreadExecutor threadExecutor,
			PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	@Override
	protected Single<String> buildUseCaseSingle() {
		Gson gson = JsonUtils.gson;
		String payload = gson.toJson(item);
		return service.updatePoll(item.getId(), payload);
	}

	public void setItem(FeedItem2 item) {
		this.item = item;
	}

	public void setFeedItem(FeedItem2 feedItem) {
		setItem(feedItem);
	}
}
