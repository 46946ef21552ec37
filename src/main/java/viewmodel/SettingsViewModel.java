/*
 * Backs the settings screen with the settings table. The observed rows are fetched once in the
 * constructor and shared by every observer, edits go straight to the DAO, and the preset colour
 * strings come from the effect_colors array resource.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.room.SettingDatabase;

import java.util.List;

import model.WallpaperSettings;
import settings.SettingsDao;

/**
 * Gives the settings screen the observed settings rows, writes its changes back and lists the
 * preset effect colours.
 */
public class SettingsViewModel extends AndroidViewModel {
    public final SettingsDao dao;
    public final LiveData<List<WallpaperSettings>> settings;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        dao = SettingDatabase.getInstance(application).settingDao();
        // Created once per view model, so observers that attach again after a configuration change
        // get the same LiveData rather than a new query.
        settings = dao.observeAllSettings();
    }

    public LiveData<List<WallpaperSettings>> getSettings() {
        return settings;
    }

    public void update(WallpaperSettings settings) {
        dao.updateSettings(settings);
    }

    public String[] getEffectColors() {
        return getApplication().getResources().getStringArray(R.array.effect_colors);
    }
}
