/*
 * Drives WallpaperRenderer through create, touch, render and setter calls on a headless libGDX app
 * with a seeded settings row. The tests check the bolts of each effect shape, the glitch timing,
 * the touch sound, the double tap that opens settings, and the wallpaper sprite for each source
 * type. Timing checks shift the renderer's stored timestamps back instead of sleeping, except for
 * the fade wait. Changes the renderer posts to the render thread are applied with runPosted before
 * any assert.
 */
package app.livewallpaper;

import static app.livewallpaper.HeadlessGdx.H;
import static app.livewallpaper.HeadlessGdx.W;
import static app.livewallpaper.HeadlessGdx.runPosted;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.FloatArray;
import com.galverix.electricwallpaper.ui.settings.SettingsActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import app.effects.*;
import app.electric.ImageConverter;
import app.wallpaper.DefaultWallpaperSource;

/** The renderer on the program's own source and seeded settings. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRendererTest {
    Application app = RuntimeEnvironment.getApplication();
    Music music;
    WallpaperRenderer renderer;

    @Before
    public void setUp() {
        music = HeadlessGdx.start();
        // The database is seeded before the renderer is created. Defaults the tests rely on, such
        // as glitch on and sound off, come from that seeded row.
        HeadlessGdx.seededSettings();
        renderer = new WallpaperRenderer(new DefaultWallpaperSource(app));
        renderer.create();
    }

    @Test
    public void eachShapeDrawsBoltsToTheTouchPointAndFadesAfterRelease() throws Exception {
        Class<?>[] shapes = {ElectricBeam.class, ElectricArc.class, ElectricRing.class, ElectricStar.class};
        // Expected bolt counts by shape index 0 to 3: the beam has 3, the arc and the ring have 4
        // each, and the star has 6.
        int[] boltCounts = {3, 4, 4, 6};
        for (int shape = 0; shape < 4; shape++) {
            renderer.setEffectShape(shape);
            assertSame(shapes[shape], renderer.electric.getClass());
            // The drag moves the touch to (40, 60). Bolts end at y = H - 60 = 130 because screen y
            // grows downward while the world's y grows upward.
            renderer.touchDown(30, 50, 0, 0);
            renderer.touchDragged(40, 60, 0);
            renderer.render();
            FloatArray bolts0 = renderer.electric.bolts.get(0);
            assertEquals(boltCounts[shape], renderer.electric.bolts.size);
            for (FloatArray bolt : renderer.electric.bolts) {
                // Each bolt holds 2^DETAIL + 1 points stored as x, y pairs, hence twice that many
                // floats, and the last pair is the touch point.
                assertEquals(2 * ((1 << Electric.DETAIL) + 1), bolt.size);
                assertEquals(40, bolt.get(bolt.size - 2), 0);
                assertEquals(H - 60, bolt.peek(), 0);
            }
            if (shape == 1) assertEquals(0, bolts0.get(0) + bolts0.get(1), 0); // from the corner (0, 0)
            renderer.touchUp(40, 60, 0, 0);
            renderer.render();
            // Right after release the effect is still fading, so it is not yet free.
            assertFalse(renderer.electric.isFree());
        }
        // Waits past the fade of the last shape, so the next render finds it finished and its
        // bolts emptied.
        Thread.sleep(Electric.FADE_MS + 50);
        renderer.render();
        assertTrue(renderer.electric.isFree());
        assertEquals(0, renderer.electric.bolts.size);

        // colour and thickness changes rebuild the glow on the render thread
        Texture glow = renderer.electric.glow;
        renderer.setEffectColor("ff0000");
        renderer.setBeamThickness(5);
        runPosted();
        assertEquals(Color.RED, renderer.electric.color);
        assertNotSame(glow, renderer.electric.glow);
        // The glow width follows 2 * (16 + thickness * 8); with thickness 5 that is 2 * 56 = 112
        // pixels.
        assertEquals(2 * (16 + 5 * 8), renderer.electric.glow.getWidth());
    }

    @Test
    public void glitchStartsAfterTheFirstSecondOnlyWhenOnAndResetsAfterTheTimeout() {
        int[] frequencies = new int[3];
        String[] names = {"always", "often", "sometimes"};
        for (int i = 0; i < 3; i++) {
            renderer.setGlitchFrequency(names[i]);
            frequencies[i] = renderer.glitchFrequency;
        }
        // always, often and sometimes map to 0, 4 and 6 in that order.
        assertArrayEquals(new int[] {0, 4, 6}, frequencies);
        renderer.setGlitchFrequency("always");

        renderer.setGlitch(false); // on in the seeded row
        renderer.touchDown(10, 10, 0, 0);
        // Moving the last touch back by GLITCH_DELAY_MS makes the delay count as passed without
        // waiting.
        renderer.lastTouchTime -= WallpaperRenderer.GLITCH_DELAY_MS;
        renderer.render();
        // With the glitch off, there is no screen effect even once the delay has passed.
        assertFalse(renderer.screenEffect.isActive());

        renderer.setGlitch(true);
        renderer.render();
        assertTrue(renderer.screenEffect.isActive());
        assertTrue(renderer.electric.glitching);

        // touches are ignored while the glitch runs
        renderer.touchUp(10, 10, 0, 0);
        renderer.touchDown(70, 70, 0, 0);
        // While the glitch runs, touchDown is dropped: touching stays false and the touch point
        // keeps the earlier y, H - 10 = 180.
        assertFalse(renderer.touching);
        assertEquals(H - 10, renderer.electric.touchPoint.y, 0);
        renderer.render();
        assertTrue(renderer.screenEffect.isActive());

        // Moving the glitch start back by IDLE_TIMEOUT_MS expires it, so the next render switches
        // the screen effect off.
        renderer.lastGlitchTime -= WallpaperRenderer.IDLE_TIMEOUT_MS;
        renderer.render();
        assertFalse(renderer.screenEffect.isActive());
    }

    @Test
    public void touchPlaysTheLoopingSoundWhenOnAndReleaseStopsIt() {
        ArgumentCaptor<FileHandle> file = ArgumentCaptor.forClass(FileHandle.class);
        // The sound is loaded once during create, from sound2.mp3 in the assets, and set to loop.
        // verify checks that earlier call.
        verify(Gdx.audio).newMusic(file.capture());
        assertEquals("sound2.mp3", file.getValue().name());
        assertTrue(file.getValue().exists());
        verify(music).setLooping(true);

        renderer.touchDown(10, 10, 0, 0); // sound is off in the seeded row
        verify(music, never()).play();
        renderer.setPlaySound(true);
        renderer.touchDown(10, 10, 0, 0);
        verify(music).play();
        renderer.touchUp(10, 10, 0, 0);
        verify(music).pause();
        // Releasing the touch both pauses and stops the music.
        verify(music).stop();

        renderer.setPlaySound(false);
        renderer.touchDown(10, 10, 0, 0);
        // With sound off again, a further touch does not play, so the count stays at the single
        // earlier play.
        verify(music, times(1)).play();
    }

    @Test
    public void doubleTapOpensSettingsOnlyWhenOnAndForCloseQuickTaps() {
        tap(100, 100);
        // Two quick taps 10 and 5 pixels apart count as a double tap. They start SettingsActivity
        // in a new task, marked as coming from the wallpaper.
        tap(110, 105);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromWallpaper", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        tap(100, 100);
        tap(200, 200); // too far apart
        renderer.touchDown(100, 100, 0, 0);
        renderer.touchTracker.lastTapTime -= 300; // held too long to be a tap
        renderer.touchUp(100, 100, 0, 0);
        tap(100, 100);
        renderer.touchTracker.tapTimes[0] -= 600; // too slow after the first tap
        tap(100, 100);
        renderer.setDoubleSetting(false);
        tap(100, 100);
        // getNextStartedActivity already removed the first intent, so null here means none of the
        // later attempts started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachWallpaperTypeGivesASpriteOfTheScreenSize() {
        // type 1 (seeded): no system wallpaper here, so the bundled WebP: legacy graphics' 100x100 stand-in
        assertScreenSized(renderer.wallpaper);
        assertEquals(100, renderer.wallpaper.getTexture().getWidth());

        // Type 2 loads from an absolute file path. The texture is expected to be 190 wide, and the
        // type is stored in the settings.
        String saved = new File("src/main/assets/background/l/0.jpg").getAbsolutePath();
        renderer.applyWallpaper(2, saved);
        // applyWallpaper posts the load to the render thread, and runPosted applies it before the
        // checks.
        runPosted();
        assertScreenSized(renderer.wallpaper);
        assertEquals(190, renderer.wallpaper.getTexture().getWidth());
        assertEquals(2, renderer.settings.getWallpaperType());

        // Type 0 takes an asset path. With the screen in portrait, the portrait image is chosen.
        renderer.applyWallpaper(0, "background/p/0.jpg");
        runPosted();
        assertEquals(90, renderer.wallpaper.getTexture().getWidth()); // the portrait image
        // Swapping the size to H by W turns the screen landscape, and the sprite is rebuilt from
        // the landscape image at the new size.
        renderer.resize(H, W);
        assertScreenSized(renderer.wallpaper);
        assertEquals(190, renderer.wallpaper.getTexture().getWidth()); // the landscape image

        ShadowBitmapFactory.setAllowInvalidImageData(false); // unreadable images give null
        assertEquals(40, renderer.loadWallpaper(1, "").getTexture().getWidth()); // WebP unread: broken.jpg
        // The spy records calls, so the test can confirm that a missing file falls back to
        // loadWallpaper(true).
        DefaultWallpaperSource source = spy((DefaultWallpaperSource) renderer.wallpaperSource);
        assertNull(source.loadWallpaperFromPath(saved + ".gone")); // missing: the (unread) WebP
        verify(source).loadWallpaper(true);

        Bitmap bitmap = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
        // 0xffff2211 is opaque with red 0xff, green 0x22 and blue 0x11. toImageData must give
        // these bytes in RGBA order: ff 22 11 ff.
        bitmap.eraseColor(0xffff2211);
        // A BitmapDrawable gives back its own bitmap rather than a new one.
        assertSame(bitmap, ImageConverter.drawableToBitmap(new BitmapDrawable(app.getResources(), bitmap)));
        byte[] rgba = ImageConverter.toImageData(bitmap).pixels;
        assertArrayEquals(new byte[] {(byte) 0xff, 0x22, 0x11, (byte) 0xff}, Arrays.copyOf(rgba, 4));
    }

    /**
     * A press and release with no timestamps shifted, which the touch tracker counts as a tap.
     */
    void tap(int x, int y) {
        renderer.touchDown(x, y, 0, 0);
        renderer.touchUp(x, y, 0, 0);
    }

    /**
     * Compares position and size as one string, so a failure shows all four values at once. The
     * sprite must sit at the origin and fill the renderer's current width and height.
     */
    void assertScreenSized(Sprite sprite) {
        assertEquals("[0.0, 0.0, " + renderer.width + ".0, " + renderer.height + ".0]", Arrays.toString(
                new float[] {sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight()}));
    }
}
