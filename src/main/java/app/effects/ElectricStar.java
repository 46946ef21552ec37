package app.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.FloatArray;

/**
 * "Circle": six bolts from evenly spaced points on a slowly turning circle around the touch.
 */
public class ElectricStar extends Electric {
    public static final int RAYS = 6;
    /** Turns of the circle per second. */
    public static final float SPIN = 0.25f;

    public ElectricStar(int width, int height, Color color, int thickness) {
        super(width, height, color, thickness);
    }

    @Override protected void startPoints(FloatArray out) {
        float radius = Math.min(width, height) * 0.3f;
        // At SPIN 0.25, 4000 ms is exactly one turn, so the modulo wraps without a jump; 1000 ms
        // gives a quarter turn.
        float turn = System.currentTimeMillis() % 4000 / 1000f * SPIN * MathUtils.PI2;
        for (int i = 0; i < RAYS; i++) {
            float angle = turn + i * MathUtils.PI2 / RAYS;
            out.add(touchPoint.x + MathUtils.cos(angle) * radius, touchPoint.y + MathUtils.sin(angle) * radius);
        }
    }
}
