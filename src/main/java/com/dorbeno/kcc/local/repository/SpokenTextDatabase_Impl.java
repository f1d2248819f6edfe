/*
 * Builds the Room database around one spoken_texts table: it lazily creates a single shared DAO,
 * empties the table on request, and supplies the SQLite open helper whose delegate creates, drops,
 * validates and tracks that table. On open, the delegate stores the connection in mDatabase and
 * starts invalidation tracking before any registered callbacks run.
 */
package com.dorbeno.kcc.local.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SpokenTextDatabase_Impl extends SpokenTextDatabase {
  /**
   * Volatile so that a thread reading it without the lock sees a fully built DAO.
   */
  private volatile SpokenTextDao spokenTextDao;

  @Override
  public SpokenTextDao getSpokenTextDao() {
    // Double-checked locking: once the DAO is set, no lock is taken. The second null check inside
    // the lock stops two racing threads from each building a DAO.
    if (spokenTextDao != null) {
      return spokenTextDao;
    } else {
      synchronized(this) {
        if(spokenTextDao == null) {
          spokenTextDao = new SpokenTextDaoImpl(this);
        }
        return spokenTextDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls, since the delete, checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `spoken_texts`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the DELETE throws, and rolls back unless setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // The full checkpoint moves WAL pages into the main file before compaction. SQLite refuses
      // VACUUM inside a transaction, so the VACUUM is skipped when an enclosing transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views map onto spoken_texts, so it is the only table watched.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "spoken_texts");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // url is the primary key, so a second row with the same url cannot coexist with the first.
        // id is only a non-null column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `spoken_texts` (`id` INTEGER NOT NULL, `key` TEXT NOT NULL, `language` TEXT NOT NULL, `url` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5179d26784581d7c9156d0731437e69')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Callbacks hear of the destructive migration only after the table is gone.
        db.execSQL("DROP TABLE IF EXISTS `spoken_texts`");
        if (SpokenTextDatabase_Impl.this.mCallbacks != null) {
          int _size = SpokenTextDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SpokenTextDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (SpokenTextDatabase_Impl.this.mCallbacks != null) {
          int _size = SpokenTextDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SpokenTextDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and tracking initialised first, so callbacks that query during
        // onOpen see a ready database.
        SpokenTextDatabase_Impl.this.mDatabase = db;
        SpokenTextDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (SpokenTextDatabase_Impl.this.mCallbacks != null) {
          int _size = SpokenTextDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SpokenTextDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columns.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columns.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        // The fourth argument is the primary-key position: 1 marks url as the sole key column, and
        // 0 is used for every other column.
        _columns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columns.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpokenTexts = new TableInfo("spoken_texts", _columns, _foreignKeys, _indices);
        final TableInfo _existingSpokenTexts = TableInfo.read(db, "spoken_texts");
        // Any difference in columns, keys or indices between the expected layout and what is on
        // disk gives a failed result that carries both descriptions.
        if (!_infoSpokenTexts.equals(_existingSpokenTexts)) {
          return new RoomOpenHelper.ValidationResult(false, "spoken_texts(com.dorbeno.kcc.local.model.LocalSpokenText).\n"
                  + " Expected:\n" + _infoSpokenTexts + "\n"
                  + " Found:\n" + _existingSpokenTexts);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5179d26784581d7c9156d0731437e69", "94d5862cf20f0350574ac4bdbdbf581c");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The configured factory creates the real helper, using the file name from config and the Room
    // callback above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
