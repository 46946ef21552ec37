/*
 * WorkManager runs this worker when its scheduled reminder work falls due, and it posts the
 * reminder notification.
 */
package com.galverix.electricwallpaper.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.electric.ReminderNotifier;

/**
 * Shows the reminder notification when its scheduled work runs.
 */
public class NotifyWorker extends Worker {

    public NotifyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        ReminderNotifier.showReminderNotification(getApplicationContext());
        // The worker reports success once the notification call returns, so WorkManager counts the
        // run as done and does not retry it.
        return Result.success();
    }
}
