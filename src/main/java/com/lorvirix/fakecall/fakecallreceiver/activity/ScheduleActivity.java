/*
 * Schedules a fake call after a fixed delay chosen by button. btnPressed refuses while AppPrefs
 * says a call is scheduled, asks for storage permission when a custom ringtone is stored, then
 * maps the button id to a delay for scheduleCall. scheduleCall starts CallWaitingService as a
 * foreground service with that delay and sets the schedule flag. btnCancelPressed clears the flag
 * and stops the service.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.CallWaitingService;
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;

public class ScheduleActivity extends AppCompatActivity {

    AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        appPrefs = AppPrefs.getInstance(this);
    }

    public void btnPressed(View view) {

        // The stored flag is the only guard against double scheduling; IncomingCallActivity clears
        // it when launched with CANCEL_SCHEDULED_CALL set to true.
        if (appPrefs.isCallScheduled()) {
            Toast.makeText(this, "Call already scheduled", Toast.LENGTH_SHORT).show();
        } else {

            // Same gate as the call-now button: no schedule is made until the permission exists,
            // and the user must tap again after granting.
            if (!appPrefs.getRingtoneUriString().equals(Constant.DEFAULT_RINGTONE))
                if (ActivityCompat.checkSelfPermission(ScheduleActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ScheduleActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_REQUEST_CODE);
                    return;
                }


            switch (view.getId()) {

                case R.id.btnTenSec:
                    // Delays are in milliseconds: 10000 is 10 s, 5 * 60000 is 300000, and the
                    // largest, 20 * 60000, is 1200000, well inside int before it widens to long.
                    scheduleCall(10000, "10 Seconds");
                    break;
                case R.id.btnThirtySec:
                    scheduleCall(30000, "30 Seconds");
                    break;
                case R.id.btnOneMin:
                    scheduleCall(1 * 60000, "1 Minute");
                    break;
                case R.id.btnFiveMin:
                    scheduleCall(5 * 60000, "5 Minutes");
                    break;
                case R.id.btnTenMin:
                    scheduleCall(10 * 60000, "10 Minutes");
                    break;
                case R.id.btnFifteenMin:
                    scheduleCall(15 * 60000, "15 Minutes");
                    break;
                case R.id.btnTwentyMin:
                    scheduleCall(20 * 60000, "20 Minutes");
                    break;
            }
        }
    }



    private void scheduleCall(long millis, String time) {

        Intent intent = new Intent(this, CallWaitingService.class);
        // The delay travels as a long extra under the key MILLIS.
        intent.putExtra("MILLIS", millis);
        // ContextCompat calls startForegroundService on API 26 and later and startService on older
        // versions.
        ContextCompat.startForegroundService(this, intent);

        // The flag is set right after the start request, without waiting for the service to run.
        appPrefs.setCallSchedule(true);

        Toast.makeText(this, "You will receive a call after " + time, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == Constant.EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //request accepted
                Toast.makeText(this, "Permission Granted, Tab the button again to schedule call", Toast.LENGTH_SHORT).show();

            } else {
                //request denied
                Toast.makeText(this, "Permission Denied\n*Note: Permission required to play your selected ringtone", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void btnCancelPressed(View view) {

        // The flag is cleared and the service stopped even when nothing was scheduled.
        appPrefs.setCallSchedule(false);

        Intent intent = new Intent(this, CallWaitingService.class);
        stopService(intent);
    }
}
