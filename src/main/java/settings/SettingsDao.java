package settings;

import androidx.lifecycle.LiveData;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import model.WallpaperSettings;

/**
 * Every query here reads the whole table with no WHERE or ORDER BY, so callers get all rows in no
 * set order.
 */
@Dao
public interface SettingsDao {

    /* To Insert new settings */
    @Insert
    void insertSettings(WallpaperSettings settings);

    /* get all settings */
    @Query("SELECT * FROM settings_table")
    List<WallpaperSettings> getAllSettings();

    // Observe the settings for changes
    @Query("SELECT * FROM settings_table")
    LiveData<List<WallpaperSettings>> observeAllSettings();

    /* Update settings */
    @Update
    void updateSettings(WallpaperSettings settings);
}
