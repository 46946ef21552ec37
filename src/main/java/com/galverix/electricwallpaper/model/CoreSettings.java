/*
 * Mutable holder for the wallpaper settings, with one getter and one setter per field and no
 * validation or derived values.
 */
package com.galverix.electricwallpaper.model;

/**
 * There is no constructor, so booleans start false, ints 0 and strings null until a setter runs.
 */
public class CoreSettings {
  private boolean doubleSetting;
  private boolean playSound;
  /**
   * Colour is kept as text and is not parsed here, so any string, null included, is accepted.
   */
  private String effectColor;
  private int effectShape;
  private int wallpaperType;
  private String wallPaperData;
  private int beamThickness;
  /**
   * Glitch frequency is held as a string, not a number.
   */
  private String glitchFreq;
  private boolean glitch;

  public int getBeamThickness() {
    return beamThickness;
  }

  public String getEffectColor() {
    return effectColor;
  }

  public int getEffectShape() {
    return effectShape;
  }

  public String getGlitchFreq() {
    return glitchFreq;
  }

  public String getWallPaperData() {
    return wallPaperData;
  }

  public int getWallpaperType() {
    return wallpaperType;
  }

  public boolean isDoubleSetting() {
    return doubleSetting;
  }

  public boolean isGlitch() {
    return glitch;
  }

  public boolean isPlaySound() {
    return playSound;
  }

  public void setBeamThickness(int beamThickness) {
    this.beamThickness = beamThickness;
  }

  public void setDoubleSetting(boolean doubleSetting) {
    this.doubleSetting = doubleSetting;
  }

  public void setEffectColor(String effectColor) {
    this.effectColor = effectColor;
  }

  public void setEffectShape(int effectShape) {
    this.effectShape = effectShape;
  }

  public void setGlitch(boolean glitch) {
    this.glitch = glitch;
  }

  public void setGlitchFreq(String glitchFreq) {
    this.glitchFreq = glitchFreq;
  }

  public void setPlaySound(boolean playSound) {
    this.playSound = playSound;
  }

  public void setWallPaperData(String wallPaperData) {
    this.wallPaperData = wallPaperData;
  }

  public void setWallpaperType(int wallpaperType) {
    this.wallpaperType = wallpaperType;
  }
}
