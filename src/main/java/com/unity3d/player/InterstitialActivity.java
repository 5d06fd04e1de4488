/*
 * Loads an interstitial ad on the UI thread and shows it as soon as the load finishes. openInsert
 * posts loadAd, loadAd builds a new ad object with a listener, and the listener's onAdLoaded calls
 * showInterstitialAd. A failed load only logs, so nothing appears.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

public class InterstitialActivity extends Activity {
    private static final String TAG = "test insert";
    // 定义Interstitial对象。
    private static InterstitialAd interstitialAd;
    /**
     * Copied from PayConstants.insertID once, when the class initialises.
     */
    private static String InsertID = PayConstants.insertID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void openInsert() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    private static void loadAd() {
        // Each call creates a new ad and overwrites the static field, so showInterstitialAd always
        // acts on the latest request.
        interstitialAd = new InterstitialAd(MainActivity.activity);
        interstitialAd.setAdId(InsertID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // 广告加载成功。
                Log.e(TAG, "onAdLoaded");
                // Shown straight from the load callback, with no separate show call needed from
                // outside.
                showInterstitialAd();
            }

            @Override
            public void onAdFailed(int errorCode) {
                // 广告加载失败。
                Log.e(TAG, "onAdFailed"+errorCode);
            }

            @Override
            public void onAdClosed() {
                // 广告关闭事件。
                Log.e(TAG, "onAdClosed");
            }

            @Override
            public void onAdClicked() {
                // 广告点击事件。
                Log.e(TAG, "onAdClicked");
            }

            @Override
            public void onAdLeave() {
                // 用户已离开应用程序。
                Log.e(TAG, "onAdLeave");
            }

            @Override
            public void onAdOpened() {
                // 广告打开事件。
                Log.e(TAG, "onAdOpened");
            }

            @Override
            public void onAdImpression() {
                // 广告曝光事件。
                Log.e(TAG, "onAdImpression");
            }
        });

        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }


    private static void showInterstitialAd() {
        // Guards against a missing ad object or one that has not finished loading; in that case it
        // only logs.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e(TAG, "Ad did not load");
        }
    }
}
