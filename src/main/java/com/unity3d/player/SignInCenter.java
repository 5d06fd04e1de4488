/*
 * Keeps one process-wide SignInCenter, reached through get, whose account is overwritten by each
 * call to updateAuthHuaweiId.
 */
package com.unity3d.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Holds the account of the last successful sign-in.
 */
public class SignInCenter {
    private static final SignInCenter INS = new SignInCenter();
    private AuthHuaweiId authHuaweiId;

    public static SignInCenter get() {
        return INS;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }
}
