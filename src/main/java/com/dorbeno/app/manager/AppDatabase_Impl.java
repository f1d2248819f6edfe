/*
 * Room database implementation with five tables (chat_messages, edu_dialogs, edu_choices,
 * edu_messages, corporates) and one lazily created DAO per table. Each DAO getter uses
 * double-checked locking on this instance over a volatile field, so concurrent first calls still
 * create a single DAO. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens the tables and forwards lifecycle events to any registered callbacks.
 * clearAllTables empties every table in one transaction, then checkpoints the log and vacuums the
 * file. No auto-migrations are declared, and getRequiredTypeConverters reports each DAO's
 * converter list so Room can check them.
 */
package com.dorbeno.app.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorbeno.app.model.ChatMessageDao;
import com.dorbeno.app.model.ChatMessageDao_Impl;
import com.dorbeno.app.model.CorporateDao;
import com.dorbeno.app.model.CorporateDao_Impl;
import com.dorbeno.app.model.EduChoiceDao;
import com.dorbeno.app.model.EduChoiceDao_Impl;
import com.dorbeno.app.model.EduDialogDao;
import com.dorbeno.app.model.EduDialogDao_Impl;
import com.dorbeno.app.model.EduMessageDao;
import com.dorbeno.app.model.EduMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each cached DAO stays null until its getter first runs. The fields are volatile so the
     * unsynchronized fast-path read in the getters sees a fully built DAO that another thread
     * published.
     */
    private volatile ChatMessageDao _chatMessageDao;
    private volatile CorporateDao _corporateDao;
    private volatile EduChoiceDao _eduChoiceDao;
    private volatile EduDialogDao _eduDialogDao;
    private volatile EduMessageDao _eduMessageDao;

    /**
     * Lazily creates and caches the single ChatMessageDao_Impl bound to this database.
     */
    @Override
    public ChatMessageDao chatMessageDao() {
        ChatMessageDao chatMessageDao;
        // Fast path: once the field is set, the DAO is returned without taking the lock.
        if (this._chatMessageDao != null) {
            return this._chatMessageDao;
        }
        // The field is checked again inside the lock, because another thread may have created the
        // DAO between the first check and getting the monitor. Without this second check, two DAO
        // instances could exist.
        synchronized (this) {
            if (this._chatMessageDao == null) {
                this._chatMessageDao = new ChatMessageDao_Impl(this);
            }
            chatMessageDao = this._chatMessageDao;
        }
        return chatMessageDao;
    }

    /**
     * Same double-checked pattern as chatMessageDao, caching one CorporateDao_Impl.
     */
    @Override
    public CorporateDao corporateDao() {
        CorporateDao corporateDao;
        if (this._corporateDao != null) {
            return this._corporateDao;
        }
        synchronized (this) {
            if (this._corporateDao == null) {
                this._corporateDao = new CorporateDao_Impl(this);
            }
            corporateDao = this._corporateDao;
        }
        return corporateDao;
    }

    /**
     * Same double-checked pattern, caching one EduChoiceDao_Impl.
     */
    @Override
    public EduChoiceDao eduChoiceDao() {
        EduChoiceDao eduChoiceDao;
        if (this._eduChoiceDao != null) {
            return this._eduChoiceDao;
        }
        synchronized (this) {
            if (this._eduChoiceDao == null) {
                this._eduChoiceDao = new EduChoiceDao_Impl(this);
            }
            eduChoiceDao = this._eduChoiceDao;
        }
        return eduChoiceDao;
    }

    /**
     * Same double-checked pattern, caching one EduDialogDao_Impl.
     */
    @Override
    public EduDialogDao eduDialogDao() {
        EduDialogDao eduDialogDao;
        if (this._eduDialogDao != null) {
            return this._eduDialogDao;
        }
        synchronized (this) {
            if (this._eduDialogDao == null) {
                this._eduDialogDao = new EduDialogDao_Impl(this);
            }
            eduDialogDao = this._eduDialogDao;
        }
        return eduDialogDao;
    }

    /**
     * Same double-checked pattern, caching one EduMessageDao_Impl.
     */
    @Override
    public EduMessageDao eduMessageDao() {
        EduMessageDao eduMessageDao;
        if (this._eduMessageDao != null) {
            return this._eduMessageDao;
        }
        synchronized (this) {
            if (this._eduMessageDao == null) {
                this._eduMessageDao = new EduMessageDao_Impl(this);
            }
            eduMessageDao = this._eduMessageDao;
        }
        return eduMessageDao;
    }

    @Override
    public void clearAllTables() {
        // Room's check rejects calls made on the main thread unless main-thread queries were
        // enabled, since deleting every row is blocking work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes run in one transaction. If any delete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back. The
            // order of deletes carries no constraint, since the schema declares no foreign keys.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chat_messages`");
            _db.execSQL("DELETE FROM `edu_dialogs`");
            _db.execSQL("DELETE FROM `edu_choices`");
            _db.execSQL("DELETE FROM `edu_messages`");
            _db.execSQL("DELETE FROM `corporates`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after endTransaction even when a delete failed. A full WAL checkpoint
            // copies logged pages into the main file, and the cursor is closed at once because
            // only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection. Otherwise it rebuilds the file to reclaim the
            // pages freed by the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Registers the five table names so Room can notify observers when they change. The two empty
     * maps mean no shadow tables and no views are tracked.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "chat_messages", "edu_dialogs", "edu_choices", "edu_messages", "corporates");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's 9 is the schema version the file must match; opening a file at another
        // version sends Room through its migration path. Of the two hash strings passed after the
        // delegate, the first must equal the identity hash that createAllTables stores, and the
        // second is a legacy hash Room also accepts when comparing the stored value.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
            // Used for a brand-new file: creates every table, then records the identity hash in
            // room_master_table so later opens can tell whether the stored schema matches this
            // code.
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // Only chat_messages uses AUTOINCREMENT. When its nullable id is inserted as null,
                // SQLite assigns a value that is never reused, even after rows are deleted.
                database.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`message` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_coach_reply` INTEGER NOT NULL, `isError` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `edu_dialogs` (`id` INTEGER NOT NULL, `card_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `edu_choices` (`id` INTEGER NOT NULL, `edu_dialog_id` INTEGER NOT NULL, `target_edu_dialog_id` INTEGER, `seq` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `edu_messages` (`_type` TEXT, `id` INTEGER NOT NULL, `edu_dialog_id` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `video_file` TEXT, `image_file` TEXT, `link_href` TEXT, `link_title` TEXT, `sound_file_url` TEXT, `seconds` INTEGER, `text` TEXT, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `corporates` (`id` INTEGER, `is_shown_in_list` INTEGER NOT NULL, `is_customer` INTEGER NOT NULL, `countries` TEXT NOT NULL, `title` TEXT NOT NULL, `key` TEXT NOT NULL, `pro_status_message` TEXT, `pro_status_message_expirable` TEXT, `subscribe_action` TEXT, `might_cover_costs_message` TEXT, `welcome_pro_action` TEXT, `allows_peer_to_peer_referral` INTEGER, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07168a6f6d6d118e6802234e4330332c')");
            }

            // Used on destructive migration. It drops all five tables, then tells each registered
            // callback through onDestructiveMigration that the data is gone.
            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `chat_messages`");
                database.execSQL("DROP TABLE IF EXISTS `edu_dialogs`");
                database.execSQL("DROP TABLE IF EXISTS `edu_choices`");
                database.execSQL("DROP TABLE IF EXISTS `edu_messages`");
                database.execSQL("DROP TABLE IF EXISTS `corporates`");
                // The guard covers a null callback list. Looping by index over a cached size
                // avoids creating an iterator.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            // Runs after createAllTables on a new file and forwards onCreate to every registered
            // callback.
            @Override
            protected void onCreate(SupportSQLiteDatabase database) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The open connection must be stored before the invalidation tracker is
                // initialized, because the tracker sets up its state on this database. Callbacks
                // run last, so they see a fully prepared database.
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            // Removes any FTS sync triggers before migrations run, so altered or dropped tables do
            // not keep stale triggers.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            // Compares the expected table layouts with the ones found in the database.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each Column gets its name, SQL type, NOT NULL flag, primary-key position (0 when
                // not a key column) and default value. For example, id here is nullable with
                // position 1, which matches INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
                HashMap hashMap = new HashMap(5);
                hashMap.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                hashMap.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap.put("is_coach_reply", new TableInfo.Column("is_coach_reply", "INTEGER", true, 0, null, 1));
                hashMap.put("isError", new TableInfo.Column("isError", "INTEGER", true, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                // The two empty sets state that the table has no foreign keys and no indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo chatMessagesInfo = new TableInfo("chat_messages", hashMap, hashSet, hashSet2);
                TableInfo chatMessagesExisting = TableInfo.read(database, "chat_messages");
                // The first mismatch returns at once, so later tables go unchecked. The message
                // names the table, its entity class, and both the expected and found layouts.
                if (!chatMessagesInfo.equals(chatMessagesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_messages(com.dorbeno.app.model.ChatMessage).\n Expected:\n" + chatMessagesInfo + "\n Found:\n" + chatMessagesExisting);
                }
                HashMap hashMap2 = new HashMap(2);
                // Unlike chat_messages, edu_dialogs declares id NOT NULL, so the key column is
                // checked as required here.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("card_id", new TableInfo.Column("card_id", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo eduDialogsInfo = new TableInfo("edu_dialogs", hashMap2, hashSet3, hashSet4);
                TableInfo eduDialogsExisting = TableInfo.read(database, "edu_dialogs");
                if (!eduDialogsInfo.equals(eduDialogsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "edu_dialogs(com.dorbeno.app.model.EduDialog).\n Expected:\n" + eduDialogsInfo + "\n Found:\n" + eduDialogsExisting);
                }
                HashMap hashMap3 = new HashMap(5);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("edu_dialog_id", new TableInfo.Column("edu_dialog_id", "INTEGER", true, 0, null, 1));
                // target_edu_dialog_id is the only nullable column in edu_choices, as in its
                // CREATE statement.
                hashMap3.put("target_edu_dialog_id", new TableInfo.Column("target_edu_dialog_id", "INTEGER", false, 0, null, 1));
                hashMap3.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
                hashMap3.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo eduChoicesInfo = new TableInfo("edu_choices", hashMap3, hashSet5, hashSet6);
                TableInfo eduChoicesExisting = TableInfo.read(database, "edu_choices");
                if (!eduChoicesInfo.equals(eduChoicesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "edu_choices(com.dorbeno.app.model.EduChoice).\n Expected:\n" + eduChoicesInfo + "\n Found:\n" + eduChoicesExisting);
                }
                // Of the twelve columns, only id, edu_dialog_id, seq and isLoading are NOT NULL.
                // The rest, including _type, may hold null.
                HashMap hashMap4 = new HashMap(12);
                hashMap4.put("_type", new TableInfo.Column("_type", "TEXT", false, 0, null, 1));
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("edu_dialog_id", new TableInfo.Column("edu_dialog_id", "INTEGER", true, 0, null, 1));
                hashMap4.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
                hashMap4.put("video_file", new TableInfo.Column("video_file", "TEXT", false, 0, null, 1));
                hashMap4.put("image_file", new TableInfo.Column("image_file", "TEXT", false, 0, null, 1));
                hashMap4.put("link_href", new TableInfo.Column("link_href", "TEXT", false, 0, null, 1));
                hashMap4.put("link_title", new TableInfo.Column("link_title", "TEXT", false, 0, null, 1));
                hashMap4.put("sound_file_url", new TableInfo.Column("sound_file_url", "TEXT", false, 0, null, 1));
                hashMap4.put("seconds", new TableInfo.Column("seconds", "INTEGER", false, 0, null, 1));
                hashMap4.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                hashMap4.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo eduMessagesInfo = new TableInfo("edu_messages", hashMap4, hashSet7, hashSet8);
                TableInfo eduMessagesExisting = TableInfo.read(database, "edu_messages");
                if (!eduMessagesInfo.equals(eduMessagesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "edu_messages(com.dorbeno.app.model.EduMessage).\n Expected:\n" + eduMessagesInfo + "\n Found:\n" + eduMessagesExisting);
                }
                HashMap hashMap5 = new HashMap(12);
                // corporates has a nullable INTEGER PRIMARY KEY without AUTOINCREMENT. An id
                // inserted as null is filled from SQLite's rowid, and ids from deleted rows may be
                // reused.
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap5.put("is_shown_in_list", new TableInfo.Column("is_shown_in_list", "INTEGER", true, 0, null, 1));
                hashMap5.put("is_customer", new TableInfo.Column("is_customer", "INTEGER", true, 0, null, 1));
                hashMap5.put("countries", new TableInfo.Column("countries", "TEXT", true, 0, null, 1));
                hashMap5.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap5.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                hashMap5.put("pro_status_message", new TableInfo.Column("pro_status_message", "TEXT", false, 0, null, 1));
                hashMap5.put("pro_status_message_expirable", new TableInfo.Column("pro_status_message_expirable", "TEXT", false, 0, null, 1));
                hashMap5.put("subscribe_action", new TableInfo.Column("subscribe_action", "TEXT", false, 0, null, 1));
                hashMap5.put("might_cover_costs_message", new TableInfo.Column("might_cover_costs_message", "TEXT", false, 0, null, 1));
                hashMap5.put("welcome_pro_action", new TableInfo.Column("welcome_pro_action", "TEXT", false, 0, null, 1));
                hashMap5.put("allows_peer_to_peer_referral", new TableInfo.Column("allows_peer_to_peer_referral", "INTEGER", false, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(0);
                TableInfo corporatesInfo = new TableInfo("corporates", hashMap5, hashSet9, hashSet10);
                TableInfo corporatesExisting = TableInfo.read(database, "corporates");
                if (!corporatesInfo.equals(corporatesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "corporates(com.dorbeno.app.model.Corporate).\n Expected:\n" + corporatesInfo + "\n Found:\n" + corporatesExisting);
                }
                // Reached only when all five tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "07168a6f6d6d118e6802234e4330332c", "4b37b5d58882e3e6889c7aff303b9ca7");
        // Wraps the delegate in a platform helper from the configured factory under the configured
        // file name, where a null name gives an in-memory database. The RoomOpenHelper is the
        // callback, so create, upgrade and open events reach the delegate above.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build());
    }

    /**
     * No auto-migrations are declared, so the list is empty and getRequiredAutoMigrationSpecs
     * returns an empty set to match.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs. When the database
     * is initialized, Room checks that a converter instance was supplied for each one.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
        map.put(EduDialogDao.class, EduDialogDao_Impl.getRequiredConverters());
        map.put(EduChoiceDao.class, EduChoiceDao_Impl.getRequiredConverters());
        map.put(EduMessageDao.class, EduMessageDao_Impl.getRequiredConverters());
        map.put(CorporateDao.class, CorporateDao_Impl.getRequiredConverters());
        return map;
    }
}
