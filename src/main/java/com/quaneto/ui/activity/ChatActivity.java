/*
 * Shows one conversation, either with a single member or with a community, and sends new messages
 * into it. onCreate finds the partner or community from the intent, cache or saved state. It then
 * gets the signed-in user's profile, from cache or by loading it, and calls setupChat, which
 * builds the list and starts a cursor loader over the stored messages for the conversation id.
 * Each load writes unread rows back as read, fills the list once no row is unread, and reports the
 * conversation to the server. Sends go through SendMessage, and the returned message is saved into
 * MessageCacheManager, which is resubscribed in onResume and disposed in onPause.
 */
package com.quaneto.ui.activity;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.chat.di.ChatComponentImpl;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.enums.ConnectionState;
import com.quaneto.analytics.event2.MessagedGroupEvent;
import com.quaneto.analytics.event2.MessagedUserEvent;
import com.quaneto.cache.ContactCache;
import com.quaneto.cache.ConversationCache;
import com.quaneto.cache.MessageCache;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.k.messages.Message2;
import com.quaneto.domain.usecase.messages.CommunityRecipient;
import com.quaneto.k.messages.ConversationRequest;
import com.quaneto.k.messages.MessagesCountRequest;
import com.quaneto.k.messages.Participant;
import com.quaneto.k.messages.RecipientJson;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.ReportMessagesCount;
import com.quaneto.messages.usecase.SendMessage;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.table.ChatMessageTable;
import com.quaneto.ui.adapter.ChatMessageAdapter;
import com.quaneto.q.messagecache.MessageCacheManager;
import com.quaneto.session.UserSession;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a conversation with a member or a community and sends new messages.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    // ui references
    private RecyclerView messageList;

    /**
     * Played on every tap of the send button, even when the trimmed text is empty and nothing is
     * sent.
     */
    private Animation sendAnimation;

    private EditText messageInput;

    private View sendButton;
    /**
     * These package-visible use cases are never assigned in this class; they are first used after
     * the component inject call in onCreate.
     */
    SendMessage messageSender;
    private Community community;

    // other data
    private Member user;

    /**
     * Sends the recipient request built in fetchChatDetails; only its success leads to markRead.
     */
    ReportMessagesCount reportMessagesCount;

    GetMessageIds getMessageIds;

    GetMessages getMessages;

    /**
     * pollMessages, getMessageIds and getMessages are only handed to MessageCacheManager.subscribe
     * in onResume.
     */
    PollMessages pollMessages;

    private ChatMessageAdapter messageAdapter;

    /**
     * The community id in a community chat, otherwise the partner's member id; it is both the
     * loader's selection value and the key given to markRead.
     */
    private String conversationId;

    /**
     * True whenever the intent carries the community id extra, even if no community is found for
     * it, in which case onCreate shows an error and finishes.
     */
    private boolean isCommunityChat;

    /**
     * Used with isTaskRoot in onBackPressed to decide whether SplashActivity is opened.
     */
    private boolean fromNotification;
    CleverTapEventLogger eventPoster;

    /**
     * Only used in setupChat, to fetch the partner's full name when the intent's Member has none.
     */
    MemberProfileUseCase memberProfileUseCase;

    /**
     * Loads the signed-in user's profile when UserProfileCache has none; its result goes to
     * ChatLoadCallback.
     */
    ProfileLoadTask profileLoadTask;

    /**
     * Holds the profile requests started in onCreate and setupChat, so onDestroy can dispose them
     * together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    /**
     * The parameter is the signed-in user, while this.user is the chat partner: the adapter gets
     * the signed-in user, and the title and conversation id come from the partner or the
     * community.
     */
    private void setupChat(Member user) {
        conversationId = isCommunityChat ? community.id : this.user.id;
        setTitle(isCommunityChat ? community.getName() : this.user.getName());

        messageInput = (EditText) findViewById(R.id.chat_new_message_edittext);
        messageList = (RecyclerView) findViewById(R.id.chat_message_list_recyclerview);

        messageAdapter = new ChatMessageAdapter(getApplicationContext(), this, user, isCommunityChat);

        messageList.setAdapter(messageAdapter);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        messageList.setLayoutManager(llm);

        messageList.addItemDecoration(UiHelpers.createDividerSpace(this));

        // A community chat uses the community's member data, or an empty array when getMembers is
        // null, and a one-to-one chat gets only the partner; for example, a community whose
        // getMembers is null gives the adapter no members.
        Member[] member = isCommunityChat ? community.getMembers() == null ? new Member[0] : community.getMembers().data : new Member[0];
        messageAdapter.setMembers(isCommunityChat ? member : new Member[]{this.user});

        sendButton = findViewById(R.id.send_imagebutton);
        sendButton.setOnClickListener(this);

        sendAnimation = AnimationUtils.loadAnimation(this, R.anim.chat_send_anim);

        // For a one-to-one chat whose partner came without a name, the title is replaced by the
        // fetched full name; errors are ignored and the title stays as first set.
        if (!isCommunityChat && TextUtils.isEmpty(this.user.getName())) {
            memberProfileUseCase.setMemberId(this.user.id);
            io.reactivex.disposables.Disposable dis = memberProfileUseCase.execute(profile -> {
                this.user.setName(profile.getFullName());
                setTitle(this.user.getName());
            }, throwable -> {
            });
            disposables.add(dis);
        }

        // Start loading messages
        Bundle args = new Bundle(1);
        args.putString("user_id", user.getId());
        // Loader id 14 is the only id handled, here and in onCreateLoader, onLoadFinished,
        // onLoaderReset and onStop.
        getLoaderManager().initLoader(14, args, this);
    }

    /**
     * Only logs an analytics event naming the community or the partner; read state is changed in
     * fetchChatDetails. onClick calls this once for each non-empty send.
     */
    private void markChatRead() {
        if (isCommunityChat) {
            eventPoster.logCleverTapEvent(new MessagedGroupEvent(community.id));
        } else {
            eventPoster.logCleverTapEvent(new MessagedUserEvent(user.id));
        }
    }

    // report the conversation to the server, then mark it read locally
    private void fetchChatDetails() {
        // The request carries a single recipient entry, typed "community" or "user", with the
        // conversation id.
        List<JsonObject> requests = new ArrayList<JsonObject>();
        JsonObject json;
        if (isCommunityChat) {
            json = RecipientJson.buildRecipientJson("community", this.conversationId);

        } else {
            json = RecipientJson.buildRecipientJson("user", this.conversationId);
        }
        requests.add(json);
        MessagesCountRequest request = new MessagesCountRequest(requests);
        // Errors are dropped, so a failed report skips markRead for that load.
        reportMessagesCount.setMessagesCountResponse(request).execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String result) {
                ConversationCache.getInstance(ChatActivity.this).markRead(ChatActivity.this, conversationId);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification as the only activity in its task, SplashActivity is
        // started before the normal back handling finishes this one, so back leads into the app
        // rather than out of it.
        if (fromNotification && isTaskRoot()) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Avatar views carry their Message2 as the tag; its sender id from getFrom opens that
            // profile.
            case R.id.chat_useravatar_holder_layout:
                Message2 message = (Message2) v.getTag();
                Intent intent = IntentFactory.profileDetailsByIdIntent(this, message.getFrom());
                startActivity(intent);
                break;
            case R.id.send_imagebutton:
                sendButton.startAnimation(sendAnimation);

                // Surrounding whitespace is trimmed, so input made only of spaces sends nothing.
                String messageText = messageInput.getText().toString().trim();
                if (!TextUtils.isEmpty(messageText)) {
                    // The field is cleared before the send completes and is refilled if the send
                    // fails while it is still empty.
                    messageInput.setText("");
                    markChatRead();
                    List<Participant> recipientsJson = new ArrayList<>();
                    CommunityRecipient communityRecipient = null;

                    // A one-to-one message lists both the partner and the signed-in user as
                    // participants; a community message has only the CommunityRecipient.
                    if (!isCommunityChat) {
                        recipientsJson.add(new Participant(user.getId()));
                        recipientsJson.add(new Participant(UserSession.getInstance().getUserId()));
                    } else {
                        communityRecipient = new CommunityRecipient(community.getId());
                    }

                    // An empty participant list is passed as null, so a community request carries
                    // only the community recipient.
                    ConversationRequest request = new ConversationRequest(messageText, communityRecipient,
                            recipientsJson.size() <= 0 ? null : recipientsJson);
                    messageSender.setChatMessageToSend(request).execute(new ResultConsumer<Message2>() {
                        @Override
                        public void onNext(Message2 result) {
                            // The returned message is saved through MessageCacheManager and is not
                            // added to the adapter here.
                            MessageCacheManager.getInstance(getApplicationContext()).saveMessage(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (TextUtils.isEmpty(messageInput.getText())) {
                                messageInput.setText(messageText);
                                messageInput.setSelection(messageText.length());
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        viewStyler.styleChildren((ViewGroup) getContentView());

        ChatComponentImpl.Builder builder = ChatComponentImpl.builder();
        builder.setAppComponent(getAppComponent());
        builder.setAppModule(getAppModule());
        builder.build().inject(this);

        showHomeButton();

        this.user = (Member) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_USER");
        this.isCommunityChat = getIntent().hasExtra("com.sarcs.members.EXTRA_COMMUNITY_ID");

        // The community is looked up in order: ContactCache by the id extra, then a serialized
        // Community extra, then the copy kept by onSaveInstanceState.
        this.community = ContactCache.getInstance(this).getById(getIntent().getStringExtra("com.sarcs.members.EXTRA_COMMUNITY_ID"));
        this.fromNotification = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);

        if (this.community == null) {
            this.community = (Community) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_COMMUNITY");
        }
        if (savedInstanceState != null && this.community == null) {
            this.community = (Community) savedInstanceState.getSerializable("community");
        }
        // A community chat with no community found shows an error and finishes without calling
        // setupChat.
        if (isCommunityChat && this.community == null) {
            ErrorDispatcher.getInstance(this).showMessage(getString(R.string.cannot_open_group_chat));
            finish();
        } else {
            UserProfile userProfile = UserProfileCache.getInstance(this).getUserProfile();

            // With a cached profile the chat is set up at once from its summary; otherwise setup
            // waits for ChatLoadCallback.
            if (userProfile != null) {
                setupChat(userProfile.buildSummary());
            } else {
                io.reactivex.disposables.Disposable dis = profileLoadTask.execute(new ChatLoadCallback());
                disposables.add(dis);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        args.getString("user_id");
        String selection = null;
        String[] selectionArgs = null;

        switch (id) {
            case 14:

                // Selects every stored message of this conversation, oldest first by date, so the
                // last adapter position holds the newest message.
                selection = "conversationId=? ";
                selectionArgs = new String[]{conversationId};

                return new CursorLoader(this,
                        ChatMessageTable.LIST_URI, ChatMessageTable.ChatMessageColumns.ALL_COLUMN_NAMES,
                        selection, selectionArgs, "date ASC");
            default:
                return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending profile callbacks from reaching this finished activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        int id = cursorLoader.getId();
        switch (id) {
            case 14:
                break;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onPause() {
        // pause data callbacks
        MessageCacheManager.getInstance(getApplicationContext()).dispose();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserSession.getInstance().markActive(5L); // refresh the session
        // pause data callbacks
        MessageCacheManager.getInstance(getApplicationContext()).dispose();
        MessageCacheManager.getInstance(getApplicationContext()).subscribe(pollMessages, getMessageIds, getMessages); // resume data callbacks
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Kept for recreation; onCreate falls back to it only when the cache and the intent give
        // no community.
        outState.putSerializable("community", community);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("Chat");
    }

    @Override
    protected void onStop() {
        super.onStop();

        getSupportLoaderManager().destroyLoader(14);

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        int id = cursorLoader.getId();
        switch (id) {
            case 14:
                // Rows are mapped to Message2 in cursor order; a null or empty cursor gives an
                // empty list.
                List<Message2> items = new ArrayList<>();

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        Message2 item = ChatMessageTable.getInstance().getMapper().fromCursor(cursor);
                        items.add(item);
                    } while (cursor.moveToNext());
                }

                List<Message2> messages = new ArrayList<>();

                // Unread messages are flagged read on the same objects held in items and are also
                // collected on their own.
                for (Message2 message : items) {
                    if (!message.isRead()) {
                        message.setRead(true);
                        messages.add(message);
                    }
                }

                // Only a load with no unread rows reaches the adapter. The scroll is posted to run
                // after this update: a first fill jumps and later fills scroll smoothly, so 12
                // rows after an empty list jump straight to position 11.
                if (CollectionUtils.isNullOrEmpty(messages)) {
                    int oldCount = messageAdapter.getItemCount();
                    messageAdapter.setItems(items);
                    messageList.post(() -> {
                        if (oldCount == 0) {
                            messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
                        } else {
                            messageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                        }
                    });
                } else {
                    // unread messages are stored as read first; the reload then shows them
                    MessageCache.getInstance(this).insertAll(this, messages);
                }

                // Runs after every load, including one that only wrote unread rows back to the
                // cache.
                fetchChatDetails();
                break;
        }
    }

    /**
     * Success builds the signed-in Member from id, full name and avatar and runs setupChat;
     * failure shows an error and closes the screen.
     */
    private class ChatLoadCallback extends ResultConsumer<UserProfile> {

        @Override
        public void onNext(UserProfile item) {
            setupChat(new Member(item.getId(), item.getFullName(), item.getAvatar()));
        }

        @Override
        public void onError(Throwable e) {
            ErrorDispatcher.getInstance(ChatActivity.this).showMessage(getString(R.string.cannot_open_chat));
            finish();
        }
    }

    /**
     * OFFLINE disables the message field and any other status enables it; intents without the
     * status extra are ignored.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("LongLogTag")
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("com.sarcs.members.EXTRA_STATUS")) {
                ConnectionState status = (ConnectionState) intent.getSerializableExtra("com.sarcs.members.EXTRA_STATUS");
                if (status == ConnectionState.OFFLINE) {
                    Log.e("networkBroadcastReceiver", "OFFLINE");

                    findViewById(R.id.chat_new_message_edittext).setEnabled(false);
                } else {
                    Log.e("networkBroadcastReceiver", "ONLINE");
                    findViewById(R.id.chat_new_message_edittext).setEnabled(true);
                }
            }
        }
    };

}
