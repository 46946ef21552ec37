/*
 * Keeps one looping background track in a lazily created shared instance; play swaps in a new
 * track, while pause, resume, stop and dispose act on whichever track is loaded and do nothing
 * when none is.
 */
package app.electric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MusicPlayer {
    public Music music;
    public static MusicPlayer instance;

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public void dispose() {
        if (music != null) {
            music.dispose();
        }
    }

    public void pause() {
        if (music != null) {
            music.pause();
        }
    }

    public void resume() {
        if (music != null) {
            music.play();
        }
    }

    public void play(FileHandle assetFile) {

        // The previous track is stopped and disposed before the new one loads, so its audio
        // resources are freed.
        if (music != null) {
            music.pause();
            music.stop();
            music.dispose();
            music = null;
        }

        // play only loads the track and sets it looping; sound starts when resume is called. If
        // loading fails, music stays null.
        try {
            music = Gdx.audio.newMusic(assetFile);
            music.setLooping(true);
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (music != null) {
            music.pause();
            music.stop();
        }
    }
}
