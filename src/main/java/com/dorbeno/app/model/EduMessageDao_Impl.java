/*
 * Maps EduMessage objects to rows of the edu_messages table, using a RoomTypeConverters instance
 * to store the message type as text. insertAll writes a list in one transaction with
 * replace-on-conflict, and deleteAll clears the table inside a transaction.
 * loadEduMessagesOfDialog returns the messages of one dialog ordered by seq. The insert adapter
 * and the shared delete statement are built once in the constructor and reused. The per-call
 * select query and its cursor are released in finally. The loading flag travels as a 0/1 integer:
 * it is written with the other columns but restored through setLoading after construction.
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
public final class EduMessageDao_Impl implements EduMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EduMessage> __insertionAdapterOfEduMessage;

  // Created directly by this DAO, and used both to write the type in bind() and to read it back in
  // the load loop.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EduMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEduMessage = new EntityInsertionAdapter<EduMessage>(__db) {
      @Override
      public String createQuery() {
        // There are twelve columns, and the order of the placeholders is the bind order below,
        // with _type at index 1 and isLoading at index 12.
        return "INSERT OR REPLACE INTO `edu_messages` (`_type`,`id`,`edu_dialog_id`,`seq`,`video_file`,`image_file`,`link_href`,`link_title`,`sound_file_url`,`seconds`,`text`,`isLoading`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EduMessage entity) {
        // The type is converted to a string first, and a null result from the converter is stored
        // as SQL NULL.
        final String _tmp = __roomTypeConverters.eduMessageTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getEduDialogId());
        statement.bindLong(4, entity.getSeq());
        // Each nullable text column gets an explicit bindNull when its getter returns null,
        // instead of passing null to bindString.
        if (entity.getVideoFile() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVideoFile());
        }
        if (entity.getImageFile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageFile());
        }
        if (entity.getLinkHref() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLinkHref());
        }
        if (entity.getLinkTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLinkTitle());
        }
        if (entity.getSoundFileURL() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSoundFileURL());
        }
        // Seconds is a boxed number, so it is checked for null before bindLong unboxes it, which
        // would otherwise throw NullPointerException.
        if (entity.getSeconds() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getSeconds());
        }
        if (entity.getText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getText());
        }
        // The boolean is stored as an integer, with true as 1 and false as 0.
        final int _tmp_1 = entity.isLoading() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM edu_messages";
        return _query;
      }
    };
  }

  // Returns an empty list because the one converter this DAO uses is created by its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<EduMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() runs only if the whole list was inserted without a throw. endTransaction() in finally always runs.
    try {
      __insertionAdapterOfEduMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    // The shared statement is released after endTransaction() in finally, whether the delete succeeded or
    // threw.
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EduMessage> loadEduMessagesOfDialog(final long id) {
    // ORDER BY seq returns rows in sequence order, so stored seq values 3, 1, 2 come back as 1, 2,
    // 3.
    final String _sql = "SELECT * FROM edu_messages WHERE edu_dialog_id = ? ORDER BY seq";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All twelve indexes are resolved once before the loop, and a missing column throws
      // IllegalArgumentException before any row is mapped.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEduDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "edu_dialog_id");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "video_file");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file");
      final int _cursorIndexOfLinkHref = CursorUtil.getColumnIndexOrThrow(_cursor, "link_href");
      final int _cursorIndexOfLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "link_title");
      final int _cursorIndexOfSoundFileURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_file_url");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final List<EduMessage> _result = new ArrayList<EduMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EduMessage _item;
        final EduMessageType _tmpType;
        final String _tmp;
        // A NULL _type is passed to the converter as null, so the converter alone decides what
        // type a null string yields.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __roomTypeConverters.eduMessageTypeFromString(_tmp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpEduDialogId;
        _tmpEduDialogId = _cursor.getLong(_cursorIndexOfEduDialogId);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final String _tmpVideoFile;
        if (_cursor.isNull(_cursorIndexOfVideoFile)) {
          _tmpVideoFile = null;
        } else {
          _tmpVideoFile = _cursor.getString(_cursorIndexOfVideoFile);
        }
        final String _tmpImageFile;
        if (_cursor.isNull(_cursorIndexOfImageFile)) {
          _tmpImageFile = null;
        } else {
          _tmpImageFile = _cursor.getString(_cursorIndexOfImageFile);
        }
        final String _tmpLinkHref;
        if (_cursor.isNull(_cursorIndexOfLinkHref)) {
          _tmpLinkHref = null;
        } else {
          _tmpLinkHref = _cursor.getString(_cursorIndexOfLinkHref);
        }
        final String _tmpLinkTitle;
        if (_cursor.isNull(_cursorIndexOfLinkTitle)) {
          _tmpLinkTitle = null;
        } else {
          _tmpLinkTitle = _cursor.getString(_cursorIndexOfLinkTitle);
        }
        final String _tmpSoundFileURL;
        if (_cursor.isNull(_cursorIndexOfSoundFileURL)) {
          _tmpSoundFileURL = null;
        } else {
          _tmpSoundFileURL = _cursor.getString(_cursorIndexOfSoundFileURL);
        }
        // Integer rather than int keeps a stored NULL apart from 0.
        final Integer _tmpSeconds;
        if (_cursor.isNull(_cursorIndexOfSeconds)) {
          _tmpSeconds = null;
        } else {
          _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        // The constructor takes eleven values and not the loading flag, which is applied with
        // setLoading just below.
        _item = new EduMessage(_tmpType,_tmpId,_tmpEduDialogId,_tmpSeq,_tmpVideoFile,_tmpImageFile,_tmpLinkHref,_tmpLinkTitle,_tmpSoundFileURL,_tmpSeconds,_tmpText);
        final boolean _tmpLoading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLoading);
        // Any nonzero stored value counts as true, so 1 gives true and 0 gives false.
        _tmpLoading = _tmp_1 != 0;
        _item.setLoading(_tmpLoading);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping finished or threw, closing the cursor before the pooled query is
      // released.
      _cursor.close();
      _statement.release();
    }
  }
}
