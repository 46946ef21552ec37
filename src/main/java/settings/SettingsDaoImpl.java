package settings;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import b4.b_2;
import b4.c_2;

import d4.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y3.a0_2;
import y3.d0_2;
import y3.i_2;
import y3.j_2;

import model.WallpaperSettings;

public final class SettingsDaoImpl implements SettingsDao {
  public final a0_2 database;

  public final j_2<WallpaperSettings> insertionAdapter;

  public final i_2<WallpaperSettings> updateAdapter;

  public SettingsDaoImpl(final a0_2 database) {
    this.database = database;
    this.insertionAdapter = new j_2<WallpaperSettings>(database) {
      @Override
      public void g(final h_2 stmt,
                                    final WallpaperSettings value) {
        // Indices 1 to 10 must follow the column order in the INSERT string below; adding or
        // moving a column means renumbering both.
        stmt.O(1, value.getId());
        final int _tmp;
        // Booleans are stored as 1 or 0 and read back as nonzero, so a stored 2 also loads as
        // true.
        _tmp = value.isDoubleSetting() ? 1 : 0;
        stmt.O(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPlaySound() ? 1 : 0;
        stmt.O(3, _tmp_1);
        stmt.O(4, value.getWallpaperType());
        // Only the String fields are checked for null; the int fields are primitives and are bound
        // as they are.
        if (value.getWallpaperData() == null) {
          stmt.q0(5);
        } else {
          stmt.u(5, value.getWallpaperData());
        }
        stmt.O(6, value.getBeamThickness());
        if (value.getGlitchFrequency() == null) {
          stmt.q0(7);
        } else {
          stmt.u(7, value.getGlitchFrequency());
        }
        final int _tmp_2;
        _tmp_2 = value.isGlitch() ? 1 : 0;
        stmt.O(8, _tmp_2);
        if (value.getEffectColor() == null) {
          stmt.q0(9);
        } else {
          stmt.u(9, value.getEffectColor());
        }
        stmt.O(10, value.getEffectShape());
      }

      @Override
      public String d() {
        // nullif(?, 0) sends NULL instead of 0 for the id, so an object whose id is still 0 does
        // not insert a literal 0 key.
        return "INSERT OR ABORT INTO `settings_table` (`id`,`double_setting`,`play_sound`,`wallpaper_type`,`wallpaper_data`,`beam_thickness`,`glitch_freq`,`glitch`,`effect_color`,`effect_shape`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateAdapter = new i_2<WallpaperSettings>(database) {
      @Override
      public void g(final h_2 stmt,
                                    final WallpaperSettings value) {
        // Bound in the same order as the SET list; the id appears here and again as the eleventh
        // parameter.
        stmt.O(1, value.getId());
        final int _tmp;
        _tmp = value.isDoubleSetting() ? 1 : 0;
        stmt.O(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPlaySound() ? 1 : 0;
        stmt.O(3, _tmp_1);
        stmt.O(4, value.getWallpaperType());
        if (value.getWallpaperData() == null) {
          stmt.q0(5);
        } else {
          stmt.u(5, value.getWallpaperData());
        }
        stmt.O(6, value.getBeamThickness());
        if (value.getGlitchFrequency() == null) {
          stmt.q0(7);
        } else {
          stmt.u(7, value.getGlitchFrequency());
        }
        final int _tmp_2;
        _tmp_2 = value.isGlitch() ? 1 : 0;
        stmt.O(8, _tmp_2);
        if (value.getEffectColor() == null) {
          stmt.q0(9);
        } else {
          stmt.u(9, value.getEffectColor());
        }
        stmt.O(10, value.getEffectShape());
        // Fills the WHERE placeholder with the same id, so the row is matched by its current key
        // and the key itself is unchanged.
        stmt.O(11, value.getId());
      }

      @Override
      public String d() {
        // With OR ABORT, a constraint failure aborts this statement instead of replacing or
        // ignoring the conflicting row.
        return "UPDATE OR ABORT `settings_table` SET `id` = ?,`double_setting` = ?,`play_sound` = ?,`wallpaper_type` = ?,`wallpaper_data` = ?,`beam_thickness` = ?,`glitch_freq` = ?,`glitch` = ?,`effect_color` = ?,`effect_shape` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public List<WallpaperSettings> getAllSettings() {
    final String _sql = "SELECT * FROM settings_table";
    final d0_2 _statement = d0_2.d(_sql, 0);
    database.b();
    final Cursor _cursor = c_2.d(database, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on the SELECT * column order.
      final int _cursorIndexOfId = b_2.c(_cursor, "id");
      final int _cursorIndexOfIsDoubleSetting = b_2.c(_cursor, "double_setting");
      final int _cursorIndexOfIsPlaySound = b_2.c(_cursor, "play_sound");
      final int _cursorIndexOfWallpaperType = b_2.c(_cursor, "wallpaper_type");
      final int _cursorIndexOfWallpaperData = b_2.c(_cursor, "wallpaper_data");
      final int _cursorIndexOfBeamThickness = b_2.c(_cursor, "beam_thickness");
      final int _cursorIndexOfGlitchFrequency = b_2.c(_cursor, "glitch_freq");
      final int _cursorIndexOfIsGlitch = b_2.c(_cursor, "glitch");
      final int _cursorIndexOfEffectColor = b_2.c(_cursor, "effect_color");
      final int _cursorIndexOfEffectShape = b_2.c(_cursor, "effect_shape");
      // The row count only presizes the list; an empty table yields an empty list, never null.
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
        _item.setWallpaperData(_tmpWallpaperData);
        final int _tmpBeamThickness;
        _tmpBeamThickness = _cursor.getInt(_cursorIndexOfBeamThickness);
        _item.setBeamThickness(_tmpBeamThickness);
        final String _tmpGlitchFrequency;
        _tmpGlitchFrequency = _cursor.getString(_cursorIndexOfGlitchFrequency);
        _item.setGlitchFrequency(_tmpGlitchFrequency);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WallpaperSettings>> observeAllSettings() {
    final String _sql = "SELECT * FROM settings_table";
    final d0_2 _statement = d0_2.d(_sql, 0);
    return database.l().e(new String[] {"settings_table"}, false, new Callable<List<WallpaperSettings>>() {
      @Override
      public List<WallpaperSettings> call() throws Exception {
        // A new cursor is opened on every call, and it is closed before each call returns.
        final Cursor _cursor = c_2.d(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.c(_cursor, "id");
          final int _cursorIndexOfIsDoubleSetting = b_2.c(_cursor, "double_setting");
          final int _cursorIndexOfIsPlaySound = b_2.c(_cursor, "play_sound");
          final int _cursorIndexOfWallpaperType = b_2.c(_cursor, "wallpaper_type");
          final int _cursorIndexOfWallpaperData = b_2.c(_cursor, "wallpaper_data");
          final int _cursorIndexOfBeamThickness = b_2.c(_cursor, "beam_thickness");
          final int _cursorIndexOfGlitchFrequency = b_2.c(_cursor, "glitch_freq");
          final int _cursorIndexOfIsGlitch = b_2.c(_cursor, "glitch");
          final int _cursorIndexOfEffectColor = b_2.c(_cursor, "effect_color");
          final int _cursorIndexOfEffectShape = b_2.c(_cursor, "effect_shape");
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
            _item.setWallpaperData(_tmpWallpaperData);
            final int _tmpBeamThickness;
            _tmpBeamThickness = _cursor.getInt(_cursorIndexOfBeamThickness);
            _item.setBeamThickness(_tmpBeamThickness);
            final String _tmpGlitchFrequency;
            _tmpGlitchFrequency = _cursor.getString(_cursorIndexOfGlitchFrequency);
            _item.setGlitchFrequency(_tmpGlitchFrequency);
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
          _cursor.close();
        }
      }

      // The statement is released here, not after each call, so it stays usable for as long as
      // this Callable lives.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertSettings(final WallpaperSettings settings) {
    database.b();
    database.c();
    // The try/finally makes the closing call run even when the adapter throws; in that case the
    // call after the adapter is skipped.
    try {
      insertionAdapter.i(settings);
      database.A();
    } finally {
      database.i();
    }
  }

  @Override
  public void updateSettings(final WallpaperSettings settings) {
    database.b();
    database.c();
    try {
      // Matches rows by id through the WHERE clause; a settings object whose id is not in the
      // table changes no row.
      updateAdapter.h(settings);
      database.A();
    } finally {
      database.i();
    }
  }
}
