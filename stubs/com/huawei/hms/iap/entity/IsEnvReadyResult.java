/*
 * Stand-in for HMS in-app purchases' answer that payment is possible.
 */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
