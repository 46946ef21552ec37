/*
 * Implements SettingsDao against settings_table through Room. The constructor builds one insert
 * adapter and one update adapter, and each write method runs its adapter inside a transaction.
 * Both adapters bind WallpaperSettings fields to the ten columns in one fixed order.
 * getAllSettings runs SELECT * once on the calling thread and maps each row into a fresh
 * WallpaperSettings. observeAllSettings does the same mapping inside LiveData, which the
 * database's invalidation tracker reruns when settings_table changes.
 */
package settings;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.WallpaperSettings;

public final class SettingsDaoImpl implements SettingsDao {
  /**
   * Shared by both adapters and every query below, so it must be the database that holds
   * settings_table.
   */
  public final RoomDatabase database;

  /**
   * Builds its SQL from createQuery and fills the placeholders through bind for each entity
   * inserted.
   */
  public final EntityInsertionAdapter<WallpaperSettings> insertionAdapter;

  /**
   * Used only by updateSettings; its bind fills eleven placeholders, one more than the insert
   * adapter.
   */
  public final EntityDeletionOrUpdateAdapter<WallpaperSettings> updateAdapter;

  public SettingsDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WallpaperSettings>(database) {
      @Override
      public void bind(final SupportSQLiteStatement stmt,
                                    final WallpaperSettings value) {
        // Placeholder indexes 1 to 10 must match the column order in createQuery. Booleans are
        // stored as integers, so isPlaySound true binds 1 at index 3 and false binds 0.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isDoubleSetting() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPlaySound() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getWallpaperType());
        // Nullable string fields go through bindNull when absent, because bindString is not given
        // null.
        if (value.getWallPaperData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWallPaperData());
        }
        stmt.bindLong(6, value.getBeamThickness());
        if (value.getGlitchFreq() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGlitchFreq());
        }
        final int _tmp_2;
        _tmp_2 = value.isGlitch() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getEffectColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEffectColor());
        }
        stmt.bindLong(10, value.getEffectShape());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL instead of 0. OR ABORT makes a constraint
        // conflict raise, and then insertSettings never marks its transaction successful.
        return "INSERT OR ABORT INTO `settings_table` (`id`,`double_setting`,`play_sound`,`wallpaper_type`,`wallpaper_data`,`beam_thickness`,`glitch_freq`,`glitch`,`effect_color`,`effect_shape`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WallpaperSettings>(database) {
      @Override
      public void bind(final SupportSQLiteStatement stmt,
                                    final WallpaperSettings value) {
        // Indexes 1 to 10 follow the SET clause in createQuery, which uses the same column order
        // as the insert.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isDoubleSetting() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPlaySound() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getWallpaperType());
        if (value.getWallPaperData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWallPaperData());
        }
        stmt.bindLong(6, value.getBeamThickness());
        if (value.getGlitchFreq() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGlitchFreq());
        }
        final int _tmp_2;
        _tmp_2 = value.isGlitch() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getEffectColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEffectColor());
        }
        stmt.bindLong(10, value.getEffectShape());
        // Index 11 fills the WHERE clause with the same id, so only the row whose id matches is
        // rewritten. If no row has that id, nothing changes and no error is raised.
        stmt.bindLong(11, value.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `settings_table` SET `id` = ?,`double_setting` = ?,`play_sound` = ?,`wallpaper_type` = ?,`wallpaper_data` = ?,`beam_thickness` = ?,`glitch_freq` = ?,`glitch` = ?,`effect_color` = ?,`effect_shape` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public List<WallpaperSettings> getAllSettings() {
    final String _sql = "SELECT * FROM settings_table";
    // The query has no arguments, hence 0. The pooled statement must be released, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor instead of an in-memory copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. A missing column throws
      // here instead of returning wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDoubleSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "double_setting");
      final int _cursorIndexOfIsPlaySound = CursorUtil.getColumnIndexOrThrow(_cursor, "play_sound");
      final int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_type");
      final int _cursorIndexOfWallpaperData = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_data");
      final int _cursorIndexOfBeamThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "beam_thickness");
      final int _cursorIndexOfGlitchFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "glitch_freq");
      final int _cursorIndexOfIsGlitch = CursorUtil.getColumnIndexOrThrow(_cursor, "glitch");
      final int _cursorIndexOfEffectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_color");
      final int _cursorIndexOfEffectShape = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_shape");
      // Capacity starts at the row count, and an empty table yields an empty list rather than
      // null.
      final List<WallpaperSettings> _result = new ArrayList<WallpaperSettings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WallpaperSettings _item;
        _item = new WallpaperSettings();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsDoubleSetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDoubleSetting);
        // Any nonzero stored value reads as true, so a stored 2 also becomes true.
        _tmpIsDoubleSetting = _tmp != 0;
        _item.setDoubleSetting(_tmpIsDoubleSetting);
        final boolean _tmpIsPlaySound;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlaySound);
        _tmpIsPlaySound = _tmp_1 != 0;
        _item.setPlaySound(_tmpIsPlaySound);
        final int _tmpWallpaperType;
        _tmpWallpaperType = _cursor.getInt(_cursorIndexOfWallpaperType);
        _item.setWallpaperType(_tmpWallpaperType);
        final String _tmpWallpaperData;
        // getString returns null for a NULL column, so a field written through bindNull reads back
        // as null.
        _tmpWallpaperData = _cursor.getString(_cursorIndexOfWallpaperData);
        _item.setWallPaperData(_tmpWallpaperData);
        final int _tmpBeamThickness;
        _tmpBeamThickness = _cursor.getInt(_cursorIndexOfBeamThickness);
        _item.setBeamThickness(_tmpBeamThickness);
        final String _tmpGlitchFrequency;
        _tmpGlitchFrequency = _cursor.getString(_cursorIndexOfGlitchFrequency);
        _item.setGlitchFreq(_tmpGlitchFrequency);
        final boolean _tmpIsGlitch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGlitch);
        _tmpIsGlitch = _tmp_2 != 0;
        _item.setGlitch(_tmpIsGlitch);
        final String _tmpEffectColor;
        _tmpEffectColor = _cursor.getString(_cursorIndexOfEffectColor);
        _item.setEffectColor(_tmpEffectColor);
        final int _tmpEffectShape;
        _tmpEffectShape = _cursor.getInt(_cursorIndexOfEffectShape);
        _item.setEffectShape(_tmpEffectShape);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even if mapping throws, so the cursor is closed and the pooled statement returned
      // on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WallpaperSettings>> observeAllSettings() {
    final String _sql = "SELECT * FROM settings_table";
    // Acquired once and reused by every rerun of call below, so it is not released after each
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes should rerun call, and false
    // means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"settings_table"}, false, new Callable<List<WallpaperSettings>>() {
      @Override
      public List<WallpaperSettings> call() throws Exception {
        // Runs on each refresh of the LiveData and maps rows exactly as getAllSettings does.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsDoubleSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "double_setting");
          final int _cursorIndexOfIsPlaySound = CursorUtil.getColumnIndexOrThrow(_cursor, "play_sound");
          final int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_type");
          final int _cursorIndexOfWallpaperData = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_data");
          final int _cursorIndexOfBeamThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "beam_thickness");
          final int _cursorIndexOfGlitchFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "glitch_freq");
          final int _cursorIndexOfIsGlitch = CursorUtil.getColumnIndexOrThrow(_cursor, "glitch");
          final int _cursorIndexOfEffectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_color");
          final int _cursorIndexOfEffectShape = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_shape");
          final List<WallpaperSettings> _result = new ArrayList<WallpaperSettings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WallpaperSettings _item;
            _item = new WallpaperSettings();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsDoubleSetting;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDoubleSetting);
            _tmpIsDoubleSetting = _tmp != 0;
            _item.setDoubleSetting(_tmpIsDoubleSetting);
            final boolean _tmpIsPlaySound;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlaySound);
            _tmpIsPlaySound = _tmp_1 != 0;
            _item.setPlaySound(_tmpIsPlaySound);
            final int _tmpWallpaperType;
            _tmpWallpaperType = _cursor.getInt(_cursorIndexOfWallpaperType);
            _item.setWallpaperType(_tmpWallpaperType);
            final String _tmpWallpaperData;
            _tmpWallpaperData = _cursor.getString(_cursorIndexOfWallpaperData);
            _item.setWallPaperData(_tmpWallpaperData);
            final int _tmpBeamThickness;
            _tmpBeamThickness = _cursor.getInt(_cursorIndexOfBeamThickness);
            _item.setBeamThickness(_tmpBeamThickness);
            final String _tmpGlitchFrequency;
            _tmpGlitchFrequency = _cursor.getString(_cursorIndexOfGlitchFrequency);
            _item.setGlitchFreq(_tmpGlitchFrequency);
            final boolean _tmpIsGlitch;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGlitch);
            _tmpIsGlitch = _tmp_2 != 0;
            _item.setGlitch(_tmpIsGlitch);
            final String _tmpEffectColor;
            _tmpEffectColor = _cursor.getString(_cursorIndexOfEffectColor);
            _item.setEffectColor(_tmpEffectColor);
            final int _tmpEffectShape;
            _tmpEffectShape = _cursor.getInt(_cursorIndexOfEffectShape);
            _item.setEffectShape(_tmpEffectShape);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must stay usable for the next
          // rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the shared statement only when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void insertSettings(final WallpaperSettings settings) {
    // Room's guard against running this blocking write inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(settings);
      // Reached only if the insert did not throw, so a failed insert leaves the transaction
      // unmarked and endTransaction rolls it back.
      database.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing when it was marked successful and rolling back
      // otherwise.
      database.endTransaction();
    }
  }

  @Override
  public void updateSettings(final WallpaperSettings settings) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the UPDATE for this entity. It returns the number of changed rows, which this
      // method drops, so callers cannot tell a missing row from a success.
      updateAdapter.handle(settings);
      database.setTransactionSuccessful();
    } finally {
      // As in insertSettings, this commits only if handle returned normally.
      database.endTransaction();
    }
  }
}
