/*
 * Checks that ChatMessageTable's mapper stores a Message2 as one row and rebuilds it from a
 * cursor, in a fresh in-memory SQLite database made from the table's create statement. Each test
 * builds a message with message(), inserts the mapper's ContentValues with insertOrThrow, and
 * reads the row back by message id with readBack(), which hands the cursor to the same mapper.
 */
package com.quaneto.orm.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.quaneto.k.messages.ChatAuthor;
import com.quaneto.k.messages.Message2;
import com.quaneto.orm.table.ChatMessageTable.ChatMessageColumns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chat: messages are kept in the chatMessages table and read back as they were sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageTableTest {

    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    private final ChatMessageTable.ChatMessageMapper mapper =
            (ChatMessageTable.ChatMessageMapper) ChatMessageTable.getInstance().getMapper();

    {
        // Instance initializers run after the field initializers above, so db already exists here;
        // JUnit makes a new instance for every test, so every test starts with an empty table.
        db.execSQL(ChatMessageTable.SQL_CREATE_ENTRIES);
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Text, conversation, sender, recipient and author are fixed; only the id, type and read flag
     * vary, and no date is ever set.
     */
    private static Message2 message(String id, Message2.MessageType type, boolean read) {
        Message2 message = new Message2();
        message.setMessageId(id);
        message.setText("hello");
        message.setConversationId("c1");
        message.setFrom("u1");
        message.setTo("u2");
        ChatAuthor author = new ChatAuthor();
        author.setName("Ann");
        author.setAvatar("a.png");
        message.setAuthor(author);
        message.setType(type);
        message.setRead(read);
        return message;
    }

    private Message2 readBack(String messageId) {
        try (Cursor cursor = db.query(ChatMessageColumns.TABLE_NAME, ChatMessageColumns.ALL_COLUMN_NAMES,
                ChatMessageColumns.COLUMN_NAME_MESSAGE_ID + "=?", new String[] {messageId}, null, null, null)) {
            // Fails the test if no row has that message id, instead of handing the mapper an empty
            // cursor.
            assertTrue(cursor.moveToFirst());
            return mapper.fromCursor(cursor);
        }
    }

    @Test
    public void messageReadsBackAsStored() {
        db.insertOrThrow(ChatMessageColumns.TABLE_NAME, null, mapper.toContentValues(message("m1", Message2.MessageType.GROUP, true)));
        Message2 back = readBack("m1");

        assertEquals("hello", back.getText());
        assertEquals("c1", back.getConversationId());
        assertEquals("u1", back.getFrom());
        assertEquals("u2", back.getTo());
        // message() sets no author id, so this checks that the read-back author carries the
        // sender's id, u1.
        assertEquals("u1", back.getAuthor().getId());
        assertEquals("Ann", back.getAuthor().getName());
        assertEquals("a.png", back.getAuthor().getAvatar());
        assertEquals(Message2.MessageType.GROUP, back.getType());
        assertTrue(back.isRead());
    }

    @Test
    public void missingDateAndTypeAreStoredAsEmptyAndUnknown() {
        db.insertOrThrow(ChatMessageColumns.TABLE_NAME, null, mapper.toContentValues(message("m2", null, false)));
        Message2 back = readBack("m2");

        // The message had no date and a null type; the row reads back an empty date and the
        // UNKNOWN type rather than null.
        assertEquals("", back.getDate());
        assertEquals(Message2.MessageType.UNKNOWN, back.getType());
        assertFalse(back.isRead());
    }

    @Test(expected = SQLiteConstraintException.class)
    public void aMessageIdIsStoredOnlyOnce() {
        db.insertOrThrow(ChatMessageColumns.TABLE_NAME, null, mapper.toContentValues(message("m3", null, false)));
        // The second row repeats message id m3; insertOrThrow throws on the constraint failure
        // where insert would return -1, and that exception is the one the test expects.
        db.insertOrThrow(ChatMessageColumns.TABLE_NAME, null, mapper.toContentValues(message("m3", null, false)));
    }
}
