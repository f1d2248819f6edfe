/*
 * Maps Corporate objects to and from rows of the corporates table, using SQL run on the
 * RoomDatabase passed in at construction. The constructor builds two reusable write statements: an
 * INSERT OR REPLACE for batches and a DELETE of the whole table, and each runs in its own
 * transaction. The read methods bind their arguments into a pooled query and walk the cursor
 * column by column. They rebuild each Corporate from the same twelve fields the insert binds, then
 * close the cursor and release the query in a finally block. The blocking methods check that no
 * suspending transaction is open; loadCorporateAsync instead runs its query through the coroutine
 * executor with a cancellation signal.
 */
package com.dorbeno.app.model;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one database handle, one insertion adapter, one delete statement and one converter
 * instance for its whole lifetime; the query objects used by reads are acquired per call and never
 * kept in fields.
 */
public final class CorporateDao_Impl implements CorporateDao {
    /**
     * Every statement and query in this class runs against this database, and its transaction
     * calls bracket the batch insert and the delete.
     */
    private final RoomDatabase __db;

    /**
     * Reused by every insertAll call; it binds one Corporate per executed row.
     */
    private final EntityInsertionAdapter<Corporate> __insertionAdapterOfCorporate;

    /**
     * Converter for the countries column. The insert turns the list into one string with
     * fromListToString, and every read turns the stored string back with fromStringToList. The
     * stored text is whatever this converter produces, and that text is also what the LIKE search
     * in loadAllForCountryIsShownInList matches against.
     */
    private final CorporateTypeConverter __corporateTypeConverter = new CorporateTypeConverter();

    /**
     * Shared DELETE statement; each acquire must be paired with a release so later deleteAll calls
     * can reuse the compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the two write statement holders; no SQL is executed here.
     */
    public CorporateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter supplies the SQL and the per-row binding; the library uses
        // createQuery when it compiles the statement and calls bind once for each element passed
        // to insert.
        __insertionAdapterOfCorporate = new EntityInsertionAdapter<Corporate>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that collides with an existing one on a key or
                // uniqueness constraint replaces it instead of failing. The twelve placeholders
                // are numbered 1 to 12 in the column order listed, and bind below must use the
                // same order.
                return "INSERT OR REPLACE INTO `corporates` (`id`,`is_shown_in_list`,`is_customer`,`countries`,`title`,`key`,`pro_status_message`,`pro_status_message_expirable`,`subscribe_action`,`might_cover_costs_message`,`welcome_pro_action`,`allows_peer_to_peer_referral`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Corporate value) {
                // Placeholder indexes are 1-based. A null id is bound as SQL NULL rather than
                // skipped, so every one of the twelve placeholders is always bound.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // Primitive booleans are stored as integers, true as 1 and false as 0;
                // loadAllIsShownInList filters on exactly that 1.
                final int _tmp = value.isShownInList() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1 = value.isCustomer() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                // The countries list goes through the converter. If the converter returns null,
                // the column is stored as NULL, and the country search never matches it because
                // NULL LIKE anything is not true.
                final String _tmp_2 = __corporateTypeConverter.fromListToString(value.getCountries());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                // The key is stored as given; loadCorporateByKey compares it with LIKE, so
                // differences in ASCII letter case do not matter when looking it up.
                if (value.getKey() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getKey());
                }
                if (value.getProStatusMessage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProStatusMessage());
                }
                if (value.getProStatusMessageExpirable() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProStatusMessageExpirable());
                }
                if (value.getSubscribeAction() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSubscribeAction());
                }
                if (value.getMightCoverCostsMessage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMightCoverCostsMessage());
                }
                if (value.getWelcomeProAction() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getWelcomeProAction());
                }
                // allows_peer_to_peer_referral is a three-state Boolean: null is stored as NULL,
                // true as 1 and false as 0. Going through a nullable Integer keeps null distinct
                // from false.
                final Integer _tmp_3;
                if (value.getAllowsPeerToPeerReferral() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getAllowsPeerToPeerReferral() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_3);
                }
            }
        };
        // The delete takes no arguments, so one compiled statement can be reused without
        // rebinding.
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM corporates";
                return _query;
            }
        };
    }

    /**
     * Writes the whole list in one transaction, so either every row is stored or, if any insert
     * throws, none are. An empty list still opens and commits an empty transaction.
     */
    @Override
    public void insertAll(final List<Corporate> corporates) {
        // Fails before touching the database if a suspending (coroutine) transaction is in
        // progress, because blocking calls like this one are not allowed inside one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and executes the INSERT once per element in list order. Because of INSERT OR
            // REPLACE, when two elements share a key the later one is what remains stored; with
            // two entries both having id 5, for example, the second wins.
            __insertionAdapterOfCorporate.insert(corporates);
            // Reached only if every insert succeeded, so endTransaction commits; if an exception
            // skips this line, endTransaction rolls the batch back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction opened above is always closed.
            __db.endTransaction();
        }
    }

    /**
     * Removes every row of corporates in a single transaction; on an empty table it succeeds and
     * removes nothing.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released only after it ends, so the shared
        // statement is not handed to another caller while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but the count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and runs even on failure; if it were skipped, the
            // shared statement would stay marked in use and later calls would have to compile a
            // fresh one.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every stored Corporate sorted by title, ignoring ASCII letter case, so "apple" sorts
     * before "Banana". An empty table gives an empty list, never null. In SQLite ascending order,
     * rows with a NULL title come before any text.
     */
    @Override
    public List<Corporate> loadAll() {
        final String _sql = "SELECT * FROM corporates ORDER BY title COLLATE NOCASE";
        // Takes a pooled query object sized for zero arguments; the finally block gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checked before the query runs, so a call from inside a suspending transaction fails
        // without reading anything.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and the null signal means the
        // query cannot be cancelled; the cursor stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so they do not depend
            // on the column order of the table; a missing column throws IllegalArgumentException
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsShownInList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown_in_list");
            final int _cursorIndexOfIsCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customer");
            final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfProStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message");
            final int _cursorIndexOfProStatusMessageExpirable = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message_expirable");
            final int _cursorIndexOfSubscribeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_action");
            final int _cursorIndexOfMightCoverCostsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "might_cover_costs_message");
            final int _cursorIndexOfWelcomeProAction = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_pro_action");
            final int _cursorIndexOfAllowsPeerToPeerReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_peer_to_peer_referral");
            // getCount pre-sizes the list to the number of rows returned.
            final List<Corporate> _result = new ArrayList<Corporate>(_cursor.getCount());
            // The cursor starts before the first row, so this loop visits each row exactly once
            // and does not run at all when there are none.
            while (_cursor.moveToNext()) {
                final Corporate _item;
                final Long _tmpId;
                // id is read as a nullable Long, so a NULL column gives null rather than 0,
                // matching how bind stores a null id.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final boolean _tmpIsShownInList;
                final int _tmp;
                // Booleans are read back by testing for non-zero, so any stored integer other than
                // 0 counts as true; a stored 2, for example, yields true.
                _tmp = _cursor.getInt(_cursorIndexOfIsShownInList);
                _tmpIsShownInList = _tmp != 0;
                final boolean _tmpIsCustomer;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomer);
                _tmpIsCustomer = _tmp_1 != 0;
                final String _tmp_2;
                // Checking isNull before getString keeps a missing countries value as null for the
                // converter.
                if (_cursor.isNull(_cursorIndexOfCountries)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCountries);
                }
                final List<String> _tmpCountries;
                // A NULL countries column reaches the converter as null; which list comes back in
                // that case is decided by the converter.
                _tmpCountries = __corporateTypeConverter.fromStringToList(_tmp_2);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpProStatusMessage;
                if (_cursor.isNull(_cursorIndexOfProStatusMessage)) {
                    _tmpProStatusMessage = null;
                } else {
                    _tmpProStatusMessage = _cursor.getString(_cursorIndexOfProStatusMessage);
                }
                final String _tmpProStatusMessageExpirable;
                if (_cursor.isNull(_cursorIndexOfProStatusMessageExpirable)) {
                    _tmpProStatusMessageExpirable = null;
                } else {
                    _tmpProStatusMessageExpirable = _cursor.getString(_cursorIndexOfProStatusMessageExpirable);
                }
                final String _tmpSubscribeAction;
                if (_cursor.isNull(_cursorIndexOfSubscribeAction)) {
                    _tmpSubscribeAction = null;
                } else {
                    _tmpSubscribeAction = _cursor.getString(_cursorIndexOfSubscribeAction);
                }
                final String _tmpMightCoverCostsMessage;
                if (_cursor.isNull(_cursorIndexOfMightCoverCostsMessage)) {
                    _tmpMightCoverCostsMessage = null;
                } else {
                    _tmpMightCoverCostsMessage = _cursor.getString(_cursorIndexOfMightCoverCostsMessage);
                }
                final String _tmpWelcomeProAction;
                if (_cursor.isNull(_cursorIndexOfWelcomeProAction)) {
                    _tmpWelcomeProAction = null;
                } else {
                    _tmpWelcomeProAction = _cursor.getString(_cursorIndexOfWelcomeProAction);
                }
                // Reverses the three-state mapping from bind: NULL gives null, 0 gives false, any
                // other integer gives true. A primitive int could not hold the NULL case, which is
                // why an Integer is used in between.
                final Boolean _tmpAllowsPeerToPeerReferral;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAllowsPeerToPeerReferral)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAllowsPeerToPeerReferral);
                }
                if (_tmp_3 == null) {
                    _tmpAllowsPeerToPeerReferral = null;
                } else {
                    _tmpAllowsPeerToPeerReferral = _tmp_3 != 0;
                }
                // Arguments are positional and must follow the order of the Corporate constructor;
                // swapping two neighbouring String arguments here would still compile but would
                // put values into the wrong fields.
                _item = new Corporate(_tmpId,_tmpIsShownInList,_tmpIsCustomer,_tmpCountries,_tmpTitle,_tmpKey,_tmpProStatusMessage,_tmpProStatusMessageExpirable,_tmpSubscribeAction,_tmpMightCoverCostsMessage,_tmpWelcomeProAction,_tmpAllowsPeerToPeerReferral);
                _result.add(_item);
            }
            // The list holds fully built objects, so returning it before the finally block closes
            // the cursor is fine.
            return _result;
        } finally {
            // The cursor is closed before the query object is released, and both steps run even
            // when a column lookup or conversion throws.
            _cursor.close();
            // Returns the query object to the shared pool; it must not be used after this point.
            _statement.release();
        }
    }

    /**
     * Same read path as loadAll, but only rows whose is_shown_in_list equals exactly 1, the value
     * bind writes for true.
     */
    @Override
    public List<Corporate> loadAllIsShownInList() {
        // Filtering and ordering both run in SQL, so rows with titles "alpha", "Beta", "gamma"
        // arrive in that order regardless of letter case.
        final String _sql = "SELECT * FROM corporates WHERE is_shown_in_list = 1 ORDER BY title COLLATE NOCASE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is given, so once the query starts it runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column lookup and row mapping from here on repeat loadAll step by step; a change
            // to the fields of Corporate has to be made in every read method of this class.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsShownInList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown_in_list");
            final int _cursorIndexOfIsCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customer");
            final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfProStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message");
            final int _cursorIndexOfProStatusMessageExpirable = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message_expirable");
            final int _cursorIndexOfSubscribeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_action");
            final int _cursorIndexOfMightCoverCostsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "might_cover_costs_message");
            final int _cursorIndexOfWelcomeProAction = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_pro_action");
            final int _cursorIndexOfAllowsPeerToPeerReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_peer_to_peer_referral");
            // Sized to the filtered row count, not the table size.
            final List<Corporate> _result = new ArrayList<Corporate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Corporate _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final boolean _tmpIsShownInList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShownInList);
                _tmpIsShownInList = _tmp != 0;
                final boolean _tmpIsCustomer;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomer);
                _tmpIsCustomer = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCountries)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCountries);
                }
                final List<String> _tmpCountries;
                _tmpCountries = __corporateTypeConverter.fromStringToList(_tmp_2);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpProStatusMessage;
                if (_cursor.isNull(_cursorIndexOfProStatusMessage)) {
                    _tmpProStatusMessage = null;
                } else {
                    _tmpProStatusMessage = _cursor.getString(_cursorIndexOfProStatusMessage);
                }
                final String _tmpProStatusMessageExpirable;
                if (_cursor.isNull(_cursorIndexOfProStatusMessageExpirable)) {
                    _tmpProStatusMessageExpirable = null;
                } else {
                    _tmpProStatusMessageExpirable = _cursor.getString(_cursorIndexOfProStatusMessageExpirable);
                }
                final String _tmpSubscribeAction;
                if (_cursor.isNull(_cursorIndexOfSubscribeAction)) {
                    _tmpSubscribeAction = null;
                } else {
                    _tmpSubscribeAction = _cursor.getString(_cursorIndexOfSubscribeAction);
                }
                final String _tmpMightCoverCostsMessage;
                if (_cursor.isNull(_cursorIndexOfMightCoverCostsMessage)) {
                    _tmpMightCoverCostsMessage = null;
                } else {
                    _tmpMightCoverCostsMessage = _cursor.getString(_cursorIndexOfMightCoverCostsMessage);
                }
                final String _tmpWelcomeProAction;
                if (_cursor.isNull(_cursorIndexOfWelcomeProAction)) {
                    _tmpWelcomeProAction = null;
                } else {
                    _tmpWelcomeProAction = _cursor.getString(_cursorIndexOfWelcomeProAction);
                }
                final Boolean _tmpAllowsPeerToPeerReferral;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAllowsPeerToPeerReferral)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAllowsPeerToPeerReferral);
                }
                if (_tmp_3 == null) {
                    _tmpAllowsPeerToPeerReferral = null;
                } else {
                    _tmpAllowsPeerToPeerReferral = _tmp_3 != 0;
                }
                // Same positional argument order as in loadAll.
                _item = new Corporate(_tmpId,_tmpIsShownInList,_tmpIsCustomer,_tmpCountries,_tmpTitle,_tmpKey,_tmpProStatusMessage,_tmpProStatusMessageExpirable,_tmpSubscribeAction,_tmpMightCoverCostsMessage,_tmpWelcomeProAction,_tmpAllowsPeerToPeerReferral);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns shown corporates whose stored countries text contains the argument anywhere, sorted
     * by title without regard to case. The match runs on the serialized text from the converter,
     * not on single list elements, and SQLite's LIKE ignores ASCII case, so "de" matches stored
     * text containing "DE". A null argument makes the pattern NULL, so no row matches and the list
     * is empty. Any % or _ inside the argument act as wildcards.
     */
    @Override
    public List<Corporate> loadAllForCountryIsShownInList(final String country) {
        // The pattern is built in SQL by concatenation: for the argument FR it becomes %FR%, a
        // substring test.
        final String _sql = "SELECT * FROM corporates WHERE countries  LIKE '%' || ? || '%' AND is_shown_in_list = 1 ORDER BY title COLLATE NOCASE";
        // One argument slot; index 1 below refers to the single ? in the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null country is bound explicitly as SQL NULL rather than as a string.
        if (country == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, country);
        }
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread with the argument bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsShownInList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown_in_list");
            final int _cursorIndexOfIsCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customer");
            final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfProStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message");
            final int _cursorIndexOfProStatusMessageExpirable = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message_expirable");
            final int _cursorIndexOfSubscribeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_action");
            final int _cursorIndexOfMightCoverCostsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "might_cover_costs_message");
            final int _cursorIndexOfWelcomeProAction = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_pro_action");
            final int _cursorIndexOfAllowsPeerToPeerReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_peer_to_peer_referral");
            final List<Corporate> _result = new ArrayList<Corporate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Corporate _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final boolean _tmpIsShownInList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShownInList);
                _tmpIsShownInList = _tmp != 0;
                final boolean _tmpIsCustomer;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomer);
                _tmpIsCustomer = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCountries)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCountries);
                }
                final List<String> _tmpCountries;
                _tmpCountries = __corporateTypeConverter.fromStringToList(_tmp_2);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpProStatusMessage;
                if (_cursor.isNull(_cursorIndexOfProStatusMessage)) {
                    _tmpProStatusMessage = null;
                } else {
                    _tmpProStatusMessage = _cursor.getString(_cursorIndexOfProStatusMessage);
                }
                final String _tmpProStatusMessageExpirable;
                if (_cursor.isNull(_cursorIndexOfProStatusMessageExpirable)) {
                    _tmpProStatusMessageExpirable = null;
                } else {
                    _tmpProStatusMessageExpirable = _cursor.getString(_cursorIndexOfProStatusMessageExpirable);
                }
                final String _tmpSubscribeAction;
                if (_cursor.isNull(_cursorIndexOfSubscribeAction)) {
                    _tmpSubscribeAction = null;
                } else {
                    _tmpSubscribeAction = _cursor.getString(_cursorIndexOfSubscribeAction);
                }
                final String _tmpMightCoverCostsMessage;
                if (_cursor.isNull(_cursorIndexOfMightCoverCostsMessage)) {
                    _tmpMightCoverCostsMessage = null;
                } else {
                    _tmpMightCoverCostsMessage = _cursor.getString(_cursorIndexOfMightCoverCostsMessage);
                }
                final String _tmpWelcomeProAction;
                if (_cursor.isNull(_cursorIndexOfWelcomeProAction)) {
                    _tmpWelcomeProAction = null;
                } else {
                    _tmpWelcomeProAction = _cursor.getString(_cursorIndexOfWelcomeProAction);
                }
                final Boolean _tmpAllowsPeerToPeerReferral;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAllowsPeerToPeerReferral)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAllowsPeerToPeerReferral);
                }
                // The same three-state conversion as in loadAll, written as one conditional
                // expression.
                _tmpAllowsPeerToPeerReferral = _tmp_3 == null ? null : _tmp_3 != 0;
                _item = new Corporate(_tmpId,_tmpIsShownInList,_tmpIsCustomer,_tmpCountries,_tmpTitle,_tmpKey,_tmpProStatusMessage,_tmpProStatusMessageExpirable,_tmpSubscribeAction,_tmpMightCoverCostsMessage,_tmpWelcomeProAction,_tmpAllowsPeerToPeerReferral);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one Corporate by id and returns null when no row has that id; LIMIT 1 stops after
     * the first match.
     */
    @Override
    public Corporate loadCorporate(final long id) {
        final String _sql = "SELECT * FROM corporates WHERE `id` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is a primitive long, so this argument has no null case.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // Because of LIMIT 1 the cursor holds at most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsShownInList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown_in_list");
            final int _cursorIndexOfIsCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customer");
            final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfProStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message");
            final int _cursorIndexOfProStatusMessageExpirable = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message_expirable");
            final int _cursorIndexOfSubscribeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_action");
            final int _cursorIndexOfMightCoverCostsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "might_cover_costs_message");
            final int _cursorIndexOfWelcomeProAction = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_pro_action");
            final int _cursorIndexOfAllowsPeerToPeerReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_peer_to_peer_referral");
            // Declared final without a value, so each branch of the if below must assign it
            // exactly once.
            final Corporate _result;
            // moveToFirst returns false on an empty result, which leads to the else branch and a
            // null result instead of an exception.
            if (_cursor.moveToFirst()) {
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final boolean _tmpIsShownInList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShownInList);
                _tmpIsShownInList = _tmp != 0;
                final boolean _tmpIsCustomer;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomer);
                _tmpIsCustomer = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCountries)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCountries);
                }
                final List<String> _tmpCountries;
                _tmpCountries = __corporateTypeConverter.fromStringToList(_tmp_2);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpProStatusMessage;
                if (_cursor.isNull(_cursorIndexOfProStatusMessage)) {
                    _tmpProStatusMessage = null;
                } else {
                    _tmpProStatusMessage = _cursor.getString(_cursorIndexOfProStatusMessage);
                }
                final String _tmpProStatusMessageExpirable;
                if (_cursor.isNull(_cursorIndexOfProStatusMessageExpirable)) {
                    _tmpProStatusMessageExpirable = null;
                } else {
                    _tmpProStatusMessageExpirable = _cursor.getString(_cursorIndexOfProStatusMessageExpirable);
                }
                final String _tmpSubscribeAction;
                if (_cursor.isNull(_cursorIndexOfSubscribeAction)) {
                    _tmpSubscribeAction = null;
                } else {
                    _tmpSubscribeAction = _cursor.getString(_cursorIndexOfSubscribeAction);
                }
                final String _tmpMightCoverCostsMessage;
                if (_cursor.isNull(_cursorIndexOfMightCoverCostsMessage)) {
                    _tmpMightCoverCostsMessage = null;
                } else {
                    _tmpMightCoverCostsMessage = _cursor.getString(_cursorIndexOfMightCoverCostsMessage);
                }
                final String _tmpWelcomeProAction;
                if (_cursor.isNull(_cursorIndexOfWelcomeProAction)) {
                    _tmpWelcomeProAction = null;
                } else {
                    _tmpWelcomeProAction = _cursor.getString(_cursorIndexOfWelcomeProAction);
                }
                final Boolean _tmpAllowsPeerToPeerReferral;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAllowsPeerToPeerReferral)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAllowsPeerToPeerReferral);
                }
                _tmpAllowsPeerToPeerReferral = _tmp_3 == null ? null : _tmp_3 != 0;
                // Built only from the first row.
                _result = new Corporate(_tmpId,_tmpIsShownInList,_tmpIsCustomer,_tmpCountries,_tmpTitle,_tmpKey,_tmpProStatusMessage,_tmpProStatusMessageExpirable,_tmpSubscribeAction,_tmpMightCoverCostsMessage,_tmpWelcomeProAction,_tmpAllowsPeerToPeerReferral);
            } else {
                // Callers must handle null, meaning no row has this id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released whether or not a row was found.
            _statement.release();
        }
    }

    /**
     * Suspending counterpart of loadCorporate, with the same query and the same null result on a
     * miss. The query is acquired and bound on the calling thread, then the Callable runs it
     * through CoroutinesRoom.execute. As with any Kotlin suspend function called from Java, the
     * returned Object is either the result or a suspension marker.
     */
    @Override
    public Object loadCorporateAsync(final long id, kotlin.coroutines.Continuation<? super Corporate> continuation) {
        final String _sql = "SELECT * FROM corporates WHERE `id` = ? LIMIT 1";
        // Sized for one argument; the Callable below releases it after it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The signal lets cancellation of the calling coroutine cancel the running query; it is
        // handed to DBUtil.query inside the Callable.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the query is not wrapped in a transaction. Unlike the blocking methods, this
        // path makes no assertNotSuspendingTransaction check.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Corporate>() {
            @Override
            public Corporate call() {
                // Runs wherever CoroutinesRoom.execute schedules the Callable, so the cursor is
                // opened, read and closed inside that one call.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsShownInList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown_in_list");
                    final int _cursorIndexOfIsCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customer");
                    final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfProStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message");
                    final int _cursorIndexOfProStatusMessageExpirable = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message_expirable");
                    final int _cursorIndexOfSubscribeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_action");
                    final int _cursorIndexOfMightCoverCostsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "might_cover_costs_message");
                    final int _cursorIndexOfWelcomeProAction = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_pro_action");
                    final int _cursorIndexOfAllowsPeerToPeerReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_peer_to_peer_referral");
                    final Corporate _result;
                    // Same mapping as loadCorporate; an empty result gives null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final boolean _tmpIsShownInList;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsShownInList);
                        _tmpIsShownInList = _tmp != 0;
                        final boolean _tmpIsCustomer;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomer);
                        _tmpIsCustomer = _tmp_1 != 0;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCountries)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCountries);
                        }
                        final List<String> _tmpCountries;
                        _tmpCountries = __corporateTypeConverter.fromStringToList(_tmp_2);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpProStatusMessage;
                        if (_cursor.isNull(_cursorIndexOfProStatusMessage)) {
                            _tmpProStatusMessage = null;
                        } else {
                            _tmpProStatusMessage = _cursor.getString(_cursorIndexOfProStatusMessage);
                        }
                        final String _tmpProStatusMessageExpirable;
                        if (_cursor.isNull(_cursorIndexOfProStatusMessageExpirable)) {
                            _tmpProStatusMessageExpirable = null;
                        } else {
                            _tmpProStatusMessageExpirable = _cursor.getString(_cursorIndexOfProStatusMessageExpirable);
                        }
                        final String _tmpSubscribeAction;
                        if (_cursor.isNull(_cursorIndexOfSubscribeAction)) {
                            _tmpSubscribeAction = null;
                        } else {
                            _tmpSubscribeAction = _cursor.getString(_cursorIndexOfSubscribeAction);
                        }
                        final String _tmpMightCoverCostsMessage;
                        if (_cursor.isNull(_cursorIndexOfMightCoverCostsMessage)) {
                            _tmpMightCoverCostsMessage = null;
                        } else {
                            _tmpMightCoverCostsMessage = _cursor.getString(_cursorIndexOfMightCoverCostsMessage);
                        }
                        final String _tmpWelcomeProAction;
                        if (_cursor.isNull(_cursorIndexOfWelcomeProAction)) {
                            _tmpWelcomeProAction = null;
                        } else {
                            _tmpWelcomeProAction = _cursor.getString(_cursorIndexOfWelcomeProAction);
                        }
                        final Boolean _tmpAllowsPeerToPeerReferral;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfAllowsPeerToPeerReferral)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfAllowsPeerToPeerReferral);
                        }
                        _tmpAllowsPeerToPeerReferral = _tmp_3 == null ? null : _tmp_3 != 0;
                        _result = new Corporate(_tmpId,_tmpIsShownInList,_tmpIsCustomer,_tmpCountries,_tmpTitle,_tmpKey,_tmpProStatusMessage,_tmpProStatusMessageExpirable,_tmpSubscribeAction,_tmpMightCoverCostsMessage,_tmpWelcomeProAction,_tmpAllowsPeerToPeerReferral);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query object is released inside the Callable, so the Callable can run
                    // its query only once and must not be reused.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Finds one Corporate whose key matches the argument with LIKE and returns null if none does.
     * Since no wildcards are added, this acts as an equality test that ignores ASCII case, so
     * "ABC" finds a row stored with key "abc". Any % or _ in the argument still act as wildcards.
     * If several rows match, the query has no ORDER BY, so it does not fix which one LIMIT 1
     * returns.
     */
    @Override
    public Corporate loadCorporateByKey(final String key) {
        final String _sql = "SELECT * FROM corporates WHERE `key` LIKE ? LIMIT 1";
        // One argument slot for the key pattern.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, and key LIKE NULL is never true, so the method then returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is read on the calling thread and is not copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsShownInList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown_in_list");
            final int _cursorIndexOfIsCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customer");
            final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfProStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message");
            final int _cursorIndexOfProStatusMessageExpirable = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_status_message_expirable");
            final int _cursorIndexOfSubscribeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe_action");
            final int _cursorIndexOfMightCoverCostsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "might_cover_costs_message");
            final int _cursorIndexOfWelcomeProAction = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_pro_action");
            final int _cursorIndexOfAllowsPeerToPeerReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_peer_to_peer_referral");
            final Corporate _result;
            // Only the first row is mapped; any other matching rows are never read.
            if (_cursor.moveToFirst()) {
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final boolean _tmpIsShownInList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShownInList);
                _tmpIsShownInList = _tmp != 0;
                final boolean _tmpIsCustomer;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomer);
                _tmpIsCustomer = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCountries)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCountries);
                }
                final List<String> _tmpCountries;
                _tmpCountries = __corporateTypeConverter.fromStringToList(_tmp_2);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpProStatusMessage;
                if (_cursor.isNull(_cursorIndexOfProStatusMessage)) {
                    _tmpProStatusMessage = null;
                } else {
                    _tmpProStatusMessage = _cursor.getString(_cursorIndexOfProStatusMessage);
                }
                final String _tmpProStatusMessageExpirable;
                if (_cursor.isNull(_cursorIndexOfProStatusMessageExpirable)) {
                    _tmpProStatusMessageExpirable = null;
                } else {
                    _tmpProStatusMessageExpirable = _cursor.getString(_cursorIndexOfProStatusMessageExpirable);
                }
                final String _tmpSubscribeAction;
                if (_cursor.isNull(_cursorIndexOfSubscribeAction)) {
                    _tmpSubscribeAction = null;
                } else {
                    _tmpSubscribeAction = _cursor.getString(_cursorIndexOfSubscribeAction);
                }
                final String _tmpMightCoverCostsMessage;
                if (_cursor.isNull(_cursorIndexOfMightCoverCostsMessage)) {
                    _tmpMightCoverCostsMessage = null;
                } else {
                    _tmpMightCoverCostsMessage = _cursor.getString(_cursorIndexOfMightCoverCostsMessage);
                }
                final String _tmpWelcomeProAction;
                if (_cursor.isNull(_cursorIndexOfWelcomeProAction)) {
                    _tmpWelcomeProAction = null;
                } else {
                    _tmpWelcomeProAction = _cursor.getString(_cursorIndexOfWelcomeProAction);
                }
                final Boolean _tmpAllowsPeerToPeerReferral;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAllowsPeerToPeerReferral)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAllowsPeerToPeerReferral);
                }
                _tmpAllowsPeerToPeerReferral = _tmp_3 == null ? null : _tmp_3 != 0;
                _result = new Corporate(_tmpId,_tmpIsShownInList,_tmpIsCustomer,_tmpCountries,_tmpTitle,_tmpKey,_tmpProStatusMessage,_tmpProStatusMessageExpirable,_tmpSubscribeAction,_tmpMightCoverCostsMessage,_tmpWelcomeProAction,_tmpAllowsPeerToPeerReferral);
            } else {
                _result = null;
            }
            // null when nothing matched, otherwise the mapped first row.
            return _result;
        } finally {
            _cursor.close();
            // Returns the query to the pool after the cursor has been closed.
            _statement.release();
        }
    }

    /**
     * Lists the type converters that must be supplied from outside. It returns an empty list, and
     * the CorporateTypeConverter field above is created inside this class rather than passed in.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
