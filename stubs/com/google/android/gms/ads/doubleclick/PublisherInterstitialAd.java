package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the ads SDK's interstitial (ad services are not rebuilt here). It never loads an
 * ad, so isLoaded() is always false and show() has nothing to show.
 */
public class PublisherInterstitialAd {

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(PublisherAdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
