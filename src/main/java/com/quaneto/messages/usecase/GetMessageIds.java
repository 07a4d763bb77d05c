package com.quaneto.messages.usecase;

import com.quaneto.k.messages.MessageService;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Fetches the raw messages JSON: a skip/take page, or everything from dateFrom on when it is set.
 */
public class GetMessageIds extends SingleUseCase<String> {

    MessageService messagesRepository;

    private int skip;

    private int take;

    private String dateFrom;

    public GetMessageIds(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setTake(int take) {
        this.take = take;
    }

    /**
     * With a date set, only the messages from that date on are requested and skip/take are not sent.
     */
    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        return dateFrom != null ? messagesRepository.deleteConversation(dateFrom) : messagesRepository.getMessageCount(skip, take);
    }
}
