package com.quaneto.api.polls;

import com.quaneto.i.comments.CombinedDataSource;
import com.quaneto.orm.feed.FeedItem2;

import g.b.z;

/**
 * Adds poll-specific writes to the combined source; poll and vote bodies are pre-serialized
 * strings.
 */
public interface PollRepository extends CombinedDataSource<FeedItem2> {

	z<String> vote(String pollId, String optionId, String voteData);

	z<String> publish(String id, String poll);

	z<String> updatePoll(String id, String poll);

	z<String> deleteVote(String pollId, String votedOptionId);
}
