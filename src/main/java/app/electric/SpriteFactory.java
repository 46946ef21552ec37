package app.electric;

import m5.p_2;

import n5.t_2;

public class SpriteFactory {

    /**
     * Loads a texture from the given path with linear filtering and places a sprite at the given
     * position and size.
     */
    public static t_2 createLinearSprite(String path, float x, float y, float width, float height) {
        p_2 texture = new p_2(e5.h_2.e.a(path));
        texture.f1(p_2.b_2.Linear, p_2.b_2.Linear);
        t_2 sprite = new t_2(texture);
        sprite.W(x, y, width, height);
        return sprite;
    }

}
