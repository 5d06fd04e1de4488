/*
 * Stand-in for the ads kit's interstitial: show only reports that the ad opened.
 */
package com.huawei.hms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        AdServer.answer(context, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, adListener::onAdFailed);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Displays nothing, unlike the real interstitial; it only calls onAdOpened.
     */
    public void show() {
        adListener.onAdOpened();
    }
}
