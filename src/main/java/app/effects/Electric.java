package app.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

/**
 * Lightning to the touch point. Each render draws new jagged bolts from the start points the shape
 * picks (startPoints) to the touch point, plus a glow around it. A touch lasts from startTouch until
 * setGlitching(false), which the renderer calls when the finger lifts (touchUp, cancelTouch); bolts
 * and glow then fade out over FADE_MS, after which the effect is free.
 */
public abstract class Electric {

    /** How long bolts and glow take to fade out after release. */
    public static final long FADE_MS = 400;
    /** Times each bolt is halved: 2^5 = 32 segments from its start to the touch point. */
    public static final int DETAIL = 5;
    /** Sideways jump of a new midpoint, as a share of its segment's length. */
    public static final float ROUGHNESS = 0.2f;

    public int width;
    public int height;
    public Color color;
    public int thickness;
    public boolean glitching;
    public boolean touched;
    /**
     * Milliseconds of the last release; 0 until the first one.
     */
    public long releaseTime;
    public final Vector2 touchPoint = new Vector2();
    /** Start points of this frame's bolts, as x, y pairs. */
    public final FloatArray starts = new FloatArray();
    /** This frame's bolts, each as x, y pairs from its start point to the touch point. */
    public final Array<FloatArray> bolts = new Array<>();
    public Texture pixel;
    public Texture glow;

    public Electric(int width, int height, Color color, int thickness) {
        this.width = width;
        this.height = height;
        this.color = color;
        this.thickness = thickness;
        pixel = whitePixel();
        refresh();
    }

    /** Adds this frame's start points (x, y pairs) for the shape. */
    protected abstract void startPoints(FloatArray out);

    public void setTouchPoint(Vector2 point) {
        touchPoint.set(point);
    }

    public void startTouch() {
        touched = true;
    }

    /** Glitching doubles the bolts and their roughness; turning it off ends the touch. */
    public void setGlitching(boolean glitching) {
        this.glitching = glitching;
        // Only a held touch starts the fade, so turning glitching off twice keeps the first
        // release time.
        if (!glitching && touched) {
            touched = false;
            releaseTime = System.currentTimeMillis();
        }
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** True when no touch is held and the glow has faded. */
    public boolean isFree() {
        // releaseTime starts at 0, so a new effect is free at once.
        return !touched && System.currentTimeMillis() - releaseTime >= FADE_MS;
    }

    /** Rebuilds the glow texture for the current colour and thickness; call it on the render thread. */
    public void refresh() {
        // Frees the old glow; the first call, from the constructor, has none to free.
        if (glow != null) glow.dispose();
        // Glow grows with thickness: thickness 2 gives radius 32, a 64 x 64 texture.
        int radius = 16 + thickness * 8;
        Pixmap pixmap = new Pixmap(radius * 2, radius * 2, Pixmap.Format.RGBA8888);
        pixmap.setBlending(Pixmap.Blending.None); // write the values as they are
        Color c = new Color();
        for (int y = 0; y < radius * 2; y++) {
            for (int x = 0; x < radius * 2; x++) {
                // t is 1 at the centre and falls to 0 at the radius; corners beyond it clamp to 0.
                float t = 1 - Math.min(1, Vector2.dst(x + 0.5f, y + 0.5f, radius, radius) / radius);
                // white-hot centre, the effect colour further out, transparent at the rim
                c.set(color).lerp(Color.WHITE, t * t).a = t * t;
                pixmap.drawPixel(x, y, Color.rgba8888(c));
            }
        }
        glow = new Texture(pixmap);
        pixmap.dispose();
    }

    /** Builds this frame's bolts and draws them and the glow, fading after release. */
    public void render(SpriteBatch batch) {
        // While held, alpha is 1; 200 ms after release it is 0.5, and from FADE_MS on it stays 0.
        float alpha = touched ? 1 : MathUtils.clamp(1 - (System.currentTimeMillis() - releaseTime) / (float) FADE_MS, 0, 1);
        // Glitching gives two bolts per start, and split gets twice the roughness.
        int perStart = glitching ? 2 : 1;

        starts.clear();
        startPoints(starts);
        while (bolts.size < starts.size / 2 * perStart) bolts.add(new FloatArray());
        // With the loop above, this keeps one reused FloatArray per bolt: three starts while
        // glitching give six.
        bolts.truncate(starts.size / 2 * perStart);
        for (int i = 0; i < bolts.size; i++) {
            // i / perStart maps bolts 0 and 1 to the first pair when glitching.
            float x = starts.get(i / perStart * 2), y = starts.get(i / perStart * 2 + 1);
            FloatArray bolt = bolts.get(i);
            bolt.clear();
            bolt.add(x, y);
            split(bolt, x, y, touchPoint.x, touchPoint.y, DETAIL, ROUGHNESS * perStart);
        }

        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE); // light adds up
        batch.setColor(1, 1, 1, alpha);
        batch.draw(glow, touchPoint.x - glow.getWidth() / 2f, touchPoint.y - glow.getHeight() / 2f);
        for (FloatArray bolt : bolts) {
            batch.setColor(color.r, color.g, color.b, alpha * 0.3f);
            drawLine(batch, bolt, thickness * 3);
            batch.setColor(color.r, color.g, color.b, alpha);
            drawLine(batch, bolt, thickness);
        }
        // Restores the tint and the default alpha blending, so later draws in the batch are not
        // additive.
        batch.setColor(Color.WHITE);
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /** Ends a frame: once free, the last bolts are dropped. */
    public void postRender() {
        // Bolts are kept through the fade and dropped only once the effect is free.
        if (isFree()) bolts.clear();
    }

    public void dispose() {
        // Owns both textures; neither may be used after this.
        pixel.dispose();
        glow.dispose();
    }

    /** Adds the points after (x1, y1) up to (x2, y2), each half split depth more times by a random midpoint. */
    static void split(FloatArray out, float x1, float y1, float x2, float y2, int depth, float roughness) {
        if (depth == 0) {
            out.add(x2, y2);
            return;
        }
        // The midpoint moves along the segment's normal by k times its length, so the jitter
        // scales with distance.
        float k = MathUtils.random(-roughness, roughness);
        float mx = (x1 + x2) / 2 - (y2 - y1) * k;
        float my = (y1 + y2) / 2 + (x2 - x1) * k;
        split(out, x1, y1, mx, my, depth - 1, roughness);
        split(out, mx, my, x2, y2, depth - 1, roughness);
    }

    /** Draws the polyline as the white pixel stretched and turned along each segment. */
    void drawLine(SpriteBatch batch, FloatArray p, float lineWidth) {
        // Needs a next point, so a one-point bolt draws nothing; a full bolt has 33 points and 32
        // segments.
        for (int i = 0; i + 3 < p.size; i += 2) {
            float dx = p.get(i + 2) - p.get(i), dy = p.get(i + 3) - p.get(i + 1);
            // half a width longer, so the joints have no gaps
            batch.draw(pixel, p.get(i), p.get(i + 1) - lineWidth / 2, 0, lineWidth / 2,
                    (float) Math.sqrt(dx * dx + dy * dy) + lineWidth / 2, lineWidth, 1, 1,
                    MathUtils.atan2(dy, dx) * MathUtils.radDeg, 0, 0, 1, 1, false, false);
        }
    }

    /** A 1x1 white texture, tinted and stretched to draw lines and blocks. */
    static Texture whitePixel() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }
}
