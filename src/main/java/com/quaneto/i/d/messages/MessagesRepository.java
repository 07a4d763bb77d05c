/*
 * Serves MessageService by forwarding each call to one MessagesRestApi endpoint. It looks up the
 * Retrofit service through the ApiServiceProvider on every call and returns that Single without
 * mapping, so no request runs until the Single is subscribed.
 */
package com.quaneto.i.d.messages;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.messages.ConversationRequest;
import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.k.messages.Message2;
import com.quaneto.k.messages.MessageService;
import com.quaneto.k.messages.MessagesCountRequest;
import com.quaneto.k.messages.UnreadCount;

import io.reactivex.Single;

import java.util.List;

public class MessagesRepository implements MessageService {

    public MessagesRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    /**
     * Set by the constructor. When built by MessagesRepositoryFactory, the members injector
     * assigns it again.
     */
    ApiServiceProvider restApi;

    @Override
    public Single<String> getMessageCount(int chunkNumber, int chunkSize) {
        // Sends chunkNumber as skip and chunkSize as take to the createdDate-sorted message list,
        // and returns the body as a raw string.
        return restApi.getService(MessagesRestApi.class).getMessagesPage(chunkNumber, chunkSize);
    }

    @Override
    public Single<UnreadCount> getUnreadCount() {
        return restApi.getService(MessagesRestApi.class).getCount();
    }

    @Override
    public Single<String> deleteConversation(String queryString) {
        // Issues a GET on the createdDate-sorted message list, passing queryString as the dateFrom
        // value.
        return restApi.getService(MessagesRestApi.class).getMessagesByDate(queryString);
    }

    @Override
    public Single<Message2> createConversation(ConversationRequest request) {
        return restApi.getService(MessagesRestApi.class).postMessage(request);
    }

    @Override
    public Single<String> getMessageStats(MessagesCountRequest request) {
        // Sends the request as the body of a PUT to messages/count.
        return restApi.getService(MessagesRestApi.class).updateCount(request);
    }

    @Override
    public Single<List<ConversationSummary>> getConversations() {
        return restApi.getService(MessagesRestApi.class).getDetailedCounts();
    }
}
