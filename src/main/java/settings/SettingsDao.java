package settings;

import androidx.lifecycle.LiveData;

import java.util.List;

import y3.n0_2;
import y3.q_2;
import y3.v_2;

import model.WallpaperSettings;

/**
 * Every query here reads the whole table with no WHERE or ORDER BY, so callers get all rows in no
 * set order.
 */
@y3.b_2
public interface SettingsDao {

    /* To Insert new settings */
    @q_2
    void insertSettings(WallpaperSettings settings);

    /* get all settings */
    @v_2("SELECT * FROM settings_table")
    List<WallpaperSettings> getAllSettings();

    // Observe the settings for changes
    @v_2("SELECT * FROM settings_table")
    LiveData<List<WallpaperSettings>> observeAllSettings();

    /* Update settings */
    @n0_2
    void updateSettings(WallpaperSettings settings);
}
