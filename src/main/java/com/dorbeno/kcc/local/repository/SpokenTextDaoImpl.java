/*
 * Runs the spoken-text queries on a RoomDatabase. Each method wraps its work in a Callable that
 * CoroutinesRoom.execute runs for the suspending caller. Inserts and deletes run inside a
 * transaction, and reads turn cursor rows into SpokenTextEntity objects. The constructor builds
 * the insertion adapter and the delete statement once, and every call reuses them. The select
 * query is acquired on each call and released once its cursor has been read.
 */
package com.dorbeno.kcc.local.repository;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpokenTextDaoImpl implements SpokenTextDao {
  private final RoomDatabase __db;

  // Binds the five columns in the order of its INSERT OR REPLACE statement. A new row whose url
  // (the table's primary key) is already stored replaces that row rather than failing.
  private final EntityInsertionAdapter<SpokenTextEntity> __insertionAdapterOfSpokenTextEntity;

  // Compiled once and shared, so deleteAll must acquire it and then release it after each use for
  // the statement to be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpokenTextDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpokenTextEntity = new EntityInsertionAdapter<SpokenTextEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `spoken_texts` (`id`,`key`,`language`,`url`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpokenTextEntity value) {
        // Bind indexes start at 1 and follow the column list of createQuery: id 1, key 2, language
        // 3, url 4, updatedAt 5. A null value is bound as SQL NULL and is not passed to
        // bindString.
        stmt.bindLong(1, value.getId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM spoken_texts";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<SpokenTextEntity> texts,
      final Continuation<? super Unit> continuation) {
    // The true argument marks the work as transactional. The explicit begin and end below make the
    // whole list one transaction, so an insert that throws part way leaves none of the rows
    // written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSpokenTextEntity.insert(texts);
          // Reached only when every insert succeeded; without it, endTransaction would roll the
          // inserts back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the finally block, so the shared
        // statement is given back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object fetchByLanguage(final String language,
      final Continuation<? super List<SpokenTextEntity>> continuation) {
    final String _sql = "SELECT * FROM spoken_texts WHERE language = ?";
    // The 1 is the number of bind arguments and matches the single ? in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SpokenTextEntity>>() {
      @Override
      public List<SpokenTextEntity> call() throws Exception {
        // The execute call above passes false, so this read runs without a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so the SELECT * result may list
          // them in any order; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Sized to the row count up front; no matching rows gives an empty list, not null.
          final List<SpokenTextEntity> _result = new ArrayList<SpokenTextEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpokenTextEntity _item;
            final int _tmpId;
            // id is read as an int, while key, language, url and updatedAt are each checked for
            // SQL NULL before they are read.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item = new SpokenTextEntity(_tmpId,_tmpKey,_tmpLanguage,_tmpUrl,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
