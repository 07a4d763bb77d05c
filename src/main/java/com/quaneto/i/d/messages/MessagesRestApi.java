/*
 * Retrofit declarations for the messages resource: posting a conversation request, listing
 * messages sorted by creation date, and reading or updating counts. Both list calls share one path
 * with a fixed sortBy query and add either skip and take or dateFrom. Their bodies arrive as
 * unparsed strings.
 */
package com.quaneto.i.d.messages;

import com.quaneto.k.messages.ConversationRequest;
import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.k.messages.Message2;
import com.quaneto.k.messages.MessagesCountRequest;
import com.quaneto.k.messages.UnreadCount;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MessagesRestApi {

    @POST("messages")
    Single<Message2> postMessage(@Body ConversationRequest request);

    @GET("messages?sortBy=createdDate")
    Single<String> getMessagesPage(@Query("skip") int skip, @Query("take") int take);

    @GET("messages?sortBy=createdDate")
    Single<String> getMessagesByDate(@Query("dateFrom") String dateFrom);

    @GET("messages/count/detailed")
    Single<List<ConversationSummary>> getDetailedCounts();

    @GET("messages/count")
    Single<UnreadCount> getCount();

    @PUT("messages/count")
    Single<String> updateCount(@Body MessagesCountRequest request);
}
