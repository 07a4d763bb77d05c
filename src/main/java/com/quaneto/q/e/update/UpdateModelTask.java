/*
 * Serializes the KeyValueParams model to JSON with the shared Gson and passes it, with the poll id
 * and option id, to PollRepository.vote, returning that call's Single. The ids are read when the
 * single is built, not when they are set, so they must be set before building.
 */
package com.quaneto.q.e.update;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.api.polls.PollRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

@Instrumented
public class UpdateModelTask extends SingleUseCase<String> {

	PollRepository service;

	private KeyValueParams model;
	private String pollId;
	private String optionId;

	public UpdateModelTask(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	@Override
	protected Single<String> buildUseCaseSingle() {
		Gson gson = JsonUtils.gson;
		String payload = gson.toJson(model);
		return service.vote(pollId, optionId, payload);
	}

	public void setPollId(String pollId) {
		this.pollId = pollId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

}
