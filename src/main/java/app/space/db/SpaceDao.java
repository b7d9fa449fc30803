/*
 * Reads and writes spaces_table rows through a Room database and also acts as a view binding. The
 * database constructor sets up converters and the insert and update adapters. findById maps one
 * row to a SpaceEntity through those converters, and insert and update each run in their own
 * transaction. The five-argument constructor stores whatever objects it is given, with a root view
 * in the database slot that getRoot returns. The DAO methods cast these same fields and so need
 * the database form.
 */
package app.space.db;

import android.database.Cursor;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBinding;

import app.space.convert.SpaceConverters;

import com.motorola.database.OmDatabase;
import com.motorola.database.model.SpaceEntity;

/** @noinspection SpellCheckingInspection*/
public final class SpaceDao implements ViewBinding {
    /**
     * Chooses the root view cast in getRoot; the database constructor sets it to 0.
     */
    public final int kind;
    /**
     * The fields are typed Object and are cast at each use, so a wrong kind of object fails only
     * when a method reads it.
     */
    public final Object converters;
    public final Object database;
    public final Object insertionAdapter;
    public final Object updateAdapter;

    // Also used as a view binding, with the root view held in the first slot.
    public SpaceDao(final Object database, final Object insertionAdapter, final Object converters, final Object updateAdapter, final int kind) {
        this.kind = kind;
        this.database = database;
        this.insertionAdapter = insertionAdapter;
        this.converters = converters;
        this.updateAdapter = updateAdapter;
    }

    /**
     * Converters are created before the adapters, and the adapters receive this DAO along with the
     * database.
     */
    public SpaceDao(final OmDatabase database) {
        this.kind = 0;
        this.converters = new SpaceConverters();
        this.database = database;
        this.insertionAdapter = new SpaceInsertionAdapter(this, database);
        new SpaceStatement(database, 2);
        this.updateAdapter = new SpaceUpdateAdapter(this, database);
    }

    public SpaceEntity findById(final long id) {
        final SpaceConverters converters = (SpaceConverters) this.converters;
        // Acquires a pooled query with one bind slot. It is released in the finally block, so the
        // pool gets it back even when reading throws.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM spaces_table WHERE id = ?", 1);
        query.bindLong(1, id);
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        // Room's check that this blocking call is not made while a suspending transaction is
        // active.
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        SpaceEntity entity;
        try {
            // Columns are resolved by name, so a missing column throws IllegalArgumentException
            // before any row is read.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "allowedApps");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "timeLimit");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "requirePassword");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "systemTheme");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "launcherSettings");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "isPredefined");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "showTimerBubble");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "messagesConfig");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "callsConfig");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "isRepeatCallerAllowed");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isShowBadgeAllowed");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "alarmsConfig");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "calendarsConfig");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "isAppsAllowedToPostNotification");
            // Only the first row is mapped, and no row gives null. Integer flags such as
            // requirePassword become true for any non-zero value. Null name, allowedApps or
            // launcherSettings columns reach the entity or converters as null.
            if (cursor.moveToFirst()) {
                entity = new SpaceEntity(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), converters.toStringList(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3)), cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5) != 0, cursor.getInt(columnIndexOrThrow6), converters.toLauncherSettings(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7)), cursor.getInt(columnIndexOrThrow8) != 0, cursor.getInt(columnIndexOrThrow9) != 0, cursor.getInt(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14), cursor.getInt(columnIndexOrThrow15), cursor.getInt(columnIndexOrThrow16));
            } else {
                entity = null;
            }
        }
        finally {
            // The cursor is closed before the query goes back to the pool, on both the normal and
            // the exception path.
            cursor.close();
            query.release();
        }
        return entity;
    }

    public long insert(final SpaceEntity entity) {
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back.
        roomDatabase.beginTransaction();
        try {
            final long insertAndReturnId = ((SpaceInsertionAdapter) this.insertionAdapter).insertAndReturnId(entity);
            roomDatabase.setTransactionSuccessful();
            // Returns the row id produced by the insertion adapter.
            return insertAndReturnId;
        }
        finally {
            roomDatabase.endTransaction();
        }
    }

    public void update(final SpaceEntity entity) {
        final RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Same transaction pattern as insert: an exception from the adapter skips
        // setTransactionSuccessful, so endTransaction rolls back.
        roomDatabase.beginTransaction();
        try {
            ((SpaceUpdateAdapter) this.updateAdapter).handle(entity);
            roomDatabase.setTransactionSuccessful();
        }
        finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public View getRoot() {
        // Kinds 1 to 3 cast the database slot to ConstraintLayout and every other kind to
        // ScrollView. So getRoot only works on instances built with a view in that slot.
        switch (this.kind) {
            case 1:
                return (ConstraintLayout) this.database;
            case 2:
                return (ConstraintLayout) this.database;
            case 3:
                return (ConstraintLayout) this.database;
            default:
                return (ScrollView) this.database;
        }
    }
}
