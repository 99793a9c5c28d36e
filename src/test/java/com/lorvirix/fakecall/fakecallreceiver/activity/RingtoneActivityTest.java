/*
 * Robolectric tests for the ringtone settings screen: picking and resetting the stored ringtone,
 * playing and stopping it, and the storage permission that a picked ringtone needs. Each test
 * clears the AppPrefs singleton and makes the media player treat any source as a 5-second clip. It
 * then builds a fresh activity, which starts with the default ringtone marker stored.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {

    /**
     * A content URI of the kind the audio picker returns.
     */
    private static final Uri PICKED = Uri.parse("content://media/external/audio/media/7");
    private AppPrefs appPrefs;
    private RingtoneActivity activity;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(AppPrefs.class, "instance", null);
        // A 5000 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        appPrefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void pickedRingtoneIsStoredAndShownAndSetDefaultRestoresTheMarker() {
        // With nothing stored, the label shows the DEFAULT_RINGTONE marker.
        assertEquals(Constant.DEFAULT_RINGTONE, activity.tvSelectedRingtone.getText().toString());
        press(R.id.btnSelectNewRingtone);
        // receiveResult delivers a result for this recorded start back to the activity's result
        // handler.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals(PICKED.toString(), appPrefs.getRingtoneUriString());
        assertEquals(PICKED.toString(), activity.tvSelectedRingtone.getText().toString());

        // Set Default writes the marker back in place of a URI, and the label follows.
        press(R.id.btnSetDefaultRingtone);
        assertEquals(Constant.DEFAULT_RINGTONE, appPrefs.getRingtoneUriString());
        assertEquals(Constant.DEFAULT_RINGTONE, activity.tvSelectedRingtone.getText().toString());
    }

    @Test
    public void playAndStopTheDefaultRingtone() {
        // The marker plays with no permission prompt.
        press(R.id.btnPlay);
        assertTrue(activity.mediaPlayer.isPlaying());
        // Expected source: the system default ringtone URI, opened through the application
        // context.
        assertEquals(DataSource.toDataSource(activity.getApplicationContext(),
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                shadowOf(activity.mediaPlayer).getDataSource());
        press(R.id.btnStop);
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void playingACustomRingtoneAsksPermissionFirst() {
        appPrefs.setRingtoneUriString(PICKED.toString());
        press(R.id.btnPlay);
        // Without permission, the first press only requests it with code 700 and does not play.
        assertEquals(700, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.mediaPlayer.isPlaying());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, a new press plays; the grant by itself does not start playback.
        press(R.id.btnPlay);
        assertTrue(activity.mediaPlayer.isPlaying());
    }
}
