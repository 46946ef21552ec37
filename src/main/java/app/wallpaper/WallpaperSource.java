/*
 * The contract the wallpaper code uses to get settings, open the settings screen, and load
 * wallpaper images by orientation or from a file path.
 */
package app.wallpaper;

import com.galverix.electricwallpaper.model.CoreSettings;

import app.resource.WallpaperResource;

public interface WallpaperSource {

	CoreSettings loadSettings();
	void openSettings();
	WallpaperResource loadWallpaper(boolean portrait);
	WallpaperResource loadWallpaperFromPath(String wallpaper);

}
