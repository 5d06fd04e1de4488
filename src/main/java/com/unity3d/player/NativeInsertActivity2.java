/*
 * Shows a native ad in a centred window added through the WindowManager, with the same banner
 * coordination through PayConstants.adStatus as the dialog-based insert. Init must run first to
 * create the container. openNative does nothing while an ad is shown; otherwise it loads, and each
 * loaded ad goes through showAd, which binds the view in initNativeView and adds the window.
 * destroyView, reached from the close button or destroyAd, removes the window and reopens the
 * banner when adStatus is 0. The flag showSuc, shownAd, the loader and the window manager are
 * shared between these steps.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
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

public class NativeInsertActivity2 extends Activity {
    public static String TAG = "test nativeI-2";
    private static NativeAdLoader nativeAdLoader;//定义变量.因为没有上下文影响，所以也可以用同一个对象进行广告加载和展示

    /**
     * Container that is itself added as the ad window; Init creates it hidden.
     */
    public static LinearLayout adLinearLayout;
    public static String NativeID = PayConstants.nativeID;
    /**
     * Set in initNativeView and cleared by destroyView. openNative and showAd return early while
     * it is true.
     */
    public static boolean showSuc = false;
    private static NativeAd shownAd;
    /**
     * Set in showAd and used by destroyView to remove the same container.
     */
    public static ViewManager mWindowManager;


    public static void Init() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLinearLayout = new LinearLayout(MainActivity.activity);
        adLinearLayout.setLayoutParams(layoutParams);
        adLinearLayout.setVisibility(View.GONE);
    }

    public static void openNative() {
        // An ad already on screen is kept and no new load starts. Nothing is closed here; only
        // destroyView removes the window.
        if (showSuc) {
            return;
        }
        Log.e(TAG, "openNative");
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No destroyView call comes before loading; the showSuc check above is what keeps
                // a second window from being opened.
                loadAd();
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
                // With adStatus 0 a failed load opens the banner so something is still shown.
                if (PayConstants.adStatus==0) {
                    BannerActivity.openBanner();
                }
            }

            @Override
            public void onAdClicked() {
                // Called when a user clicks an ad.
                Log.e(TAG, "onAdClicked");
            }
        }).build();

        nativeAdLoader = builder.setNativeAdOptions(new NativeAdConfiguration.Builder().setRequestCustomDislikeThisAd(true).setChoicesPosition(
                4).build()).build();

        // Call loadAds to load an ad.
        AdParam adParam_T = new AdParam.Builder().build();
        // Up to five ads may come back; once one is shown, the showSuc check drops the rest.
        nativeAdLoader.loadAds(adParam_T, 5);//当传入的数字大于1时请查看onNativeAdLoaded的回调

    }

    public static void showAd(NativeAd nativeAd) {
        //如果已经显示成功了，便不再重复显示
        if (showSuc == true) {
            return;
        }
        // An ad arriving while the loader still reports loading is only logged, and showSuc stays
        // false for a later callback.
        if (nativeAdLoader.isLoading()) {
            Log.e(TAG, "nativeAdLoader仍在获取广告");
        } else {
            Log.e(TAG, "nativeAdLoader完成广告获取");
            //可以通过LayoutInflater或 Xml 布局中添加NativeView，inflate出来的xml坐标似乎会变，通过代码编写即可达到控制位置。
            NativeView nativeView = (NativeView) MainActivity.activity.getLayoutInflater().inflate(R.layout.ad_native_insert, null);
            //添加广告内容，与NativeView相互绑定
            initNativeView(nativeAd, nativeView);
            // 确保LinearLayout没有之前的广告NativeView。
            adLinearLayout.removeAllViews();
            adLinearLayout.addView(nativeView);
            adLinearLayout.setVisibility(View.VISIBLE);

            //通过WM把LinearLayout的内容显示在游戏窗口
            final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
            localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Always centred, with FLAG_FULLSCREEN and FLAG_NOT_FOCUSABLE whatever the
            // orientation, so key input stays with the game window.
            localLayoutParams.gravity = Gravity.CENTER;
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(adLinearLayout, localLayoutParams);

        }
    }

    private static void initNativeView(final NativeAd nativeAd, NativeView nativeView) {
        ImageView closeBtn = nativeView.findViewById(R.id.close_iv);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除广告
                destroyView();
            }
        });
        // Register a native ad title.
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        Log.e(TAG, "title" + nativeAd.getTitle());
        Log.e(TAG, "source" + nativeAd.getAdSource());
        Log.e(TAG, "CallToAction" + nativeAd.getCallToAction());

        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());

        // Call this method to register a NativeAd object, which will be used for ad exposure.
        nativeView.setNativeAd(nativeAd);

        // showSuc turns true here, before showAd adds the window, so a later showAd call returns
        // early from this point.
        shownAd = nativeAd;
        showSuc = true;
        // BannerActivity.openBanner's early-return check reads NativeInsertActivity.showSuc, not
        // this flag, so the banner is removed here explicitly.
        if (PayConstants.adStatus==0) {//native展示成功，关闭小banner
            BannerActivity.destroyAd();
        }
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
        // Acts only while an ad is shown and the loader is set; clearing the loader first makes a
        // repeated call stop here.
        if (showSuc && nativeAdLoader != null) {
            nativeAdLoader = null;
            if (adLinearLayout != null && mWindowManager != null) {
                shownAd.destroy();
                adLinearLayout.removeAllViews();
                // Removes the window that showAd added, after the ad is released and the container
                // emptied.
                mWindowManager.removeView(adLinearLayout);
                // showSuc is cleared before openBanner runs, so openNative can load again once
                // this window is gone.
                showSuc = false;
                if (PayConstants.adStatus==0) {
                    BannerActivity.openBanner();
                }
            }
        }
    }
}
