package com.lorvirix.fakecall.fakecallreceiver.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/*
 * Common utility methods
 *
 */
public class Utility {
    // decodes a Base64 string into a bitmap object
    public static Bitmap getBitmapFromString(String picture) {
        // Malformed input throws IllegalArgumentException, and undecodable image bytes return null.
        byte[] decodedByte = Base64.decode(picture, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

}
