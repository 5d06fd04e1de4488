/*
 * Stand-in for HMS in-app purchases' result codes.
 */
package com.huawei.hms.iap.entity;

/**
 * Holds only a few of the kit's result codes.
 */
public class OrderStatusCode {
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_FAILED = -1;
    public static final int ORDER_STATE_CANCEL = 60000;
    public static final int ORDER_HWID_NOT_LOGIN = 60050;
    public static final int ORDER_PRODUCT_OWNED = 60051;
}
