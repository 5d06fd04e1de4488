/*
 * Stand-in for the ads kit's native ad: its texts are made from its ad id.
 */
package com.huawei.hms.ads.nativead;

public class NativeAd {
    private final String adId;

    public NativeAd(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "Title " + adId;
    }

    public String getAdSource() {
        return "Source " + adId;
    }

    public String getCallToAction() {
        return "Open " + adId;
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    /** A stand-in ad holds nothing to release. */
    public void destroy() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
