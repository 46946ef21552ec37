/*
 * Builds a sprite from an internal asset path with linear filtering for smooth scaling, placed at
 * the given position and size; the caller owns the new texture.
 */
package app.electric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteFactory {

    public static Sprite createLinearSprite(String path, float x, float y, float width, float height) {
        Texture texture = new Texture(Gdx.files.internal(path));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Sprite sprite = new Sprite(texture);
        sprite.setBounds(x, y, width, height);
        return sprite;
    }

}
