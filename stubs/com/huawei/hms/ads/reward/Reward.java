/*
 * Stand-in for the ads kit's earned reward.
 */
package com.huawei.hms.ads.reward;

public class Reward {
}
