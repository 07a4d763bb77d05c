package com.quaneto.chat.list;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.model.chat.Member;
import com.quaneto.contacts.loader.LocalContactSource;
import com.quaneto.orm.table.ConversationTable;
import com.quaneto.payment.budget.BudgetProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads conversations from the local conversation table and maps each row to a Member for contact
 * lookup.
 */
public class ConversationRepository implements LocalContactSource {

	private Context context;

	private BudgetProvider holder;

	/**
	 * The BudgetProvider is made once here; snapshot always returns that same object.
	 */
	public ConversationRepository(Context context) {
		this.context = context;
		this.holder = new BudgetProvider();
	}

	@Override public Object snapshot() {
		return holder;
	}

	/**
	 * The input string is not used. Every call returns all conversations, newest first.
	 * The query runs on the calling thread (a loader would need a Looper there).
	 */
	@Override public Collection<Member> findContacts(String input) {
		return readConversations(context.getContentResolver().query(ConversationTable.LIST_URI, ConversationTable.ConversationColumns.ALL_COLUMN_NAMES
				, null, null, "lastMessageDate DESC"));
	}

	/**
	 * A null or empty cursor yields an empty list.
	 */
	private List<Member> readConversations(Cursor cursor) {
		List<Member> conversationList = new ArrayList<Member>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				ConversationSummary summary = (ConversationSummary) ConversationTable.getInstance().getMapper().fromCursor(cursor);
				// The owner is the community when there is one, otherwise the author. With no
				// community, the author must be non-null.
				String ownerId = summary.getCommunity() != null ? summary.getCommunity().getId() : summary.getAuthor().getId();

				// project to member
				Member member = new Member(ownerId);
				member.setStatus(summary.getType());

				// GROUP rows must carry a community, and all other rows an author, or these
				// getters throw.
				if (member.getStatus().equals(ConversationSummary.ConversationType.GROUP)) {
					member.setMemberId(summary.getCommunity().getId());
					member.setAvatar(summary.getCommunity().getAvatar());
					member.setName(summary.getCommunity().getName());
				} else {
					member.setMemberId(summary.getAuthor().getId());
					member.setAvatar(summary.getAuthor().getAvatar());
					member.setName(summary.getAuthor().getName());
				}
				member.setDescription(summary.getLastMessageDate());
				member.setSignature(summary.getLastMessage());
				// Unread count. For example, 10 total minus 7 read gives 3.
				member.setLevel(summary.getTotal() - summary.getRead());
				conversationList.add(member);
			} while (cursor.moveToNext());
		}
		return conversationList;
	}

}
