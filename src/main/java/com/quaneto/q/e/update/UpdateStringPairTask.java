package com.quaneto.q.e.update;

import com.quaneto.api.polls.PollRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Sends the poll id and option id to the repository's deleteVote call. Both setters and the service
 * must be set before the use case is built.
 */
public class UpdateStringPairTask extends SingleUseCase<String> {

	PollRepository service;
	
	private String pollId;
	private String optionId;

	public UpdateStringPairTask(ThreadExecutor threadExecutor,
			PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	@Override
	protected Single<String> buildUseCaseSingle() {
		return service.deleteVote(pollId, optionId);
	}

	public void setSecondArg(String optionId) {
		this.optionId = optionId;
	}

	public void setFirstArg(String pollId) {
		this.pollId = pollId;
	}

	// The names the poll screen sets the poll and the voted option by.
	public void setPollId(String pollId) {
		setFirstArg(pollId);
	}

	public void setOptionId(String optionId) {
		setSecondArg(optionId);
	}
}
