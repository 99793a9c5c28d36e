/*
 * Stand-in for the StartApp ad SDK, which no registry here serves. It shows no ad: it only logs
 * the call, so the app's code runs unchanged.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd");
    }
}
