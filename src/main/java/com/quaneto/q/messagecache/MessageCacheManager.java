package com.quaneto.q.messagecache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.k.messages.Message2;
import com.quaneto.k.messages.UnreadCount;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.utils.JsonUtils;

import io.reactivex.disposables.Disposables;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Manages the locally cached messages.
 */
@Instrumented
public class MessageCacheManager {

    /**
     * All values here live in one private preferences file with this name, so clear wipes every
     * key in it, not only the unread total.
     */
    private static final String PREFS_MESSAGES = "MessagesPrefs_";

    private static final String PREFS_KEY_TOTAL_MESSAGES_OBJ = "PREFS_KEY_TOTAL_MESSAGES_OBJ";

    private static MessageCacheManager instance;

    private final Context context;

    private SharedPreferences prefs;

    /**
     * subscribe overwrites this, so dispose stops only the subscription from the latest
     * subscribe call.
     */
    private io.reactivex.disposables.Disposable subscription = Disposables.disposed();

    public MessageCacheManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_MESSAGES, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call creates the instance; later calls ignore their context and return that
     * first instance.
     */
    public static synchronized MessageCacheManager getInstance(Context context) {

        if (MessageCacheManager.instance == null) {
            MessageCacheManager.instance = new MessageCacheManager(context);
        }

        return MessageCacheManager.instance;
    }

    public void dispose() {
        subscription.dispose();
    }

    public void setTotalMessages(UnreadCount unreadCount) {
        prefs.edit().putString(PREFS_KEY_TOTAL_MESSAGES_OBJ, JsonUtils.toJson(unreadCount)).apply();
    }

    public UnreadCount getTotalMessages() {
        // When nothing has been stored yet, the default null is what goes to the parser.
        return  JsonUtils.fromJson(prefs.getString(PREFS_KEY_TOTAL_MESSAGES_OBJ, null), UnreadCount.class);
    }

    /**
     * Clears the stored preferences.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    private void storeMessagesFromJson(String response) {

        Gson gson = JsonUtils.gson;
        // The response must be a JSON object whose "data" member is an array of messages;
        // getAsJsonArray fails if that member is missing or not an array.
        JsonObject object = (JsonObject) (!(gson instanceof Gson) ? gson.fromJson(response, JsonObject.class)
                : GsonInstrumentation.fromJson(gson, response, JsonObject.class));
        Gson messagesGson = JsonUtils.gson;
        String messagesJson = object.getAsJsonArray("data").toString();

        Message2[] messages = (Message2[]) (!(messagesGson instanceof Gson)
                ? messagesGson.fromJson(messagesJson, Message2[].class)
                : GsonInstrumentation.fromJson(messagesGson, messagesJson, Message2[].class));

        // TODO: check memory usage.
        List<Message2> messageList = Arrays.asList(messages);
        // Passes a resizable copy, since Arrays.asList gives a fixed-size list backed by the
        // array.
        new MessageStore(context).storeMessages(new ArrayList<>(messageList));
    }

    private void storeItems(List<ConversationSummary> conversationSummaryList) {
        new MessageStore(context).storeAll(conversationSummaryList);
    }

    public void saveMessage(Message2 message) {

        new MessageStore(context).storeMessage(message, false);
    }

    public Message2 getLatestMessage() {
        return new MessageStore(context).getLatestMessage();
    }

    public int countUnread(String conversationId) {

        return new MessageStore(context).countUnread(conversationId);
    }

    /**
     * Counts over all conversations, because a null conversation id is passed.
     */
    class UnreadCountTask implements Callable<Integer> {

        @Override
        public Integer call() throws Exception {

            // TODO: unread count for a single conversation
            return countUnread(null);
        }
    }

    private class MessageSyncer {

        GetMessageIds api;

        GetMessages source;

        MessageSyncer(GetMessageIds api, GetMessages source) {
            this.api = api;
            this.source = source;
        }

        /**
         * Compares the cached count with the given one and requests the missing messages.
         */
        public void update(UnreadCount unreadCount) {

            Observable.fromCallable(new UnreadCountTask())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                    .observeOn(io.reactivex.schedulers.Schedulers.single())
                    .subscribe(unreadCachedBefore -> {

                        // With nothing unread in the cache, fetch from the start and take as many
                        // as the server total. With more on the server than cached, fetch only
                        // what is newer than the latest cached message. With an equal or lower
                        // total, no messages are fetched and the stored total is left as it was.
                        if (unreadCachedBefore <= 0) {

                            applyUpdate(0, unreadCount.getTotal(), null, unreadCount);

                        } else if (unreadCount.getTotal() > unreadCachedBefore) {

                            applyUpdate(0, 0, getLatestMessage(), unreadCount);
                        }
                        // The conversations are fetched on every poll, so one the member started
                        // (its messages already cached as sent) is stored too.
                        fetchMessages();
                    });

        }

        public void logError(Throwable error) {
            error.printStackTrace();
        }

        /**
         * Fetches the conversations and stores them locally.
         */
        public void fetchMessages() {
            source.execute(new ResultConsumer<List<ConversationSummary>>() {
                @Override
                public void onNext(List<ConversationSummary> conversationSummaryList) {
                    storeItems(conversationSummaryList);
                }

                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                }
            });
        }

        /**
         * Requests the messages for the given range and stores the response.
         */
        public void applyUpdate(int skip, int take, Message2 latest, UnreadCount unreadCount) {

            api.setSkip(skip);
            api.setTake(take);

            if (latest != null) {

                Date latestDate = DateFormatUtils.parseIsoDate(latest.getDate());
                Calendar latestDateCalendar = Calendar.getInstance();
                // One millisecond is added so the latest cached message is not requested again.
                // For example, a latest time of 1000 ms gives a dateFrom of 1001 ms.
                latestDateCalendar.setTimeInMillis(latestDate.getTime() + 1);
                api.setDateFrom(DateFormatUtils.formatIsoDate(latestDateCalendar.getTime()));
            }

            // The total is saved only after the messages are stored. On error, nothing changes, so
            // the next poll makes the same comparison again.
            api.execute(new ResultConsumer<String>() {
                            @Override
                            public void onNext(String response) {

                                storeMessagesFromJson(response);
                                setTotalMessages(unreadCount);
                            }

                            @Override
                            public void onError(Throwable error) {
                                error.printStackTrace();
                            }
                        });
        }
    }

    public void subscribe(final PollMessages source, final GetMessageIds api, final GetMessages getMessages) {

        MessageSyncer sync = new MessageSyncer(api, getMessages);
        // Every poll result runs update, and poll errors are only printed.
        subscription = source.execute(sync::update, sync::logError);
    }

}
