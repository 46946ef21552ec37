package app.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.FloatArray;

/**
 * "Edge": a bolt from each edge of the screen, from near the point facing the touch.
 */
public class ElectricRing extends Electric {

    public ElectricRing(int width, int height, Color color, int thickness) {
        super(width, height, color, thickness);
    }

    @Override protected void startPoints(FloatArray out) {
        // Top and bottom starts shift in opposite directions by up to an eighth of the width; left
        // and right do the same with height.
        float dx = MathUtils.random(-width / 8f, width / 8f);
        float dy = MathUtils.random(-height / 8f, height / 8f);
        out.addAll(touchPoint.x + dx, 0, touchPoint.x - dx, height, 0, touchPoint.y + dy, width, touchPoint.y - dy);
    }
}
