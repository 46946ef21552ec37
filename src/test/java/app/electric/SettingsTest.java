/*
 * Tests the typed Settings accessors and the PrefsStore singleton behind them, with the
 * application's startup having already initialised the store. Keys never written read back as 0 or
 * false. Supported value types round-trip, and a double is not kept. A store never initialised
 * throws on every call except contains.
 */
package app.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void typedSettingsSurviveAndMissingKeysReadAsZeroOrFalse() {
        // MyApp.onCreate has already called init.
        assertEquals(0, Settings.getNotiIndex());
        assertFalse(Settings.isRated());
        assertFalse(Settings.isGridShown());
        assertFalse(Settings.isTutorialShown());

        Settings.setNotiIndex(7);
        Settings.setRated();
        Settings.setGridShown(true);
        Settings.setTutorialShown();

        assertEquals(7, Settings.getNotiIndex());
        assertTrue(Settings.isRated());
        assertTrue(Settings.isGridShown());
        assertTrue(Settings.isTutorialShown());
        // The rated flag is kept in the shared store under RATED_KEY.
        assertTrue(PrefsStore.getInstance().contains(Settings.RATED_KEY));
    }

    @Test
    public void storeKeepsEachSupportedTypeAndIgnoresOthers() {
        PrefsStore store = PrefsStore.getInstance();
        store.put("s", "text");
        store.put("f", 1.5f);
        store.put("l", 9L);
        store.put("d", 2.0d);
        assertEquals("text", store.getValue("s", String.class));
        assertEquals(1.5f, store.getValue("f", Float.class), 0f);
        assertEquals(Long.valueOf(9L), store.getValue("l", Long.class));
        // A double is not a supported type, so put stores nothing and the read gives null.
        assertFalse(store.contains("d"));
        assertNull(store.getValue("d", Double.class));
        assertEquals("", store.getValue("missing", String.class));

        // clear removes every key, including the ones written above.
        store.clear();
        assertFalse(store.contains("s"));
    }

    @Test
    public void useBeforeInitThrowsButContainsIsFalse() {
        // Built directly instead of through getInstance, so no preferences stand behind it until
        // init runs.
        PrefsStore fresh = new PrefsStore();
        assertFalse(fresh.contains(Settings.RATED_KEY));
        assertThrows(RuntimeException.class, () -> fresh.put("k", 1));
        assertThrows(RuntimeException.class, () -> fresh.getValue("k", Integer.class));
        assertThrows(RuntimeException.class, fresh::clear);
        fresh.init(RuntimeEnvironment.getApplication());
        fresh.put("k", 1);
        assertEquals(Integer.valueOf(1), fresh.getValue("k", Integer.class));
    }
}
