/*
 * Reads every stored wallpaper setting through the app's settings database.
 */
package app.store;

import android.content.Context;

import com.galverix.electricwallpaper.room.SettingDatabase;

import java.util.List;

import model.WallpaperSettings;

/**
 * Reads the stored wallpaper settings through the settings database.
 */
public class SettingsStore {
    public final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    public List<WallpaperSettings> getAll() {
        // The DAO's list is returned directly, so the query runs on the calling thread.
        return SettingDatabase.getInstance(context).settingDao().getAllSettings();
    }
}
