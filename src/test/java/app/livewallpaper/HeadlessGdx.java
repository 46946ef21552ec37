/*
 * Shared setup for renderer tests. start builds a headless libGDX application and replaces its
 * files, graphics, GL and audio with test versions, so assets load from the source tree, shaders
 * compile and link, and music is a mock. runPosted runs the runnables posted to the app, and
 * seededSettings rebuilds the settings database and waits for its default row. start must run
 * before any code that touches Gdx.
 */
package app.livewallpaper;

import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.galverix.electricwallpaper.room.SettingDatabase;

import java.io.File;
import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;
import org.robolectric.RuntimeEnvironment;

import app.electric.MusicPlayer;
import settings.SettingDatabaseTest;
import settings.SettingsDao;

/** libGDX on the test thread, and the seeded settings database. */
public final class HeadlessGdx {
    /**
     * A small screen whose width and height differ, so tests can tell portrait from landscape and
     * catch swapped axes.
     */
    public static final int W = 90, H = 190;

    /** Headless app, assets as internal files, a W x H screen, a GL that compiles; returns the Music mock. */
    public static Music start() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.renderInterval = -1; // its own thread renders nothing; the test drives the renderer
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        Gdx.files = mock(Files.class);
        // Maps every internal path onto src/main/assets relative to the working directory, so the
        // tests must run from the module's root.
        when(Gdx.files.internal(anyString())).thenAnswer(inv -> new HeadlessFileHandle(
                new File("src/main/assets", inv.<String>getArgument(0)), Files.FileType.Internal));
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return W; }
            @Override public int getHeight() { return H; }
        };
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the first slot of the status buffer, which reports success to the compile
        // and link checks.
        Answer<Void> ok = inv -> { inv.<IntBuffer>getArgument(2).put(0, 1); return null; };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Music music = mock(Music.class);
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newMusic(any())).thenReturn(music);
        // Clears the player singleton so the next player asks this application's audio for the new
        // mock.
        MusicPlayer.instance = null;
        return music;
    }

    public static void runPosted() {
        ((HeadlessApplication) Gdx.app).executeRunnables();
    }

    /** A fresh settings database, once its default row is seeded. */
    public static SettingsDao seededSettings() {
        // Closes any earlier instance before dropping it, so the next getInstance builds a new
        // database and seeds it again.
        if (SettingDatabase.instance != null) SettingDatabase.instance.close();
        SettingDatabase.instance = null;
        SettingsDao dao = SettingDatabase.getInstance(RuntimeEnvironment.getApplication()).settingDao();
        // Seeding runs in the background, so this waits until a row can be read.
        SettingDatabaseTest.await(() -> !dao.getAllSettings().isEmpty());
        return dao;
    }
}
