/*
 * Checks the launch path and the main screen under Robolectric. The splash screen opens the
 * settings database at once, starts MainActivity only after SPLASH_DELAY_MS and then finishes. The
 * main screen's buttons start the live-wallpaper chooser for this app's service and the settings
 * screen, and its rate button depends on the stored rated flag. Singletons and WorkManager are
 * reset before each test so that no database, ad manager or work schedule carries over.
 */
package com.galverix.electricwallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static settings.SettingDatabaseTest.await;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.room.SettingDatabase;
import com.galverix.electricwallpaper.service.ElectricWallpaperService;
import com.galverix.electricwallpaper.service.ReminderTest;
import com.galverix.electricwallpaper.ui.main.MainActivity;
import com.galverix.electricwallpaper.ui.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ads.InterstitialAdManager;
import app.electric.Settings;

/** The launcher opens storage and then the main screen; the main screen's controls. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndMainScreenTest {

    @Before
    public void freshSingletons() throws ReflectiveOperationException {
        SettingDatabase.instance = null;
        InterstitialAdManager.instance = null;
        // Reminder scheduling at splash start needs a live WorkManager.
        ReminderTest.startWorkManager();
    }

    @Test
    public void splashOpensTheSeededDatabaseThenMainAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(SettingDatabase.instance);
        // Seeding finishes later than setup, so await polls until the first row exists.
        await(() -> !SettingDatabase.instance.settingDao().getAllSettings().isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // idleFor moves the main looper's clock forward by the splash delay, which runs the
        // delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainSetsTheLiveWallpaperOpensSettingsAndHidesRateOnceRated() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.rateButton.getVisibility());
        main.findViewById(R.id.btnSetWallpaper).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser names the service by component, so it must be this package's
        // ElectricWallpaperService.
        ComponentName service = chooser.getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class);
        assertEquals(ElectricWallpaperService.class.getName(), service.getClassName());
        assertEquals(main.getPackageName(), service.getPackageName());

        main.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Rated meanwhile: a tap on the still shown Rate opens nothing; the next main screen hides it.
        Settings.setRated();
        // Visibility follows the rated flag only as a screen is set up, as the second instance
        // shows; a tap on the old, still visible button checks the flag and leaves ratingDialog
        // null.
        main.rateButton.performClick();
        assertNull(main.ratingDialog);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.btnRate).getVisibility());
    }
}
