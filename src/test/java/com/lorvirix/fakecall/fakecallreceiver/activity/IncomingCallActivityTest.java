/*
 * Robolectric tests for the incoming call screen: showing the stored caller, ringing, answering
 * and declining by swipe, the speaker and mute toggles, permission handling and the schedule flag.
 * Every test clears the AppPrefs singleton and makes Robolectric's media player treat any source
 * as a 60-second clip, so prepare and play succeed without real audio. Activities are built with
 * an intent that carries the cancelScheduledCall extra and are taken through setup. Gestures are
 * sent as real touch events, so the activity's own gesture handling decides the outcome.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallActivityTest {

    private AppPrefs appPrefs;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(AppPrefs.class, "instance", null);
        // MediaInfo(60000, 0) means a 60000 ms duration and no preparation delay, so playback can
        // start as soon as it is requested.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        appPrefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the controller rather than just the activity, so a test can drive further lifecycle
     * steps.
     */
    private ActivityController<IncomingCallActivity> controller(boolean cancelScheduledCall) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomingCallActivity.class)
                .putExtra("cancelScheduledCall", cancelScheduledCall);
        return Robolectric.buildActivity(IncomingCallActivity.class, intent).setup();
    }

    private IncomingCallActivity open(boolean cancelScheduledCall) {
        return controller(cancelScheduledCall).get();
    }

    /** A real touch sequence on the view: down at fromX, moves, up at toX after the given time. */
    private static void fling(View view, float fromX, float toX, long millis) {
        // Every event shares this down time, and each later event's time is an offset from it;
        // speed is judged from these times.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 40, 0));
        // Four moves at quarters of the distance and time. For 10 to 300 over 100 ms, they land at
        // x 82.5, 155, 227.5 and 300, at 25, 50, 75 and 100 ms.
        for (int i = 1; i <= 4; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + millis * i / 4, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, 40, 0));
        // The up event at the end point closes the gesture after the full duration.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, toX, 40, 0));
    }

    @Test
    public void showsTheStoredCallerAndRings() {
        appPrefs.setCallerName("Alice");
        appPrefs.setCallerNumber("555 0100");
        // Opening the screen shows the stored caller and starts ringing.
        IncomingCallActivity activity = open(false);
        assertEquals("Alice", activity.tvName.getText().toString());
        assertEquals("555 0100", activity.tvNumber.getText().toString());
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void answerFlingShowsTheAnsweredCallAndPlaysTheVoice() {
        // A picked voice URI is stored, so answering should switch the player to it.
        Uri voice = Uri.parse("content://media/external/audio/media/9");
        appPrefs.setVoiceUriString(voice.toString());
        IncomingCallActivity activity = open(false);

        // A fast rightward fling of 290 px in 100 ms on the answer button answers the call.
        fling(activity.ivAnswer, 10, 300, 100);
        assertEquals(View.INVISIBLE, activity.incomingContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.receivedContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.simpleChronometer.getVisibility());
        // The timer shows zero at the moment of answering.
        assertEquals("00:00", activity.simpleChronometer.getText().toString());
        // The same player now has the voice URI as its source in place of the ringtone.
        assertEquals(DataSource.toDataSource(activity, voice), shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void answeredCallDoesNotRingAgainWhenTheScreenReturns() {
        // With no voice stored, answering silences the player.
        appPrefs.setVoiceUriString("No Voice");
        ActivityController<IncomingCallActivity> controller = controller(false);
        IncomingCallActivity activity = controller.get();
        fling(activity.ivAnswer, 10, 300, 100);
        assertFalse(activity.mediaPlayer.isPlaying());

        // Coming back to the screen must not restart the ringtone for a call that was already
        // answered.
        controller.pause().stop().restart().start().resume();  // screen off and on
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void deniedStoragePermissionIsNotAskedAgainOnResume() {
        // A content URI ringtone, unlike the default one, needs storage permission before it can
        // play.
        appPrefs.setRingtoneUriString("content://media/external/audio/media/7");
        ActivityController<IncomingCallActivity> controller = controller(false);
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        // The screen asks for storage permission with request code 700 while starting up.
        assertEquals(700, asked.requestCode);

        controller.get().onRequestPermissionsResult(700,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Closing the permission dialog resumes the activity, and the resume must not ask again.
        controller.pause().resume();  // the permission dialog closes
        // The same request object means no new request was made.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
        // With the permission denied, the custom ringtone does not play.
        assertFalse(controller.get().mediaPlayer.isPlaying());
    }

    @Test
    public void declineClosesOnlyOnAFastLongLeftwardFling() {
        IncomingCallActivity activity = open(false);
        // Only 50 px of travel.
        fling(activity.ivDecline, 300, 250, 100);  // too short
        // 290 px, but spread over 5 seconds.
        fling(activity.ivDecline, 300, 10, 5000);  // too slow
        // Right speed and distance, but on the answer button, so it is not a decline.
        fling(activity.ivAnswer, 300, 10, 100);    // leftward, but on Answer
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.incomingContainer.getVisibility());

        // 290 px leftward in 100 ms on the decline button finishes the activity.
        fling(activity.ivDecline, 300, 10, 100);
        assertTrue(activity.isFinishing());

        IncomingCallActivity answered = open(false);
        // The second decline button closes the screen on a plain click, with no fling.
        answered.ivDecline2.performClick();
        assertTrue(answered.isFinishing());
    }

    @Test
    public void speakerAndMuteToggleTheirIcons() {
        IncomingCallActivity activity = open(false);
        // Each click flips the icon between its on and off drawables.
        activity.ivSpeaker.performClick();
        assertEquals(R.drawable.speaker_on, shadowOf(activity.ivSpeaker.getDrawable()).getCreatedFromResId());
        activity.ivSpeaker.performClick();
        assertEquals(R.drawable.speaker, shadowOf(activity.ivSpeaker.getDrawable()).getCreatedFromResId());
        activity.ivMute.performClick();
        assertEquals(R.drawable.mute_on, shadowOf(activity.ivMute.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onlyAScheduledCallClearsTheScheduleFlag() {
        appPrefs.setCallSchedule(true);
        // A call opened with the extra set to false leaves the schedule flag set; only true clears
        // it.
        open(false);
        assertTrue(appPrefs.isCallScheduled());
        open(true);
        assertFalse(appPrefs.isCallScheduled());
    }
}
