package com.galverix.electricwallpaper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.room.SettingDatabase;
import com.galverix.electricwallpaper.ui.main.MainActivity;

import ads.AdsBootstrap;
import app.electric.ReminderNotifier;

/**
 * The launcher: starts the ads, opens the settings database so its default row is seeded before
 * any screen reads it, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    public static final long SPLASH_DELAY_MS = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AdsBootstrap.initialize(this);
        // The first query creates the database, which seeds the default row in the background.
        SettingDatabase.getInstance(this).settingDao().getAllSettings();
        // Scheduled again on every launch.
        ReminderNotifier.scheduleNotifyWork();

        // Main looper, so the activity starts on the UI thread after SPLASH_DELAY_MS.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finished so Back from the main screen does not return here.
            finish();
        }, SPLASH_DELAY_MS);
    }
}
