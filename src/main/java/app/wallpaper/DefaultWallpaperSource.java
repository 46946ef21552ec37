/*
 * Gives the wallpaper engine its settings, a way to open the settings screen, and background
 * images as WallpaperResource. Settings are copied from the first stored WallpaperSettings entry.
 * Images come from the system wallpaper, a bundled asset, or a file path, and each is converted to
 * ImageData.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.galverix.electricwallpaper.model.CoreSettings;
import com.galverix.electricwallpaper.ui.settings.SettingsActivity;

import java.io.IOException;
import java.io.InputStream;

import app.electric.ImageConverter;
import app.image.ImageData;
import app.resource.WallpaperResource;
import app.store.SettingsStore;
import model.WallpaperSettings;

public class DefaultWallpaperSource implements WallpaperSource{

	public Context context;

	public DefaultWallpaperSource(Context context) {
		this.context = context;
	}

	@Override
	public CoreSettings loadSettings() {

		SettingsStore settingsStore = new SettingsStore(context);
		CoreSettings coreSettings = new CoreSettings();
		// Only the first entry is read; an empty store makes get(0) throw.
		WallpaperSettings wSettings = settingsStore.getAll().get(0);
		coreSettings.setDoubleSetting(wSettings.isDoubleSetting());
		coreSettings.setBeamThickness(wSettings.getBeamThickness());
		coreSettings.setGlitch(wSettings.isGlitch());
		coreSettings.setGlitchFreq(wSettings.getGlitchFreq());
		coreSettings.setPlaySound(wSettings.isPlaySound());
		coreSettings.setWallPaperData(wSettings.getWallPaperData());
		coreSettings.setWallpaperType(wSettings.getWallpaperType());
		coreSettings.setEffectColor(wSettings.getEffectColor());
		coreSettings.setEffectShape(wSettings.getEffectShape());

		return coreSettings;
	}

	@Override
	public void openSettings() {
		Intent i = new Intent(context, SettingsActivity.class);
		i.putExtra("fromWallpaper", true);
		// Needed because the context may not be an Activity, and starting an activity from such a
		// context requires a new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	@Override
	public WallpaperResource loadWallpaper(boolean portrait) {
		Bitmap img = null;
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

		Drawable drawable = null;
		// A SecurityException is treated like having no system wallpaper, so the bundled asset
		// below is used instead.
		try {
			drawable = wallpaperManager.getDrawable();
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		if (drawable == null) {
			// Portrait reads background/p/0.webp and landscape reads background/l/0.webp.
			try (InputStream in = context.getAssets()
						.open("background/" + (portrait ? "p" : "l") + "/0.webp")) {
				img = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			img = ImageConverter.drawableToBitmap(drawable);
		}

		// Null when neither the system wallpaper nor the asset gave a bitmap.
		if (img == null)
			return null;

		ImageData imageData = ImageConverter.toImageData(img);
		return new WallpaperResource(imageData);
	}

	@Override
	public WallpaperResource loadWallpaperFromPath(String wallpaper) {
		Bitmap img = BitmapFactory.decodeFile(wallpaper);
		// A path that cannot be decoded falls back to the default wallpaper, always in portrait.
		if (img == null)
			return loadWallpaper(true);

		ImageData imageData = ImageConverter.toImageData(img);
		return new WallpaperResource(imageData);
	}
}
