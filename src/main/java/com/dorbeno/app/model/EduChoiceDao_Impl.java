/*
 * Maps EduChoice objects to rows of the edu_choices table and back. The constructor prepares a
 * batch insert using INSERT OR REPLACE and a whole-table delete, and each of them runs in its own
 * transaction. loadEduChoicesOfDialog reads the choices that belong to one dialog id in seq order.
 * Each method checks that no suspending transaction is open before it touches the database.
 */
package com.dorbeno.app.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EduChoiceDao_Impl implements EduChoiceDao {
    private final RoomDatabase __db;

    /**
     * Reused by every insertAll call; binds one EduChoice per executed row.
     */
    private final EntityInsertionAdapter<EduChoice> __insertionAdapterOfEduChoice;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EduChoiceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfEduChoice = new EntityInsertionAdapter<EduChoice>(__db) {
            @Override
            public String createQuery() {
                // Five placeholders in the listed column order; a row that conflicts on a key is
                // replaced rather than causing an error.
                return "INSERT OR REPLACE INTO `edu_choices` (`id`,`edu_dialog_id`,`target_edu_dialog_id`,`seq`,`text`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EduChoice value) {
                // id, edu_dialog_id and seq are bound with bindLong and no null check, while
                // target_edu_dialog_id and text may be stored as NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getEduDialogId());
                if (value.getTargetEduDialogId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getTargetEduDialogId());
                }
                stmt.bindLong(4, value.getSeq());
                if (value.getText() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getText());
                }
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM edu_choices";
                return _query;
            }
        };
    }

    /**
     * All choices are written in one transaction, so a failure on any element rolls back the whole
     * batch.
     */
    @Override
    public void insertAll(final List<EduChoice> choices) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEduChoice.insert(choices);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties edu_choices; the shared statement is released after the transaction ends, even when
     * the delete fails.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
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

    /**
     * Returns the choices of one dialog ordered by seq ascending, so stored seqs 3, 1, 2 come back
     * as 1, 2, 3; a dialog id with no rows gives an empty list.
     */
    @Override
    public List<EduChoice> loadEduChoicesOfDialog(final long eduDialogId) {
        final String _sql = "SELECT * FROM edu_choices WHERE edu_dialog_id = ? ORDER BY seq";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eduDialogId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEduDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "edu_dialog_id");
            final int _cursorIndexOfTargetEduDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_edu_dialog_id");
            final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final List<EduChoice> _result = new ArrayList<EduChoice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EduChoice _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpEduDialogId;
                _tmpEduDialogId = _cursor.getLong(_cursorIndexOfEduDialogId);
                final Long _tmpTargetEduDialogId;
                // A NULL target_edu_dialog_id stays null rather than becoming 0.
                if (_cursor.isNull(_cursorIndexOfTargetEduDialogId)) {
                    _tmpTargetEduDialogId = null;
                } else {
                    _tmpTargetEduDialogId = _cursor.getLong(_cursorIndexOfTargetEduDialogId);
                }
                final int _tmpSeq;
                _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                // Arguments must follow the order of the EduChoice constructor.
                _item = new EduChoice(_tmpId,_tmpEduDialogId,_tmpTargetEduDialogId,_tmpSeq,_tmpText);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This class uses no type converter, so the list of required converters is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
