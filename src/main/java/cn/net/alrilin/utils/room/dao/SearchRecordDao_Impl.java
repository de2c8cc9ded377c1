/*
 * Implements the search-record operations against the searchrecord table of a Room database. The
 * constructor prepares an insert adapter, an update adapter and two shared delete statements, all
 * bound to one database. Each write method runs one of them inside its own transaction, so it
 * commits whole or rolls back. Each read takes a pooled query, maps every row through the
 * three-argument SearchRecordNew constructor and then sets the id, and frees the cursor and query
 * before returning. The list reads return an empty list when nothing matches, while the single
 * lookup returns null.
 */
package cn.net.alrilin.utils.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.net.alrilin.utils.room.tables.SearchRecordNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchRecordDao_Impl implements SearchRecordDao {
    /**
     * Every adapter and statement of this class is built on this database, and every transaction
     * here runs on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SearchRecordNew> __insertionAdapterOfSearchRecordNew;

    private final EntityDeletionOrUpdateAdapter<SearchRecordNew> __updateAdapterOfSearchRecordNew;

    private final SharedSQLiteStatement __preparedStmtOfDleleteAllRecord;

    private final SharedSQLiteStatement __preparedStmtOfDeleteRecorde;

    public SearchRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the four columns in order, writing SQL NULL for any null field; a null id lets
        // SQLite assign the key when id is an integer primary key.
        this.__insertionAdapterOfSearchRecordNew = new EntityInsertionAdapter<SearchRecordNew>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, SearchRecordNew value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.val == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.val);
                }
                if (value.usetime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.usetime);
                }
                if (value.loginname == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.loginname);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT means a constraint clash, such as a repeated key, throws and leaves the
                // caller's transaction uncommitted.
                return "INSERT OR ABORT INTO `searchrecord` (`id`,`val`,`usetime`,`loginname`) VALUES (?,?,?,?)";
            }
        };
        // Binds the four new values, then the id again as the fifth parameter for the WHERE
        // clause.
        this.__updateAdapterOfSearchRecordNew = new EntityDeletionOrUpdateAdapter<SearchRecordNew>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, SearchRecordNew value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.val == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.val);
                }
                if (value.usetime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.usetime);
                }
                if (value.loginname == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.loginname);
                }
                // With a null id the WHERE clause becomes id = NULL, which matches no row, so that
                // record changes nothing.
                if (value.id == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.id);
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `searchrecord` SET `id` = ?,`val` = ?,`usetime` = ?,`loginname` = ? WHERE `id` = ?";
            }
        };
        // Removes every row of the table, across all login names.
        this.__preparedStmtOfDleleteAllRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SEARCHRECORD";
                return _query;
            }
        };
        // Deletes by val alone, so the same search text is removed under every login name.
        this.__preparedStmtOfDeleteRecorde = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SEARCHRECORD where val = ?";
                return _query;
            }
        };
    }

    @Override
    public Void insertRecord(final SearchRecordNew... recordNew) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // All records go in one transaction: one failing record rolls back the batch, e.g.
        // inserting three where the third clashes stores none.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchRecordNew.insert(recordNew);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // The Void return type still needs a value, and null is the only one it has.
        return null;
    }

    @Override
    public Void updateRecord(final SearchRecordNew... searchRecords) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each record is matched by its id; records with no matching row are passed over
            // silently, and the changed-row count is dropped.
            __updateAdapterOfSearchRecordNew.handleMultiple(searchRecords);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }

    @Override
    public void dleleteAllRecord() {
        __db.assertNotSuspendingTransaction();
        // The statement has no parameters, so it runs straight after it is acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDleleteAllRecord.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally after the transaction ends, so the statement can be reused even
            // if the delete failed.
            __preparedStmtOfDleleteAllRecord.release(_stmt);
        }
    }

    @Override
    public void deleteRecorde(final String va) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecorde.acquire();
        int _argIndex = 1;
        // A null value binds NULL, and val = NULL matches no row, so nothing is deleted.
        if (va == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, va);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteRecorde.release(_stmt);
        }
    }

    @Override
    public List<SearchRecordNew> getAllRecoard() {
        final String _sql = "SELECT * FROM SEARCHRECORD ORDER BY USETIME DESC";
        // The query has no placeholders, so it is taken from the pool with room for zero
        // arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column is looked up by name, and the call throws if the table lacks it.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVal = CursorUtil.getColumnIndexOrThrow(_cursor, "val");
            final int _cursorIndexOfUsetime = CursorUtil.getColumnIndexOrThrow(_cursor, "usetime");
            final int _cursorIndexOfLoginname = CursorUtil.getColumnIndexOrThrow(_cursor, "loginname");
            // The list is sized from the row count up front; with no rows it stays empty rather
            // than null.
            final List<SearchRecordNew> _result = new ArrayList<SearchRecordNew>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchRecordNew _item;
                final String _tmpVal;
                if (_cursor.isNull(_cursorIndexOfVal)) {
                    _tmpVal = null;
                } else {
                    _tmpVal = _cursor.getString(_cursorIndexOfVal);
                }
                final String _tmpUsetime;
                if (_cursor.isNull(_cursorIndexOfUsetime)) {
                    _tmpUsetime = null;
                } else {
                    _tmpUsetime = _cursor.getString(_cursorIndexOfUsetime);
                }
                final String _tmpLoginname;
                if (_cursor.isNull(_cursorIndexOfLoginname)) {
                    _tmpLoginname = null;
                } else {
                    _tmpLoginname = _cursor.getString(_cursorIndexOfLoginname);
                }
                // The row is rebuilt through the constructor taking val, usetime and loginname; id
                // is not passed to it, so it is assigned afterwards.
                _item = new SearchRecordNew(_tmpVal,_tmpUsetime,_tmpLoginname);
                // A NULL id column keeps id null instead of reading it as 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getInt(_cursorIndexOfId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both run in finally, so the cursor is closed and the query returned to the pool even
            // if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchRecordNew> getAllRecoardByName(final String name) {
        // usetime is bound as text on write, so the descending order follows text comparison of
        // those strings.
        final String _sql = "SELECT * FROM SEARCHRECORD WHERE LOGINNAME=? ORDER BY USETIME DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL, and LOGINNAME = NULL is never true, so the result is an empty
        // list.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVal = CursorUtil.getColumnIndexOrThrow(_cursor, "val");
            final int _cursorIndexOfUsetime = CursorUtil.getColumnIndexOrThrow(_cursor, "usetime");
            final int _cursorIndexOfLoginname = CursorUtil.getColumnIndexOrThrow(_cursor, "loginname");
            final List<SearchRecordNew> _result = new ArrayList<SearchRecordNew>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchRecordNew _item;
                final String _tmpVal;
                if (_cursor.isNull(_cursorIndexOfVal)) {
                    _tmpVal = null;
                } else {
                    _tmpVal = _cursor.getString(_cursorIndexOfVal);
                }
                final String _tmpUsetime;
                if (_cursor.isNull(_cursorIndexOfUsetime)) {
                    _tmpUsetime = null;
                } else {
                    _tmpUsetime = _cursor.getString(_cursorIndexOfUsetime);
                }
                final String _tmpLoginname;
                if (_cursor.isNull(_cursorIndexOfLoginname)) {
                    _tmpLoginname = null;
                } else {
                    _tmpLoginname = _cursor.getString(_cursorIndexOfLoginname);
                }
                // Built the same way as in getAllRecoard: constructor first, then the id.
                _item = new SearchRecordNew(_tmpVal,_tmpUsetime,_tmpLoginname);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getInt(_cursorIndexOfId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SearchRecordNew getRecoard(final String val, final String name) {
        final String _sql = "SELECT * FROM SEARCHRECORD WHERE VAL=? AND LOGINNAME=?";
        // Two arguments: val is bound at position 1 and name at position 2, matching the order of
        // the placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (val == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, val);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVal = CursorUtil.getColumnIndexOrThrow(_cursor, "val");
            final int _cursorIndexOfUsetime = CursorUtil.getColumnIndexOrThrow(_cursor, "usetime");
            final int _cursorIndexOfLoginname = CursorUtil.getColumnIndexOrThrow(_cursor, "loginname");
            final SearchRecordNew _result;
            // Only the first matching row is used: extra matches are ignored, and with no match,
            // or with either argument null, the result is null.
            if(_cursor.moveToFirst()) {
                final String _tmpVal;
                if (_cursor.isNull(_cursorIndexOfVal)) {
                    _tmpVal = null;
                } else {
                    _tmpVal = _cursor.getString(_cursorIndexOfVal);
                }
                final String _tmpUsetime;
                if (_cursor.isNull(_cursorIndexOfUsetime)) {
                    _tmpUsetime = null;
                } else {
                    _tmpUsetime = _cursor.getString(_cursorIndexOfUsetime);
                }
                final String _tmpLoginname;
                if (_cursor.isNull(_cursorIndexOfLoginname)) {
                    _tmpLoginname = null;
                } else {
                    _tmpLoginname = _cursor.getString(_cursorIndexOfLoginname);
                }
                _result = new SearchRecordNew(_tmpVal,_tmpUsetime,_tmpLoginname);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getInt(_cursorIndexOfId);
                }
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
     * Empty because this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
