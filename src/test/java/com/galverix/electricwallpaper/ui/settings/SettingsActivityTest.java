package com.galverix.electricwallpaper.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.room.SettingDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.InterstitialAdManager;
import model.WallpaperSettings;
import settings.SettingDatabaseTest;

/** Jobs 11 to 13: the settings screen as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    final List<Intent> broadcasts = new ArrayList<>();
    SettingsActivity activity;

    @Before
    public void openScreen() {
        SettingDatabase.instance = null;
        InterstitialAdManager.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        SettingDatabaseTest.await(() -> !stored().isEmpty());
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"double_setting", "music", "beam_thickness", "glitch_freq",
                "effect_shape", "glitch", "effect_color", "wallpaper"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        assertNotNull(activity.currentSettings);
    }

    static List<WallpaperSettings> stored() {
        return SettingDatabase.getInstance(RuntimeEnvironment.getApplication()).settingDao().getAllSettings();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps a control that changes a setting, then waits, as a user would, for the screen to show the stored row. */
    void tap(int id) {
        tapAndSettle(activity.findViewById(id));
    }

    void tapAndSettle(View view) {
        WallpaperSettings shown = activity.currentSettings;
        tap(view);
        SettingDatabaseTest.await(() -> activity.currentSettings != shown);
    }

    /** A finger down and up on the view, as the screen delivers it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    Intent lastBroadcast(String action) {
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals(action, last.getAction());
        return last;
    }

    @Test
    public void showsStoredSettingsAndSavesAndBroadcastsEachChange() {
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.cbDoubleTap)).isChecked());
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.cbMusic)).isChecked());
        assertEquals(R.id.rbNormal, activity.thicknessGroup.getCheckedRadioButtonId());
        assertEquals(R.id.rbOftent, activity.frequencyGroup.getCheckedRadioButtonId());
        assertEquals(R.id.rbFreedom, activity.shapeGroup.getCheckedRadioButtonId());

        tap(R.id.cbMusic);
        assertTrue(stored().get(0).isPlaySound());
        assertTrue(lastBroadcast("music").getBooleanExtra("music", false));
        tap(R.id.cbDoubleTap);
        assertFalse(stored().get(0).isDoubleSetting());
        assertFalse(lastBroadcast("double_setting").getBooleanExtra("double_setting", true));

        tap(R.id.rbFat);
        assertEquals(35, stored().get(0).getBeamThickness());
        assertEquals(35, lastBroadcast("beam_thickness").getIntExtra("beam_thickness", 0));
        tap(R.id.rbThin);
        assertEquals(10, stored().get(0).getBeamThickness());
        tap(R.id.rbCircle);
        assertEquals(3, stored().get(0).getEffectShape());
        assertEquals(3, lastBroadcast("effect_shape").getIntExtra("effect_shape", 0));
        tap(R.id.rbCorner);
        assertEquals(1, stored().get(0).getEffectShape());
        tap(R.id.rbAlways);
        assertEquals("always", stored().get(0).getGlitchFreq());
        assertEquals("always", lastBroadcast("glitch_freq").getStringExtra("glitch_freq"));
        tap(R.id.rbSometimes);
        assertEquals("sometimes", stored().get(0).getGlitchFreq());

        // A check set from code, as the binding does, writes nothing back.
        int sent = broadcasts.size();
        activity.thicknessGroup.check(R.id.rbNormal);
        idle();
        assertEquals(10, stored().get(0).getBeamThickness());
        assertEquals(sent, broadcasts.size());

        tap(R.id.cbGlitch);
        assertFalse(stored().get(0).isGlitch());
        assertFalse(lastBroadcast("glitch").getBooleanExtra("glitch", true));
        assertEquals(View.GONE, activity.findViewById(R.id.lnGlitchFreq).getVisibility());
    }

    @Test
    public void presetAndCustomColoursAreSavedAsHex() {
        RecyclerView colours = activity.findViewById(R.id.rvEffectColor);
        assertEquals(0, activity.effectColorAdapter.selectedIndex);
        tapAndSettle(colours.getLayoutManager().findViewByPosition(2));
        assertEquals("#FF1744", stored().get(0).getEffectColor());
        assertEquals("#FF1744", lastBroadcast("effect_color").getStringExtra("effect_color"));

        int picker = activity.effectColorAdapter.getItemCount() - 1;
        colours.scrollToPosition(picker);
        idle();
        tap(colours.getLayoutManager().findViewByPosition(picker));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog"));
        // The picker hands its choice back through the listener; alpha is dropped.
        activity.onColorSelected(SettingsActivity.COLOR_PICKER_DIALOG_ID, 0xFF00A0FF);
        idle();
        assertEquals("#00A0FF", stored().get(0).getEffectColor());
        assertEquals(picker, activity.effectColorAdapter.selectedIndex);
    }
}
