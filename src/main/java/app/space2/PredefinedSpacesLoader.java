/*
 * Reads the predefined space with the lowest id and maps it to a Space, or yields null when none
 * exists. invoke makes a fresh instance through create and runs invokeSuspend, which builds a Room
 * query by hand, turns the first cursor row into a SpaceEntity using the DAO's converters for the
 * text-encoded columns, and hands it to the repository's entity mapper.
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

import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PredefinedSpacesLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SpaceRepository repository;

    public PredefinedSpacesLoader(SpaceRepository spaceRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = spaceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any query is acquired.
        ResultKt.throwOnFailure(obj);
        SpaceRepository spaceRepository = this.repository;
        SpaceDao dao = spaceRepository.dao;
        // The converters decode the two columns stored as text, allowedApps and launcherSettings;
        // the cast requires the DAO to hold a SpaceConverters.
        SpaceConverters converters = (SpaceConverters) dao.converters;
        // The query takes zero bind arguments; because the rows are sorted by ascending id, the
        // first row read below is the smallest predefined id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM spaces_table WHERE isPredefined = 1 ORDER BY id ASC",
                0);
        RoomDatabase database = (RoomDatabase) dao.database;
        // Room guard that throws if this blocking query is issued from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query runs to completion once started.
        Cursor cursor = DBUtil.query(database, query, false, null);
        SpaceEntity entity;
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
            // Only one row is used: with predefined spaces of ids 3 and 7, only id 3 is read and
            // the rest are ignored.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idColumn);
                // Only name and the two converted columns are null-checked; the converters receive
                // null for a NULL column rather than a string.
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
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
                entity = new SpaceEntity(id, name, allowedApps, timeLimit, requirePassword, systemTheme, settings,
                        isPredefined, showTimerBubble, messagesConfig, callsConfig, repeatCaller, showBadge,
                        alarmsConfig, calendarsConfig, postNotification);
            } else {
                entity = null;
            }
        } finally {
            // Closing the cursor and releasing the query happen even when a column lookup throws;
            // after release the query object must not be used again.
            cursor.close();
            query.release();
        }
        // The mapper is called only for a found row; no predefined space gives null.
        return entity != null ? spaceRepository.entityMapper.toSpace(entity) : null;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PredefinedSpacesLoader(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PredefinedSpacesLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
