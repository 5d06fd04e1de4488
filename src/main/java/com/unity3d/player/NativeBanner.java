/*
 * Loads a native ad and shows it in its own window added through the WindowManager, at a gravity
 * chosen by the caller, with a close button that removes it. Init must run first to create the
 * container. openNative removes any current window, starts a load and stores the gravity. Each
 * load callback goes to showAd, which fills the container and adds the window. The static flag
 * showSuc, the loader and shownAd connect showAd to destroyView. None of this code touches the
 * banner or PayConstants.adStatus.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

public class NativeBanner extends Activity {
    public static String TAG = "test nativeB";
    private static NativeAdLoader nativeAdLoader;//定义变量.因为没有上下文影响，所以也可以用同一个对象进行广告加载和展示

    public static LinearLayout nativeAdContainer;
    private static NativeAd shownAd;
    public static String NativeID = PayConstants.nativeID;
    /**
     * True only after the window has been added; showAd returns early while it is set, and
     * destroyView needs it to act.
     */
    public static boolean showSuc = false;
    /**
     * Set in showAd from the activity's window service and used by destroyView to remove the same
     * container.
     */
    public static ViewManager mWindowManager;
    /**
     * Gravity flags for the ad window, stored by openNative and read by showAd when it places the
     * window.
     */
    public static int nGravity;


    /**
     * Must run before showAd or destroyView, since both use the container. It starts hidden (GONE)
     * and showAd makes it visible.
     */
    public static void Init() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeAdContainer = new LinearLayout(MainActivity.activity);
        nativeAdContainer.setLayoutParams(layoutParams);
        nativeAdContainer.setVisibility(View.GONE);
    }

    public static void openNative(final int _gravity) {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the current window first means at most one ad window exists when the
                // next load finishes.
                destroyView();
                loadAd();
                // showAd reads nGravity when the ad arrives, so the window uses the most recently
                // stored value.
                nGravity = _gravity;
            }
        });
    }

    private static void loadAd() {
        // 定义一个加载器.使用建造者的方式去进行操作
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(MainActivity.activity, NativeID);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {

                Log.e(TAG, "onNativeAdLoaded");
                // Call this method when the native ad loads successfully.
                showAd(ad);
            }
        }).build();

        builder.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // Called when a native ad fails to be loaded.
                Log.e(TAG, "onAdFailed"+errorCode);
            }

            @Override
            public void onAdClicked() {
                // Called when a user clicks an ad.
                Log.e(TAG, "onAdClicked");
            }
        }).build();

        // Kept in the static field because showAd checks isLoading on it and destroyView uses it
        // being non-null as a condition.
        nativeAdLoader = builder.setNativeAdOptions(new NativeAdConfiguration.Builder().setRequestCustomDislikeThisAd(true).setChoicesPosition(
                4).build()).build();

        // Call loadAds to load an ad.
        AdParam adParam_T = new AdParam.Builder().build();
        // Up to five ads may come back, and each goes through showAd; once one is shown, the rest
        // return at the showSuc check.
        nativeAdLoader.loadAds(adParam_T, 5);//当传入的数字大于1时请查看onNativeAdLoaded的回调

    }

    public static void showAd(NativeAd nativeAd) {
        //如果已经显示成功了，便不再重复显示
        if (showSuc == true) {
            return;
        }
        //动态加载广告模板
        if (nativeAdLoader.isLoading()) {
            Log.e(TAG, "nativeAdLoader仍在获取广告");
        } else {
            Log.e(TAG, "nativeAdLoader完成广告获取");
            //可以通过LayoutInflater或 Xml 布局中添加NativeView，inflate出来的xml坐标似乎会变，通过代码编写即可达到控制位置。
            NativeView nativeView = (NativeView) MainActivity.activity.getLayoutInflater().inflate(R.layout.ad_native_banner, null);
            //添加广告内容，与NativeView相互绑定
            initNativeView(nativeAd, nativeView);
            // 确保LinearLayout没有之前的广告NativeView。
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(nativeView);
            nativeAdContainer.setVisibility(View.VISIBLE);

            final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
            localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // For example, openNative(Gravity.TOP) puts the window at the top edge of the screen.
            localLayoutParams.gravity = nGravity;
            if (UiHelper.isLandscape(MainActivity.activity)) {
                // FLAG_NOT_FOCUSABLE keeps key input with the game window underneath. Landscape
                // adds FLAG_FULLSCREEN, and portrait adds FLAG_TRANSLUCENT_NAVIGATION instead.
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            } else {
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(nativeAdContainer, localLayoutParams);
            // Set only after addView succeeds. destroyView relies on it to know there is a window to
            // remove.
            shownAd = nativeAd;
            showSuc = true;

        }
    }

    private static void initNativeView(final NativeAd nativeAd, NativeView nativeAdView) {
        ImageView closeBtn = nativeAdView.findViewById(R.id.close_iv);
        // The close button calls destroyView directly, because click events already arrive on the
        // UI thread.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除广告
                destroyView();
            }
        });
        // Register a native ad title.
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setTitleView(nativeAdView.findViewById(R.id.ad_title));
        ((TextView)nativeAdView.getTitleView()).setText(nativeAd.getTitle());
        Log.e(TAG, "title"+nativeAd.getTitle());
        Log.e(TAG, "source"+nativeAd.getAdSource());
        Log.e(TAG, "CallToAction"+nativeAd.getCallToAction());

        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        nativeAdView.setAdSourceView(nativeAdView.findViewById(R.id.ad_source));
        ((TextView)nativeAdView.getAdSourceView()).setText(nativeAd.getAdSource());

        // Call this method to register a NativeAd object, which will be used for ad exposure.
        nativeAdView.setNativeAd(nativeAd);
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
        // Acts only while an ad is shown and the loader is still set. Clearing the loader first
        // makes a repeated call stop at this check.
        if (showSuc && nativeAdLoader != null) {
            nativeAdLoader = null;
            if (nativeAdContainer != null && mWindowManager != null) {
                // The ad object is released, the container emptied and the window removed, and
                // showSuc is reset so the next load can show again.
                shownAd.destroy();
                nativeAdContainer.removeAllViews();
                mWindowManager.removeView(nativeAdContainer);
                showSuc = false;
            }
        }
    }
}
