/*
 * Shows the bundled background images in a grid and returns the tapped one's asset-relative path
 * to the caller as the activity result. The paths list is filled once in onCreate from
 * BackgroundAssets. The adapter reads it for the count, the items and the images, and the click
 * listener reads it for the result, so all of them index the same list.
 */
package com.galverix.electricwallpaper.ui.appwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galverix.electric.live.wallpaper.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.electric.BackgroundAssets;

/**
 * Lists the bundled backgrounds; the chosen one's asset path goes back as the "path" extra.
 */
public class AppWallpaperActivity extends AppCompatActivity {
    /**
     * Starts empty so that, if listing the assets throws, the grid shows no items instead of
     * failing on a null list.
     */
    public List<String> paths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_wallpaper);
        try {
            paths = BackgroundAssets.listBackgroundPaths(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        GridView grid = findViewById(R.id.gridWallpapers);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the view the grid hands back when there is one. The item layout's root is
                // cast straight to ImageView, so that layout must stay a bare ImageView.
                ImageView image = convertView == null ? (ImageView) getLayoutInflater().inflate(R.layout.item_app_wallpaper, parent, false) : (ImageView) convertView;
                Glide.with(image).load("file:///android_asset/" + paths.get(position)).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The caller reads the choice from the "path" extra. Leaving any other way, such as
            // pressing back, sets no result, so the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("path", paths.get(position)));
            finish();
        });
    }
}
