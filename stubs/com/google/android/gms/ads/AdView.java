// Stand-in for Google Mobile Ads, which is not rebuilt here: a banner that loads no network ad and
// shows its ad unit id once a request with one is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setWidth((int) (adSize.getWidth() * density));
        setHeight((int) (adSize.getHeight() * density));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the real AdView, a ViewGroup that fetches an ad over the network, this only sets its
     * own text.
     */
    public void loadAd(AdRequest request) {
        if (request != null && adUnitId != null && !adUnitId.isEmpty()) {
            setText("Ad: " + adUnitId);
        }
    }
}
