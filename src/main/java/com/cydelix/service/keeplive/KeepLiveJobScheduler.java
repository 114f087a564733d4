/*
 * Keeps KeepLiveService alive from a scheduled job. onStartJob posts a Runnable on a Handler, and
 * the Runnable checks the running-service list, starts the service if it is absent, and reposts
 * itself every 60 seconds. onStopJob cancels that loop, stops the service and sets isJobStop,
 * after which onStartJob on this instance no longer restarts the loop.
 */
package com.cydelix.service.keeplive;

import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.List;

/**
 * 使用JobScheduler实现通知保活
 */
public class KeepLiveJobScheduler extends JobService {

    private Handler mHandler = new Handler();

    /**
     * Set only by onStopJob and never cleared, so it disables onStartJob for the rest of this
     * instance's life.
     */
    private boolean isJobStop = false;

    private Runnable keepLiveRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("KeepLiveJobScheduler", "checkService");
            boolean serviceExisted = isServiceExisted(KeepLiveJobScheduler.this, KeepLiveService.class.getName());
            if (!serviceExisted) {
                Intent service = new Intent(KeepLiveJobScheduler.this, KeepLiveService.class);
                startService(service);
            }
            // Reschedules itself after 1000 * 60 = 60000 ms, so the check repeats until
            // removeCallbacks cancels it.
            mHandler.postDelayed(this, 1000 * 60);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler.removeCallbacks(keepLiveRunnable);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (!isJobStop) {
            Log.d("KeepLiveJobScheduler", "onStartJob");
            // Removing first keeps a repeated onStartJob from running two parallel check loops.
            mHandler.removeCallbacks(keepLiveRunnable);
            mHandler.post(keepLiveRunnable);
        }
        // true tells the scheduler the job is still running after this callback returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d("KeepLiveJobScheduler", "onStopJob");
        isJobStop = true;
        mHandler.removeCallbacks(keepLiveRunnable);
        Intent service = new Intent(KeepLiveJobScheduler.this, KeepLiveService.class);
        stopService(service);
        // false asks the scheduler not to reschedule this job.
        return false;
    }

    /**
     * 判断服务是否已存在
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

}
