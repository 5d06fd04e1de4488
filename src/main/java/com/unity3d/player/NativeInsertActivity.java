/*
 * Shows a native ad inside a dialog that cannot be cancelled, and coordinates with BannerActivity
 * through PayConstants.adStatus. openNative closes any shown ad, then loadAd requests ads; each
 * loaded ad goes to showAd, which fills the dialog's container and shows the dialog. With adStatus
 * 0, a successful show removes the banner, and both a failed load and closing the ad reopen it.
 * initNativeView and destroyView share showSuc, shownAd and the loader, and BannerActivity also
 * reads showSuc.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

public class NativeInsertActivity extends Activity {
    public static String TAG = "test nativeI";
    private static NativeAdLoader nativeAdLoader;//定义变量.因为没有上下文影响，所以可以用同一个对象进行广告加载和展示
    /**
     * Holds the call-to-action button of the most recently bound ad view.
     */
    private static Button adBtn;

    public static String NativeID = PayConstants.nativeID;
    public static AlertDialog dialog;
    public static LinearLayout adLinearLayout;
    /**
     * Set in initNativeView and cleared in destroyView. BannerActivity.openBanner reads it to
     * decide whether to skip the banner.
     */
    public static boolean showSuc = false;
    private static NativeAd shownAd;

    /**
     * Must run before showAd or destroyView. The dialog is built once and reused for every ad. Because
     * it is not cancelable, only the close button dismisses it.
     */
    public static void Init()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
        View view = View.inflate(MainActivity.activity, R.layout.activity_native_interstitial, null);
        dialog = builder.create();
        dialog.setView(view);
        dialog.setCancelable(false);
        // The container inside the dialog layout; showAd replaces its contents with each new ad
        // view.
        adLinearLayout = view.findViewById(R.id.native_interstitial_ad_container);
    }

    public static void openNative() {
        Log.e(TAG, "openNative");
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing any shown ad first also reopens the banner when adStatus is 0.
                // initNativeView removes that banner again if the new ad shows.
                destroyView();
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
                // Falls back to the banner on failure: with adStatus 0 a failed native load still
                // leaves a banner on screen.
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
        // Up to five ads may come back; after the first is shown, the showSuc check in showAd
        // drops the rest.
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
            NativeView nativeView = (NativeView) MainActivity.activity.getLayoutInflater().inflate(R.layout.ad_native_insert, null);
            //添加广告内容，与NativeView相互绑定
            initNativeView(nativeAd, nativeView);

            // 确保LinearLayout没有之前的广告NativeView。
            adLinearLayout.removeAllViews();
            adLinearLayout.addView(nativeView);
            // The dialog built once in Init is shown again for every ad, now holding the new view.
            dialog.show();
        }
    }

    private static void initNativeView(final NativeAd nativeAd, NativeView nativeView) {
        adBtn = nativeView.findViewById(R.id.ad_call_to_action);
        nativeView.setCallToActionView(adBtn);
        ImageView closeBtn = nativeView.findViewById(R.id.close_iv);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除广告
                destroyView();
            }
        });
        // Register a native ad title.
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView)nativeView.getTitleView()).setText(nativeAd.getTitle());
        Log.e(TAG, "title"+nativeAd.getTitle());
        Log.e(TAG, "source"+nativeAd.getAdSource());
        Log.e(TAG, "CallToAction"+nativeAd.getCallToAction());

        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        ((TextView)nativeView.getAdSourceView()).setText(nativeAd.getAdSource());

        // Call this method to register a NativeAd object, which will be used for ad exposure.
        nativeView.setNativeAd(nativeAd);
        // shownAd and showSuc are set here, before dialog.show in showAd, so destroyView can
        // release this ad.
        shownAd = nativeAd;
        showSuc = true;
        // The banner is removed as soon as the native ad is bound, so the two do not show
        // together.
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
            if (adLinearLayout != null) {
                shownAd.destroy();
                dialog.dismiss();
                adLinearLayout.removeAllViews();
                // showSuc must be false before openBanner runs. Otherwise its check (adStatus 0
                // and showSuc true) would return early and the banner would not come back.
                showSuc = false;
                if (PayConstants.adStatus==0) {
                    BannerActivity.openBanner();
                }
            }
        }
    }

}
