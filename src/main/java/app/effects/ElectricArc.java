package app.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.FloatArray;

/**
 * "Corner": a bolt from each corner of the screen.
 */
public class ElectricArc extends Electric {

    public ElectricArc(int width, int height, Color color, int thickness) {
        super(width, height, color, thickness);
    }

    @Override protected void startPoints(FloatArray out) {
        // Four corners give four bolts, or eight when glitching.
        out.addAll(0, 0, width, 0, 0, height, width, height);
    }
}
