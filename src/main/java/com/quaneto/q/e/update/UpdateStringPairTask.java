package com.quaneto.q.e.update;

import com.quaneto.api.polls.PollRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Sends firstArg and secondArg to the repository's deleteVote call. Both setters and the service
 * must be set before the use case is built.
 */
public class UpdateStringPairTask extends SingleUseCase<String> {

	PollRepository service;
	
	private String firstArg;
	private String secondArg;

	public UpdateStringPairTask(ThreadExecutor threadExecutor,
			PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	@Override
	protected Single<String> buildUseCaseSingle() {
		return service.deleteVote(firstArg, secondArg);
	}

	public void setSecondArg(String secondArg) {
		this.secondArg = secondArg;
	}

	public void setFirstArg(String firstArg) {
		this.firstArg = firstArg;
	}

	// The names the poll screen sets the poll and the voted option by.
	public void setPollId(String pollId) {
		setFirstArg(pollId);
	}

	public void setOptionId(String optionId) {
		setSecondArg(optionId);
	}
}
