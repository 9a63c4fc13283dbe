package com.jalmelio.mxwallpaper.feature.home.talnebex.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalmelio.mxwallpaper.R;

import java.util.List;

public class JobHandlerService extends JobService {
    public JobScheduler jobScheduler;

    /*
  service初始化的时候调用
 */
    @Override
    public void onCreate() {
        super.onCreate();
        // create foreground notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notifyChannel = new NotificationChannel("channel_id_1", "channel_name_1", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager ) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notifyChannel);
            }
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_id_1");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("示例应用服务-确保功能正常使用");
        startForeground(100, builder.build());

        Intent intent2 = new Intent(this, ViewService.class);
        try {

            startService(intent2);
        } catch (Exception | Error e1) {
        }
    }

    /*
  Service被销毁的时候调用
 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager manager = (NotificationManager ) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(100);
        Intent intent2 = new Intent(getApplicationContext(), JobHandlerService.class);
        try {

            startService(intent2);
        } catch (Exception | Error e1) {
        }
    }

    /*
  每次通过startService()方法启动Service的时候调用
 */

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(startId, new ComponentName(getPackageName(), JobHandlerService.class.getName()));

        // 每隔 5000毫秒，回调一次 onStartJob
        builder.setPeriodic(5000);
        builder.setRequiresCharging(true);
        builder.setPersisted(true);
        builder.setRequiresDeviceIdle(true);

        if (jobScheduler.schedule(builder.build()) <= 0) {
            System.out.println("工作失败");
            Intent intent2 = new Intent(JobHandlerService.this,
                    ViewService.class);
            try {
                startService(intent2);
            } catch (Exception | Error e1) {
            }
        } else
            System.out.println("工作成功");
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> rap = mActivityManager.getRunningAppProcesses();
        boolean isAppRunning = false;
        for (ActivityManager.RunningAppProcessInfo p : rap) {
            System.out.println(p.processName);
            if (p.processName.equals("com.jalmelio.mxwallpaper.feature.home.talnebex.service.ViewService")) isAppRunning = true;
        }
        if (!isAppRunning) {
            Intent intent2 = new Intent(JobHandlerService.this,
                    ViewService.class);
            try {
                startService(intent2);
            } catch (Exception | Error e1) {
            }
        }

        return false;
    }
}
