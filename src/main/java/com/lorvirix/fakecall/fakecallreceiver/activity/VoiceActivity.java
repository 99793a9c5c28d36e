/*
 * Lets the user choose the audio that plays after the fake call is answered. onCreate shows the
 * stored choice from AppPrefs. btnPressed either launches a system audio picker or stores the
 * NO_VOICE marker at once. onActivityResult stores the picked item's URI string and shows it. Both
 * button paths update the label and the stored value together, so the screen matches the
 * preference.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;

/**
 * Lets the user pick the recording that plays once the fake call is answered, or choose none. The
 * choice is stored in prefs as a URI string or the NO_VOICE marker.
 */
public class VoiceActivity extends AppCompatActivity {

    TextView tvSelectedVoice;
    AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);

        tvSelectedVoice = findViewById(R.id.tvSelectedVoice);

        appPrefs = AppPrefs.getInstance(this);
        // Shows the stored URI string, or the NO_VOICE marker when nothing has been saved yet,
        // because getVoiceUriString falls back to it.
        tvSelectedVoice.setText(appPrefs.getVoiceUriString());
    }

    /**
     * Click handler for both buttons, chosen by view id; a view with any other id does nothing.
     */
    public void btnPressed(View view) {
        switch (view.getId()) {
            case R.id.btnSelectVoice:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                // The chooser wraps the audio pick, and its result comes back to onActivityResult
                // under request code SELECT_VOICE.
                startActivityForResult(Intent.createChooser(intent, "Select Voice"), Constant.SELECT_VOICE);
                break;

            case R.id.btnNoVoice:
                appPrefs.setVoiceUriString(Constant.NO_VOICE);
                tvSelectedVoice.setText(Constant.NO_VOICE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the stored voice unchanged.
        if (requestCode == Constant.SELECT_VOICE && resultCode == RESULT_OK) {
            // The picked item's content URI is kept as its string form so AppPrefs can store it.
            Uri uri = data.getData();
            tvSelectedVoice.setText(uri.toString());
            appPrefs.setVoiceUriString(uri.toString());
        }
    }
}
