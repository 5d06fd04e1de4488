/*
 * Stand-in for the ads kit's native ad loader. Each build makes a loader with the listeners set so
 * far.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdServer;

public class NativeAdLoader {
    private final Context context;
    private final String adId;
    private final NativeAd.NativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;
    private boolean loading;

    private NativeAdLoader(Context context, String adId, NativeAd.NativeAdLoadedListener nativeAdLoadedListener,
                           AdListener adListener) {
        this.context = context;
        this.adId = adId;
        this.nativeAdLoadedListener = nativeAdLoadedListener;
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Answers later with one onNativeAdLoaded per ad asked for, or with onAdFailed.
     */
    public void loadAds(AdParam adParam, final int maxAdsNum) {
        loading = true;
        AdServer.answer(context, () -> {
            loading = false;
            // Always delivers exactly maxAdsNum ads, whereas the real loader may return fewer than
            // it asked for.
            for (int i = 0; i < maxAdsNum; i++) {
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adId));
            }
        }, errorCode -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailed(errorCode);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adId;
        private NativeAd.NativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adId) {
            this.context = context;
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The configuration is dropped here, whereas the real loader applies it to the request.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(context, adId, nativeAdLoadedListener, adListener);
        }
    }
}
