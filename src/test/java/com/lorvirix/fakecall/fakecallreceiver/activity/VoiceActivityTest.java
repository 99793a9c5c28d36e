/*
 * Tests how VoiceActivity chooses a voice under Robolectric. The pick button asks another activity
 * for an audio URI, and a returned URI is stored in AppPrefs and shown in the label. The no-voice
 * button stores the NO_VOICE marker in both places instead. The test reads tvSelectedVoice
 * directly, which works because it shares the activity's package.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

    @Test
    public void pickedVoiceIsStoredAndShownAndNoVoiceStoresTheMarker() {
        // Clears the static instance that AppPrefs keeps, so this test cannot read a voice stored
        // by another test.
        ReflectionHelpers.setStaticField(AppPrefs.class, "instance", null);
        AppPrefs appPrefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        assertEquals(Constant.NO_VOICE, activity.tvSelectedVoice.getText().toString());

        activity.findViewById(R.id.btnSelectVoice).performClick();
        // The pick request carries SELECT_VOICE as its request code, which lets the activity match
        // the reply.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constant.SELECT_VOICE, pick.requestCode);
        Intent picked = new Intent().setData(android.net.Uri.parse("content://media/external/audio/media/9"));
        // Returns RESULT_OK with a sample content URI. The activity must save the URI's string
        // form and show the same text.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals("content://media/external/audio/media/9", appPrefs.getVoiceUriString());
        assertEquals("content://media/external/audio/media/9", activity.tvSelectedVoice.getText().toString());

        activity.findViewById(R.id.btnNoVoice).performClick();
        assertEquals(Constant.NO_VOICE, appPrefs.getVoiceUriString());
        assertEquals(Constant.NO_VOICE, activity.tvSelectedVoice.getText().toString());
    }
}
