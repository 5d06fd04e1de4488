/*
 * Stand-in for HMS in-app purchases' answer to a consumption.
 */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
