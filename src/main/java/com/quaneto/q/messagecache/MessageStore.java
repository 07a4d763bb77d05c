/*
 * Sits in front of the local message, conversation and contact caches. Store methods write through
 * MessageCache or ConversationCache and then send an "m_budge_broadcast" intent; read methods
 * query MessageCache. syncFromCursor walks community membership rows on a pool thread and, for
 * each community, reports to syncTarget the later of two dates: the last cached message date and
 * the current user's membership date. The sync runs only while isReady holds, that is while both
 * userId and syncTarget are non-null.
 */
package com.quaneto.q.messagecache;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.loader.content.Loader;

import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.k.messages.Message2;
import com.quaneto.k.messages.MessageCallback;
import com.quaneto.k.messages.MessageMarker;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.CommunityMembership;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.table.CommunityToUserTable;
import com.quaneto.session.UserSession;
import com.quaneto.cache.ContactCache;
import com.quaneto.cache.ConversationCache;
import com.quaneto.cache.MessageCache;

import java.util.Date;
import java.util.List;

/**
 * Access to the locally cached messages.
 */

public class MessageStore implements MessageMarker {

    private String userId;

    private String channelId;

    private MessageCallback syncTarget;

    private Context context;

    public MessageStore(Context context) {
        new Loader.OnLoadCompleteListener<Cursor>() {

            @Override
            public void onLoadComplete(Loader<Cursor> loader, Cursor cursor) {
                syncFromCursor(cursor);
            }

        };
        this.context = context;
    }

    public void storeAll(List<ConversationSummary> conversationSummaryList) {

        ConversationCache.getInstance(context).insertAll(context, conversationSummaryList);
        // The same broadcast as storeMessages, so Recent shows the stored conversations.
        context.sendBroadcast(new Intent("m_budge_broadcast"));
    }

    /**
     * The broadcast is sent only when countsTowardsBadge is false, and it carries the conversation
     * id under "m_conversation_id"; a message that counts towards the badge is stored with no
     * broadcast.
     */
    public void storeMessage(Message2 message, boolean countsTowardsBadge) {
        MessageCache.getInstance(context).updateOrInsert(context, message);

        if (!countsTowardsBadge) {

            Intent messageIntent = new Intent("m_budge_broadcast");
            messageIntent.putExtra("m_conversation_id", message.getConversationId());
            context.sendBroadcast(messageIntent);
        }
    }

    public int countUnread(String conversationId) {

        return MessageCache.getInstance(context).countMessages(context, conversationId);
    }

    private boolean isReady() {
        return userId != null && syncTarget != null;
    }

    public void storeMessages(List<Message2> messages) {

        MessageCache.getInstance(context).insertAll(context, messages);

        Intent messageIntent = new Intent("m_budge_broadcast");
        context.sendBroadcast(messageIntent);
    }

    /**
     * The lookup uses the stored userId as well as the conversation id.
     */
    public Message2 getMessage(String conversationId) {
        return MessageCache.getInstance(context).getByConversationAndUser(context, userId, conversationId);
    }

    public Message2 getLatestMessage() {
        return MessageCache.getInstance(context).getLatest(context);

    }

    /**
     * Runs on AsyncTask's shared pool, so the cache lookups happen off the caller's thread. Once
     * iteration starts, this task owns the cursor and closes it in the finally block.
     */
    private void syncFromCursor(final Cursor cursor) {

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                // A null, closed or empty cursor skips the whole sync.
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    try {
                        do {
                            CommunityMembership item = (CommunityMembership) CommunityToUserTable.getInstance().getMapper().fromCursor(cursor);

                            // Readiness is checked here and again just before the callback; a
                            // failed check ends the loop, and the remaining rows are not reported.
                            if (!isReady()) {
                                break;
                            }

                            Message2 message2 = getMessage(item.getCommunityId());

                            Date memberSince = null;
                            Date latestDate;

                            // A missing message or message date leaves latestDate null, so only
                            // the membership date can supply a value.
                            if (message2 != null && message2.getDate() != null) {
                                latestDate = DateFormatUtils.parseIsoDate(message2.getDate());
                            } else {
                                latestDate = null;
                            }

                            // Membership date of the current user
                            Community community = (Community) ContactCache.getInstance(context).getById(item.getCommunityId());
                            // Every visible member is scanned; if the user id matched more than
                            // once, the last match would win.
                            for (Member member : community.getVisibleMembers()) {

                                if (member.id.equals(UserSession.getInstance().getUserId())) {
                                    memberSince = member.getSince().toDate();
                                }
                            }

                            // Use the later of the two dates
                            if (memberSince != null && (latestDate == null || memberSince.after(latestDate))) {
                                // For example, a last message at 10:00 with membership since 12:00
                                // gives 12:00, membership since 09:00 keeps 10:00, and no message
                                // gives the membership date.
                                latestDate = memberSince;
                            }

                            if (!isReady()) {
                                break;
                            }

                            // The reported date is null when neither a message date nor a
                            // membership date exists.
                            syncTarget.onMessage(item.getCommunityId(), channelId, latestDate);

                        } while (!cursor.isClosed() && cursor.moveToNext());

                    } catch (Exception e) {
                        // Any exception ends the whole loop, not just the current row, so later
                        // memberships are not reported.
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed after the last row, after an early break or after a
                        // failure.
                        cursor.close();
                    }
                }

            }
        });

    }
}
