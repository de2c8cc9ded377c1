/*
 * Implements EmcpDataBase for Room by creating, validating, dropping and clearing the three tables
 * emcpuser, searchrecord and emcpupdatefile, and by handing out their DAOs. createOpenHelper plugs
 * a RoomOpenHelper delegate at schema version 3 into the configured SQLite helper factory. Room
 * calls that delegate's hooks when the file is created, opened or migrated. On open, the delegate
 * records the database and starts the invalidation tracker, which watches the same three tables.
 * Each DAO getter creates its implementation at most once per database instance and passes this
 * object as its database.
 */
package cn.net.alrilin.utils.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.net.alrilin.utils.room.dao.FileInfoDao;
import cn.net.alrilin.utils.room.dao.FileInfoDao_Impl;
import cn.net.alrilin.utils.room.dao.SearchRecordDao;
import cn.net.alrilin.utils.room.dao.SearchRecordDao_Impl;
import cn.net.alrilin.utils.room.dao.UserNewDao;
import cn.net.alrilin.utils.room.dao.UserNewDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmcpDataBase_Impl extends EmcpDataBase {
  // Volatile, so the unsynchronized first read in the getter sees a DAO fully built by another
  // thread.
  private volatile UserNewDao _userNewDao;

  private volatile FileInfoDao _fileInfoDao;

  private volatile SearchRecordDao _searchRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version. The two strings after the delegate are the identity hash, which
    // must match the one createAllTables stores, and a legacy hash that Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a fresh file; IF NOT EXISTS keeps each statement harmless if the table
        // already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emcpuser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loginname` TEXT, `password` TEXT, `usetime` TEXT, `iscurrent` TEXT, `issave` TEXT)");
        // Unlike the other two tables, id here is not declared NOT NULL, and the validation below
        // expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `val` TEXT, `usetime` TEXT, `loginname` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emcpupdatefile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `length` INTEGER NOT NULL, `start` INTEGER NOT NULL, `now` INTEGER NOT NULL, `filename` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps a single row with id 42 holding the identity hash; INSERT OR REPLACE
        // overwrites that row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9099150b9f5e93886f53147f2a0d3c1a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; listeners in mCallbacks are told only after all three
        // tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `emcpuser`");
        _db.execSQL("DROP TABLE IF EXISTS `searchrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `emcpupdatefile`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is recorded and the tracker is set up before the user callbacks run, so
        // their onOpen can already query through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds each table's expected shape and compares it with what TableInfo.read finds; the
        // first mismatch returns a failure carrying both descriptions. Column arguments are name,
        // type affinity, not-null flag, position in the primary key (0 if not a key column) and
        // default value. So id here is INTEGER, not null and the first key column.
        final HashMap<String, TableInfo.Column> _columnsEmcpuser = new HashMap<String, TableInfo.Column>(6);
        _columnsEmcpuser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpuser.put("loginname", new TableInfo.Column("loginname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpuser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpuser.put("usetime", new TableInfo.Column("usetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpuser.put("iscurrent", new TableInfo.Column("iscurrent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpuser.put("issave", new TableInfo.Column("issave", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmcpuser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmcpuser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmcpuser = new TableInfo("emcpuser", _columnsEmcpuser, _foreignKeysEmcpuser, _indicesEmcpuser);
        final TableInfo _existingEmcpuser = TableInfo.read(_db, "emcpuser");
        if (! _infoEmcpuser.equals(_existingEmcpuser)) {
          return new RoomOpenHelper.ValidationResult(false, "emcpuser(cn.net.alrilin.utils.room.tables.UserNew).\n"
                  + " Expected:\n" + _infoEmcpuser + "\n"
                  + " Found:\n" + _existingEmcpuser);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchrecord = new HashMap<String, TableInfo.Column>(4);
        // The not-null flag is false, to match the searchrecord DDL.
        _columnsSearchrecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchrecord.put("val", new TableInfo.Column("val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchrecord.put("usetime", new TableInfo.Column("usetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchrecord.put("loginname", new TableInfo.Column("loginname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchrecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchrecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchrecord = new TableInfo("searchrecord", _columnsSearchrecord, _foreignKeysSearchrecord, _indicesSearchrecord);
        final TableInfo _existingSearchrecord = TableInfo.read(_db, "searchrecord");
        if (! _infoSearchrecord.equals(_existingSearchrecord)) {
          return new RoomOpenHelper.ValidationResult(false, "searchrecord(cn.net.alrilin.utils.room.tables.SearchRecordNew).\n"
                  + " Expected:\n" + _infoSearchrecord + "\n"
                  + " Found:\n" + _existingSearchrecord);
        }
        final HashMap<String, TableInfo.Column> _columnsEmcpupdatefile = new HashMap<String, TableInfo.Column>(6);
        _columnsEmcpupdatefile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpupdatefile.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // length, start and now are not null, matching NOT NULL in the DDL; url and filename may
        // be null.
        _columnsEmcpupdatefile.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpupdatefile.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpupdatefile.put("now", new TableInfo.Column("now", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmcpupdatefile.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmcpupdatefile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmcpupdatefile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmcpupdatefile = new TableInfo("emcpupdatefile", _columnsEmcpupdatefile, _foreignKeysEmcpupdatefile, _indicesEmcpupdatefile);
        final TableInfo _existingEmcpupdatefile = TableInfo.read(_db, "emcpupdatefile");
        if (! _infoEmcpupdatefile.equals(_existingEmcpupdatefile)) {
          return new RoomOpenHelper.ValidationResult(false, "emcpupdatefile(cn.net.alrilin.utils.room.tables.FileInfoNew).\n"
                  + " Expected:\n" + _infoEmcpupdatefile + "\n"
                  + " Found:\n" + _existingEmcpupdatefile);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9099150b9f5e93886f53147f2a0d3c1a", "610f48813f0c4b09e229e5ab3a72b78a");
    // configuration.name is the name given to databaseBuilder, which here is the full path built
    // in EmcpDataBase.getInstance.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; the helper it returns calls _openCallback
    // when the database is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker follows only the three entity tables by
    // name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "emcpuser","searchrecord","emcpupdatefile");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, which
    // EmcpDataBase.getInstance does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction. If any of them throws, endTransaction in finally
      // rolls them all back, because setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `emcpuser`");
      _db.execSQL("DELETE FROM `searchrecord`");
      _db.execSQL("DELETE FROM `emcpupdatefile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file. VACUUM then reclaims the
      // space, but SQLite refuses VACUUM inside a transaction, hence the check for an enclosing
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // them against the converters registered on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserNewDao.class, UserNewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileInfoDao.class, FileInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchRecordDao.class, SearchRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserNewDao getUserNewDao() {
    // Double-checked locking: the fast path skips the lock once the field is set, and the second
    // check inside the lock stops two threads from each building a DAO.
    if (_userNewDao != null) {
      return _userNewDao;
    } else {
      synchronized(this) {
        if(_userNewDao == null) {
          _userNewDao = new UserNewDao_Impl(this);
        }
        return _userNewDao;
      }
    }
  }

  @Override
  public FileInfoDao getFileInfoDao() {
    // Same lazy pattern as getUserNewDao; all three getters lock on this database object.
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDao_Impl(this);
        }
        return _fileInfoDao;
      }
    }
  }

  @Override
  public SearchRecordDao getSearchRecordDao() {
    // Once set, the field is never replaced, so every caller shares one SearchRecordDao_Impl.
    if (_searchRecordDao != null) {
      return _searchRecordDao;
    } else {
      synchronized(this) {
        if(_searchRecordDao == null) {
          _searchRecordDao = new SearchRecordDao_Impl(this);
        }
        return _searchRecordDao;
      }
    }
  }
}
