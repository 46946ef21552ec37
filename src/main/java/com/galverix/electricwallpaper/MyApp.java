/*
 * Application subclass that installs multidex, registers itself for activity lifecycle callbacks,
 * and initializes PrefsStore at startup. It also tracks whether any activity is visible.
 * onActivityStarted and onActivityStopped keep a count of started activities: foreground becomes
 * true on the first start and false when the count returns to zero, unless the stop came from a
 * configuration change, so a rotation does not toggle it.
 */
package com.galverix.electricwallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import app.electric.PrefsStore;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {
	public int startedActivityCount = 0;
	public boolean changingConfigurations = false;
	public boolean foreground;

	/**
	 * Scans the running processes for the current pid; a null context or no match returns null.
	 */
	public String getProcessName(Context context) {
		if (context == null)
			return null;
		ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
			if (processInfo.pid == android.os.Process.myPid()) {
				return processInfo.processName;
			}
		}
		return null;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs in attachBaseContext so secondary dex files are loaded before onCreate and anything
		// it touches.
		MultiDex.install(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		++startedActivityCount;
		if (startedActivityCount == 1 && !changingConfigurations) {
			foreground = true;
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Recorded before the decrement. On rotation the count drops from 1 to 0 with the flag
		// true, so foreground stays true. The recreated activity's start then brings the count to
		// 1 with the flag still true and leaves foreground alone.
		changingConfigurations = activity.isChangingConfigurations();
		--startedActivityCount;
		if (startedActivityCount == 0 && !changingConfigurations) {
			foreground = false;
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered before PrefsStore is initialized, so lifecycle tracking covers any activity
		// started from then on.
		registerActivityLifecycleCallbacks(this);
		PrefsStore.getInstance().init(this);
	}

	public boolean isForeground() {
		return foreground;
	}
}
