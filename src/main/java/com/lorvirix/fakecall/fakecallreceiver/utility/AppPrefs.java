/*
 * Holds the app's settings in one private SharedPreferences file named after the package, reached
 * through a lazily created singleton. Each getter reads its key and returns a fixed default from
 * Constant when the key is absent. Each setter writes through apply(), which updates the in-memory
 * values at once and saves to disk in the background. The caller picture can be stored either as a
 * string or as a bitmap. A bitmap is first turned into Base64 PNG text and then stored under the
 * same key.
 */
package com.lorvirix.fakecall.fakecallreceiver.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * The app's stored settings, one instance over its SharedPreferences. Each value lives under its
 * key in Constant and falls back to the default there.
 */
public class AppPrefs {

    /**
     * Created on the first getInstance call and kept for the process. Tests reset it through
     * reflection to get a fresh instance.
     */
    private static AppPrefs instance;
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        // Only the application context is used, so the singleton does not keep an activity alive.
        prefs = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances. The context
     * passed after the first call is ignored.
     */
    public static synchronized AppPrefs getInstance(Context context) {
        if (instance == null)
            instance = new AppPrefs(context);
        return instance;
    }

    public String getCallerName() {
        return prefs.getString(Constant.KEY_CALLER_NAME, Constant.DEFAULT_NAME);
    }

    public void setCallerName(String name) {
        prefs.edit().putString(Constant.KEY_CALLER_NAME, name).apply();
    }

    public String getCallerNumber() {
        return prefs.getString(Constant.KEY_CALLER_NUMBER, Constant.DEFAULT_NUMBER);
    }

    public void setCallerNumber(String number) {
        prefs.edit().putString(Constant.KEY_CALLER_NUMBER, number).apply();
    }

    public String getCallerPictureString() {
        return prefs.getString(Constant.KEY_CALLER_PICTURE, Constant.DEFAULT_PICTURE);
    }

    public void setCallerPicture(String picture) {
        prefs.edit().putString(Constant.KEY_CALLER_PICTURE, picture).apply();
    }

    // stored as a Base64 PNG, which Utility.getBitmapFromString reads back
    public void setCallerPicture(Bitmap picture) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The quality value 100 has no effect for PNG, which is lossless.
        picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        setCallerPicture(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
    }

    public boolean isCallScheduled() {
        // False when no schedule has ever been stored.
        return prefs.getBoolean(Constant.IS_CALL_SCHEDULED, false);
    }

    public void setCallSchedule(boolean scheduled) {
        prefs.edit().putBoolean(Constant.IS_CALL_SCHEDULED, scheduled).apply();
    }

    public String getRingtoneUriString() {
        return prefs.getString(Constant.RINGTONE_URI_STRING, Constant.DEFAULT_RINGTONE);
    }

    public void setRingtoneUriString(String uriString) {
        prefs.edit().putString(Constant.RINGTONE_URI_STRING, uriString).apply();
    }

    public String getVoiceUriString() {
        return prefs.getString(Constant.VOICE_URI, Constant.NO_VOICE);
    }

    public void setVoiceUriString(String uriString) {
        prefs.edit().putString(Constant.VOICE_URI, uriString).apply();
    }
}
