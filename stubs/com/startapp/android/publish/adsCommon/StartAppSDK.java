// Stand-in for the StartApp ad SDK's StartAppSDK (an ad service, not rebuilt here): keeps the IDs
// that init is given and logs the consent that it is told. No ad server is reached.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
    static final String LOG_TAG = "StartAppSDK";
    static String appId = "";

    private StartAppSDK() {
    }

    public static void init(Context context, String accountId, String appId, boolean returnAds) {
        Log.i(LOG_TAG, "init account " + accountId + " app " + appId + " returnAds " + returnAds);
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
        Log.i(LOG_TAG, "consent " + type + " at " + timestamp + " " + enabled);
    }
}
