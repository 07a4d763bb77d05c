/*
 * Checks that CommunityTable's mapper keeps a Community's fields across a write to and a read from
 * an in-memory SQLite table built from the table's create statement. readBack() inserts the
 * mapper's ContentValues, queries the row by _id using the community's id, and rebuilds it through
 * the same mapper; the tests compare the result with what they set.
 */
package com.quaneto.orm.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.Visibility;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.table.CommunityTable.CommunityColumns;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Groups: communities are cached in the community table and read back with role and access. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunityTableTest {

    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    private final CommunityTable.CommunityMapper mapper = (CommunityTable.CommunityMapper) CommunityTable.getInstance().getMapper();

    {
        // Runs after the db field is set; every test gets a new instance, and so a new empty
        // database.
        db.execSQL(CommunityTable.SQL_CREATE_ENTRIES);
    }

    @After
    public void tearDown() {
        db.close();
    }

    private Community readBack(Community community) {
        db.insertOrThrow(CommunityColumns.TABLE_NAME, null, mapper.toContentValues(community));
        // The community's public id field is the key looked up in the _id column.
        try (Cursor cursor = db.query(CommunityColumns.TABLE_NAME, CommunityColumns.ALL_COLUMN_NAMES, "_id=?",
                new String[] {community.id}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return mapper.fromCursor(cursor);
        }
    }

    @Test
    public void communityReadsBackAsCached() {
        Community community = new Community();
        community.id = "c1";
        community.setName("Riders");
        community.setDescription("Weekend rides");
        community.setAccessType(Visibility.PRIVATE);
        // The date goes in as a Joda DateTime and is compared below as epoch milliseconds,
        // 1500000000000, through getTime().
        community.setDate(new DateTime(1500000000000L));
        community.setActiveMembersCount(7);
        community.setRole(CommunityRole.ROLE_MODERATOR);
        community.setEmail("riders@example.org");
        community.setEmailEnabled(true);
        community.setLinks(new String[] {"https://riders.example"});
        // Transitions use the model package's Visibility, a different enum from the one the access
        // type uses.
        community.setAccessTypeTransitions(Arrays.asList(com.quaneto.orm.model.Visibility.CLOSED));

        Community back = readBack(community);

        assertEquals("Riders", back.getName());
        assertEquals(Visibility.PRIVATE, back.getAccessType());
        assertEquals(1500000000000L, back.getDate().getTime());
        // No since date was set, so it must read back as null rather than as some default.
        assertNull(back.getSinceDate());
        assertEquals(7, back.getMemberCount());
        assertEquals(CommunityRole.ROLE_MODERATOR, back.getRole());
        assertEquals("riders@example.org", back.getEmail());
        assertTrue(back.isEmailEnabled());
        assertArrayEquals(new String[] {"https://riders.example"}, back.getLinks());
        assertEquals(Arrays.asList(com.quaneto.orm.model.Visibility.CLOSED), back.getAccessTypeTransitions());
    }

    @Test
    public void missingAccessTypeAndRoleReadBackAsTheFirstConstants() {
        Community community = new Community();
        community.id = "c2";
        // With no access type, no role and no date set, the row reads back UNKNOWN, ROLE_UNKNOWN
        // and a null date.
        community.setAccessType(null);
        Community back = readBack(community);

        assertEquals(Visibility.UNKNOWN, back.getAccessType());
        assertEquals(CommunityRole.ROLE_UNKNOWN, back.getRole());
        assertNull(back.getDate());
    }
}
