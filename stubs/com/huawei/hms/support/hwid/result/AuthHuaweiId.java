/*
 * Stand-in for HMS account's signed-in account.
 */
package com.huawei.hms.support.hwid.result;

/**
 * Holds only a display name, an open id and a union id.
 */
public class AuthHuaweiId {
    private final String displayName;
    private final String openId;
    private final String unionId;

    public AuthHuaweiId(String displayName, String openId, String unionId) {
        this.displayName = displayName;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
