/*
 * Tests the call scheduling flow under Robolectric. The schedule screen's buttons start or stop
 * CallWaitingService and set or clear the scheduled flag in AppPrefs. The service waits for the
 * milliseconds in its MILLIS extra, then opens IncomingCallActivity, and opening that screen
 * clears the flag. Time passes only when a test moves the main looper's clock, so the delays are
 * checked exactly and without real waiting.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.CallWaitingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    private Application app;
    private AppPrefs appPrefs;

    @Before
    public void setUp() {
        // Clears the static instance that AppPrefs keeps, so the getInstance call below does not
        // reuse prefs left by an earlier test.
        ReflectionHelpers.setStaticField(AppPrefs.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        appPrefs = AppPrefs.getInstance(app);
    }

    private ServiceController<CallWaitingService> startService(long millis) {
        Intent intent = new Intent(app, CallWaitingService.class).putExtra("MILLIS", millis);
        // Puts the delay in the MILLIS extra, then runs onCreate and one onStartCommand with flags
        // 0 and start id 1.
        return Robolectric.buildService(CallWaitingService.class, intent).create().startCommand(0, 1);
    }

    private void waitFor(long millis) {
        // Moves the paused main looper's clock forward and runs each task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void oneCallAtATimeAndCancelStopsTheService() {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        activity.findViewById(R.id.btnTenSec).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CallWaitingService.class.getName(), service.getComponent().getClassName());
        assertEquals(10000L, service.getLongExtra("MILLIS", 0));
        assertTrue(appPrefs.isCallScheduled());

        // A second request while the flag is still set must be refused with a toast, and no
        // service may start.
        activity.findViewById(R.id.btnOneMin).performClick();
        assertEquals("Call already scheduled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        activity.findViewById(R.id.btnCancel).performClick();
        assertFalse(appPrefs.isCallScheduled());
        assertEquals(CallWaitingService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void serviceStartsTheCallOnceTheDelayHasPassed() {
        // Gives every media source a length of 5000 ms and no prepare delay, so MediaPlayer calls
        // work under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        appPrefs.setCallSchedule(true);
        ServiceController<CallWaitingService> controller = startService(10000);
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());

        // After 9000 ms of the 10000 ms delay, nothing has opened yet. The next 1000 ms reaches
        // the delay exactly.
        waitFor(9000);
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor(1000);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("cancelScheduledCall", false));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // Starting the call screen from that intent must clear the scheduled flag.
        Robolectric.buildActivity(IncomingCallActivity.class, call).setup();
        assertFalse(appPrefs.isCallScheduled());
    }

    @Test
    public void serviceStoppedBeforeTheDelayStartsNoCall() {
        // Destroying the service before its delay ends must drop the pending call, even after
        // 60000 ms have passed.
        startService(10000).destroy();
        waitFor(60000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
