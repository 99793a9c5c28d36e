/*
 * Robolectric tests for the caller settings screen: name and number entry, validation, and the
 * picture dialog with its permission and picker flow. Each test first clears the AppPrefs
 * singleton, then builds and resumes the activity. Tests drive the screen through clicks and
 * simulated activity results. They check both what the views show and what AppPrefs holds
 * afterwards.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallerActivityTest {

    private Application app;
    private AppPrefs appPrefs;
    private CallerActivity activity;

    @Before
    public void setUp() {
        // The static singleton outlives each test's application, so it is cleared first; otherwise
        // getInstance would return the instance built in an earlier test.
        ReflectionHelpers.setStaticField(AppPrefs.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        appPrefs = AppPrefs.getInstance(app);
        activity = Robolectric.buildActivity(CallerActivity.class).setup().get();
    }

    /**
     * Clicking the picture opens its dialog, and the latest dialog shown is returned so the caller
     * can press its buttons.
     */
    private Dialog openPictureDialog() {
        activity.ivPicture.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the bitmap object itself, so tests can compare identity to see whether a new image
     * was set.
     */
    private Bitmap shownPicture() {
        return ((BitmapDrawable) activity.ivPicture.getDrawable()).getBitmap();
    }

    @Test
    public void savedNameAndNumberShowWhenTheScreenReopens() {
        // Before anything is saved, the field shows the default name read from prefs.
        assertEquals(Constant.DEFAULT_NAME, activity.edName.getText().toString());
        // Padded input checks that Done trims surrounding whitespace before storing.
        activity.edName.setText("  Alice ");
        activity.edNumber.setText(" 555 0100 ");
        activity.findViewById(R.id.btnDone).performClick();

        // A second instance reads the values back from prefs, which proves they were stored and
        // not just left in the fields.
        CallerActivity reopened = Robolectric.buildActivity(CallerActivity.class).setup().get();
        assertEquals("Alice", reopened.edName.getText().toString());
        assertEquals("555 0100", reopened.edNumber.getText().toString());
    }

    @Test
    public void blankFieldShowsItsErrorAndNothingIsStored() {
        // Whitespace-only input counts as blank and triggers the name error.
        activity.edName.setText("   ");
        activity.edNumber.setText("555");
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals("Please provide name", activity.edName.getError().toString());

        activity.edName.setText("Bob");
        activity.edNumber.setText("");
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals("Please provide number", activity.edNumber.getError().toString());
        // Neither failed attempt changed the stored values.
        assertEquals(Constant.DEFAULT_NAME, appPrefs.getCallerName());
        assertEquals(Constant.DEFAULT_NUMBER, appPrefs.getCallerNumber());
    }

    @Test
    public void addAsksPermissionThenOpensThePicker() {
        openPictureDialog().findViewById(R.id.btnAddPicture).performClick();
        // Without the storage permission, Add requests it with code 100 instead of opening the
        // picker.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Dropping this recorded start leaves the picker as the next one to inspect.
        shadowOf(activity).getNextStartedActivity(); // the permission request

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Reporting the grant resumes the pending Add, and the picker then starts with request
        // code 202.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(202, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        Dialog dialog = openPictureDialog();
        dialog.findViewById(R.id.btnClose).performClick();
        // Close dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickedPictureIsStoredAndShownAndRemoveRestoresTheDefault() throws Exception {
        // Lets layout and pending main-thread work run so the image view has a size before any
        // picture is loaded into it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out, as on a device
        Bitmap before = shownPicture();
        // An 800 by 800 solid-colour PNG is registered under a media URI, so the content resolver
        // returns these bytes when the activity opens that URI.
        Bitmap source = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/42");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        // The permission is granted up front, so Add opens the picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openPictureDialog().findViewById(R.id.btnAddPicture).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Delivers the URI as the picker's result, as a gallery pick would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        // The picture appears asynchronously, so the loop polls up to 100 times, 50 ms apart
        // (about 5 seconds in total). Each pass idles the main looper and stops as soon as the
        // shown bitmap changes.
        for (int i = 0; i < 100 && shownPicture() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(before, shownPicture());
        // No log under the image loader's executor tag means the load reported no error.
        assertTrue("the picture is shown without error", ShadowLog.getLogsForTag("GlideExecutor").isEmpty());
        // The stored picture is no longer the default and decodes back to a bitmap, so a valid
        // encoded image was saved.
        assertNotEquals(Constant.DEFAULT_PICTURE, appPrefs.getCallerPictureString());
        assertNotNull(com.lorvirix.fakecall.fakecallreceiver.utility.Utility
                .getBitmapFromString(appPrefs.getCallerPictureString()));

        // Remove writes the default back, and the view gets a fresh image whose bitmap object
        // differs from the one first shown.
        openPictureDialog().findViewById(R.id.btnRemovePicture).performClick();
        assertEquals(Constant.DEFAULT_PICTURE, appPrefs.getCallerPictureString());
        assertNotSame(before, shownPicture());
    }
}
