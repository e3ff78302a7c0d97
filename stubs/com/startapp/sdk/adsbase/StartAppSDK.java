// Stand-in for the StartApp SDK (an ad service, not rebuilt here): there is nothing to set up
// without the ad network, so these calls only keep the app's set-up code running.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
