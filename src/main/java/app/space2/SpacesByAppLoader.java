/*
 * Finds every space whose stored allowedApps text contains a given package name and maps them to
 * Spaces. invoke builds a new instance via create and runs invokeSuspend, which binds the name
 * into a hand-built Room query, turns each cursor row into a SpaceEntity using the DAO's
 * converters for the text-encoded columns, and passes the whole list to the repository's mapper.
 */
package app.space2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.motorola.database.model.LauncherSettings;
import com.motorola.database.model.SpaceEntity;

import app.space.convert.SpaceConverters;

import kotlin.ResultKt;

import app.space.db.SpaceDao;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SpacesByAppLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String packageName;
    public final SpaceRepository repository;

    public SpacesByAppLoader(SpaceRepository spaceRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = spaceRepository;
        this.packageName = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpaceRepository spaceRepository = this.repository;
        SpaceDao dao = spaceRepository.dao;
        SpaceConverters converters = (SpaceConverters) dao.converters;
        // The match is a substring test on the encoded list text, so the name "com.a" also matches
        // a row holding "com.ab"; any % or _ inside the name acts as a LIKE wildcard.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM spaces_table WHERE allowedApps LIKE '%' || ? || '%'",
                1);
        String packageName = this.packageName;
        // A null name binds SQL NULL; joining NULL with || yields NULL and the LIKE is never true,
        // so no rows match and an empty list results.
        if (packageName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packageName);
        }
        RoomDatabase database = (RoomDatabase) dao.database;
        // Room guard that throws if this blocking query is issued from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList list;
        try {
            // Each of these sixteen lookups throws if its column is missing, so a table without
            // any one of them fails before a row is read; the finally block still closes the
            // cursor.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int allowedAppsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "allowedApps");
            int timeLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeLimit");
            int requirePasswordColumn = CursorUtil.getColumnIndexOrThrow(cursor, "requirePassword");
            int systemThemeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemTheme");
            int launcherSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "launcherSettings");
            int isPredefinedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isPredefined");
            int showTimerBubbleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showTimerBubble");
            int messagesConfigColumn = CursorUtil.getColumnIndexOrThrow(cursor, "messagesConfig");
            int callsConfigColumn = CursorUtil.getColumnIndexOrThrow(cursor, "callsConfig");
            int repeatCallerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isRepeatCallerAllowed");
            int showBadgeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isShowBadgeAllowed");
            int alarmsConfigColumn = CursorUtil.getColumnIndexOrThrow(cursor, "alarmsConfig");
            int calendarsConfigColumn = CursorUtil.getColumnIndexOrThrow(cursor, "calendarsConfig");
            int postNotificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isAppsAllowedToPostNotification");
            // The list is sized from the row count so adding each row does not trigger a resize.
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so this loop visits every match; with zero
            // matches the empty list still goes to the mapper.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                // Only name and the two converted columns are null-checked; the converters receive
                // null for a NULL column rather than a string.
                List allowedApps = converters.toStringList(cursor.isNull(allowedAppsColumn) ? null
                        : cursor.getString(allowedAppsColumn));
                int timeLimit = cursor.getInt(timeLimitColumn);
                // A stored integer counts as true when nonzero, so 1 and 2 both give true and 0
                // gives false.
                boolean requirePassword = cursor.getInt(requirePasswordColumn) != 0;
                int systemTheme = cursor.getInt(systemThemeColumn);
                LauncherSettings settings = converters.toLauncherSettings(cursor.isNull(launcherSettingsColumn) ? null
                        : cursor.getString(launcherSettingsColumn));
                boolean isPredefined = cursor.getInt(isPredefinedColumn) != 0;
                boolean showTimerBubble = cursor.getInt(showTimerBubbleColumn) != 0;
                int messagesConfig = cursor.getInt(messagesConfigColumn);
                int callsConfig = cursor.getInt(callsConfigColumn);
                // These three flags are passed on as raw ints, unlike the three columns turned
                // into booleans above.
                int repeatCaller = cursor.getInt(repeatCallerColumn);
                int showBadge = cursor.getInt(showBadgeColumn);
                int alarmsConfig = cursor.getInt(alarmsConfigColumn);
                int calendarsConfig = cursor.getInt(calendarsConfigColumn);
                int postNotification = cursor.getInt(postNotificationColumn);
                // The arguments follow the SpaceEntity constructor order, which matches the column
                // order above; swapping two ints of the same type would compile but misplace data.
                list.add(new SpaceEntity(id, name, allowedApps, timeLimit, requirePassword, systemTheme, settings,
                        isPredefined, showTimerBubble, messagesConfig, callsConfig, repeatCaller, showBadge,
                        alarmsConfig, calendarsConfig, postNotification));
            }
        } finally {
            // Closing the cursor and releasing the query happen even when a lookup throws; after
            // release the query object must not be used again.
            cursor.close();
            query.release();
        }
        // The rows keep the order SQLite returned them in, since this query has no ORDER BY.
        return spaceRepository.entityMapper.toSpaces(list);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpacesByAppLoader(this.repository, this.packageName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpacesByAppLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
