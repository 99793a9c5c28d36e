/*
 * Serves as the main menu. onCreate starts the StartApp ad SDK and loads AppPrefs; process()
 * receives each button's view and, by its id, starts an immediate fake call, opens one of five
 * settings screens followed by an ad, shares a store link, or opens the store page for rating. The
 * immediate call is held back behind a storage permission request when a custom ringtone is
 * stored, and onRequestPermissionsResult only reports the outcome to the user.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class LandingActivity extends AppCompatActivity {

    private View clickedView;
    AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        // The ad SDK is initialised with the app id from resources before any showAd call in
        // process().
        StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), false);

        appPrefs = AppPrefs.getInstance(this);
    }

    public void process(View view) {

        // Kept in a field but only read within this call.
        clickedView = view;

        switch (clickedView.getId()) {
            case R.id.btnCallNow:

                // The permission check applies only when a custom ringtone URI is stored, since
                // the default ringtone needs no storage access. The inner if has no else, so break
                // leaves the switch only when permission is missing, skipping the launch; the user
                // has to tap again after granting.
                if (!appPrefs.getRingtoneUriString().equals(Constant.DEFAULT_RINGTONE))
                    if (ActivityCompat.checkSelfPermission(LandingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(LandingActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_REQUEST_CODE);
                        break;
                    }

                Intent i = new Intent(this, IncomingCallActivity.class);
                // false leaves any pending scheduled call in place, because IncomingCallActivity
                // clears the schedule flag only on true.
                i.putExtra(Constant.CANCEL_SCHEDULED_CALL, false);
                startActivity(i);
                break;

            case R.id.btnCaller:
            case R.id.btnCharacter:
            case R.id.btnRingtone:
            case R.id.btnSchedule:
            case R.id.btnVoice:

                // The next screen is started first and the ad is shown after it.
                gotoNextActivity(clickedView);
                StartAppAd.showAd(LandingActivity.this);
                break;

            case R.id.btnShare:

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The link is built from this app's own package name, so it points at whatever id
                // the app is installed under.
                String shareBody = "Fake Incoming Call: Prank\n\n" +
                        "Install the App Now\n" +
                         "http://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Fake Incoming Call: Prank\n\n");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                break;

            case R.id.btnRate:

                // The market scheme opens a store app; if no app handles it, startActivity throws
                // ActivityNotFoundException and the web page is opened instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                break;

        }
    }

    private void gotoNextActivity(View view) {

        // Ids not listed here do nothing; process() only sends the five settings ids.
        switch (view.getId()) {
            case R.id.btnCaller:
                startActivity(new Intent(this, CallerActivity.class));
                break;
            case R.id.btnCharacter:
                startActivity(new Intent(this, CharacterActivity.class));
                break;
            case R.id.btnRingtone:
                startActivity(new Intent(this, RingtoneActivity.class));
                break;
            case R.id.btnSchedule:
                startActivity(new Intent(this, ScheduleActivity.class));
                break;
            case R.id.btnVoice:
                startActivity(new Intent(this, VoiceActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Matches the request in process(). Nothing is retried here; only a toast tells the
        // user what to do.
        if (requestCode == Constant.EXTERNAL_STORAGE_REQUEST_CODE) {
            // Only the first result is checked, since a single permission was asked for.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //request accepted
                Toast.makeText(this, "Permission Granted, Tab the button again to call now", Toast.LENGTH_SHORT).show();
            } else {
                //request denied
                Toast.makeText(this, "Permission Denied\n*Note: Permission required to play your selected ringtone during fake call", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
