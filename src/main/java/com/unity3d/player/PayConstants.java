/*
 * Static settings shared by the ad and payment code: product IDs and prices, flags, ad unit IDs
 * and timing values. The ad classes read the ad IDs and adStatus directly.
 */
package com.unity3d.player;

public class PayConstants {

    public static String[] productId = {"tg0"};//所有的
    public static double[] dUMprices = new double[]{9.99};//所有的

    public static boolean bOrder=true;//是否是调用支付，性能使用
    public static boolean bReward=true;  //是否禁止看reward,通过后台  性能使用

    public static String sChannel = "huawei";

    //同后台参数对应
    public static String kaiguan = "YOUR_GAME_ID";//游戏在后台的id
    public static String qudao = "2028";//游戏分配的渠道包

    public static String chanpin = "huawei";//产品唯一名字
    //广告id
    public static String insertID = "YOUR_INSERT_AD_ID";
    public static String videoID = "YOUR_VIDEO_AD_ID";
    public static String nativeID = "YOUR_NATIVE_AD_ID";
    public static String splashID = "YOUR_SPLASH_AD_ID";
    public static String bannerID = "YOUR_BANNER_AD_ID";
    public static boolean isFirst=true;//新设备
    /**
     * With 0, the native insert classes open the banner when a load fails or an ad closes, and
     * remove it when one shows.
     */
    public static int adStatus=0;//默认0，无广告自动显示小banner


    public static int adShowTime = 15 ;//默认15s
    public static int nativeTime = 5;

}
