package com.quaneto.messages.repository;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Reads and stores the user's settings as a MessageQuery.
 */
public interface MessagesRepository {

    Maybe<MessageQuery> observeQueries();

    Completable submitQuery(MessageQuery data);
}
