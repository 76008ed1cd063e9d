package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK's banner (ad services are not rebuilt here). It never loads an ad and
 * stays empty; each call is written to the log under this class's name.
 */
public class PublisherAdView extends FrameLayout {
    private static final String TAG = "PublisherAdView";

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(PublisherAdRequest request) {
        Log.i(TAG, "loadAd");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
