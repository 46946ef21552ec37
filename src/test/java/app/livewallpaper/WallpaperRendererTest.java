package app.livewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.FloatArray;
import com.galverix.electricwallpaper.model.CoreSettings;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.stubbing.Answer;
import org.robolectric.RobolectricTestRunner;

import app.effects.Electric;
import app.effects.ElectricArc;
import app.effects.ElectricBeam;
import app.effects.ElectricRing;
import app.effects.ElectricStar;
import app.electric.ImageConverter;
import app.electric.MusicPlayer;
import app.resource.WallpaperResource;
import app.wallpaper.WallpaperSource;

@RunWith(RobolectricTestRunner.class)
public class WallpaperRendererTest {
    static final int W = 90, H = 190;

    FakeSource source = new FakeSource();
    Music music = mock(Music.class);
    Audio audio = mock(Audio.class);
    WallpaperRenderer renderer;

    /** libGDX on the test thread: headless app, the assets, a screen size and a GL whose shaders compile. */
    @Before
    public void setUp() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.renderInterval = -1; // its own thread renders nothing; the test drives the renderer
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        Files files = mock(Files.class); // internal files from the assets folder, as an apk has them
        when(files.internal(anyString())).thenAnswer(inv -> new HeadlessFileHandle(
                new File("src/main/assets", inv.<String>getArgument(0)), Files.FileType.Internal));
        Gdx.files = files;
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return W; }
            @Override public int getHeight() { return H; }
        };
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> ok = inv -> { inv.<IntBuffer>getArgument(2).put(0, 1); return null; };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        when(audio.newMusic(any())).thenReturn(music);
        Gdx.audio = audio;
        MusicPlayer.instance = null;

        renderer = new WallpaperRenderer(source);
        renderer.create();
    }

    @Test
    public void eachShapeDrawsBoltsToTheTouchPointAndFadesAfterRelease() throws Exception {
        Class<?>[] shapes = {ElectricBeam.class, ElectricArc.class, ElectricRing.class, ElectricStar.class};
        int[] boltCounts = {3, 4, 4, 6};
        for (int shape = 0; shape < 4; shape++) {
            renderer.setEffectShape(shape);
            assertSame(shapes[shape], renderer.electric.getClass());
            renderer.touchDown(30, 50, 0, 0);
            renderer.touchDragged(40, 60, 0);
            renderer.render();
            FloatArray bolts0 = renderer.electric.bolts.get(0);
            assertEquals(boltCounts[shape], renderer.electric.bolts.size);
            for (FloatArray bolt : renderer.electric.bolts) {
                assertEquals(2 * ((1 << Electric.DETAIL) + 1), bolt.size);
                assertEquals(40, bolt.get(bolt.size - 2), 0);
                assertEquals(H - 60, bolt.peek(), 0);
            }
            if (shape == 1) assertEquals(0, bolts0.get(0) + bolts0.get(1), 0); // from the corner (0, 0)
            renderer.touchUp(40, 60, 0, 0);
            renderer.render();
            assertFalse(renderer.electric.isFree());
        }
        Thread.sleep(Electric.FADE_MS + 50);
        renderer.render();
        assertTrue(renderer.electric.isFree());
        assertEquals(0, renderer.electric.bolts.size);

        // colour and thickness changes rebuild the glow on the render thread
        Texture glow = renderer.electric.glow;
        renderer.setEffectColor("ff0000");
        renderer.setBeamThickness(5);
        ((HeadlessApplication) Gdx.app).executeRunnables();
        assertEquals(Color.RED, renderer.electric.color);
        assertNotSame(glow, renderer.electric.glow);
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
        assertArrayEquals(new int[] {0, 4, 6}, frequencies);
        renderer.setGlitchFrequency("always");

        renderer.touchDown(10, 10, 0, 0);
        renderer.lastTouchTime -= WallpaperRenderer.GLITCH_DELAY_MS;
        renderer.render();
        assertFalse(renderer.screenEffect.isActive()); // glitch is off in the settings

        renderer.setGlitch(true);
        renderer.render();
        assertTrue(renderer.screenEffect.isActive());
        assertTrue(renderer.electric.glitching);

        // touches are ignored while the glitch runs
        renderer.touchUp(10, 10, 0, 0);
        renderer.touchDown(70, 70, 0, 0);
        assertFalse(renderer.touching);
        assertEquals(H - 10, renderer.electric.touchPoint.y, 0);
        renderer.render();
        assertTrue(renderer.screenEffect.isActive());

        renderer.lastGlitchTime -= WallpaperRenderer.IDLE_TIMEOUT_MS;
        renderer.render();
        assertFalse(renderer.screenEffect.isActive());
    }

    @Test
    public void touchPlaysTheLoopingSoundWhenOnAndReleaseStopsIt() {
        ArgumentCaptor<FileHandle> file = ArgumentCaptor.forClass(FileHandle.class);
        verify(audio).newMusic(file.capture());
        assertEquals("sound2.mp3", file.getValue().name());
        assertTrue(file.getValue().exists());
        verify(music).setLooping(true);

        renderer.touchDown(10, 10, 0, 0);
        verify(music).play();
        renderer.touchUp(10, 10, 0, 0);
        verify(music).pause();
        verify(music).stop();

        renderer.setPlaySound(false);
        renderer.touchDown(10, 10, 0, 0);
        verify(music, times(1)).play();
    }

    @Test
    public void doubleTapOpensSettingsOnlyWhenOnAndForCloseQuickTaps() {
        tap(100, 100);
        tap(110, 105);
        assertEquals(1, source.settingsOpened);

        tap(100, 100);
        tap(200, 200); // too far apart
        renderer.touchDown(100, 100, 0, 0);
        renderer.touchTracker.lastTapTime -= 300; // held too long to be a tap
        renderer.touchUp(100, 100, 0, 0);
        tap(100, 100);
        renderer.touchTracker.tapTimes[0] -= 600; // too slow after the first tap
        tap(100, 100);
        assertEquals(1, source.settingsOpened);

        renderer.setDoubleSetting(false);
        tap(100, 100);
        assertEquals(1, source.settingsOpened);
    }

    @Test
    public void eachWallpaperTypeGivesASpriteOfTheScreenSize() {
        Sprite asset = renderer.loadWallpaper(0, "background/p/0.jpg");
        assertScreenSized(asset);
        assertEquals(90, asset.getTexture().getWidth()); // the portrait image

        renderer.resize(H, W);
        assertScreenSized(renderer.wallpaper);
        assertEquals(190, renderer.wallpaper.getTexture().getWidth()); // the landscape image

        assertScreenSized(renderer.loadWallpaper(1, ""));
        assertEquals(4, renderer.loadWallpaper(1, "").getTexture().getWidth()); // the source's
        source.noSystemWallpaper = true;
        assertEquals(40, renderer.loadWallpaper(1, "").getTexture().getWidth()); // broken.jpg
        source.noSystemWallpaper = false;

        renderer.applyWallpaper(2, "/files/saved.jpg");
        ((HeadlessApplication) Gdx.app).executeRunnables();
        assertEquals("/files/saved.jpg", source.path);
        assertScreenSized(renderer.wallpaper);
        assertEquals(2, source.settings.getWallpaperType());

        byte[] rgba = ImageConverter.toImageData(FakeSource.bitmap()).pixels;
        assertArrayEquals(new byte[] {(byte) 0xff, 0x22, 0x11, (byte) 0xff}, Arrays.copyOf(rgba, 4));
    }

    void tap(int x, int y) {
        renderer.touchDown(x, y, 0, 0);
        renderer.touchUp(x, y, 0, 0);
    }

    void assertScreenSized(Sprite sprite) {
        assertEquals("[0.0, 0.0, " + renderer.width + ".0, " + renderer.height + ".0]", Arrays.toString(
                new float[] {sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight()}));
    }

    /**
     * Stands in for DefaultWallpaperSource until the settings storage lands: settings filled here,
     * a plain bitmap as the system wallpaper and saved file, settings openings counted.
     */
    static class FakeSource implements WallpaperSource {
        final CoreSettings settings = new CoreSettings();
        int settingsOpened;
        String path;
        boolean noSystemWallpaper;

        FakeSource() {
            settings.setDoubleSetting(true);
            settings.setPlaySound(true);
            settings.setEffectColor("#0091EA");
            settings.setBeamThickness(2);
            settings.setGlitchFreq("often");
            settings.setWallpaperType(0);
            settings.setWallPaperData("background/p/0.jpg");
        }

        static Bitmap bitmap() {
            Bitmap bitmap = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xffff2211);
            return bitmap;
        }

        @Override public CoreSettings loadSettings() { return settings; }
        @Override public void openSettings() { settingsOpened++; }
        @Override public WallpaperResource loadWallpaper(boolean portrait) {
            return noSystemWallpaper ? null : new WallpaperResource(ImageConverter.toImageData(
                    ImageConverter.drawableToBitmap(new BitmapDrawable(null, bitmap()))));
        }
        @Override public WallpaperResource loadWallpaperFromPath(String wallpaper) {
            path = wallpaper;
            return loadWallpaper(true);
        }
    }
}
