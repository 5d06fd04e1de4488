/*
 * Shows one banner ad pinned to the bottom centre of MainActivity's content view, and removes it
 * again, through static methods so other classes can drive it without an instance. openBanner
 * moves to the UI thread, removes any current banner through destroyAd, then openAd builds the
 * view tree in initUI and starts a load. The static fields main and bannerView link initUI to
 * destroyView, and a non-null main means a banner is attached. The native ad classes call
 * openBanner and destroyAd to swap between banner and native ad when PayConstants.adStatus is 0.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

public class BannerActivity extends Activity {
    private static final String TAG = "test banner";
    private static BannerView bannerView;
    /**
     * Copied once when the class initialises, so later changes to PayConstants.bannerID are not
     * seen here.
     */
    private static String bannerID = PayConstants.bannerID;
    private static RelativeLayout mRlBanner;
    /**
     * Outer container added to the activity; destroyView detaches it and sets it back to null.
     */
    private static LinearLayout main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void destroyAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyView();
            }
        });
    }

    public static void destroyView() {
        Log.e(TAG, "banner destroy");
        // A null main means nothing is attached, and setting it to null after removal makes a
        // second call do nothing. The cast relies on main still having the parent that
        // addContentView gave it.
        if (main != null) {
            ((ViewGroup) main.getParent()).removeView(main);
            bannerView.destroy();
            main = null;
        }
    }

    public static void openBanner() {
        // With adStatus 0 and a native insert ad on screen (NativeInsertActivity.showSuc true) no
        // banner is opened, so the two never show together.
        if (PayConstants.adStatus == 0 && NativeInsertActivity.showSuc) {
            return;//小banner开启的前提下，native先展示成功，则不再展示banner
        }
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs on the UI thread, where runOnUiThread executes its action at once, so
                // the old banner is removed before openAd builds the new one.
                destroyAd();
                openAd();
            }
        });
    }

    public static void openAd() {
        if (UiHelper.isLandscape(MainActivity.activity)) {
            // In landscape the banner is 800 px wide; otherwise it wraps its content in both
            // directions.
            initUI(800, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            initUI(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The listener only logs, so a failed load leaves the empty container attached until
        // destroyView.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "onAdFailed"+errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e(TAG, "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "onAdClicked");
            }

            @Override
            public void onAdLeave() {
                Log.e(TAG, "onAdLeave");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed");
            }
        });
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
    }


    /**
     * Replaces main and bannerView without releasing the old ones, so a previous banner must be
     * removed first, as openBanner does.
     */
    public static void initUI(int width, int height) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        main = new LinearLayout(MainActivity.activity);
        main.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams adParam = new ViewGroup.LayoutParams(width, height);
        bannerView = new BannerView(MainActivity.activity);
        bannerView.setAdId(bannerID);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        RelativeLayout.LayoutParams layoutParm = new RelativeLayout.LayoutParams(width, height);
        mRlBanner = new RelativeLayout(MainActivity.activity);
        mRlBanner.addView(bannerView, adParam);
        main.addView(mRlBanner, layoutParm);
        if (main != null) {
            FrameLayout.LayoutParams mainParm = new FrameLayout.LayoutParams(width, height);
            // Bottom plus horizontal centre gravity puts the banner along the bottom edge,
            // centred.
            mainParm.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            MainActivity.activity.addContentView(main, mainParm);
        }
    }
}
