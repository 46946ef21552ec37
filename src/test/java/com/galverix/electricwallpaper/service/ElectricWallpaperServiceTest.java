/*
 * Drives the live wallpaper service under Robolectric: a settings row is stored, the service
 * builds its renderer from it, and local broadcasts keyed by setting name are then checked against
 * the renderer's settings and effect. The real service runs only up to its EGL failure; a subclass
 * that starts headless libGDX instead carries the rest. Effect shape and wallpaper changes land
 * only after their posted runnables are run, and after onDestroy broadcasts no longer reach the
 * settings.
 */
package com.galverix.electricwallpaper.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaper;
import com.badlogic.gdx.graphics.Color;

import java.io.Serializable;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.effects.*;
import app.livewallpaper.HeadlessGdx;
import app.livewallpaper.WallpaperRenderer;
import com.galverix.electricwallpaper.model.CoreSettings;
import model.WallpaperSettings;
import settings.SettingsDao;

/** The renderer from the stored settings, then each settings broadcast handed to it. */
@RunWith(RobolectricTestRunner.class)
public class ElectricWallpaperServiceTest {

    /** libGDX headless in place of its Android backend, which needs EGL (see below). */
    public static class HeadlessService extends ElectricWallpaperService {
        @Override public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            HeadlessGdx.start();
        }

        public void firstSurface() { // as the engine does
            app = new AndroidLiveWallpaper(this);
            onCreateApplication();
        }
    }

    @Test
    public void rendererFollowsTheStoredRowAndEachSettingsBroadcast() {
        SettingsDao dao = HeadlessGdx.seededSettings();
        WallpaperSettings row = dao.getAllSettings().get(0);
        // Shape 2 and "sometimes" are read back below as an ElectricRing effect and a glitch
        // frequency of 6, before any broadcast changes them.
        row.setEffectShape(2);
        row.setGlitchFreq("sometimes");
        dao.updateSettings(row);

        // as it is, its engine's first surface builds the renderer, then initialize fails on EGL:
        // UnsatisfiedLinkError in EGLImpl._nativeClassInit, from AndroidGraphics.checkGL20
        ElectricWallpaperService real = Robolectric.buildService(ElectricWallpaperService.class).create().get();
        // UnsatisfiedLinkError is a LinkageError, so the assertion catches the EGL failure while
        // the renderer made before it stays on the service.
        assertThrows(LinkageError.class, () -> real.onCreateEngine().onSurfaceCreated(null));
        assertEquals(2, real.renderer.settings.getEffectShape());

        HeadlessService service = Robolectric.buildService(HeadlessService.class).create().get();
        service.firstSurface();
        WallpaperRenderer renderer = service.renderer;
        renderer.create(); // on the render thread
        assertSame(ElectricRing.class, renderer.electric.getClass());
        assertEquals(6, renderer.glitchFrequency);

        // Each call stores one value under its action. The assertion below reads back every field
        // at once, including the effect's thickness and parsed colour copied from the same
        // broadcasts, and "always" turning the glitch frequency from 6 to 0.
        send("double_setting", false);
        send("music", true);
        send("beam_thickness", 5);
        send("glitch_freq", "always");
        send("glitch", false);
        send("effect_color", "#00E676");
        CoreSettings s = renderer.settings;
        assertEquals(Arrays.asList(false, true, 5, 5, "always", 0, false, "#00E676", Color.valueOf("#00E676")),
                Arrays.asList(s.isDoubleSetting(), s.isPlaySound(), s.getBeamThickness(), renderer.electric.thickness,
                        s.getGlitchFreq(), renderer.glitchFrequency, s.isGlitch(), s.getEffectColor(), renderer.electric.color));

        send("effect_shape", 3);
        assertSame(ElectricRing.class, renderer.electric.getClass()); // posted to the render thread
        service.getLiveWallpaper().getRunnables().forEach(Runnable::run); // on a device, Gdx.app's queue
        assertSame(ElectricStar.class, renderer.electric.getClass());
        // A wallpaper change carries its type and asset path in one intent; the texture is
        // reloaded by posted work, so runPosted must run before the texture, 190 pixels wide here,
        // is checked.
        send(new Intent("wallpaper").putExtra("wallpaper_type", 0).putExtra("wallpaper_data", "background/l/0.jpg"));
        HeadlessGdx.runPosted();
        assertEquals("background/l/0.jpg", s.getWallPaperData());
        assertEquals(190, renderer.wallpaper.getTexture().getWidth());

        // After onDestroy a broadcast changes nothing, so the service no longer applies them.
        service.onDestroy();
        send("double_setting", true);
        assertFalse(s.isDoubleSetting());
    }

    /** As SettingsActivity sends it: the Boolean, Integer or String under the action as key. */
    static void send(String key, Serializable value) {
        send(new Intent(key).putExtra(key, value));
    }

    static void send(Intent intent) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        // LocalBroadcastManager delivers on the main looper, so idling it runs the receivers
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
