/*
 * Room's implementation of SettingDatabase. createOpenHelper wires a RoomOpenHelper delegate that
 * creates settings_table and Room's master table, drops the table on destructive migration, and
 * forwards create, open and destructive-migration events to the registered callbacks, which
 * include roomCallback. Before the database is used, the delegate compares the on-disk table
 * column by column with the expected schema. settingDao lazily creates one SettingsDaoImpl, and
 * clearAllTables wipes every row off the main thread.
 */
package com.galverix.electricwallpaper.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import settings.SettingsDao;
import settings.SettingsDaoImpl;

public final class SettingDatabase_Impl extends SettingDatabase {
  /**
   * Volatile so the double-checked read in settingDao sees a fully built DAO.
   */
  public volatile SettingsDao _settingDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The version passed here must match the version 3 in the @Database annotation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Boolean settings are stored as INTEGER NOT NULL, and the string settings as nullable
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `double_setting` INTEGER NOT NULL, `play_sound` INTEGER NOT NULL, `wallpaper_type` INTEGER NOT NULL, `wallpaper_data` TEXT, `beam_thickness` INTEGER NOT NULL, `glitch_freq` TEXT, `glitch` INTEGER NOT NULL, `effect_color` TEXT, `effect_shape` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored in row 42 must equal the first hash passed to RoomOpenHelper below; Room
        // compares them to detect a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24664316ff58539ea14a8b6f41538b66')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `settings_table`");
        // Callbacks are told about the destructive migration only after the table is dropped.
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
        // mDatabase is set before the invalidation tracker and the callbacks run, so both can use
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSettingsTable = new HashMap<String, TableInfo.Column>(10);
        // The column arguments are name, type, not-null, and primary-key position (1 for id and 0
        // for every other column), followed by a null default.
        _columnsSettingsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSettingsTable.put("double_setting", new TableInfo.Column("double_setting", "INTEGER", true, 0, null, 1));
        _columnsSettingsTable.put("play_sound", new TableInfo.Column("play_sound", "INTEGER", true, 0, null, 1));
        _columnsSettingsTable.put("wallpaper_type", new TableInfo.Column("wallpaper_type", "INTEGER", true, 0, null, 1));
        _columnsSettingsTable.put("wallpaper_data", new TableInfo.Column("wallpaper_data", "TEXT", false, 0, null, 1));
        _columnsSettingsTable.put("beam_thickness", new TableInfo.Column("beam_thickness", "INTEGER", true, 0, null, 1));
        _columnsSettingsTable.put("glitch_freq", new TableInfo.Column("glitch_freq", "TEXT", false, 0, null, 1));
        _columnsSettingsTable.put("glitch", new TableInfo.Column("glitch", "INTEGER", true, 0, null, 1));
        _columnsSettingsTable.put("effect_color", new TableInfo.Column("effect_color", "TEXT", false, 0, null, 1));
        _columnsSettingsTable.put("effect_shape", new TableInfo.Column("effect_shape", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsTable = new TableInfo("settings_table", _columnsSettingsTable, _foreignKeysSettingsTable, _indicesSettingsTable);
        final TableInfo _existingSettingsTable = TableInfo.read(_db, "settings_table");
        // Any difference in columns, foreign keys or indices marks the schema invalid, and the
        // message shows both the expected and the found table info.
        if (! _infoSettingsTable.equals(_existingSettingsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "settings_table(com.galverix.electricwallpaper.room.entity.Settings).\n"
                  + " Expected:\n" + _infoSettingsTable + "\n"
                  + " Found:\n" + _existingSettingsTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "24664316ff58539ea14a8b6f41538b66", "074ca8fddc4d73053a24e8fe2ea8dec4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables or views, so only settings_table is tracked for
    // invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "settings_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction that commits only when setTransactionSuccessful is
      // reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `settings_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended, and VACUUM only when no
      // outer transaction is open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SettingsDao settingDao() {
    // Double-checked locking: the fast path skips the lock, and the second check under the lock
    // stops two threads from each creating a DAO.
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingsDaoImpl(this);
        }
        return _settingDao;
      }
    }
  }
}
