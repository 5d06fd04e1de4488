/*
 * Stand-in for HMS's app update service.
 */
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** The newer version that the store knows: none until a test's own call sets one. */
    public static ApkUpgradeInfo newVersion;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (newVersion != null) {
            intent.putExtra("updatesdk_update_info", newVersion);
        }
        callBack.onUpdateInfo(intent);
    }

    /**
     * A plain message here, ignoring forceUpdate; the service's dialog offers the update itself.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context).setMessage("New version " + info.getVersion()).show();
    }
}
