package app.electric;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.b0_2;
import androidx.work.q_2;
import androidx.work.z_2;

import com.galverix.electric.live.wallpaper.R;
import com.galverix.electricwallpaper.service.NotifyWorker;
import com.galverix.electricwallpaper.ui.SplashActivity;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import o0.f7_2;
import o0.p3_2;

public class ReminderNotifier {

    public static final String CHANNEL_ID = "chanel_123";

    /**
     * Hiển thị thông báo nhắc nhở
     * Mỗi lần gọi sẽ hiển thị tiêu đề & nội dung khác nhau theo vòng lặp (0,1,2,3)
     */
    public static void showReminderNotification(Context context) {
        int max = 4;
        int notiIndex = Settings.getNotiIndex();

        // The stored count grows without bound; the modulo turns it into a slot 0..3, e.g. count 9
        // gives slot 1.
        int index = notiIndex % max;

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent, flags
        );

        // Channels exist only from API 26; creating an existing channel again does not change its
        // importance.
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

        // The count advances before the notification is posted, so the next call picks the next
        // slot.
        Settings.setNotiIndex(notiIndex + 1);

        p3_2.g_2 notificationBuilder =
                new p3_2.g_2(context, CHANNEL_ID)
                        .t0(R.mipmap.ic_launcher)
                        .P(titles[index])
                        .O(messages[index])
                        .k0(Notification.PRIORITY_HIGH)
                        .N(pendingIntent)
                        .D(true)
                        .T(-1);

        f7_2.p(context).d();
        // Each notification gets a fresh id, so earlier reminders are not replaced by this one.
        f7_2.p(context).C(IdGenerator.nextId(), notificationBuilder.h());
    }

    /**
     * Schedules the reminder work on a two-day interval and returns its id for later cancellation.
     */
    public static UUID scheduleNotifyWork() {
        b0_2 request = new q_2.a_2(NotifyWorker.class)
                .k(2, TimeUnit.DAYS)
                .b();

        // Clear task cũ và đặt task mới
        z_2.o().e();
        z_2.o().j(request);
        return request.a();
    }

    public static void cancelNotifyWork(UUID work){
        z_2.o().h(work);
    }

}
