/*
 * Keeps process-wide ad state in static fields: a context, one shared ad request, one cached
 * banner view, the last loaded interstitial, and the single listener that receives it. The
 * listener is registered by setup(). initializeAds() starts the ads SDK and, on completion, calls
 * loadInterstitial(). The load callback stores the new interstitial and hands it to the listener
 * if one is registered. When setup() has not stored a context, getAppContext() falls back to an
 * "appContext" entry in ObjectStore. getBannerView() builds and loads the banner once, then
 * returns that same view on every later call.
 */
package com.mimevan.patch.util.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mimevan.patch.cache.ObjectStore;
import com.mimevan.patch.util.AppUtils;

public class AdManager {
    /**
     * Set by setup(), or filled lazily by getAppContext() from ObjectStore.
     */
    static Context appContext;
    static ObjectStore appRegistry;
    /**
     * Shared by banner and interstitial loads; getAdRequest() builds it on first use, while
     * createAdRequest() and createDefaultAdRequest() replace it.
     */
    static AdRequest adRequest;
    /**
     * Only one listener is held, so a later setup() replaces the earlier activity's listener.
     */
    static InterstitialListener listener;

    static InterstitialAd interstitialAd;
    /**
     * Built once; every later getBannerView() call returns this same loaded instance.
     */
    static AdView bannerView;

    // ------------------------
    // Ad Request Methods
    // ------------------------

    public static void createAdRequest(){
        adRequest = new AdRequest.Builder().build();
    }


    private static AdRequest getAdRequest(){
        if (adRequest == null) createAdRequest();
        return adRequest;
    }


    public static void setup(Context activity){
        // Only the application context is kept, so the cached banner holds no activity.
        appContext = activity.getApplicationContext();
        // The cast throws ClassCastException unless the passed context implements
        // InterstitialListener; appContext is already assigned by then.
        listener = (InterstitialListener) activity;
    }

    /**
     * Compared by reference, so only the activity that is currently registered can clear the
     * listener.
     */
    public static void release(InterstitialListener activity){
        // A newer activity's listener stays.
        if (listener == activity) listener = null;
    }

    private static AdSize getAdSize() {
        Display display = ((WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width; for example, 1080 px at density 2.625
        // gives 411.43, which truncates to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getAppContext(), adWidth);
    }



    // ------------------------
    // Banner View
    // ------------------------

    public static AdView getBannerView(){
        // Fallback size, kept if the adaptive size lookup below throws.
        AdSize adSize = AdSize.BANNER;

        // With no context available, nothing is built and null is returned; the build is retried
        // on the next call.
        if (bannerView == null && getAppContext() != null) {
            bannerView = new AdView(getAppContext());

            try{
                adSize = getAdSize();
            } catch (Exception e){

            }

            // Set the ad size and ad unit ID for the new AdView.
            bannerView.setAdSize(adSize);
            // The ad unit ID is taken from AppUtils.getAppName() and is set before loadAd().
            bannerView.setAdUnitId(AppUtils.getAppName(getAppContext()));
            bannerView.loadAd(getAdRequest());
        }

        return bannerView;
    }


    // ------------------------
    // Interstitial Ad
    // ------------------------

    public interface InterstitialListener {
        void onInterstitialLoaded(InterstitialAd interstitialAd);
    }


    /**
     * The store is consulted only while appContext is null; any exception from it is swallowed, so
     * this can still return null.
     */
    public static Context getAppContext(){
        try {
            if (appContext == null) {
                appRegistry = ObjectStore.getInstance();
                if (appRegistry != null) {
                    appContext = (Context) appRegistry.get("appContext");
                }
            }
        } catch (Exception e){

        }

        return appContext;
    }


    public static void initializeAds(){
        // Loading is chained to the initialization callback, so the first interstitial request
        // starts only after the SDK reports completion.
        MobileAds.initialize(getAppContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadInterstitial();
            }
        });
    }

    private static void createDefaultAdRequest() {
        adRequest = new AdRequest.Builder().build();
    }



    public static void loadInterstitial() {
        // A fresh request is built only while no interstitial is stored; otherwise the current
        // shared adRequest is passed as it is.
        if (interstitialAd == null) {
            createDefaultAdRequest();
        }

        InterstitialAd.load(appContext, AppUtils.getLabelString(getAppContext()), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Clearing here means no earlier ad stays stored after a failed load.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Nothing is shown while no listener is set, before setup() or after release().
                        if (listener != null) listener.onInterstitialLoaded(interstitialAd);
                    }
                });
    }
}
