// Stand-in for Google Mobile Ads, which is not rebuilt here: no network; a load with an ad unit id
// gives an ad for that id, shown as a plain dialog, and one without fails.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Calls back at once on the caller's thread, where the real load fetches an ad over the
        // network and answers later.
        if (request == null || adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new LoadAdError());
        } else {
            callback.onAdLoaded(new InterstitialAd(adUnitId));
        }
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Ad").setMessage(adUnitId)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
