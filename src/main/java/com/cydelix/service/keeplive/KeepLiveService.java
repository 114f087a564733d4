/*
 * Runs a started, unbindable service that holds a foreground notification on Android O and later,
 * and routes taps on that notification back into the app. onCreate builds the notification, whose
 * tap sends the NOTIFICATION_ACTION broadcast, then registers the inner receiver for that action.
 * The receiver either brings the app to the front or opens InMeetingActivity. onDestroy undoes
 * this: it unregisters the receiver, cancels notifications and drops the foreground state.
 */
package com.cydelix.service.keeplive;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.sellelor.common.mvvm.common.ActivityManager;
import com.sellelor.common.mvvm.common.ActivityUtils;
import com.sellelor.common.utils.LogUtil;
import com.cydelix.meeting.ui.InMeetingActivity;
import com.cydelix.tangmeeting.R;
import com.sellelor.common.utils.SystemUtils;

public class KeepLiveService extends Service {
    public static final String TAG = "MeetingService";
    private NotificationManager notificationManager;
    /**
     * Action string shared by the notification's PendingIntent and the receiver's IntentFilter;
     * both must match for taps to arrive.
     */
    private static final String NOTIFICATION_ACTION = "gnet_notification_click";

    private Thread thread = null;
    private boolean enabled = true;
    private NotificationBroadcastReceiver receiver;

    public KeepLiveService() {
    }

    public void onCreate() {
        super.onCreate();
        this.setForeground();
        receiver = new NotificationBroadcastReceiver();
        registerReceiver(receiver, new IntentFilter(NOTIFICATION_ACTION));
    }

    /**
     * 清除消息通知栏
     */
    private synchronized void cleanMsgNotify() {
        // notificationManager is set only inside the Android O branch of setForeground, so on
        // older versions this returns without cancelling anything.
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancelAll();
    }

    /**
     * 设置前台服务通知
     */
    private void setForeground() {
        // Below Android O nothing is shown and startForeground is never called, so the service
        // runs as an ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId = "gnet_service";
            NotificationChannel notificationChannel =
                    new NotificationChannel(notificationChannelId, "G-Net MeetNow Service", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);//如果使用中的设备支持通知灯,则说明此通知通道是否应显示灯
            notificationChannel.enableVibration(false);//是否应为该频道启用震动
            notificationChannel.setVibrationPattern(new long[]{0});//设置震动频率
            notificationChannel.setSound(null, null);//不设置通知声音
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
                Intent intent = new Intent();
                intent.setAction(NOTIFICATION_ACTION);
                // Request code 0 and no flags; the intent carries only the action, which the
                // receiver checks.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);//点击后发送广播
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId);
                builder.setContentTitle(SystemUtils.getAppName(this))//通知界面显著展示的标题
                        .setContentText(getString(R.string.gnet_meeting_service_message))//通知界面第二行可以展示的内容
                        .setWhen(System.currentTimeMillis())//创建时间
                        .setSmallIcon(SystemUtils.getAppIcon(this))//小图标
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), SystemUtils.getAppIcon(this)))//大图标
                        .setContentIntent(pendingIntent);//点击后发送广播
                Notification notification = builder.build();
                // Id 1 identifies this notification; stopForeground(true) in onDestroy removes it.
                startForeground(1, notification);
            }
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "onStartCommand()");
        // Returns the base Service's default restart mode; the intent itself is only logged.
        return super.onStartCommand(intent, flags, startId);
    }

    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) unregisterReceiver(receiver);
        enabled = false;
        LogUtil.i(TAG, "onDestroy()");
        // cancelAll clears every notification this app posted through the manager, not just the
        // foreground one.
        cleanMsgNotify();
        stopForeground(true);
    }

    public IBinder onBind(Intent intent) {
        // null means clients cannot bind; the service is used as a started service.
        return null;
    }

    private class NotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION)) {
                LogUtil.i(TAG, "notification clicked");
                Activity currActivity = com.sellelor.common.mvvm.common.ActivityManager.INSTANCE.getTopActivity();
                LogUtil.i(TAG, "current activity : " + currActivity);
                // A visible screen other than the meeting brings the existing task forward. When
                // no activity is on top, or the meeting screen is already on top,
                // InMeetingActivity is launched instead.
                if (currActivity != null && !(currActivity instanceof InMeetingActivity)) {
                    ActivityUtils.bringToFront(context);
                } else {
                    Intent btfIntent = new Intent(context, InMeetingActivity.class);
                    // NEW_TASK is required because the launch is made from the service, not from
                    // an activity.
                    btfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(btfIntent);
                }
            }
        }
    }
}
