/*
 * Process-wide holder of one interstitial ad, built on the application context so that it outlives
 * any activity. Callers check isLoaded before showInter and set a status callback to resume their
 * flow. When a shown ad closes, the listener calls that callback and then loads a fresh ad, so a
 * later isLoaded check can succeed again.
 */
package com.github.rubensousa.viewpagercards;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * The app's one interstitial ad. It loads on creation and again after each close, and tells the
 * status callback when a shown ad closes.
 */
public class VZManagerInter {

    public interface StatusCallback {
        void onComplete();
    }

    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static VZManagerInter instance;

    private final PublisherInterstitialAd interstitialAd;
    private StatusCallback statusCallback;

    private VZManagerInter(Context context) {
        interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The callback runs before the reload is requested, and only the most recently set
                // callback is called.
                if (statusCallback != null) statusCallback.onComplete();
                interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    public static synchronized VZManagerInter getInstance(Context context) {
        // The application context keeps the singleton from holding an activity alive; later calls
        // ignore the context they pass.
        if (instance == null) instance = new VZManagerInter(context.getApplicationContext());
        return instance;
    }

    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    public void showInter() {
        interstitialAd.show();
    }
}
