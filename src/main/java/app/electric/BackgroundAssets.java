/*
 * Loads sprites with linear filtering from internal asset paths, and lists every file in the
 * background/p asset folder as a full asset path that the sprite loader can take directly.
 */
package app.electric;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class BackgroundAssets {

    public static Sprite loadSprite(String path, float sizeX, float sizeY, float sizeW, float sizeH) {
        Texture texture = new Texture(Gdx.files.internal(path));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Sprite sprite = new Sprite(texture);
        sprite.setBounds(sizeX, sizeY, sizeW, sizeH);
        return sprite;
    }

    public static List<String> listBackgroundPaths(Context context) throws IOException {
        String basePath = "background/p";

        String[] files = context.getAssets().list(basePath);

        List<String> backgroundFile = new ArrayList<>();
        for (String fileName : files) {
            // The asset manager returns bare file names, so the folder is put in front: "a.jpg"
            // becomes "background/p/a.jpg".
            backgroundFile.add(basePath + "/" + fileName);
        }
        return backgroundFile;
    }
}
