/*
 * Maps EduDialog objects to rows of the edu_dialogs table. insertAll writes a list in one
 * transaction and replaces conflicting rows, deleteAll empties the table inside a transaction, and
 * loadEduDialogsById reads back the rows whose id matches. The constructor builds the insertion
 * adapter and the delete statement once, and every call reuses them. The select query is acquired
 * from a pool on each call and released in finally together with its cursor.
 */
package com.dorbeno.app.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EduDialogDao_Impl implements EduDialogDao {
  private final RoomDatabase __db;

  // Binds id to the first placeholder and cardId to the second, so an entity with id 5 and cardId
  // 12 becomes VALUES (5,12).
  private final EntityInsertionAdapter<EduDialog> __insertionAdapterOfEduDialog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EduDialogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEduDialog = new EntityInsertionAdapter<EduDialog>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes a row that clashes on a unique or primary key and
        // inserts the new one instead of failing.
        return "INSERT OR REPLACE INTO `edu_dialogs` (`id`,`card_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EduDialog entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCardId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM edu_dialogs";
        return _query;
      }
    };
  }

  // Returns no converters because this DAO uses none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<EduDialog> dialogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() is reached only if every item in the list was inserted. endTransaction() in finally runs on every
    // path, including a throw partway through the list.
    try {
      __insertionAdapterOfEduDialog.insert(dialogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the try and released in finally after endTransaction(), so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EduDialog> loadEduDialogsById(final long id) {
    final String _sql = "SELECT * FROM edu_dialogs WHERE id = ?";
    // Asks the pool for a query with exactly one bind argument, which must go back through
    // release(), as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both indexes are looked up once before the loop, and a missing column throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      // Sized from the row count, and with no matching rows the method returns an empty list,
      // never null.
      final List<EduDialog> _result = new ArrayList<EduDialog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EduDialog _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCardId;
        _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        _item = new EduDialog(_tmpId,_tmpCardId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
