/*
 * Robolectric tests for the main menu screen: its buttons, the start of the ad SDK, the screens
 * each button opens, and the share and rate intents. Each test clears the AppPrefs singleton and
 * builds a fresh activity through setup. The click helper presses a view and returns the next
 * activity start Robolectric recorded, or null if there is none.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private Application app;
    private LandingActivity activity;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(AppPrefs.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuShowsItsButtonsAndInitialisesTheAdSdk() {
        assertEquals("Call Now", ((Button) activity.findViewById(R.id.btnCallNow)).getText().toString());
        assertEquals("Rate", ((Button) activity.findViewById(R.id.btnRate)).getText().toString());
        // The ad SDK's start is checked through the first log line under its tag, which carries
        // the app id from resources.
        assertEquals("init " + app.getString(R.string.startapp_app_id),
                ShadowLog.getLogsForTag("StartAppSDK").get(0).msg);
    }

    @Test
    public void eachSettingsButtonOpensItsScreenThenShowsAnAd() {
        // Buttons and their target screens are parallel arrays matched by index.
        int[] buttons = {R.id.btnCaller, R.id.btnCharacter, R.id.btnRingtone, R.id.btnSchedule, R.id.btnVoice};
        Class<?>[] screens = {CallerActivity.class, CharacterActivity.class, RingtoneActivity.class,
                ScheduleActivity.class, VoiceActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), click(buttons[i]).getComponent().getClassName());
            // After the click at index i there are i + 1 ad log entries, so each button shows
            // exactly one ad. For example, the third button (i = 2) leaves 3 entries.
            assertEquals(i + 1, ShadowLog.getLogsForTag("StartAppAd").size());
        }
    }

    @Test
    public void callNowStartsTheCallUnlessACustomRingtoneLacksPermission() {
        // With the default ringtone no permission is needed, so the call screen starts at once.
        Intent call = click(R.id.btnCallNow);
        assertEquals(IncomingCallActivity.class.getName(), call.getComponent().getClassName());
        // The fallback of true makes this fail when the extra is missing. A manual call must pass
        // false so it leaves the schedule flag alone.
        assertFalse(call.getBooleanExtra("cancelScheduledCall", true));

        AppPrefs.getInstance(app).setRingtoneUriString("content://media/external/audio/media/7");
        click(R.id.btnCallNow); // only the permission request starts
        // Nothing started, so the call waits for the permission answer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The same request code, 700, that the call screen uses for storage permission.
        assertEquals(700, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        Intent chooser = click(R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text includes the store page for this app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void rateOpensTheStoreOrFallsBackToTheWebPage() {
        // By default Robolectric records any started intent, so the market link is what gets
        // recorded here.
        assertEquals("market://details?id=" + app.getPackageName(), click(R.id.btnRate).getDataString());

        // Only the web page has a handler now, so market:// fails and the fallback starts.
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        // A handler is registered only for the web URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that has no handler throws
        // ActivityNotFoundException, as it would on a device.
        shadowOf(app).checkActivities(true);
        assertEquals(web, click(R.id.btnRate).getDataString());
    }
}
