/*
 * Checks MainActivity's purchase flow from start to end. pay starts either the sign-in screen or
 * the pay screen, the test answers that screen through receiveResult, and the asserts read Unity
 * messages, toasts, analytics log lines and the bFinishPay flag kept by SPUtil. IapClient.owned
 * holds purchases the store still has unconsumed, so when it is empty after a step, a restore has
 * consumed them.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameTestBase {
    /**
     * A minimal purchase with a token and state 0; purchaseWithoutTokenIsNotDelivered drops the
     * token to test rejection.
     */
    private static final String PURCHASE = "{\"purchaseToken\":\"token-1\",\"purchaseState\":0}";

    /**
     * Signing in before start makes pay go straight to the pay screen; returns the intent pay
     * started, or null when none.
     */
    private ShadowActivity.IntentForResult startSignedIn() {
        HuaweiIdAuthManager.account = new AuthHuaweiId("Ann", "open-1", "union-1");
        start(true);
        activity.pay(0);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void answerPayScreen(ShadowActivity.IntentForResult payScreen, int returnCode, String purchase) {
        Intent data = new Intent().putExtra("returnCode", returnCode)
                .putExtra("inAppPurchaseData", purchase).putExtra("inAppDataSignature", "signature");
        // RESULT_OK is sent in every case, and the outcome travels only in the returnCode extra.
        shadowOf(activity).receiveResult(payScreen.intent, Activity.RESULT_OK, data);
    }

    private boolean finishedPay() {
        // The default of false makes a missing key read as an unfinished pay.
        return (boolean) SPUtil.get(activity, "bFinishPay", false);
    }

    @Test
    public void paidPurchaseIsConsumedAndDelivered() {
        ShadowActivity.IntentForResult payScreen = startSignedIn();
        // The request code 6666 and the product id "tg0" are what pay(0) produces.
        assertEquals(6666, payScreen.requestCode);
        assertEquals(IapClient.ACTION_PAY, payScreen.intent.getAction());
        assertEquals("tg0", payScreen.intent.getStringExtra("productId"));
        // Until the answer arrives, the pay is recorded as not finished.
        assertFalse(finishedPay());

        answerPayScreen(payScreen, OrderStatusCode.ORDER_STATE_SUCCESS, PURCHASE);
        assertTrue(logged("UnityPlayer", "budan buySuccess"));
        assertEquals("成功下发商品！", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("UMGameAgent", "pay 9.99 1.0 5"));
        assertTrue(finishedPay());
    }

    @Test
    public void purchaseWithoutTokenIsNotDelivered() {
        // Without purchaseToken nothing is consumed and bFinishPay stays false, which, as
        // unfinishedPayRestoresInsteadOfPaying shows, makes the next pay restore.
        answerPayScreen(startSignedIn(), OrderStatusCode.ORDER_STATE_SUCCESS, "{\"purchaseState\":0}");
        assertTrue(logged("test main", "buyFail"));
        assertFalse(logged("UnityPlayer", "buySuccess"));
        assertFalse(finishedPay());
    }

    @Test
    public void cancelledPayFinishesWithoutDelivery() {
        answerPayScreen(startSignedIn(), OrderStatusCode.ORDER_STATE_CANCEL, null);
        // A cancel counts as finished, so the next pay tries no restore.
        assertTrue(finishedPay());
        assertFalse(logged("UnityPlayer", "buySuccess"));
    }

    @Test
    public void failedPayRestoresOwnedPurchases() {
        ShadowActivity.IntentForResult payScreen = startSignedIn();
        // Added after start so that the restore at startup does not consume it first.
        IapClient.owned.put(PURCHASE, "signature");
        answerPayScreen(payScreen, OrderStatusCode.ORDER_STATE_FAILED, null);
        assertEquals("补单成功，可继续进行其他支付", ShadowToast.getTextOfLatestToast());
        assertTrue(IapClient.owned.isEmpty());
    }

    @Test
    public void payWithoutNetworkOnlyWarns() {
        start(false);
        // Removes the sign-in intent that start issued, because no account is set, so the null
        // check below sees only what pay starts.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.pay(0);
        assertEquals("网络连接失败，请稍后重试。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void purchaseOwnedAtStartIsRestored() {
        IapClient.owned.put(PURCHASE, "signature");
        start(false);
        assertTrue(logged("UnityPlayer", "budan buySuccess"));
        assertEquals("补单成功，可继续进行其他支付", ShadowToast.getTextOfLatestToast());
        assertTrue(IapClient.owned.isEmpty());
    }

    @Test
    public void unfinishedPayRestoresInsteadOfPaying() {
        HuaweiIdAuthManager.account = new AuthHuaweiId("Ann", "open-1", "union-1");
        start(true);
        // Marks an earlier pay as unfinished; together with an owned purchase, this makes pay
        // restore instead of opening the pay screen.
        SPUtil.put(activity, "bFinishPay", false);
        IapClient.owned.put(PURCHASE, "signature");
        activity.pay(0);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("补单成功，可继续进行其他支付", ShadowToast.getTextOfLatestToast());
        assertTrue(finishedPay());
    }

    @Test
    public void payWithoutAccountStartsSignIn() {
        start(true);
        // start itself asks for sign-in with code 3000, and pay then asks again with 6666, the pay
        // request code.
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.pay(0);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6666, signIn.requestCode);
        assertEquals(HuaweiIdAuthService.ACTION_SIGN_IN, signIn.intent.getAction());
    }

    @Test
    public void sceneOneRestoresPurchases() {
        start(false);
        IapClient.owned.put(PURCHASE, "signature");
        // At scene 2 nothing is restored; only changeState(1) consumes the owned purchase.
        activity.changeState(2);
        assertFalse(IapClient.owned.isEmpty());
        activity.changeState(1);
        assertEquals(1, MainActivity.sceneNum);
        assertTrue(IapClient.owned.isEmpty());
        assertTrue(logged("UnityPlayer", "budan buySuccess"));
    }
}
