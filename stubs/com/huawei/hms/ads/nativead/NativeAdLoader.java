/*
 * Stand-in for the ads kit's native ad loader. A builder keeps one loader, so listeners set after
 * build still reach it.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdServer;

public class NativeAdLoader {
    private final Context context;
    private final String adId;
    private NativeAd.NativeAdLoadedListener nativeAdLoadedListener;
    private AdListener adListener;
    private boolean loading;

    private NativeAdLoader(Context context, String adId) {
        this.context = context;
        this.adId = adId;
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
            for (int i = 0; i < maxAdsNum; i++) {
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adId));
            }
        }, errorCode -> {
            loading = false;
            adListener.onAdFailed(errorCode);
        });
    }

    public static class Builder {
        private final NativeAdLoader loader;

        public Builder(Context context, String adId) {
            loader = new NativeAdLoader(context, adId);
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loader.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return loader;
        }
    }
}
