package model;

import com.galverix.electricwallpaper.model.CoreSettings;

/**
 * One row of settings_table: the columns of its twin CoreSettings plus the row id.
 */
public class WallpaperSettings extends CoreSettings {
  /**
   * The row id, the one column CoreSettings lacks.
   */
  private int id;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }
}
