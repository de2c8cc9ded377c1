/*
 * Implements the file-record operations against the emcpupdatefile table of a Room database. The
 * constructor builds one insert adapter, one update adapter and one shared delete statement on the
 * same database. Each write method runs one of them inside its own transaction, so a batch either
 * commits whole or rolls back. The lookup takes a pooled query per call, reads the first matching
 * row into a FileInfoNew, and frees the cursor and query before returning.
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

import cn.net.alrilin.utils.room.tables.FileInfoNew;

import java.util.Collections;
import java.util.List;

public final class FileInfoDao_Impl implements FileInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FileInfoNew> __insertionAdapterOfFileInfoNew;

    private final EntityDeletionOrUpdateAdapter<FileInfoNew> __updateAdapterOfFileInfoNew;

    private final SharedSQLiteStatement __preparedStmtOfDeleteFileInfoByUrl;

    public FileInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Writes the six columns in declared order; a null url or filename is bound as SQL NULL
        // instead of a string.
        this.__insertionAdapterOfFileInfoNew = new EntityInsertionAdapter<FileInfoNew>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FileInfoNew value) {
                stmt.bindLong(1, value.id);
                if (value.url == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.url);
                }
                stmt.bindLong(3, value.length);
                stmt.bindLong(4, value.start);
                stmt.bindLong(5, value.now);
                if (value.filename == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.filename);
                }
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new record with id 0 gets its key chosen
                // by SQLite when id is an integer primary key; OR ABORT makes a constraint clash
                // throw, which leaves the caller's transaction uncommitted.
                return "INSERT OR ABORT INTO `emcpupdatefile` (`id`,`url`,`length`,`start`,`now`,`filename`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        // Binds the same six values as the insert, then the id again as the seventh parameter for
        // the WHERE clause, so each record is matched by its current id.
        this.__updateAdapterOfFileInfoNew = new EntityDeletionOrUpdateAdapter<FileInfoNew>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FileInfoNew value) {
                stmt.bindLong(1, value.id);
                if (value.url == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.url);
                }
                stmt.bindLong(3, value.length);
                stmt.bindLong(4, value.start);
                stmt.bindLong(5, value.now);
                if (value.filename == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.filename);
                }
                stmt.bindLong(7, value.id);
            }

            @Override
            public String createQuery() {
                // A record whose id has no row is left out without error.
                return "UPDATE OR ABORT `emcpupdatefile` SET `id` = ?,`url` = ?,`length` = ?,`start` = ?,`now` = ?,`filename` = ? WHERE `id` = ?";
            }
        };
        // One compiled delete statement is reused across calls; it is acquired before binding and
        // released after use so the next call can take it again.
        this.__preparedStmtOfDeleteFileInfoByUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE  FROM EMCPUPDATEFILE WHERE URL = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertFileInfo(final FileInfoNew... infos) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // If any record fails, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole batch, e.g. three records where the second clashes leave none stored.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFileInfoNew.insert(infos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFileInfo(final FileInfoNew... infos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple updates each record in turn; the changed-row count it returns is
            // dropped.
            __updateAdapterOfFileInfoNew.handleMultiple(infos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteFileInfoByUrl(final String url) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileInfoByUrl.acquire();
        // A null url binds NULL, and URL = NULL is never true in SQL, so the delete then removes
        // nothing.
        if (url == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, url);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Both steps sit in finally, so a failed delete still ends the transaction and frees
            // the statement for reuse.
            __db.endTransaction();
            __preparedStmtOfDeleteFileInfoByUrl.release(_stmt);
        }
    }

    @Override
    public FileInfoNew queryFileInfoByUrl(final String url) {
        final String _sql = "SELECT * FROM EMCPUPDATEFILE WHERE URL = ?";
        // Takes a query object from Room's pool with room for one argument; it goes back to the
        // pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfNow = CursorUtil.getColumnIndexOrThrow(_cursor, "now");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final FileInfoNew _result;
            // Only the first row is read: if several rows share the url the rest are ignored, and
            // with no row, or a null url, the result is null.
            if(_cursor.moveToFirst()) {
                _result = new FileInfoNew();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.url = null;
                } else {
                    _result.url = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.length = _cursor.getInt(_cursorIndexOfLength);
                _result.start = _cursor.getInt(_cursorIndexOfStart);
                _result.now = _cursor.getInt(_cursorIndexOfNow);
                if (_cursor.isNull(_cursorIndexOfFilename)) {
                    _result.filename = null;
                } else {
                    _result.filename = _cursor.getString(_cursorIndexOfFilename);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on success and on failure alike, so the cursor is closed and the query returned
            // to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because no column here needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
