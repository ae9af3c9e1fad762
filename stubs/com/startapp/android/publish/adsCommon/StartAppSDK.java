package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no registry here serves: init lets the app run and
 * does nothing else.
 */
public class StartAppSDK {

    public static void init(Context context, String appId, SDKAdPreferences preferences) {
    }
}
