package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener (ad services are not rebuilt here): the one event the app
 * listens for.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
