// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): a plain banner view that
// shows a visible placeholder once loaded, with no network.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaxAdView extends TextView {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
    }
}
