/*
 * Posts a reminder notification that rotates through four title and message pairs from string
 * arrays, and schedules a one-time background work request to trigger it. The rotation position is
 * kept in Settings, so it survives restarts, and tapping the notification opens SplashActivity in
 * a fresh task. scheduleNotifyWork returns the request id, which cancelNotifyWork takes to drop
 * that request.
 */
package app.electric;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.service.NotifyWorker;
import com.galverix.electricwallpaper.ui.SplashActivity;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ReminderNotifier {

    public static final String CHANNEL_ID = "chanel_123";

    /**
     * Hiển thị thông báo nhắc nhở
     * Mỗi lần gọi sẽ hiển thị tiêu đề & nội dung khác nhau theo vòng lặp (0,1,2,3)
     */
    public static void showReminderNotification(Context context) {
        int max = 4;
        int notiIndex = Settings.getNotiIndex();

        // The stored counter grows without bound and the modulo wraps it into the cycle: 5 gives
        // index 1, and 6 is saved below.
        int index = notiIndex % max;

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23, so it is only added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent, flags
        );

        // Channels are required from API 26; registering the same id again on later calls does not
        // create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Rolling Notification",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Remind when have new features");

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Load mảng tiêu đề & nội dung từ tài nguyên
        String[] titles = context.getResources().getStringArray(R.array.remind_title);
        String[] messages = context.getResources().getStringArray(R.array.remind_message);

        // Đảm bảo index trong giới hạn mảng
        if (index >= messages.length || index < 0) {
            index = messages.length - 1;
        }

        Settings.setNotiIndex(notiIndex + 1);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titles[index])
                        .setContentText(messages[index])
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL);

        // Clearing this app's notifications first leaves only the new reminder visible, since each
        // call posts under a fresh id.
        NotificationManagerCompat.from(context).cancelAll();
        NotificationManagerCompat.from(context).notify(IdGenerator.nextId(), notificationBuilder.build());
    }

    public static UUID scheduleNotifyWork() {
        WorkRequest request = new OneTimeWorkRequest.Builder(NotifyWorker.class)
                .setInitialDelay(2, TimeUnit.DAYS)
                .build();

        // Clear task cũ và đặt task mới
        WorkManager.getInstance().cancelAllWork();
        WorkManager.getInstance().enqueue(request);
        return request.getId();
    }

    public static void cancelNotifyWork(UUID work){
        WorkManager.getInstance().cancelWorkById(work);
    }

}
