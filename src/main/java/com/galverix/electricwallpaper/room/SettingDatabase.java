package com.galverix.electricwallpaper.room;

import android.content.Context;

import annotations.NotNull;

import dao.SettingDao;

import entity.WallpaperSettings;

import java.util.concurrent.Executors;

import persistence.BaseDatabase;
import persistence.DatabaseFactory;
import persistence.EntityDatabase;

import sqlite.SqlDatabase;

/**
 * Raising the version without adding a migration wipes the data, because of the destructive
 * fallback below.
 */
@EntityDatabase(entities = {WallpaperSettings.class}, version = 3)
public abstract class SettingDatabase extends BaseDatabase {
  public static SettingDatabase instance;

  public abstract SettingDao settingDao();

  // Synchronized so that two threads cannot each build their own database.
  public static synchronized SettingDatabase getInstance(Context context) {

    if (instance == null) {
      instance = DatabaseFactory.databaseBuilder(context, SettingDatabase.class, "settings_database.db")
          .fallbackToDestructiveMigration()
          .allowMainThreadQueries()
          .addCallback(roomCallback)
          .build();
    }
    return instance;
  }
  // May return null before getInstance has been called.
  public static SettingDatabase peekInstance() {
    return instance;
  }

  // Inserts one default row when the database file is first created.
  public static BaseDatabase.Callback roomCallback = new BaseDatabase.Callback() {
    @Override
    public void onCreate(@NotNull SqlDatabase db) {
      super.onCreate(db);
      // Seed the freshly created table with the default settings row
      Executors.newSingleThreadExecutor().submit(new Runnable() {
        @Override
        public void run() {
          WallpaperSettings settings = new WallpaperSettings();
          settings.setDoubleSetting(true);
          settings.setPlaySound(false);
          settings.setWallpaperType(1);
          settings.setWallPaperData("");
          // Default beam thickness is 25.
          settings.setBeamThickness(25);
          settings.setGlitchFreq("often");
          settings.setGlitch(true);
          settings.setEffectColor("#0091EA");
          settings.setEffectShape(0);
          SettingDatabase.peekInstance().settingDao().insert(settings);

        }
      });
    }

    @Override
    public void onOpen(@NotNull SqlDatabase db) {
      super.onOpen(db);
    }
  };

}
