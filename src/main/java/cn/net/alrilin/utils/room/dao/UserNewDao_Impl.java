/*
 * Provides the UserNew read, write and delete operations on the `emcpuser` SQLite table through
 * Room. Inserts and updates bind each UserNew field to a positional statement. Deletes reuse one
 * shared prepared statement per query. Reads turn each cursor row back into a UserNew. Every write
 * runs in its own transaction that commits only if the statement completed without throwing. All
 * adapters and shared statements are built once in the constructor from the given RoomDatabase and
 * kept in final fields, so every method depends on that database instance.
 */
package cn.net.alrilin.utils.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.net.alrilin.utils.room.tables.UserNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserNewDao_Impl implements UserNewDao {
    /**
     * Database that every adapter and statement below is compiled against; also supplies
     * transactions and the invalidation tracker behind the LiveData query.
     */
    private final RoomDatabase __db;
    /**
     * Holds one compiled INSERT that is rebound for each entity passed to insertUserNew.
     */
    private final EntityInsertionAdapter<UserNew> __insertionAdapterOfUserNew;
    private final EntityDeletionOrUpdateAdapter<UserNew> __updateAdapterOfUserNew;
    /**
     * The three shared statements are handed out through acquire and must be returned through
     * release, which the delete methods do in their finally blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUserNew;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserNew;
    private final SharedSQLiteStatement __preparedStmtOfDeleteUserNewByName;

    public UserNewDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserNew = new EntityInsertionAdapter<UserNew>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a UserNew whose id was never set
                // reaches the table with a NULL id; an id of 5 is stored as 5. OR ABORT makes a
                // constraint conflict fail only the current statement, and the resulting exception
                // reaches the caller.
                return "INSERT OR ABORT INTO `emcpuser` (`id`,`loginname`,`password`,`usetime`,`iscurrent`,`issave`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserNew value) {
                // Positions follow the column list: 1 id, 2 loginname, 3 password, 4 usetime, 5
                // iscurrent, 6 issave. Each nullable String is bound with bindNull rather than
                // passing null to bindString.
                stmt.bindLong(1, value.id);
                if (value.loginname == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.loginname);
                }
                if (value.password == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.password);
                }
                if (value.usetime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.usetime);
                }
                if (value.iscurrent == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.iscurrent);
                }
                if (value.issave == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.issave);
                }
            }
        };
        this.__updateAdapterOfUserNew = new EntityDeletionOrUpdateAdapter<UserNew>(__db) {
            @Override
            public String createQuery() {
                // Overwrites every column, including id with its own value, on the row matched by
                // the entity's id. If no row has that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `emcpuser` SET `id` = ?,`loginname` = ?,`password` = ?,`usetime` = ?,`iscurrent` = ?,`issave` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserNew value) {
                stmt.bindLong(1, value.id);
                if (value.loginname == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.loginname);
                }
                if (value.password == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.password);
                }
                if (value.usetime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.usetime);
                }
                if (value.iscurrent == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.iscurrent);
                }
                if (value.issave == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.issave);
                }
                // The seventh placeholder is the WHERE id and gets the same value as position 1,
                // so an update through this adapter can never move a row to a different id.
                stmt.bindLong(7, value.id);
            }
        };
        this.__preparedStmtOfDeleteUserNew = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite treats identifiers case-insensitively, so EMCPUSER and ID name the same
                // table and column as the lowercase names in the adapters.
                final String _query = "DELETE FROM EMCPUSER WHERE ID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllUserNew = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes no parameters and removes every row in one statement.
                final String _query = "DELETE FROM EMCPUSER";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUserNewByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM EMCPUSER WHERE LOGINNAME = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertUserNew(final UserNew... userNews) {
        // Confirms the caller is not in a suspending transaction before this blocking one is
        // started.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts each entity in array order with the same statement. If one aborts, the
            // exception skips setTransactionSuccessful and endTransaction rolls back the earlier
            // inserts, so a batch is stored entirely or not at all.
            __insertionAdapterOfUserNew.insert(userNews);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUerNew(final UserNew... userNews) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE once per entity. The count of affected rows is discarded, so callers
            // cannot tell whether any id matched.
            __updateAdapterOfUserNew.handleMultiple(userNews);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUserNew(final int id) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the shared statement when it is free, or a new one otherwise. It is
        // released in the finally block so the next call can reuse it even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserNew.acquire();
        int _argIndex = 1;
        // The int id is widened to a long for binding. A missing id simply deletes zero rows.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement is not handed to another caller
            // while this transaction is still open.
            __preparedStmtOfDeleteUserNew.release(_stmt);
        }
    }

    @Override
    public void deleteAllUserNew() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserNew.acquire();
        __db.beginTransaction();
        try {
            // Runs inside a transaction like the single-row delete, so an emptied table is never
            // seen half-cleared by another transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUserNew.release(_stmt);
        }
    }

    @Override
    public void deleteUserNewByName(final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserNewByName.acquire();
        int _argIndex = 1;
        // With a null name the bound NULL makes `LOGINNAME = NULL`, which is never true in SQL. A
        // null name therefore deletes nothing, and rows with a NULL loginname are not removed.
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUserNewByName.release(_stmt);
        }
    }

    @Override
    public List<UserNew> getAllUserNew() {
        // There is no ORDER BY, so row order is whatever SQLite returns and callers should not
        // rely on it.
        final String _sql = "SELECT * FROM EMCPUSER";
        // Takes a pooled query object sized for zero bind arguments; it must be released after
        // use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is returned directly, not copied into memory first, and null
        // means no cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once per query rather than per row.
            // getColumnIndexOrThrow fails at once if a column is missing instead of reading the
            // wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoginname = CursorUtil.getColumnIndexOrThrow(_cursor, "loginname");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUsetime = CursorUtil.getColumnIndexOrThrow(_cursor, "usetime");
            final int _cursorIndexOfIscurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "iscurrent");
            final int _cursorIndexOfIssave = CursorUtil.getColumnIndexOrThrow(_cursor, "issave");
            // The cursor's row count presizes the list so it does not grow during the loop.
            final List<UserNew> _result = new ArrayList<UserNew>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserNew _item;
                final String _tmpLoginname;
                // A NULL cell becomes a null field; otherwise the stored text is read as a String.
                if (_cursor.isNull(_cursorIndexOfLoginname)) {
                    _tmpLoginname = null;
                } else {
                    _tmpLoginname = _cursor.getString(_cursorIndexOfLoginname);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpUsetime;
                if (_cursor.isNull(_cursorIndexOfUsetime)) {
                    _tmpUsetime = null;
                } else {
                    _tmpUsetime = _cursor.getString(_cursorIndexOfUsetime);
                }
                final String _tmpIscurrent;
                if (_cursor.isNull(_cursorIndexOfIscurrent)) {
                    _tmpIscurrent = null;
                } else {
                    _tmpIscurrent = _cursor.getString(_cursorIndexOfIscurrent);
                }
                final String _tmpIssave;
                if (_cursor.isNull(_cursorIndexOfIssave)) {
                    _tmpIssave = null;
                } else {
                    _tmpIssave = _cursor.getString(_cursorIndexOfIssave);
                }
                // The constructor takes only the five text fields, so the id is assigned
                // afterwards from the same row.
                _item = new UserNew(_tmpLoginname,_tmpPassword,_tmpUsetime,_tmpIscurrent,_tmpIssave);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            // An empty table yields an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query object goes back to the pool, and both happen
            // even if mapping a row throws.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<UserNew>> getAllUserNewLiveData() {
        // If usetime holds text, descending order compares it character by character: "9" sorts
        // before "10", and "2023" before "203" comes only if the strings are equal length and
        // format.
        final String _sql = "SELECT * FROM EMCPUSER ORDER BY USETIME DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable is re-run whenever the tracker sees a write to EMCPUSER while the LiveData
        // is observed. Every write method in this class targets that table, so each one pushes a
        // fresh list to observers; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"EMCPUSER"}, false, new Callable<List<UserNew>>() {
            @Override
            public List<UserNew> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLoginname = CursorUtil.getColumnIndexOrThrow(_cursor, "loginname");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfUsetime = CursorUtil.getColumnIndexOrThrow(_cursor, "usetime");
                    final int _cursorIndexOfIscurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "iscurrent");
                    final int _cursorIndexOfIssave = CursorUtil.getColumnIndexOrThrow(_cursor, "issave");
                    // As in getAllUserNew, an empty table gives an empty list, delivered to
                    // observers like any other result.
                    final List<UserNew> _result = new ArrayList<UserNew>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserNew _item;
                        final String _tmpLoginname;
                        if (_cursor.isNull(_cursorIndexOfLoginname)) {
                            _tmpLoginname = null;
                        } else {
                            _tmpLoginname = _cursor.getString(_cursorIndexOfLoginname);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpUsetime;
                        if (_cursor.isNull(_cursorIndexOfUsetime)) {
                            _tmpUsetime = null;
                        } else {
                            _tmpUsetime = _cursor.getString(_cursorIndexOfUsetime);
                        }
                        final String _tmpIscurrent;
                        if (_cursor.isNull(_cursorIndexOfIscurrent)) {
                            _tmpIscurrent = null;
                        } else {
                            _tmpIscurrent = _cursor.getString(_cursorIndexOfIscurrent);
                        }
                        final String _tmpIssave;
                        if (_cursor.isNull(_cursorIndexOfIssave)) {
                            _tmpIssave = null;
                        } else {
                            _tmpIssave = _cursor.getString(_cursorIndexOfIssave);
                        }
                        _item = new UserNew(_tmpLoginname,_tmpPassword,_tmpUsetime,_tmpIscurrent,_tmpIssave);
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the same query object is reused for
                    // every refresh of the LiveData.
                    _cursor.close();
                }
            }

            // The query object is released only when this callable is garbage-collected, since any
            // earlier release would break later refreshes.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<UserNew> getAllUserNewData() {
        // SQLite treats a double-quoted token that names no column as a string literal, so this
        // keeps only rows whose issave equals "1". Rows with NULL or any other issave value are
        // left out. Results are newest first by usetime, as in the LiveData query.
        final String _sql = "SELECT * FROM EMCPUSER  WHERE  ISSAVE =\"1\" ORDER BY USETIME DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoginname = CursorUtil.getColumnIndexOrThrow(_cursor, "loginname");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUsetime = CursorUtil.getColumnIndexOrThrow(_cursor, "usetime");
            final int _cursorIndexOfIscurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "iscurrent");
            final int _cursorIndexOfIssave = CursorUtil.getColumnIndexOrThrow(_cursor, "issave");
            final List<UserNew> _result = new ArrayList<UserNew>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserNew _item;
                final String _tmpLoginname;
                if (_cursor.isNull(_cursorIndexOfLoginname)) {
                    _tmpLoginname = null;
                } else {
                    _tmpLoginname = _cursor.getString(_cursorIndexOfLoginname);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpUsetime;
                if (_cursor.isNull(_cursorIndexOfUsetime)) {
                    _tmpUsetime = null;
                } else {
                    _tmpUsetime = _cursor.getString(_cursorIndexOfUsetime);
                }
                final String _tmpIscurrent;
                if (_cursor.isNull(_cursorIndexOfIscurrent)) {
                    _tmpIscurrent = null;
                } else {
                    _tmpIscurrent = _cursor.getString(_cursorIndexOfIscurrent);
                }
                final String _tmpIssave;
                if (_cursor.isNull(_cursorIndexOfIssave)) {
                    _tmpIssave = null;
                } else {
                    _tmpIssave = _cursor.getString(_cursorIndexOfIssave);
                }
                _item = new UserNew(_tmpLoginname,_tmpPassword,_tmpUsetime,_tmpIscurrent,_tmpIssave);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserNew queryUserNewByName(final String name) {
        final String _sql = "SELECT * FROM EMCPUSER WHERE LOGINNAME =?";
        // Sized for the single loginname placeholder that is bound just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoginname = CursorUtil.getColumnIndexOrThrow(_cursor, "loginname");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUsetime = CursorUtil.getColumnIndexOrThrow(_cursor, "usetime");
            final int _cursorIndexOfIscurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "iscurrent");
            final int _cursorIndexOfIssave = CursorUtil.getColumnIndexOrThrow(_cursor, "issave");
            final UserNew _result;
            // Only the first row is mapped. If several rows share a login name, which one is
            // returned depends on SQLite's row order, since the query has no ORDER BY.
            if(_cursor.moveToFirst()) {
                final String _tmpLoginname;
                if (_cursor.isNull(_cursorIndexOfLoginname)) {
                    _tmpLoginname = null;
                } else {
                    _tmpLoginname = _cursor.getString(_cursorIndexOfLoginname);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpUsetime;
                if (_cursor.isNull(_cursorIndexOfUsetime)) {
                    _tmpUsetime = null;
                } else {
                    _tmpUsetime = _cursor.getString(_cursorIndexOfUsetime);
                }
                final String _tmpIscurrent;
                if (_cursor.isNull(_cursorIndexOfIscurrent)) {
                    _tmpIscurrent = null;
                } else {
                    _tmpIscurrent = _cursor.getString(_cursorIndexOfIscurrent);
                }
                final String _tmpIssave;
                if (_cursor.isNull(_cursorIndexOfIssave)) {
                    _tmpIssave = null;
                } else {
                    _tmpIssave = _cursor.getString(_cursorIndexOfIssave);
                }
                _result = new UserNew(_tmpLoginname,_tmpPassword,_tmpUsetime,_tmpIscurrent,_tmpIssave);
                _result.id = _cursor.getInt(_cursorIndexOfId);
            } else {
                // A name with no matching row, including a null name, gives null rather than an
                // exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserNew queryCurrentUserNew(final String iscurrent) {
        // The flag value is compared as bound text. For example, passing "1" matches rows whose
        // iscurrent is "1", and passing null matches nothing.
        final String _sql = "SELECT * FROM EMCPUSER WHERE ISCURRENT = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (iscurrent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, iscurrent);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoginname = CursorUtil.getColumnIndexOrThrow(_cursor, "loginname");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUsetime = CursorUtil.getColumnIndexOrThrow(_cursor, "usetime");
            final int _cursorIndexOfIscurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "iscurrent");
            final int _cursorIndexOfIssave = CursorUtil.getColumnIndexOrThrow(_cursor, "issave");
            final UserNew _result;
            // As with the name lookup, the first matching row wins when several rows carry the
            // same iscurrent value, and no match returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpLoginname;
                if (_cursor.isNull(_cursorIndexOfLoginname)) {
                    _tmpLoginname = null;
                } else {
                    _tmpLoginname = _cursor.getString(_cursorIndexOfLoginname);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpUsetime;
                if (_cursor.isNull(_cursorIndexOfUsetime)) {
                    _tmpUsetime = null;
                } else {
                    _tmpUsetime = _cursor.getString(_cursorIndexOfUsetime);
                }
                final String _tmpIscurrent;
                if (_cursor.isNull(_cursorIndexOfIscurrent)) {
                    _tmpIscurrent = null;
                } else {
                    _tmpIscurrent = _cursor.getString(_cursorIndexOfIscurrent);
                }
                final String _tmpIssave;
                if (_cursor.isNull(_cursorIndexOfIssave)) {
                    _tmpIssave = null;
                } else {
                    _tmpIssave = _cursor.getString(_cursorIndexOfIssave);
                }
                _result = new UserNew(_tmpLoginname,_tmpPassword,_tmpUsetime,_tmpIscurrent,_tmpIssave);
                _result.id = _cursor.getInt(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * An empty list tells Room this DAO needs no type converters, since every column is read and
     * written as a plain int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
