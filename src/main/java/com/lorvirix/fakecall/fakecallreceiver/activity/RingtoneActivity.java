/*
 * Lets the user preview, pick or reset the ringtone used by the fake call. The choice lives in
 * AppPrefs as a URI string or the DEFAULT_RINGTONE marker; onCreate shows it, btnPressed routes
 * the play, pick, default and stop buttons, and onActivityResult stores the picked audio URI.
 * Preview goes through one MediaPlayer, which is stopped in onStop and released in onDestroy.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;

import java.io.IOException;

public class RingtoneActivity extends AppCompatActivity {

    TextView tvSelectedRingtone;
    /**
     * Loaded only in onCreate and not updated after a new pick, which is why btnPressed reads
     * prefs again.
     */
    String ringtoneUriString;
    AppPrefs appPrefs;
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        tvSelectedRingtone = findViewById(R.id.tvSelectedRingtone);

        mediaPlayer = new MediaPlayer();

        appPrefs = AppPrefs.getInstance(this);
        ringtoneUriString = appPrefs.getRingtoneUriString();

        // The marker is shown as a readable label; any other value is shown as the raw URI string.
        if (ringtoneUriString.equals(Constant.DEFAULT_RINGTONE))
            tvSelectedRingtone.setText("Default Ringtone");
        else
            tvSelectedRingtone.setText(ringtoneUriString);
    }

    public void btnPressed(View view) {
        switch (view.getId()) {
            case R.id.btnPlay:

                String ringtoneUriString = appPrefs.getRingtoneUriString();

                // A tap while playing is ignored, so playback is not restarted; btnStop has to be
                // used first.
                if (mediaPlayer.isPlaying())
                    return;

                if (ringtoneUriString.equals(Constant.DEFAULT_RINGTONE)) {
                    Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                    playRingtone(defaultRingtoneUri);
                    return;
                }

                Uri ringtoneUri = Uri.parse(ringtoneUriString);
                int readPermissionStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                // Same permission flow as the call screen. After a grant,
                // onRequestPermissionsResult starts playback.
                if (readPermissionStatus != PackageManager.PERMISSION_GRANTED) {

                    String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(this, permission, Constant.EXTERNAL_STORAGE_REQUEST_CODE);
                } else
                    playRingtone(ringtoneUri);

                break;

            case R.id.btnSelectNewRingtone:

                selectNewRingtone();
                break;

            case R.id.btnSetDefaultRingtone:
                appPrefs.setRingtoneUriString(Constant.DEFAULT_RINGTONE);
                tvSelectedRingtone.setText("Default Ringtone");
                break;

            case R.id.btnStop:

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    // Reset after stop returns the player to idle so the next play can set a new
                    // source.
                    mediaPlayer.reset();
                }
                break;
        }
    }

    private void playRingtone(Uri ringtoneUri) {
        // the player may still hold a finished source
        mediaPlayer.reset();
        // The stream type has to be set before prepare; here it is set right after reset, while
        // the player is idle.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The application context is used for the data source; an IOException is only logged
            // and leaves nothing playing.
            mediaPlayer.setDataSource(getApplicationContext(), ringtoneUri);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void selectNewRingtone() {

        // ACTION_PICK on the external audio collection returns a content URI for the chosen track.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(intent, "Select Audio");
        // SELECT_AUDIO is checked in onActivityResult.
        startActivityForResult(chooser, Constant.SELECT_AUDIO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == Constant.SELECT_AUDIO && resultCode == RESULT_OK) {
            // The URI string is stored as is; IncomingCallActivity later parses it back with
            // Uri.parse.
            Uri uri = data.getData();
            tvSelectedRingtone.setText(uri.toString());
            appPrefs.setRingtoneUriString(uri.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Answers the request made by btnPlay; a grant starts the stored ringtone, while a denial
        // does nothing.
        if (requestCode == Constant.EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //request accepted
                playRingtone(Uri.parse(appPrefs.getRingtoneUriString()));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the preview whenever the screen is no longer visible.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
