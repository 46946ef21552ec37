/*
 * Robolectric test of the Room-backed settings store. A fresh SettingDatabase must seed one
 * default row, and SettingsStore and SettingsViewModel must read that same row. An update through
 * the view model must reach both the DAO and a LiveData observer, and the DAO's update and insert
 * are then tried with an unknown id and with an id of zero.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galverix.electricwallpaper.room.SettingDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.store.SettingsStore;
import model.WallpaperSettings;
import viewmodel.SettingsViewModel;

/** The settings database, its seeded row, reads, observation and updates. */
@RunWith(RobolectricTestRunner.class)
public class SettingDatabaseTest {

    /** Runs the main looper until the condition holds; Room works on its own threads. */
    public static void await(BooleanSupplier condition) {
        // Runs at most 200 rounds of a looper idle plus a 25 ms sleep, so a condition gets roughly
        // five seconds before the final assert fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Runs whatever was posted to the main thread, such as LiveData observer deliveries.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void freshDatabase() {
        // Clears the cached singleton so that getInstance builds and seeds a new database for this
        // test, instead of reusing one left by an earlier test.
        SettingDatabase.instance = null;
    }

    @Test
    public void freshDatabaseIsSeededAndUpdatesAreReadBackAndObserved() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsDao dao = SettingDatabase.getInstance(app).settingDao();
        // The seeded row appears asynchronously, so reading before this wait could find an empty
        // table.
        await(() -> !dao.getAllSettings().isEmpty());

        List<WallpaperSettings> rows = dao.getAllSettings();
        assertEquals(1, rows.size());
        WallpaperSettings row = rows.get(0);
        assertTrue(row.isDoubleSetting());
        assertFalse(row.isPlaySound());
        assertEquals(1, row.getWallpaperType());
        assertEquals("", row.getWallPaperData());
        assertEquals(25, row.getBeamThickness());
        assertEquals("often", row.getGlitchFreq());
        assertTrue(row.isGlitch());
        assertEquals("#0091EA", row.getEffectColor());
        assertEquals(0, row.getEffectShape());
        assertEquals(row.getId(), new SettingsStore(app).getAll().get(0).getId());

        SettingsViewModel viewModel = new SettingsViewModel(app);
        assertTrue(Arrays.asList(viewModel.getEffectColors()).contains("#0091EA"));
        List<List<WallpaperSettings>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner. Every emitted list is appended here, so the
        // last entry is the newest state.
        viewModel.getSettings().observeForever(seen::add);
        await(() -> !seen.isEmpty());

        row.setEffectColor("#FF1744");
        // A null frequency is written and read back as null, so the column must accept null.
        row.setGlitchFreq(null);
        row.setBeamThickness(10);
        row.setPlaySound(true);
        viewModel.update(row);
        // The new colour in the latest emission shows that the update was written and the observer
        // was notified again.
        await(() -> "#FF1744".equals(seen.get(seen.size() - 1).get(0).getEffectColor()));
        WallpaperSettings stored = dao.getAllSettings().get(0);
        assertNull(stored.getGlitchFreq());
        assertEquals(10, stored.getBeamThickness());
        assertTrue(stored.isPlaySound());

        // A row whose id is not stored changes nothing; an id of 0 inserts a new row.
        WallpaperSettings other = new WallpaperSettings();
        other.setId(99);
        other.setEffectColor("#000000");
        dao.updateSettings(other);
        assertEquals(1, dao.getAllSettings().size());
        other.setId(0);
        dao.insertSettings(other);
        assertEquals(2, dao.getAllSettings().size());
        // Relies on getAllSettings listing the inserted row second, with a generated id above the
        // seeded row's id.
        assertTrue(dao.getAllSettings().get(1).getId() > row.getId());
    }
}
