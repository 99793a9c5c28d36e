package com.lorvirix.fakecall.fakecallreceiver.utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.activity.IncomingCallActivity;

/**
 * Waits for the delay that ScheduleActivity booked ("MILLIS"), then starts the fake call and stops
 * itself. Stopping it before then (the Cancel button) drops the pending call.
 */
public class CallWaitingService extends Service {

    private static final String CHANNEL_ID = "scheduled_call";
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable startCall = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(CallWaitingService.this, IncomingCallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // True clears the stored schedule flag, so a new call can be booked.
            intent.putExtra(Constant.CANCEL_SCHEDULED_CALL, true);
            startActivity(intent);
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService, so it must go to the foreground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.answer)
                .setContentTitle("Call scheduled")
                .build());

        handler.postDelayed(startCall, intent.getLongExtra("MILLIS", 0));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(startCall);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
