/*
 * Each frame this picks three bolt start points at random around the touch point, so
 * Electric.render draws bolts from new directions every frame.
 */
package app.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.FloatArray;

/**
 * "Freedom": three bolts from random points around the touch, new ones each frame.
 */
public class ElectricBeam extends Electric {

    public ElectricBeam(int width, int height, Color color, int thickness) {
        super(width, height, color, thickness);
    }

    @Override protected void startPoints(FloatArray out) {
        float reach = Math.min(width, height);
        for (int i = 0; i < 3; i++) {
            float angle = MathUtils.random(MathUtils.PI2);
            // The radius is 20 to 45 percent of the shorter screen side; on a 1080 by 1920 screen
            // that is 216 to 486 px from the touch.
            float distance = MathUtils.random(0.2f, 0.45f) * reach;
            out.add(touchPoint.x + MathUtils.cos(angle) * distance, touchPoint.y + MathUtils.sin(angle) * distance);
        }
    }
}
