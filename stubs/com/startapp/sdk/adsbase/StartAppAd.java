// Stand-in for the StartApp SDK (an ad service, not rebuilt here). No network: loadAd makes the ad
// ready at once; showAd of a ready ad reports it displayed and then hidden, as if closed at once,
// and leaves it not ready until the next loadAd; showAd of an ad that is not ready reports that it
// was not displayed. Reports are posted to the main thread.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(final AdEventListener listener) {
        ready = true;
        if (listener != null) {
            handler.post(() -> listener.onReceiveAd(this));
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final AdDisplayListener listener) {
        final boolean shown = ready;
        ready = false;
        handler.post(() -> {
            if (shown) {
                listener.adDisplayed(this);
                listener.adHidden(this);
            } else {
                listener.adNotDisplayed(this);
            }
        });
    }
}
