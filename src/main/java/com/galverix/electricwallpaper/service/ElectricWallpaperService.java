/*
 * Runs the wallpaper renderer as a live wallpaper and passes on the settings screen's in-app
 * broadcasts. The service registers for each action once the renderer exists, turns each intent's
 * extra into a call on the renderer, and unregisters when it is destroyed.
 */
package com.galverix.electricwallpaper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import app.livewallpaper.WallpaperRenderer;
import app.wallpaper.DefaultWallpaperSource;

/**
 * The live wallpaper: runs WallpaperRenderer on the stored settings and hands it each change the
 * settings screen broadcasts. Each value travels under its action's own key.
 */
public class ElectricWallpaperService extends AndroidLiveWallpaperService {
    /**
     * Each action doubles as the key of its own extra. The only exception is "wallpaper", which
     * reads the "wallpaper_type" and "wallpaper_data" extras instead.
     */
    public static final String[] SETTINGS_ACTIONS = {"double_setting", "music", "beam_thickness",
            "glitch_freq", "effect_shape", "glitch", "effect_color", "wallpaper"};

    public WallpaperRenderer renderer;

    public final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applySetting(intent);
        }
    };

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        // The renderer is created before initialize and before the receiver is registered, so
        // applySetting always finds it set.
        renderer = new WallpaperRenderer(new DefaultWallpaperSource(this));
        initialize(renderer, new AndroidApplicationConfiguration());

        IntentFilter filter = new IntentFilter();
        for (String action : SETTINGS_ACTIONS) {
            filter.addAction(action);
        }
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(settingsReceiver, filter);
    }

    public void applySetting(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "double_setting":
                // If the extra is missing, the defaults apply: double_setting is on, music is off,
                // the thickness is 25 and glitch is on.
                renderer.setDoubleSetting(intent.getBooleanExtra(action, true));
                break;
            case "music":
                renderer.setPlaySound(intent.getBooleanExtra(action, false));
                break;
            case "beam_thickness":
                renderer.setBeamThickness(intent.getIntExtra(action, 25));
                break;
            case "glitch_freq":
                renderer.setGlitchFrequency(intent.getStringExtra(action));
                break;
            case "effect_shape":
                // A new shape builds GL objects, so it is made on the render thread.
                final int shape = intent.getIntExtra(action, 0);
                // postRunnable queues the change, and the render loop runs it before the next
                // frame; the shape is copied into a final local so the lambda can capture it.
                app.postRunnable(() -> renderer.setEffectShape(shape));
                break;
            case "glitch":
                renderer.setGlitch(intent.getBooleanExtra(action, true));
                break;
            case "effect_color":
                renderer.setEffectColor(intent.getStringExtra(action));
                break;
            case "wallpaper":
                // A missing type defaults to 1, and the data string is passed as it stands, so it
                // may be null.
                renderer.applyWallpaper(intent.getIntExtra("wallpaper_type", 1), intent.getStringExtra("wallpaper_data"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering releases the receiver, so no settings broadcast reaches the renderer after
        // the service is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(settingsReceiver);
        super.onDestroy();
    }
}
