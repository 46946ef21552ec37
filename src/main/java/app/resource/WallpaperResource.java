package app.resource;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import app.image.ImageData;

/**
 * A wallpaper image as a sprite: the pixels go through a Pixmap into a linear-filtered texture.
 * Build it on the render thread, as it creates a GL texture.
 */
public class WallpaperResource extends Sprite {

    public WallpaperResource(ImageData image) {
        super(toTexture(image));
    }

    static Texture toTexture(ImageData image) {
        Pixmap pixmap = new Pixmap(image.width, image.height, Pixmap.Format.RGBA8888);
        // position(0) rewinds the buffer after put, so the upload reads from the first pixel.
        pixmap.getPixels().put(image.pixels).position(0);
        Texture texture = new Texture(pixmap);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Freed once the texture exists; the texture keeps its own copy.
        pixmap.dispose();
        return texture;
    }
}
