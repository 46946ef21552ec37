/*
 * Drives the settings screen with real touches and checks, for each control, the row stored in the
 * settings database and the local broadcast sent for it. Before each test the database is reopened
 * and seeded, a receiver collecting the eight broadcast actions is registered, and the screen is
 * built and waited on until its currentSettings is loaded. After each saving tap, tapAndSettle
 * waits for currentSettings to be replaced. The tests cover toggles, radio groups, the colour
 * presets and picker, both wallpaper sources including cropping, and leaving the screen.
 */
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.room.SettingDatabase;
import com.galverix.electricwallpaper.ui.appwallpaper.AppWallpaperActivity;
import com.galverix.electricwallpaper.ui.main.MainActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.InterstitialAdManager;
import model.WallpaperSettings;
import settings.SettingDatabaseTest;

/** The settings screen as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Every broadcast the receiver gets, in arrival order; lastBroadcast reads the newest.
     */
    final List<Intent> broadcasts = new ArrayList<>();
    SettingsActivity activity;

    @Before
    public void openScreen() {
        SettingDatabase.instance = null;
        InterstitialAdManager.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        // stored opens the database through getInstance, and await polls until seeding has written
        // a row.
        SettingDatabaseTest.await(() -> !stored().isEmpty());
        IntentFilter filter = new IntentFilter();
        // The same eight actions the screen sends: one per setting, plus wallpaper.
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
        // The stored row is loaded after setup, so the looper is idled before currentSettings is
        // checked.
        idle();
        assertNotNull(activity.currentSettings);
    }

    static List<WallpaperSettings> stored() {
        return SettingDatabase.getInstance(RuntimeEnvironment.getApplication()).settingDao().getAllSettings();
    }

    static void idle() {
        // Advancing the clock 100 ms also runs work the screen posts with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps a control that changes a setting, then waits, as a user would, for the screen to show the stored row. */
    void tap(int id) {
        tapAndSettle(activity.findViewById(id));
    }

    void tapAndSettle(View view) {
        // The screen replaces currentSettings with a new object once a change is saved and
        // reloaded, so a reference check shows that the save has come back.
        WallpaperSettings shown = activity.currentSettings;
        tap(view);
        SettingDatabaseTest.await(() -> activity.currentSettings != shown);
    }

    /** A finger down and up on the view, as the screen delivers it. */
    static void tap(View view) {
        // Down and up at the same point 50 ms apart, dispatched through the view's own touch
        // handling rather than through performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    Intent lastBroadcast(String action) {
        // With no broadcast yet this throws, and a different last action fails the assertion.
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals(action, last.getAction());
        return last;
    }

    @Test
    public void showsStoredSettingsAndSavesAndBroadcastsEachChange() {
        // The seeded row has double tap on, music off, normal thickness, rbOftent frequency and
        // rbFreedom shape.
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.cbDoubleTap)).isChecked());
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.cbMusic)).isChecked());
        assertEquals(R.id.rbNormal, activity.thicknessGroup.getCheckedRadioButtonId());
        assertEquals(R.id.rbOftent, activity.frequencyGroup.getCheckedRadioButtonId());
        assertEquals(R.id.rbFreedom, activity.shapeGroup.getCheckedRadioButtonId());

        // A checkbox tap saves its new state and sends it as a boolean extra under its own action.
        tap(R.id.cbMusic);
        assertTrue(stored().get(0).isPlaySound());
        assertTrue(lastBroadcast("music").getBooleanExtra("music", false));
        tap(R.id.cbDoubleTap);
        assertFalse(stored().get(0).isDoubleSetting());
        assertFalse(lastBroadcast("double_setting").getBooleanExtra("double_setting", true));

        // Thickness choices are stored as numbers: rbFat is 35 and rbThin is 10.
        tap(R.id.rbFat);
        assertEquals(35, stored().get(0).getBeamThickness());
        assertEquals(35, lastBroadcast("beam_thickness").getIntExtra("beam_thickness", 0));
        tap(R.id.rbThin);
        assertEquals(10, stored().get(0).getBeamThickness());
        // Shapes work the same way, rbCircle 3 and rbCorner 1; the frequency group stores the
        // strings "always" and "sometimes".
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
        // Turning glitch off hides the frequency row.
        assertEquals(View.GONE, activity.findViewById(R.id.lnGlitchFreq).getVisibility());
    }

    @Test
    public void presetAndCustomColoursAreSavedAsHex() {
        RecyclerView colours = activity.findViewById(R.id.rvEffectColor);
        // Preset colours start with index 0 selected; position 2 holds "#FF1744".
        assertEquals(0, activity.effectColorAdapter.selectedIndex);
        tapAndSettle(colours.getLayoutManager().findViewByPosition(2));
        assertEquals("#FF1744", stored().get(0).getEffectColor());
        assertEquals("#FF1744", lastBroadcast("effect_color").getStringExtra("effect_color"));

        // The last item opens the custom picker rather than choosing a colour.
        int picker = activity.effectColorAdapter.getItemCount() - 1;
        // findViewByPosition only finds laid-out items, so the list is scrolled and settled before
        // the picker's view is looked up.
        colours.scrollToPosition(picker);
        idle();
        // A plain tap is used because opening the picker saves nothing for tapAndSettle to wait
        // on.
        tap(colours.getLayoutManager().findViewByPosition(picker));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog"));
        // The picker hands its choice back through the listener; alpha is dropped.
        activity.onColorSelected(SettingsActivity.COLOR_PICKER_DIALOG_ID, 0xFF00A0FF);
        idle();
        assertEquals("#00A0FF", stored().get(0).getEffectColor());
        // A custom colour moves the selection to the picker item, which then reports the chosen
        // hex.
        assertEquals(picker, activity.effectColorAdapter.selectedIndex);
        assertEquals("#00A0FF", activity.effectColorAdapter.getSelectedColor());
    }

    /** Picks a source in the wallpaper dialog the image opens. */
    void chooseSource(int which) {
        activity.findViewById(R.id.imgWallpaper).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 picks a wallpaper from the app's list, and item 1 a gallery picture to crop.
        dialog.getListView().performItemClick(null, which, which);
        idle();
    }

    @Test
    public void wallpaperFromTheAppOrACroppedGalleryPictureIsStoredAndBroadcast() throws Exception {
        chooseSource(0);
        // The app's list is opened for a result, which the test delivers by hand with
        // receiveResult.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppWallpaperActivity.class.getName(), pick.getComponent().getClassName());
        // The app's list returns the chosen asset path.
        AppWallpaperActivity list = Robolectric.buildActivity(AppWallpaperActivity.class, pick).setup().get();
        GridView grid = list.findViewById(R.id.gridWallpapers);
        grid.performItemClick(null, 0, 0);
        String path = shadowOf(list).getResultIntent().getStringExtra("path");
        assertEquals(list.paths.get(0), path);
        // The list offers paths under background/p/.
        assertTrue(path.startsWith("background/p/"));
        WallpaperSettings shown = activity.currentSettings;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        SettingDatabaseTest.await(() -> activity.currentSettings != shown);
        // An app asset is stored as type 0 with its path; the preview image loads later, hence the
        // await.
        assertEquals(0, stored().get(0).getWallpaperType());
        assertEquals(path, stored().get(0).getWallPaperData());
        assertEquals(path, lastBroadcast("wallpaper").getStringExtra("wallpaper_data"));
        ImageView preview = activity.findViewById(R.id.imgWallpaper);
        SettingDatabaseTest.await(() -> preview.getDrawable() != null);

        chooseSource(1);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The cropper asks for a picture, then crops a 190x90 one to 9:19.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup();
        Intent gallery = shadowOf(cropper.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picture = Uri.parse("content://gallery/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new FileInputStream("src/main/assets/background/l/0.jpg"));
        shadowOf(cropper.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        Intent cropped = shadowOf(cropper.get()).getResultIntent();
        Bitmap image = BitmapFactory.decodeFile(CropImage.getActivityResult(cropped).getUri().getPath());
        // A 9:19 frame at the full 90 pixel height is 90 × 9 / 19 ≈ 42.6 pixels wide, kept as 42.
        assertEquals(42, image.getWidth());
        assertEquals(90, image.getHeight());

        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, cropped);
        idle();
        WallpaperSettings row = stored().get(0);
        assertEquals(2, row.getWallpaperType());
        // A cropped picture is stored as type 2 and copied into the app's files directory with the
        // same byte length.
        assertTrue(row.getWallPaperData().startsWith(activity.getFilesDir().getPath()));
        assertEquals(new File(CropImage.getActivityResult(cropped).getUri().getPath()).length(), new File(row.getWallPaperData()).length());
        assertEquals(2, lastBroadcast("wallpaper").getIntExtra("wallpaper_type", 0));

        // A cancelled crop changes nothing.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals(row.getWallPaperData(), stored().get(0).getWallPaperData());
    }

    @Test
    public void leavingFinishesAndOpensTheMainScreenOnlyWhenOpenedFromTheWallpaper() {
        // When the screen was opened normally, the toolbar's back control finishes it without
        // starting anything.
        activity.findViewById(R.id.imgToolbarLeft).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With fromWallpaper true, back both finishes the screen and starts MainActivity.
        Intent fromWallpaper = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("fromWallpaper", true);
        SettingsActivity opened = Robolectric.buildActivity(SettingsActivity.class, fromWallpaper).setup().get();
        opened.onBackPressed();
        assertTrue(opened.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
    }
}
