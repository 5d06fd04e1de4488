/*
 * Stand-in for HMS in-app purchases. It answers unpaid: nothing is paid or owned unless a test's
 * own call answers the pay screen or adds an owned purchase.
 */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IapClient {
    public static final String ACTION_PAY = "com.huawei.hms.iap.PAY";
    /** Owned, unconsumed purchases: each one's data to its signature. */
    public static final Map<String, String> owned = new LinkedHashMap<>();
    private final Activity activity;

    public IapClient(Activity activity) {
        this.activity = activity;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        if (HuaweiIdAuthManager.account == null) {
            Intent signIn = HuaweiIdAuthManager.getService(activity, null).getSignInIntent();
            return new Task<>(null, new IapApiException(new Status(OrderStatusCode.ORDER_HWID_NOT_LOGIN, signIn)));
        }
        return new Task<>(new IsEnvReadyResult(), null);
    }

    /**
     * Every requested id comes back as a product holding only that id, with no name or price,
     * unlike the service, which looks the products up.
     */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : req.getProductIds()) {
            products.add(new ProductInfo(productId));
        }
        return new Task<>(new ProductInfoResult(products), null);
    }

    /**
     * Always succeeds, even for a product already owned, where the service answers
     * ORDER_PRODUCT_OWNED.
     */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent pay = new Intent(ACTION_PAY).putExtra("productId", req.getProductId())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return new Task<>(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, pay)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        final String token = req.getPurchaseToken();
        if (TextUtils.isEmpty(token)) {
            return new Task<>(null, new IapApiException(new Status(OrderStatusCode.ORDER_STATE_FAILED, null)));
        }
        owned.keySet().removeIf(data -> {
            try {
                return token.equals(new InAppPurchaseData(data).getPurchaseToken());
            } catch (JSONException e) {
                return false;
            }
        });
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }

    /**
     * The request's price type is ignored: every owned purchase is returned, where the service
     * lists only that type.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(owned.keySet()), new ArrayList<>(owned.values())), null);
    }
}
