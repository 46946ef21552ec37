package app.electric;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import m5.p_2;

import n5.t_2;

public class BackgroundAssets {

    public static t_2 loadSprite(String path, float sizeX, float sizeY, float sizeW, float sizeH) {
        p_2 texture = new p_2(e5.h_2.e.a(path));
        texture.f1(p_2.b_2.Linear, p_2.b_2.Linear);
        t_2 sprite = new t_2(texture);
        sprite.W(sizeX, sizeY, sizeW, sizeH);
        return sprite;
    }

    /**
     * Lists files directly under background/p in the APK assets and returns each as a full asset
     * path; an empty folder gives an empty list.
     */
    public static List<String> listBackgroundPaths(Context context) throws IOException {
        String basePath = "background/p";

        String[] files = context.getAssets().list(basePath);

        List<String> backgroundFile = new ArrayList<>();
        for (String fileName : files) {
            backgroundFile.add(basePath + "/" + fileName);
        }
        return backgroundFile;
    }
}
