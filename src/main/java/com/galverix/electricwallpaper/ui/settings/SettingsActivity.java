/*
 * Settings screen for the wallpaper effect: it loads the saved WallpaperSettings through the view
 * model, shows them in data-bound views, and writes each user change back. Every change takes the
 * same path: it mutates currentSettings, passes the object to viewModel.update, then sends a local
 * broadcast whose action and extra key are the same string. onCreate wires the views, the
 * listeners and the colour list, and the settings observer then fills them through applySettings.
 * A new wallpaper source comes from a dialog that leads to an app picker activity or an image
 * cropper, and both results arrive in onActivityResult. Leaving the screen shows an interstitial
 * ad first, and finishing waits until it closes.
 */
package com.galverix.electricwallpaper.ui.settings;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.ui.appwallpaper.AppWallpaperActivity;
import com.galverix.electricwallpaper.ui.main.MainActivity;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.AdsBootstrap;
import ads.InterstitialAdManager;
import app.core.Effect;
import app.settings.ActivitySettingsBinding;
import wallpaper.dialog.WallpaperFromDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import model.WallpaperSettings;
import app.electric.ImageFileUtils;
import viewmodel.SettingsViewModel;

import java.util.List;

public class SettingsActivity extends AppCompatActivity implements WallpaperFromDialog.SourceListener, ColorPickerDialogListener {
    /**
     * Request code for the app-wallpaper picker.
     */
    public static final int REQUEST_APP_WALLPAPER = 0;
    /**
     * Dialog id of the custom colour picker, the only one onColorSelected accepts.
     */
    public static final int COLOR_PICKER_DIALOG_ID = 1;
    /**
     * Wallpaper type for the current system wallpaper; type 0 is a bundled asset path and type 2
     * is a saved image path, as used in applySettings and onActivityResult.
     */
    public static final int WALLPAPER_TYPE_CURRENT = 1;
    public ActivitySettingsBinding binding;
    public SettingsViewModel viewModel;
    public EffectColorAdapter effectColorAdapter;
    /**
     * Views looked up in onCreate, and bindListeners skips any that are null.
     */
    public CheckBox doubleTapCheckBox;
    public CheckBox musicCheckBox;
    public RadioGroup thicknessGroup;
    public RadioGroup frequencyGroup;
    public RadioGroup shapeGroup;
    public CheckBox glitchCheckBox;
    /**
     * The first row of the observed settings list, which is null until the observer first runs;
     * each listener uses it inside a NullPointerException catch.
     */
    public WallpaperSettings currentSettings;
    public ImageView wallpaperImageView;
    /**
     * Set from the "fromWallpaper" intent extra; it turns on ad setup and a return to MainActivity
     * on back.
     */
    public boolean fromWallpaper = false;

    // Set while views restore their state so the change listeners ignore those callbacks.
    public boolean isRestoring;

    /**
     * The caller fills in the extras, and the key becomes the broadcast action.
     */
    public final void sendIntent(String key, Intent intent) {
        intent.setAction(key);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The key is both the action and the extra name, so broadcastValue("music", true) sends action
     * "music" with the boolean extra "music" = true; a type other than the four listed sends the
     * broadcast with no extra.
     */
    public final <T> void broadcastValue(String key, T data) {
        Intent intent = new Intent();
        intent.setAction(key);
        if (data instanceof Boolean) {
            intent.putExtra(key, (Boolean) data);
        } else if (data instanceof Integer) {
            intent.putExtra(key, (Integer) data);
        } else if (data instanceof Float) {
            intent.putExtra(key, (Float) data);
        } else if (data instanceof String) {
            intent.putExtra(key, (String) data);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The adapter gets its colours before it is attached, because it sizes its rows from that
     * array.
     */
    public final void setupColorList() {
        RecyclerView effectList = findViewById(R.id.rvEffectColor);
        effectColorAdapter = new EffectColorAdapter();
        effectColorAdapter.setColors(viewModel.getEffectColors());
        effectColorAdapter.setListener(new EffectColorAdapter.OnColorSelectListener() {
            @Override
            public void onColorChosen(int pos, String color) {
                // A preset pick is stored, saved and broadcast like the other settings; the
                // adapter has already moved its own check mark.
                currentSettings.setEffectColor(color);
                viewModel.update(currentSettings);
                broadcastValue("effect_color", currentSettings.getEffectColor());
            }

            @Override
            public void onCustomColorRequested() {
                // Seeds the dialog with the stored colour with the alpha slider off, and the pick
                // comes back through onColorSelected under COLOR_PICKER_DIALOG_ID;
                // Color.parseColor throws IllegalArgumentException if the stored string is not a
                // colour it can parse.
                ColorPickerDialog
                        .newBuilder().setShowAlphaSlider(false).setAllowCustom(true).setDialogId(COLOR_PICKER_DIALOG_ID).setColor(Color.parseColor(currentSettings.getEffectColor()))
                        .show(SettingsActivity.this);
            }
        });
        effectList.setAdapter(effectColorAdapter);
    }

    public final void bindListeners() {
        if (doubleTapCheckBox != null) {
            doubleTapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Callbacks raised while views restore their saved state are ignored, so
                    // restoring does not write settings.
                    if (!isRestoring) {
                        try {
                            currentSettings.setDoubleSetting(isChecked);
                            viewModel.update(currentSettings);
                            broadcastValue("double_setting", isChecked);
                        } catch (NullPointerException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            });
        }

        if (musicCheckBox != null) {
            musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!isRestoring) {
                        try {
                            currentSettings.setPlaySound(isChecked);
                            viewModel.update(currentSettings);
                            broadcastValue("music", isChecked);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        if (thicknessGroup != null) {
            thicknessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (!isRestoring) {
                        try {
                            // The change is saved only when the newly checked button is pressed,
                            // as during a user tap, so checks that data binding applies from
                            // applySettings do not write back.
                            if (radioGroup.findViewById(checkedId) != null && radioGroup.findViewById(checkedId).isPressed()) {
                                switch (checkedId) {
                                    case R.id.rbFat:
                                        // Fat, normal and thin map to thicknesses 35, 25 and 10.
                                        currentSettings.setBeamThickness(35);
                                        break;
                                    case R.id.rbNormal:
                                        currentSettings.setBeamThickness(25);
                                        break;
                                    case R.id.rbThin:
                                        currentSettings.setBeamThickness(10);
                                        break;
                                }
                                // An id that matches no case leaves the thickness as it was, but
                                // it is still saved and broadcast.
                                viewModel.update(currentSettings);
                                broadcastValue("beam_thickness", currentSettings.getBeamThickness());
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        if (frequencyGroup != null) {
            frequencyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (!isRestoring) {
                        try {
                            if (radioGroup.findViewById(checkedId) != null && radioGroup.findViewById(checkedId).isPressed()) {
                                switch (checkedId) {
                                    case R.id.rbAlways:
                                        // The frequency is stored as one of the strings "always",
                                        // "often" or "sometimes".
                                        currentSettings.setGlitchFreq("always");
                                        break;
                                    case R.id.rbOftent:
                                        currentSettings.setGlitchFreq("often");
                                        break;
                                    case R.id.rbSometimes:
                                        currentSettings.setGlitchFreq("sometimes");
                                }
                                viewModel.update(currentSettings);
                                broadcastValue("glitch_freq", currentSettings.getGlitchFreq());
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        if (shapeGroup != null) {
            shapeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (!isRestoring) {
                        try {
                            if (radioGroup.findViewById(checkedId) != null && radioGroup.findViewById(checkedId).isPressed()) {
                                switch (checkedId) {
                                    case R.id.rbFreedom:
                                        // Each shape button maps to one Effect constant, and the
                                        // broadcast sends the stored shape value.
                                        currentSettings.setEffectShape(Effect.FREEDOM);
                                        break;
                                    case R.id.rbCorner:
                                        currentSettings.setEffectShape(Effect.CORNER);
                                        break;
                                    case R.id.rbEdge:
                                        currentSettings.setEffectShape(Effect.EDGE);
                                        break;
                                    case R.id.rbCircle:
                                        currentSettings.setEffectShape(Effect.CIRCLE);
                                        break;
                                }
                                viewModel.update(currentSettings);
                                broadcastValue("effect_shape", currentSettings.getEffectShape());
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        if (glitchCheckBox != null) {
            glitchCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isRestoring) {
                        try {
                            currentSettings.setGlitch(isChecked);
                            viewModel.update(currentSettings);
                            // The broadcast reads the value back from the settings, not from the
                            // checkbox.
                            broadcastValue("glitch", currentSettings.isGlitch());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        if (wallpaperImageView != null) {
            wallpaperImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog answers through the SourceListener callbacks onFromAppSelected
                    // and onGallerySelected.
                    WallpaperFromDialog.newInstance(SettingsActivity.this).show(getSupportFragmentManager(), null);
                }
            });
        }
    }

    public final void setupToolbar() {
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.settings);
        ((ImageView) findViewById(R.id.imgToolbarLeft)).setImageResource(R.drawable.ic_back);
        findViewById(R.id.imgToolbarLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back icon takes the same ad-then-finish path as the system back
                // button.
                onBackPressed();
            }
        });
    }

    public final void applySettings(WallpaperSettings settings) {
        // These binding variables drive the views' checked states in the layout.
        binding.setDoubleTap(settings.isDoubleSetting());
        binding.setGlitch(settings.isGlitch());
        binding.setSoundEffect(settings.isPlaySound());
        binding.setThickness(settings.getBeamThickness());
        binding.setGlitchFreq(settings.getGlitchFreq());
        binding.setShape(settings.getEffectShape());

        ImageView imageView = findViewById(R.id.imgWallpaper);
        // Type 2 is a file path saved from a cropped image, and type 0 is a path relative to the
        // app's assets.
        switch (settings.getWallpaperType()) {
            case 2:
                Glide.with(this).load(settings.getWallPaperData()).into(imageView);
                break;
            case 0:
                // Asset paths are stored without the asset URI prefix, so it is added here before
                // loading.
                Glide.with(this).load("file:///android_asset/" + settings.getWallPaperData()).into(imageView);
                break;
            case WALLPAPER_TYPE_CURRENT:
                // Current system wallpaper, with a bundled image when it cannot be read.
                WallpaperManager manager = WallpaperManager.getInstance(this);
                Drawable drawable = null;
                try {
                    drawable = manager.getDrawable();
                } catch (SecurityException exception) {
                    exception.printStackTrace();
                }
                if (drawable == null) {
                    // A bundled asset is shown when the system wallpaper cannot be read.
                    Glide.with(this).load("file:///android_asset/background/p/0.jpg").into(imageView);
                } else {
                    Glide.with(this).load(drawable).into(imageView);
                }
                break;
        }

        // Checks the matching preset row, or the picker row when the stored colour is not a
        // preset.
        effectColorAdapter.selectColor(settings.getEffectColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Data binding's setContentView returns the binding object whose variables applySettings
        // sets.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        doubleTapCheckBox = findViewById(R.id.cbDoubleTap);
        musicCheckBox = findViewById(R.id.cbMusic);
        thicknessGroup = findViewById(R.id.rgThickness);
        frequencyGroup = findViewById(R.id.rgFreq);
        shapeGroup = findViewById(R.id.rgShape);
        glitchCheckBox = findViewById(R.id.cbGlitch);
        wallpaperImageView = findViewById(R.id.imgWallpaper);

        // ViewModelProviders returns the same view model instance across configuration changes of
        // this activity.
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        viewModel.getSettings().observe(this, new Observer<List<WallpaperSettings>>() {
            @Override
            public void onChanged(List<WallpaperSettings> settingsList) {
                // Only the first row is used; an empty list would throw IndexOutOfBoundsException
                // here.
                currentSettings = settingsList.get(0);
                applySettings(currentSettings);
            }
        });

        // Listeners are attached before any data arrives, and LiveData delivers to the observer
        // only once the activity is started, after setupColorList has created the adapter used by
        // applySettings.
        bindListeners();
        setupToolbar();
        setupColorList();
        fromWallpaper = getIntent().getBooleanExtra("fromWallpaper", false);
        if (fromWallpaper) {
            AdsBootstrap.initialize(this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The flag is set only around the superclass call, so checked states restored by the
        // framework do not trigger saves.
        isRestoring = true;
        super.onRestoreInstanceState(savedInstanceState);
        isRestoring = false;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == COLOR_PICKER_DIALOG_ID) {
            // The alpha byte is masked off, so a picked colour of 0xFF3366CC becomes "#3366CC".
            String hexColorString = String.format("#%06X", 0xFFFFFF & color);
            currentSettings.setEffectColor(hexColorString);
            viewModel.update(currentSettings);
            broadcastValue("effect_color", currentSettings.getEffectColor());
            // The adapter marks a preset if the hex string matches one regardless of case, and
            // otherwise marks the picker row.
            effectColorAdapter.selectColor(hexColorString);
        }
    }

    @Override
    public void onFromAppSelected() {
        Intent intent = new Intent(this, AppWallpaperActivity.class);
        // The result comes back in onActivityResult under REQUEST_APP_WALLPAPER.
        startActivityForResult(intent, REQUEST_APP_WALLPAPER);
    }

    @Override
    public void onGallerySelected() {
        // Opens the cropper with a fixed 9:19 frame, and the result arrives under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage
                .activity()
                .setAspectRatio(9, 19)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_APP_WALLPAPER:
                if (resultCode == RESULT_OK) {
                    // The path returned by the picker is stored as type 0, which applySettings
                    // loads from the app's assets.
                    String path = data.getStringExtra("path");
                    currentSettings.setWallpaperType(0);
                    currentSettings.setWallPaperData(path);
                    viewModel.update(currentSettings);
                    Intent intent = new Intent();
                    intent.putExtra("wallpaper_type", 0);
                    intent.putExtra("wallpaper_data", path);
                    // sendIntent sets the action to "wallpaper", and the extras carry the type and
                    // the path.
                    sendIntent("wallpaper", intent);
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read before resultCode is checked, and it is used only on
                // success.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // The cropped image is saved through ImageFileUtils, and the returned path is
                    // stored as type 2.
                    String path = ImageFileUtils.saveImage(this, result.getUri());
                    currentSettings.setWallpaperType(2);
                    currentSettings.setWallPaperData(path);
                    viewModel.update(currentSettings);
                    Intent intent = new Intent();
                    intent.putExtra("wallpaper_type", 2);
                    intent.putExtra("wallpaper_data", path);
                    sendIntent("wallpaper", intent);
                }
                break;
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onBackPressed() {
        // finish is deferred until the ad manager reports that the interstitial has closed.
        InterstitialAdManager.getInstance().show(this, new InterstitialAdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                if (fromWallpaper) {
                    // When the screen was opened with fromWallpaper, MainActivity is started
                    // before this activity finishes.
                    Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
