/*
 * Stand-in for HMS account's sign-in client: it knows the account signed in on this device.
 */
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Unlike the kit, silentSignIn answers at once from the shared account; with none set, it fails
 * with code 2002 and a sign-in intent.
 */
public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    public static final int SIGN_IN_REQUIRED = 2002;

    public Task<AuthHuaweiId> silentSignIn() {
        if (HuaweiIdAuthManager.account == null) {
            return new Task<>(null, new ApiException(new Status(SIGN_IN_REQUIRED, getSignInIntent())));
        }
        return new Task<>(HuaweiIdAuthManager.account, null);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
