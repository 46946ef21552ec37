/*
 * Room database holding the single WallpaperSettings entity at schema version 3, exposed as a
 * lazily built process-wide singleton. getInstance builds it with destructive fallback, so a
 * schema change drops data instead of migrating. It also allows main-thread queries and attaches
 * roomCallback, which seeds one default settings row when the database file is first created.
 */
package com.galverix.electricwallpaper.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Executors;

import model.WallpaperSettings;
import settings.SettingsDao;

@Database(entities = {WallpaperSettings.class}, version = 3)
public abstract class SettingDatabase extends RoomDatabase {
  public static SettingDatabase instance;

  public abstract SettingsDao settingDao();

  // Synchronized so concurrent first calls build only one instance.
  public static synchronized SettingDatabase getInstance(Context context) {

    if (instance == null) {
      instance = Room.databaseBuilder(context, SettingDatabase.class, "settings_database.db")
          .fallbackToDestructiveMigration()
          .allowMainThreadQueries()
          .addCallback(roomCallback)
          .build();
    }
    return instance;
  }
  // Plain unsynchronized read used by the seeding task, which relies on getInstance having already
  // assigned instance.
  public static SettingDatabase peekInstance() {
    return instance;
  }

  public static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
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
          settings.setBeamThickness(25);
          settings.setGlitchFreq("often");
          settings.setGlitch(true);
          settings.setEffectColor("#0091EA");
          settings.setEffectShape(0);
          SettingDatabase.peekInstance().settingDao().insertSettings(settings);

        }
      });
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
      super.onOpen(db);
    }
  };

}
