package com.welnofen.ringtone.islamic.arabicringtones;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * Holds the app's one MAX interstitial: initializes the MAX SDK, creates and loads the
 * interstitial and hands it out to the screens that show it.
 */
public class MaxManager {

    private static MaxManager instance;
    private MaxInterstitialAd interstitialAd;

    public static MaxManager getInstance() {
        if (instance == null) {
            instance = new MaxManager();
        }
        return instance;
    }

    public void initializeMaxSdk(Context context) {
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context);
    }

    public void createAd(Context context, Activity activity) {
        interstitialAd = new MaxInterstitialAd(context.getString(R.string.max_interstitial_id), activity);
        interstitialAd.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return interstitialAd;
    }
}
