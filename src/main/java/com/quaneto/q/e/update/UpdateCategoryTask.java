/*
 * Sends a Comment to a poll. When the single is built, the payload is serialized to JSON with the
 * shared Gson, and the poll id and that JSON go to PollRepository.publish, whose Single is the
 * result. The poll id and payload must be set first, through either pair of setters, and the
 * service injected.
 */
package com.quaneto.q.e.update;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.api.polls.PollRepository;
import com.quaneto.orm.feed.Comment;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

@Instrumented
public class UpdateCategoryTask extends SingleUseCase<String> {

	PollRepository service;
	private String pollId;
	private Comment payload;

	public UpdateCategoryTask(ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	@Override
	protected Single<String> buildUseCaseSingle() {
		Gson gson = JsonUtils.gson;
		String payload = gson.toJson(this.payload);
		return service.publish(pollId, payload);
	}

	public void setFirstArg(String pollId) {
		this.pollId = pollId;
	}

	public void setPayload(Comment payload) {
		this.payload = payload;
	}

	// The names the poll screen sets the poll id and its comment body by.
	public void setId(String id) {
		setFirstArg(id);
	}

	public void setComment(Comment comment) {
		setPayload(comment);
	}
}
