/*
 * Runs a prepared spaces_table query and maps every result row to a SpaceEntity, using the
 * database and converters of the given SpaceDao. It can be passed wherever a Callable is accepted.
 * Each call opens and closes its own cursor. The shared query is released only at finalization, so
 * call can be repeated until then.
 */
package app.space.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.space.convert.SpaceConverters;

import com.motorola.database.model.SpaceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SpaceListQuery implements Callable<List<SpaceEntity>> {
    /**
     * The DAO must be the database-backed form, because call casts its database and converters
     * fields.
     */
    public final SpaceDao dao;
    public final RoomSQLiteQuery query;

    public SpaceListQuery(final SpaceDao dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    /** @noinspection SpellCheckingInspection*/
    public List<SpaceEntity> call() {
        int passwordIndex;
        final RoomDatabase roomDatabase = (RoomDatabase) this.dao.database;
        final SpaceConverters converters = (SpaceConverters) this.dao.converters;
        // Runs the query with its existing bindings and no cancellation signal.
        final Cursor query = DBUtil.query(roomDatabase, this.query, false, null);
        try {
            // Each column is looked up by name; a missing one throws IllegalArgumentException
            // before any row is mapped.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "allowedApps");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "timeLimit");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "requirePassword");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "systemTheme");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "launcherSettings");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isPredefined");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "showTimerBubble");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "messagesConfig");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "callsConfig");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "isRepeatCallerAllowed");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isShowBadgeAllowed");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "alarmsConfig");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "calendarsConfig");
            // Alias for the requirePassword column, used in the row mapping below.
            passwordIndex = columnIndexOrThrow5;
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "isAppsAllowedToPostNotification");
            // Sized to the row count up front; an empty result gives an empty list, never null.
            final ArrayList arrayList = new ArrayList<SpaceEntity>(query.getCount());
            while (query.moveToNext()) {
                // Same mapping as SpaceDao.findById: non-zero integers become true, and null text
                // columns reach the entity or converters as null.
                final SpaceEntity entity = new SpaceEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), converters.toStringList(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)), query.getInt(columnIndexOrThrow4), query.getInt(passwordIndex) != 0, query.getInt(columnIndexOrThrow6), converters.toLauncherSettings(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7)), query.getInt(columnIndexOrThrow8) != 0, query.getInt(columnIndexOrThrow9) != 0, query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16));
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            // Closes only the cursor; the query stays held for later calls.
            query.close();
        }
    }
}
