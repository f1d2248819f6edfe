/*
 * Writes go through two paths. One insertion adapter binds a ChatMessage to a replacing insert,
 * and one shared delete statement clears the table; each runs inside a transaction. Both reads run
 * the same query, sorted by created_at, and turn rows into ChatMessage objects through
 * readChatMessages. loadAllChatMessages reads once and returns a list. loadAllChatMessagesSync
 * returns LiveData that runs the query again on table changes. insert, insertAll, deleteAll and
 * loadAllChatMessages first assert that they are not inside a suspending transaction.
 */
package com.dorbeno.app.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the chat_messages table. Both read methods map the five columns the same
 * way. createdAt is stored in the created_at column as epoch milliseconds and isCoachReply in
 * is_coach_reply, as the table in AppDatabase_Impl declares them.
 */
public final class ChatMessageDao_Impl implements ChatMessageDao {
    /**
     * The database that owns the transactions; the insertion adapter and the delete statement are
     * bound to it.
     */
    private final RoomDatabase __db;

    /**
     * One compiled INSERT is reused for every row, and each message is bound again before it is
     * executed.
     */
    private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

    /**
     * Shared between calls through acquire and release. Each acquire must be matched by a release,
     * as in the finally block of deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ChatMessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a stored message with the same id. The five
                // placeholders keep the order of the column list and of the indexes used in bind.
                return "INSERT OR REPLACE INTO `chat_messages` (`message`,`created_at`,`is_coach_reply`,`isError`,`id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                if (value.getMessage() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMessage());
                }
                // Stored as epoch milliseconds, so a Date of 5000 ms is written as 5000. A null
                // createdAt throws here.
                stmt.bindLong(2, value.getCreatedAt().getTime());
                // Booleans are stored as 1 or 0; readChatMessages reads any non-zero value back as
                // true.
                final int _tmp = value.isCoachReply() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1 = value.isError() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // A null id is bound as SQL NULL, so AUTOINCREMENT assigns a new row id.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getId());
                }
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chat_messages";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<ChatMessage> chatMessages) {
        // Throws when called from inside a suspending transaction, where a blocking call like this
        // is not allowed.
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so a failing row keeps none of them.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMessage.insert(chatMessages);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction always runs. It commits only if setTransactionSuccessful was reached,
            // otherwise it rolls back.
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ChatMessage chatMessage) {
        __db.assertNotSuspendingTransaction();
        // Same pattern as insertAll for a single message; a stored row with the same id is
        // replaced.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMessage.insert(chatMessage);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // DELETE is given back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Deletes every row; the count of deleted rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<ChatMessage> loadAllChatMessages() {
        final String _sql = "SELECT * FROM chat_messages ORDER BY created_at ASC";
        // Zero bind arguments because the query has no placeholders. The statement comes from a
        // pool and goes back to it through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and the statement released in finally, whether the mapping succeeds
        // or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readChatMessages(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<ChatMessage>> loadAllChatMessagesSync() {
        final String _sql = "SELECT * FROM chat_messages ORDER BY created_at ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs again whenever chat_messages changes while the LiveData has observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"chat_messages"}, false, new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                // Runs again each time the tracker reports a change. The cursor is closed after
                // every run, but the statement stays open for the next run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readChatMessages(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this Callable is finalized, because
                // every re-run of the LiveData reuses it.
                _statement.release();
            }
        });
    }

    /**
     * Column indexes are looked up by name once per cursor, so the mapping does not depend on the
     * column order of SELECT *. A missing column throws.
     */
    private static List<ChatMessage> readChatMessages(Cursor _cursor) {
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfIsCoachReply = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coach_reply");
        final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "isError");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Sized to the row count. An empty table yields an empty list, never null.
        final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
            } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            // A stored 5000 becomes new Date(5000).
            final Date _tmpCreatedAt = new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final boolean _tmpIsCoachReply = _cursor.getInt(_cursorIndexOfIsCoachReply) != 0;
            final boolean _tmpIsError = _cursor.getInt(_cursorIndexOfIsError) != 0;
            // id is not a constructor argument, so it is set afterwards. A NULL id stays null.
            final ChatMessage _item = new ChatMessage(_tmpMessage, _tmpCreatedAt, _tmpIsCoachReply, _tmpIsError);
            if (_cursor.isNull(_cursorIndexOfId)) {
                _item.setId(null);
            } else {
                _item.setId(_cursor.getLong(_cursorIndexOfId));
            }
            _result.add(_item);
        }
        return _result;
    }

    /**
     * The list is empty: the Date and boolean conversions are done inline in bind and
     * readChatMessages.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
