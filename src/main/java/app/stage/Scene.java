package app.stage;

/**
 * A screen of the wallpaper, registered with SceneManager and shown or hidden there.
 */
public class Scene {
    public boolean ready;

    /** Prepares the scene before it is shown. */
    public void init() {
        // This class only ever sets it true.
        ready = true;
    }
}
