/*
 * Main screen with three buttons: one opens the system live wallpaper preview aimed at
 * ElectricWallpaperService, one opens SettingsActivity, and one opens the rating dialog. The rated
 * flag in Settings decides whether the rate button shows and whether the dialog may open. When the
 * dialog reports completion through onActionCompleted, the flag is stored, the button hidden and
 * the dialog dismissed.
 */
package com.galverix.electricwallpaper.ui.main;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.service.ElectricWallpaperService;
import com.galverix.electricwallpaper.ui.settings.SettingsActivity;

import app.electric.Settings;
import app.rate.RatingDialogFragment;
import app.rate.RatingResultFragment;

/**
 * The app's main screen: sets this live wallpaper, opens the settings and offers the rating dialog
 * until the app has been rated.
 */
public class MainActivity extends AppCompatActivity implements RatingResultFragment.RatingResultListener {
    /**
     * Kept so that onActionCompleted can dismiss the dialog this activity opened. It stays null
     * until showRating opens one.
     */
    public RatingDialogFragment ratingDialog;
    public View rateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnSetWallpaper).setOnClickListener(view -> setLiveWallpaper());
        findViewById(R.id.btnSettings).setOnClickListener(view ->
                startActivity(new Intent(this, SettingsActivity.class)));
        rateButton = findViewById(R.id.btnRate);
        rateButton.setOnClickListener(view -> showRating());
        // Read on each create, so a rating stored on an earlier launch keeps the button hidden
        // from the start.
        rateButton.setVisibility(Settings.isRated() ? View.GONE : View.VISIBLE);
    }

    /** Opens the system's live wallpaper preview on this app's wallpaper service. */
    public void setLiveWallpaper() {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, ElectricWallpaperService.class));
        startActivity(intent);
    }

    public void showRating() {
        // Checked again here so that a call after rating opens nothing.
        if (!Settings.isRated()) {
            ratingDialog = RatingDialogFragment.newInstance();
            ratingDialog.show(getSupportFragmentManager(), "rating");
        }
    }

    @Override
    public void onActionCompleted() {
        Settings.setRated();
        rateButton.setVisibility(View.GONE);
        // Null if showRating never opened a dialog in this activity instance.
        if (ratingDialog != null) {
            ratingDialog.dismiss();
        }
    }
}
