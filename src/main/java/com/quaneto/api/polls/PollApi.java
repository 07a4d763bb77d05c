/*
 * Declares the Retrofit endpoints for polls, covering reading, editing, publishing, deleting,
 * liking, commenting and voting. Write calls send their body as a prebuilt JSON string and return
 * the server's reply as a String. Like, unlike and delete calls return Completable because no
 * response body is read.
 */
package com.quaneto.api.polls;

import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.utils.ItemList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PollApi {

	/**
	 * Same URL as getPoll; the one response is deserialized into PollStats here and FeedItem2 there.
	 */
	@GET("polls/{id}")
	Single<PollStats> getPollStats(@Path("id") String id);

	@GET("polls/{id}")
	Single<FeedItem2> getPoll(@Path("id") String id);

	@Headers("Content-type: application/json")
	@PUT("polls/{id}")
	Single<String> updatePoll(@Path("id") String id, @Body String poll);

	@DELETE("polls/{id}")
	Completable delete(@Path("id") String id);

	@DELETE("polls/{id}/like")
	Completable unlike(@Path("id") String id);

	/**
	 * An organization like reuses the like path and differs only by the likedAsOrganization query
	 * flag; unlikeAsOrganization does the same for removal.
	 */
	@POST("polls/{id}/like?likedAsOrganization=true")
	Completable likeAsOrganization(@Path("id") String id);

	/**
	 * skip is how many comments to pass over and take is the page size, and both are sent as query
	 * parameters. The page arrives wrapped in ItemList.
	 */
	@GET("polls/{id}/comment")
	@Headers("Content-type: application/json")
	Single<ItemList<List<Comment>>> getComments(@Path("id") String id, @Query("skip") int skip, @Query("take") int take);

	/**
	 * The poll id goes in the path, and the Comment object is serialized as the JSON body.
	 */
	@Headers("Content-type: application/json")
	@POST("polls/{id}/comment")
	Single<String> addComment(@Path("id") String id, @Body Comment comments);

	@Headers("Content-type: application/json")
	@POST("polls/{id}/publish")
	Single<String> publish(@Path("id") String id, @Body String poll);

	/**
	 * Both ids are path segments, and vote is a raw JSON string used unchanged as the body.
	 */
	@Headers("Content-type: application/json")
	@POST("polls/{pollId}/options/{optionId}/vote")
	Single<String> vote(@Path("pollId") String pollId, @Path("optionId") String optionId, @Body String vote);

	@POST("polls/{id}/like")
	Completable like(@Path("id") String id);

	@DELETE("polls/{id}/like?likedAsOrganization=true")
	Completable unlikeAsOrganization(@Path("id") String id);

	/**
	 * To withdraw a vote the caller must know which option was voted for, because the request
	 * addresses that option's vote resource.
	 */
	@DELETE("polls/{pollId}/options/{votedOptionId}/vote")
	Single<String> deleteVote(@Path("pollId") String pollId, @Path("votedOptionId") String votedOptionId);


}
