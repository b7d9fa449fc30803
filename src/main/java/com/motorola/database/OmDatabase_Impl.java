package com.motorola.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.DatabaseOpenDelegate;
import app.space.db.MultiTypeHolder;
import app.space.db.SpaceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The RoomDatabase implementation of OmDatabase, in the shape Room 2.6.1 generates. The open
 * delegate (schema, validation, callbacks) is DatabaseOpenDelegate. The DAOs are SpaceDao for
 * spaces_table and MultiTypeHolder kind 0 for qs_rule (GetRendaDex queries through its database).
 */
public final class OmDatabase_Impl extends OmDatabase {
    // Must equal the hash that DatabaseOpenDelegate.createAllTables writes to room_master_table, or
    // RoomOpenHelper refuses to open the database.
    private static final String IDENTITY_HASH = "7027a077c36357d7fd85ddb326b8f3ad";

    private volatile SpaceDao _spaceDao;

    private volatile MultiTypeHolder _rendaDexDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // No legacy hash is known for this schema, so IDENTITY_HASH is passed as both the identity
        // and the legacy hash: only IDENTITY_HASH is accepted.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new DatabaseOpenDelegate(this), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "spaces_table", "qs_rule");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `spaces_table`");
            _db.execSQL("DELETE FROM `qs_rule`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Neither DAO needs a provided type converter, so each maps to an empty list.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SpaceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MultiTypeHolder.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public SpaceDao spaceDao() {
        if (_spaceDao != null) {
            return _spaceDao;
        } else {
            synchronized (this) {
                if (_spaceDao == null) {
                    _spaceDao = new SpaceDao(this);
                }
                return _spaceDao;
            }
        }
    }

    @Override
    public MultiTypeHolder rendaDexDao() {
        if (_rendaDexDao != null) {
            return _rendaDexDao;
        } else {
            synchronized (this) {
                if (_rendaDexDao == null) {
                    _rendaDexDao = new MultiTypeHolder(this);
                }
                return _rendaDexDao;
            }
        }
    }

    /**
     * Public so that DatabaseOpenDelegate.onOpen, in another package, can call it. It only calls
     * RoomDatabase's version.
     */
    @Override
    public void internalInitInvalidationTracker(final SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    // Accessors for DatabaseOpenDelegate, which is not a subclass and cannot reach RoomDatabase's
    // protected members. Each of the *Callbacks methods returns mCallbacks, which may be null; they
    // differ only in which delegate step uses them.

    public static List<? extends RoomDatabase.Callback> dropCheckCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> dropSizeCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> dropItemCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> createCheckCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> createSizeCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> createItemCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> openCheckCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> openSizeCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> openItemCallbacks(final OmDatabase_Impl database) {
        return database.mCallbacks;
    }

    /**
     * Stores the opened database in mDatabase and returns it. The invalidation tracker is set up
     * separately, by DatabaseOpenDelegate.onOpen calling internalInitInvalidationTracker next, so
     * it is not initialized twice.
     */
    public static SupportSQLiteDatabase setDatabase(final OmDatabase_Impl database, final SupportSQLiteDatabase sqliteDatabase) {
        database.mDatabase = sqliteDatabase;
        return sqliteDatabase;
    }
}
