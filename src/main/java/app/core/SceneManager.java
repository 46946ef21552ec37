package app.core;

import java.util.ArrayList;
import java.util.List;

import app.stage.Scene;

/**
 * Keeps the registered scenes and the one shown now; hiding a scene also forgets it, so a renderer
 * that is created again does not pile up old scenes.
 */
public class SceneManager {
    /**
     * Registration keeps each scene once, using equals through contains.
     */
    public static final List<Scene> scenes = new ArrayList<>();
    public static Scene current;

    public static void register(Scene scene) {
        if (!scenes.contains(scene)) scenes.add(scene);
    }

    /**
     * Does not register the scene; show and register are separate steps.
     */
    public static void show(Scene scene) {
        current = scene;
    }

    /** Hides and forgets the scene; a scene never registered, or null, changes nothing. */
    public static void hide(Scene scene) {
        if (current == scene) current = null;
        scenes.remove(scene);
    }
}
