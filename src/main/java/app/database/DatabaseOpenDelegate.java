/*
 * Defines the schema-version-2 delegate that Room's open helper calls to create, drop, validate
 * and open the database behind OmDatabase_Impl. createAllTables builds spaces_table, qs_rule and
 * the Room master table. dropAllTables removes the two entity tables and fires
 * destructive-migration callbacks, while onCreate and onOpen forward to the callbacks the database
 * holds. onValidateSchema compares the expected layout of both tables with what is on disk, so its
 * column maps must stay in step with the CREATE statements.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.motorola.database.OmDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class DatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The database whose callbacks and invalidation tracker this delegate drives, read through
     * OmDatabase_Impl's static accessors.
     */
    public final OmDatabase_Impl database;

    public DatabaseOpenDelegate(OmDatabase_Impl omDatabase_Impl) {
        // Passes version 2 to RoomOpenHelper, which compares it with the version stored in the
        // file to decide whether migration is needed.
        super(2);
        this.database = omDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Every column is NOT NULL and id is an autoincrementing primary key; onValidateSchema
        // expects exactly these names and types, so a column added here must be added there too.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `spaces_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `allowedApps` TEXT NOT NULL, `timeLimit` INTEGER NOT NULL, `requirePassword` INTEGER NOT NULL, `systemTheme` INTEGER NOT NULL, `launcherSettings` TEXT NOT NULL, `isPredefined` INTEGER NOT NULL, `showTimerBubble` INTEGER NOT NULL, `messagesConfig` INTEGER NOT NULL, `callsConfig` INTEGER NOT NULL, `isRepeatCallerAllowed` INTEGER NOT NULL, `isShowBadgeAllowed` INTEGER NOT NULL, `alarmsConfig` INTEGER NOT NULL, `calendarsConfig` INTEGER NOT NULL, `isAppsAllowedToPostNotification` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `qs_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `scope` TEXT NOT NULL, `name` TEXT NOT NULL, `rules` INTEGER NOT NULL)");
        // IF NOT EXISTS lets this run on a file that already has the master table, and INSERT OR
        // REPLACE then overwrites the single identity row rather than adding another.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7027a077c36357d7fd85ddb326b8f3ad')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only the two entity tables are dropped; room_master_table stays, and createAllTables
        // later replaces its identity row.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `spaces_table`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `qs_rule`");
        // Callbacks are told only after both tables are gone; when this check yields null, no
        // callback is notified.
        if (OmDatabase_Impl.dropCheckCallbacks(this.database) != null) {
            int size = OmDatabase_Impl.dropSizeCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) OmDatabase_Impl.dropItemCallbacks(this.database).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs each callback's onCreate after the tables exist, since RoomOpenHelper calls
        // createAllTables before this method.
        if (OmDatabase_Impl.createCheckCallbacks(this.database) != null) {
            int size = OmDatabase_Impl.createSizeCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) OmDatabase_Impl.createItemCallbacks(this.database).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The connection and invalidation tracker are set on the database before any open callback
        // runs, so callbacks see a fully wired database.
        OmDatabase_Impl.setDatabase(this.database, supportSQLiteDatabase);
        this.database.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (OmDatabase_Impl.openCheckCallbacks(this.database) != null) {
            int size = OmDatabase_Impl.openSizeCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) OmDatabase_Impl.openItemCallbacks(this.database).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {}

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Clears Room's FTS sync triggers before migration steps run; onPostMigrate does nothing
        // afterwards.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected spaces_table layout: each Column gives name, SQL type, a not-null flag (true
        // throughout) and a primary-key position, 1 for id and 0 for all others.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(16);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("allowedApps", new TableInfo.Column("allowedApps", "TEXT", true, 0, null, 1));
        hashMap.put("timeLimit", new TableInfo.Column("timeLimit", "INTEGER", true, 0, null, 1));
        hashMap.put("requirePassword", new TableInfo.Column("requirePassword", "INTEGER", true, 0, null, 1));
        hashMap.put("systemTheme", new TableInfo.Column("systemTheme", "INTEGER", true, 0, null, 1));
        hashMap.put("launcherSettings", new TableInfo.Column("launcherSettings", "TEXT", true, 0, null, 1));
        hashMap.put("isPredefined", new TableInfo.Column("isPredefined", "INTEGER", true, 0, null, 1));
        hashMap.put("showTimerBubble", new TableInfo.Column("showTimerBubble", "INTEGER", true, 0, null, 1));
        hashMap.put("messagesConfig", new TableInfo.Column("messagesConfig", "INTEGER", true, 0, null, 1));
        hashMap.put("callsConfig", new TableInfo.Column("callsConfig", "INTEGER", true, 0, null, 1));
        hashMap.put("isRepeatCallerAllowed", new TableInfo.Column("isRepeatCallerAllowed", "INTEGER", true, 0, null, 1));
        hashMap.put("isShowBadgeAllowed", new TableInfo.Column("isShowBadgeAllowed", "INTEGER", true, 0, null, 1));
        hashMap.put("alarmsConfig", new TableInfo.Column("alarmsConfig", "INTEGER", true, 0, null, 1));
        hashMap.put("calendarsConfig", new TableInfo.Column("calendarsConfig", "INTEGER", true, 0, null, 1));
        hashMap.put("isAppsAllowedToPostNotification", new TableInfo.Column("isAppsAllowedToPostNotification", "INTEGER", true, 0, null, 1));
        // The table is expected to have no foreign keys and no indices.
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("spaces_table", hashMap, hashSet, indices);
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "spaces_table");
        // Returns on the first mismatch, so qs_rule is checked only when spaces_table matches; the
        // message shows both the expected and the found layout.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "spaces_table(com.motorola.database.model.SpaceEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        // Same check for qs_rule: five NOT NULL columns with id as the only primary-key column.
        HashMap<String, TableInfo.Column> ruleColumns = new HashMap<>(5);
        ruleColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        ruleColumns.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
        ruleColumns.put("scope", new TableInfo.Column("scope", "TEXT", true, 0, null, 1));
        ruleColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        ruleColumns.put("rules", new TableInfo.Column("rules", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> ruleForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> ruleIndices = new HashSet<>(0);
        TableInfo ruleTableInfo = new TableInfo("qs_rule", ruleColumns, ruleForeignKeys, ruleIndices);
        TableInfo ruleRead = TableInfo.read(supportSQLiteDatabase, "qs_rule");
        // Success is reported only when both tables match.
        if (ruleTableInfo.equals(ruleRead)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "qs_rule(com.motorola.database.model.RendaDexEntity).\n Expected:\n" + ruleTableInfo + "\n Found:\n" + ruleRead);
    }
}
