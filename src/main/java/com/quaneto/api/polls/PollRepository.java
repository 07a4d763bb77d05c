/*
 * Adds poll voting, publishing, editing and vote withdrawal to the combined data source. Each call
 * passes JSON strings through and emits the server's reply as a String.
 */
package com.quaneto.api.polls;

import com.quaneto.i.comments.CombinedDataSource;
import com.quaneto.orm.feed.FeedItem2;

import io.reactivex.Single;

public interface PollRepository extends CombinedDataSource<FeedItem2> {

	Single<String> vote(String pollId, String optionId, String voteData);

	Single<String> publish(String id, String poll);

	Single<String> updatePoll(String id, String poll);

	Single<String> deleteVote(String pollId, String votedOptionId);
}
