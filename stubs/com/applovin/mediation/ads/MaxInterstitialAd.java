// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here). No network: loadAd makes
// the ad ready at once; showAd of a ready ad reports it displayed and then hidden, as if closed at
// once, and leaves it not ready until the next loadAd. Reports are posted to the main thread, so a
// listener set right after showAd still hears them.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        ready = true;
        handler.post(() -> {
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        final boolean shown = ready;
        ready = false;
        handler.post(() -> {
            if (listener == null) return;
            if (shown) {
                listener.onAdDisplayed(ad);
                listener.onAdHidden(ad);
            } else {
                listener.onAdDisplayFailed(ad, new MaxError() {
                });
            }
        });
    }
}
