package app.electric;

import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Holds at most one looping track; play releases the previous one before loading the next.
 */
public class MusicPlayer {
    public i5.c_2 music;
    public static MusicPlayer instance;

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public void dispose() {
        if (music != null) {
            music.a();
        }
    }

    public void pause() {
        if (music != null) {
            music.pause();
        }
    }

    public void resume() {
        if (music != null) {
            music.j();
        }
    }

    /**
     * The old track is stopped and disposed first so two tracks never play or leak at once.
     */
    public void play(l5.a_2 assetFile) {

        if (music != null) {
            music.pause();
            music.stop();
            music.a();
        }

        try {
            music = e5.h_2.c.a(assetFile);
            music.r(true);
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
