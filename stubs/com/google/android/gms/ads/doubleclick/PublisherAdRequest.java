package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for the ads SDK's request (ad services are not rebuilt here).
 */
public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
