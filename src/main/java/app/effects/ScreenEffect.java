/*
 * Draws a glitch over the screen: each render call tints the shared white pixel with random
 * colours and stretches it into bands at random heights. The active flag is only stored and
 * reported here; render draws whether or not it is set.
 */
package app.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

/**
 * The screen glitch: while active, each frame draws bands of colour across the screen at random
 * heights, shifted sideways, and a few loose blocks.
 */
public class ScreenEffect {
    public static final int BANDS = 12;
    /**
     * Each band takes one of these tints at random, and the alpha in each tint sets how much of
     * the wallpaper shows through.
     */
    public static final Color[] TINTS = {
            new Color(1, 0, 0.3f, 0.45f), new Color(0, 1, 1, 0.4f), new Color(0.2f, 1, 0.2f, 0.35f),
            new Color(0, 0, 0, 0.7f), new Color(1, 1, 1, 0.3f)};

    public int width;
    public int height;
    public boolean active;
    public Texture pixel;

    public ScreenEffect(int width, int height) {
        this.width = width;
        this.height = height;
        pixel = Electric.whitePixel();
    }

    public void start(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void render(SpriteBatch batch) {
        for (int i = 0; i < BANDS; i++) {
            batch.setColor(TINTS[MathUtils.random(TINTS.length - 1)]);
            float y = MathUtils.random(height);
            // The band height is between 2 px and a tenth of the screen height, for example up to
            // 192 px on a 1920 px screen.
            float bandHeight = MathUtils.random(2, height / 10f);
            // Bands 0, 3, 6 and 9, four of the twelve, become short blocks at a random x, up to a
            // third of the width wide. The rest span the full width, shifted by up to an eighth.
            if (i % 3 == 0)
                batch.draw(pixel, MathUtils.random(width), y, MathUtils.random(width / 3f), bandHeight);
            else
                batch.draw(pixel, MathUtils.random(-width / 8f, width / 8f), y, width, bandHeight);
        }
        // This resets the tint so the batch's later draws are not coloured by the last band.
        batch.setColor(Color.WHITE);
    }

    public void reset() {
        active = false;
    }

    public void dispose() {
        pixel.dispose();
    }
}
