/*
 * Stand-in for the StartApp ad SDK, which no registry here serves. It shows no ads: it only logs
 * the call, so the app's code runs unchanged.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.i("StartAppSDK", "init " + appId);
    }
}
