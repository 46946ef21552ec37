/*
 * Maps data-binding layout resource ids and view tags to the binding classes of three layouts.
 * getDataBinder turns a resource id into a small local constant through layoutIdMap, checks the
 * root view's tag, and builds the matching binding. getLayoutId works the other way, from a tag to
 * a resource id, through LayoutTagLookup. convertBrIdToString turns numeric binding ids into
 * property names, and collectDependencies returns the base-adapters mapper as the one dependency.
 */
package com.galverix.electricwallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.ItemEffectColorBindingImpl;
import app.settings.ItemPickerColorBindingImpl;
import app.settings.SettingsBindingImpl;

import com.galverix.electric.live.wallpaper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these three.
   */
  public static final int ACTIVITY_SETTINGS_LAYOUT = 1;

  public static final int ITEM_EFFECT_COLOR_LAYOUT = 2;

  public static final int ITEM_PICKER_COLOR_LAYOUT = 3;

  /**
   * Keyed by layout resource id; the value picks the switch case in getDataBinder.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(R.layout.activity_settings, ACTIVITY_SETTINGS_LAYOUT);
    layoutIdMap.put(R.layout.item_effect_color, ITEM_EFFECT_COLOR_LAYOUT);
    layoutIdMap.put(R.layout.item_picker_color, ITEM_PICKER_COLOR_LAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in the map gives 0, which skips the tag check and the switch, so the
    // method returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be exactly "layout/<name>_0". A null tag throws RuntimeException, and a tag
      // that is present but different throws IllegalArgumentException, so a known layout never
      // quietly returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ACTIVITY_SETTINGS_LAYOUT: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  ITEM_EFFECT_COLOR_LAYOUT: {
          if ("layout/item_effect_color_0".equals(tag)) {
            return new ItemEffectColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_effect_color is invalid. Received: " + tag);
        }
        case  ITEM_PICKER_COLOR_LAYOUT: {
          if ("layout/item_picker_color_0".equals(tag)) {
            return new ItemPickerColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picker_color is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    return InnerBrLookup.idToName.get(localId);
  }

  public static class InnerBrLookup {
    /**
     * Index is the binding id and value the property name; indices 0 to 18 are filled densely,
     * with "_all" at 0.
     */
    public static final SparseArray<String> idToName = new SparseArray<String>(19);

    static {
      idToName.put(0, "_all");
      idToName.put(1, "beamThickness");
      idToName.put(2, "color");
      idToName.put(3, "doubleSetting");
      idToName.put(4, "doubleTap");
      idToName.put(5, "effectColor");
      idToName.put(6, "glitch");
      idToName.put(7, "glitchFreq");
      idToName.put(8, "glitch_freq");
      idToName.put(9, "id");
      idToName.put(10, "onClick");
      idToName.put(11, "playSound");
      idToName.put(12, "select");
      idToName.put(13, "settings");
      idToName.put(14, "shape");
      idToName.put(15, "sound_effect");
      idToName.put(16, "thickness");
      idToName.put(17, "wallPaperData");
      idToName.put(18, "wallpaperType");
    }
  }

  public static class LayoutTagLookup {
    /**
     * These tag strings must stay identical to the literals compared in getDataBinder, or a tag
     * found here will be rejected there.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

    static {
      tagToLayoutId.put("layout/activity_settings_0", com.galverix.electric.live.wallpaper.R.layout.activity_settings);
      tagToLayoutId.put("layout/item_effect_color_0", com.galverix.electric.live.wallpaper.R.layout.item_effect_color);
      tagToLayoutId.put("layout/item_picker_color_0", com.galverix.electric.live.wallpaper.R.layout.item_picker_color);
    }
  }
}
