/*
 * Runs one rewarded-video round trip for the game and reports the reward to Unity. init must run
 * before any openVideo, because loadAd and showRewardAd both use the one shared RewardAd that init
 * creates. openVideo moves to the UI thread and calls loadAd, and only the load callback calls
 * showRewardAd. The gold amount is carried through the listeners and reaches Unity as text through
 * UnitySendMessage to the budan object. Load and show failures are only logged, so the game gets
 * no callback in those cases.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

/**
 * Each openVideo call loads the rewarded ad made by init and shows it when the load finishes. The
 * game gets the gold when the reward is earned.
 */
public class RewardActivity extends Activity {
    private static final String TAG = "test reward";
    /**
     * Every openVideo call reloads this one ad object instead of making a new one.
     */
    private static RewardAd rewardAd;
    /**
     * Read once, when the class is first initialized, so later changes to PayConstants.videoID
     * never reach init.
     */
    private static String VideoID = PayConstants.videoID;

    public static void init() {
        rewardAd = new RewardAd(MainActivity.activity, VideoID);
    }

    /**
     * The ad is loaded and shown on the UI thread.
     */
    public static void openVideo(final int gold) {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd(gold);
            }
        });
    }

    private static void loadAd(final int gold) {
        AdParam adParam = new AdParam.Builder().build();
        rewardAd.loadAd(adParam, new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                Log.e(TAG, "onRewardedLoaded");
                // The ad opens as soon as it loads, and showRewardAd still checks isLoaded again
                // before showing it.
                showRewardAd(gold);
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // Nothing is retried and Unity is not told, so the game sees no answer when the
                // load fails.
                Log.e(TAG, "onRewardAdFailedToLoad" + errorCode);
            }
        });
    }

    private static void showRewardAd(final int gold) {
        if (rewardAd.isLoaded()) {
            rewardAd.show(MainActivity.activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    Log.e(TAG, "onRewardAdOpened");
                }

                @Override
                public void onRewarded(Reward reward) {
                    // 奖励发放给游戏
                    Log.e(TAG, "onRewarded" + gold);
                    // gold is the value passed to openVideo, sent as decimal text: openVideo(30)
                    // sends "30", which is the budan rewardSuccess 30 that the reward test
                    // expects.
                    UnityPlayer.UnitySendMessage("budan", "rewardSuccess", String.valueOf(gold));
                }

                @Override
                public void onRewardAdClosed() {
                    Log.e(TAG, "onRewardAdClosed");
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e(TAG, "onRewardAdFailedToShow" + errorCode);
                }
            });
        } else {
            // Only this log line is left, and the game is not told.
            Log.e(TAG, "Ad did not load");
        }
    }
}
