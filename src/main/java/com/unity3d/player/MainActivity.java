/*
 * Runs the Unity game on Android and connects it to HMS sign-in, game-session events, in-app
 * purchases, app updates, analytics and several ad modules. onCreate sets up the window, starts
 * analytics and the ad modules, and reads ad timing values into PayConstants. It then runs init,
 * which initializes HMS, checks for an update, signs in silently and replays unconsumed purchases.
 * A purchase flows through goPay, showComm, hwPay, onActivityResult, buyResult and buySuccess. A
 * persisted "bFinishPay" flag lets pay choose between a new purchase and budan recovery. Static
 * fields such as activity, sceneNum, isStop and the ad handlers are shared across instances and
 * with other classes, and the lifecycle callbacks start and stop session events and the repeating
 * interstitial timer.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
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
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.umeng.analytics.game.UMGameAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.dernoe.using.lmpen;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {


    /**
     * Assigned in onCreate right after super.onCreate. IAP calls in budan, buyResult and goPay,
     * and the static tuichu, all go through this field, so nothing that uses it may run before
     * onCreate.
     */
    public static MainActivity activity;

    /**
     * Written only by setScene. A value of 1 triggers budan, and buySuccess compares it with 4,
     * though both of its branches send the same Unity message.
     */
    public static int sceneNum;

    /**
     * Heartbeat period in milliseconds: 15 × 60 × 1000 = 900,000. It is used as both the first
     * delay and the repeat interval of the timer built in getCurrentPlayer.
     */
    private static final int HEARTBEAT_TIME = 15 * 60 * 1000;
    /**
     * Empty until getCurrentPlayer succeeds. gameBegin, gameEnd and gamePlayExtra return early
     * while it is empty.
     */
    private String playerId;
    /**
     * Holds the transactionId parsed from the GAMEBEGIN response. gameEnd refuses to run while it
     * is empty, and gamePlayExtra passes it as is, even when null.
     */
    private String sessionId = null;
    /**
     * Both are created in getCurrentPlayer's success callback. The timer thread posts a Message to
     * handler, so gamePlayExtra runs on the thread that created the handler and not on the timer
     * thread. onDestroy cancels the timer.
     */
    private Handler handler;
    private Timer timer;
    /**
     * Request code of the explicit sign-in screen. onActivityResult only branches on 6666, so
     * results with this code go only to super.
     */
    private static final int SIGN_IN_INTENT = 3000;
    /**
     * Static, so every caller of isFastClick shares one throttle window of CLICK_INTERVAL
     * milliseconds.
     */
    private static long mLastClickTime;//上次事件记录
    private final static long CLICK_INTERVAL = 5000;//连续事件的间隔时间
    private static String TAG = "test main";
    /**
     * Index into PayConstants.productId and PayConstants.dUMprices. pay sets it and also saves it
     * under "orderID" so budan can recover it later.
     */
    private int orderID = 0;
    /**
     * Static and true between onStop and the next onStart. The interstitial runnable checks it,
     * and onStart only reposts the timer when it is set.
     */
    private static boolean isStop;
    /**
     * Static so that onStart, onStop and the close method can reach the timers that
     * setInsertHandler and openNativeHandler created.
     */
    public static Handler insertHandler, nativeHandler;
    public static Runnable insertRunnable, nativeRunnable;
    /**
     * Static, so after the first init a recreated activity's showFloatWindowNewWay does not run
     * init again.
     */
    private static boolean hasInit = false;
    /**
     * Only openInsert increments it. Its parity chooses between the plain interstitial (even) and
     * the native interstitial (odd).
     */
    private static int adNum = 0;  //广告展示计数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        activity = this;
        // On API 28 and up, the fullscreen flags hide the status bar and
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES lets content draw into the cutout area along
        // the short edges.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }

        UMGameAgent.init(this);

        init();

        RewardActivity.init();

        //插屏初始化
        NativeInsertActivity.Init();
        NativeInsertActivity2.Init();
        NativeBanner.Init();

        // haveFunInit must come before the three reads below, which copy the results of
        // lmpen.onControl, lmpen.atoShow and lmpen.kfdssdgfick into PayConstants.
        lmpen.haveFunInit(this, this, PayConstants.kaiguan, PayConstants.qudao);

        PayConstants.adStatus = lmpen.onControl(); //广告开关控制
        PayConstants.adShowTime = lmpen.atoShow();
        PayConstants.nativeTime = lmpen.kfdssdgfick();

        Log.e("adStatus", "test\n" + PayConstants.adStatus + "\n" + PayConstants.adShowTime + "\n" + PayConstants.nativeTime);

        // When the device is online but all three values are 0, defaults apply: adStatus 1, a 15 s
        // interstitial interval and a 5 s native interval. Offline, the zeros stay, so adStatus is
        // 0 and neither timer below starts.
        if (isNetworkConnected(this) && PayConstants.adStatus == 0 && PayConstants.adShowTime == 0 && PayConstants.nativeTime == 0) {
            PayConstants.adStatus = 1;
            PayConstants.adShowTime = 15;
            PayConstants.nativeTime = 5;
        }

        Log.e("adStatus!!!", "test\n" + isNetworkConnected(this) + "\n" + PayConstants.adStatus + "\n" + PayConstants.adShowTime + "\n" + PayConstants.nativeTime);

        if (PayConstants.adStatus != 0) {
            // PayConstants.isFirst limits the bottom native-banner timer to one setup per process,
            // even if the activity is recreated. Closing first removes any runnable still pending
            // on an existing handler.
            if (PayConstants.isFirst) {
                PayConstants.isFirst = false;
                closeNativeHandler();
                openNativeHandler(Gravity.BOTTOM);
            }
            setInsertHandler(); //每间隔一段时间弹一次插屏
        }
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * NetworkInfo.isAvailable of the active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * The order matters: the HMS client is initialized before the update check, sign-in and
     * purchase replay. hasInit is set so showFloatWindowNewWay does not initialize a second time.
     */
    private void init() {
        // 初始化SDK
        JosApps.getJosAppsClient(this).init();
        Log.e(TAG, "init success");
        hasInit = true;
        //检查版本更新
        checkUpdate();
        //登录
        signIn();
        //补单
        budan();
    }

    /**
     * 版本检查功能。
     */
    public void checkUpdate() {
        // The result arrives asynchronously in UpdateCallBack, which holds this activity to show
        // the update dialog.
        AppUpdateClient client = JosApps.getAppUpdateClient(this);
        client.checkAppUpdate(this, new UpdateCallBack(MainActivity.this));
    }

    /**
     * 静默登录
     */
    public void signIn() {
        // 静默登录
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(MainActivity.this,
                getHuaweiIdParams()).silentSignIn();
        //监听登录结果的回调
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            // On success, the signed-in ID goes to SignInCenter, and getCurrentPlayer then loads
            // the player and starts the session.
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                SignInCenter.get().updateAuthHuaweiId(huaweiId);
                getCurrentPlayer();
                Log.e(TAG, "signIn success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException falls back to the interactive sign-in of signInNewWay. Any
                // other exception is ignored, and sign-in stays incomplete.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    signInNewWay();
                    Log.e(TAG, "signIn failed:" + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * 获取当前登录用户信息
     */
    public void getCurrentPlayer() {
        // 调用Get接口
        Task<Player> task = ((PlayersClientImpl) Games.getPlayersClient(this)).getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // These strings are built only for the log line below.
                String display = "display:" + player.getDisplayName();
                String openId = "\nopenId:" + player.getOpenId();
                String unionId = "\nunionId:" + player.getUnionId();
                String data = display + openId + unionId;
                // playerId must be set before gameBegin, which returns early while it is empty.
                playerId = player.getPlayerId();
                gameBegin();
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        gamePlayExtra();
                    }
                };
                // For example, the first gamePlayExtra runs 900,000 ms (15 minutes) after the
                // player loads, then again every 900,000 ms until onDestroy cancels the timer.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        handler.sendMessage(message);
                    }
                }, HEARTBEAT_TIME, HEARTBEAT_TIME);//15分钟
                Log.e(TAG, "getCurrentPlayer suc：" + data);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Log.e(TAG, "getCurrentPlayer fail：" + result);
                }
            }
        });
    }

    /**
     * 实时游戏时长
     */
    public void gamePlayExtra() {
        // Called from the heartbeat. The returned real-name, adult and duration data is only
        // logged and not stored.
        if (TextUtils.isEmpty(playerId)) {
            Log.e(TAG, "GetCurrentPlayer first");
            return;
        }
        Games.getPlayersClient(this).getPlayerExtraInfo(sessionId).addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo arg) {
                String result = "";
                if (arg != null) {
                    result += "IsRealName: " + arg.getIsRealName() + ", IsAdult: "
                            + arg.getIsAdult() + ", PlayerId: " + arg.getPlayerId() + ", PlayerDuration: "
                            + arg.getPlayerDuration();
                    Log.e(TAG, "gamePlayExtra suc：" + result);
                } else {
                    result += "Player extra info is empty";
                    Log.e(TAG, "gamePlayExtra suc：" + result);
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Log.e(TAG, "gamePlayExtra fail：" + result);
                }
            }
        });
    }

    /**
     * 玩家开始游戏
     */
    public void gameBegin() {
        // onStart also calls this, so on the first start it returns here, and the first real
        // GAMEBEGIN comes from getCurrentPlayer. Each call sends a fresh random UUID as the
        // message id.
        if (TextUtils.isEmpty(playerId)) {
            Log.e(TAG, "GetCurrentPlayer first");
            return;
        }
        String messageId = UUID.randomUUID().toString();
        Games.getPlayersClient(this).submitPlayerEvent(playerId, messageId, "GAMEBEGIN").addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String arg) {
                // A null or unparseable response leaves sessionId unchanged, so a later gameEnd
                // may use an older id or skip.
                if (arg == null) {
                    return;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(arg);
                        sessionId = jsonObject.getString("transactionId");
                    } catch (JSONException e) {
                        return;
                    }
                }
                Log.e(TAG, "gameBegin suc");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Log.e(TAG, "gameBegin fail:" + result);
                }
            }
        });
    }

    /**
     * 玩家结束游戏
     */
    public void gameEnd() {
        if (TextUtils.isEmpty(playerId)) {
            Log.e(TAG, "GetCurrentPlayer first");
            return;
        }
        // gameEnd needs both ids and sends the sessionId from GAMEBEGIN as the message id of the
        // GAMEEND event.
        if (TextUtils.isEmpty(sessionId)) {
            Log.e(TAG, "SessionId is empty");
            return;
        }
        Games.getPlayersClient(this).submitPlayerEvent(playerId, sessionId, "GAMEEND").addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String arg) {
                Log.e(TAG, "gameEnd suc");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Log.e(TAG, "gameEnd fail：" + result);
                }
            }
        });
    }

    /**
     * 登录方式二：使用华为帐号登录
     */
    public void signInNewWay() {
        // Opens the Huawei ID sign-in screen with request code SIGN_IN_INTENT (3000). Its result
        // reaches onActivityResult but is not processed there.
        HuaweiIdAuthService mAuthManager = HuaweiIdAuthManager.getService(MainActivity.this, getHuaweiIdParams());
        startActivityForResult(mAuthManager.getSignInIntent(), SIGN_IN_INTENT);
    }

    /**
     * Silent and interactive sign-in both use these parameters, so they ask for the same account
     * and game authorization.
     */
    public HuaweiIdAuthParams getHuaweiIdParams() {
        // 创建华为帐号登录授权的请求参数
        // 使用DEFAULT_AUTH_REQUEST_PARAM_GAME获取帐号授权以及游戏授权
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * 点击事件，发起支付
     */
    public void goPay() {
        // First step of a purchase, reached from pay on the UI thread. Only a ready IAP
        // environment continues to showComm; any other failure ends the chain here.
        Iap.getIapClient(activity).isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.e(TAG, "ready pay");
                showComm();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 未登录帐号或帐号割接异常等问题引起的失败
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        Log.e(TAG, "not login");
                        if (status.hasResolution()) {
                            try {
                                // The resolution screen uses the same request code as payment, so
                                // its result goes through the purchase branch of onActivityResult.
                                // A SendIntentException is swallowed.
                                status.startResolutionForResult(activity, 6666);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else {
                        //其它外部错误
                        apiException.getStatusCode();
                    }
                }
            }
        });


    }

    /**
     * 步骤1：查询商品信息的信息
     * <p>
     * ProductInfoReq   请求参数
     */
    public void showComm() {
        // Queries exactly one product, PayConstants.productId[orderID]; for example, orderID 2
        // selects the third entry. The returned list is only logged before hwPay runs, and a
        // failure stops the purchase.
        List<String> products = new ArrayList<>();
        products.add(PayConstants.productId[orderID]);

        // 构造查询请求参数对象
        ProductInfoReq req = new ProductInfoReq();
        // priceType: 0：消耗型商品，1：非消耗型商品，2：订阅型商品
        req.setPriceType(0);
        // 设置要查询的商品ID列表
        req.setProductIds(products);
        // 调用接口发起查询请求
        Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // 根据返回参数对象获取商品信息
                List<ProductInfo> productList = result.getProductInfoList();
                Log.e(TAG, "showComm suc:" + productList);
                hwPay();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 处理异常情况
                if (e instanceof IapApiException) {
                    int returnCode = ((IapApiException) e).getStatusCode();
                    Log.e(TAG, "showComm fail:" + returnCode);
                }
            }
        });
    }


    /**
     * 步骤2：创建内购订单，调用支付接口
     * PurchaseIntentReq 请求参数
     */
    public void hwPay() {
        // Builds the purchase order for the same productId[orderID] with the fixed payload "test".
        // When the result carries a resolution, the payment screen opens with request code 6666.
        PurchaseIntentReq req = new PurchaseIntentReq();
        // 使用之前通过IAP管理后台创建商品生成的ProductId
        req.setProductId(PayConstants.productId[orderID]);
        // priceType: 0：消耗型商品  1：非消耗型商品  2：订阅型商品
        req.setPriceType(0);
        // payload字段用来对订单做校验，可设置为订单号
        req.setDeveloperPayload("test");
        // 调用createPurchaseIntent方法，创建商品购买订单
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 商品购买操作执行成功
                Status status = result.getStatus();
                if (status.hasResolution()) {
                    try {
                        // 6666为客户端自定义的用于startActivityForResult的请求码
                        status.startResolutionForResult(activity, 6666);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
                Log.e(TAG, "hwPay suc");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 订单生成失败可能遇到的问题
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    Log.e(TAG, "hwPay fail：" + returnCode);
                }
            }
        });
    }

    /**
     * 检查购买的结果
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 6666 is shared by the payment screen and the not-logged-in resolution from goPay.
        // The raw "returnCode" extra, defaulting to 1, is only logged; the parsed
        // PurchaseResultInfo decides the outcome.
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否是本次购买操作的返回值
        if (requestCode == 6666) {
            if (data != null) {
                int retCode = data.getIntExtra("returnCode", 1);
                Log.e(TAG, "onActivityResult：" + retCode);
                // 从支付购买操作的返回值中解析购买信息
                PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
                // On success, bFinishPay stays false until buySuccess runs after consumption.
                // Cancel and default reset it to true so the next pay starts a fresh purchase.
                switch (purchaseResultInfo.getReturnCode()) {
                    // 支付成功，处理支付成功的逻辑
                    case OrderStatusCode.ORDER_STATE_SUCCESS:
                        // 支付成功后会得到订单的信息，订单信息(InAppPurchaseData)包含订单所有信息；
                        String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                        // 订单信息的签名字符串
                        String inAppDataSignature = purchaseResultInfo.getInAppDataSignature();
                        Log.e(TAG, "pay suc" + inAppPurchaseData);
                        buyResult(inAppPurchaseData, false);
                        break;
                    // 支付失败，继续执行补单
                    case OrderStatusCode.ORDER_STATE_FAILED:
                        // There is no break here, so a failed payment falls through into the owned
                        // case, and both run budan to collect any purchase that did complete.
                        Log.e(TAG, "pay fail");
                    // 重复购买
                    case OrderStatusCode.ORDER_PRODUCT_OWNED:
                        Log.e(TAG, "pay owned");
                        budan();
                        break;
                    // 支付取消
                    case OrderStatusCode.ORDER_STATE_CANCEL:
                        Log.e(TAG, "pay cancel");
                        SPUtil.put(MainActivity.activity, "bFinishPay", true);
                        break;
                    default:
                        // 其他状况，检查传递支付接口的参数
                        SPUtil.put(MainActivity.activity, "bFinishPay", true);
                        break;
                }
            } else {
                Log.e(TAG, "onActivityResultdata is null");
            }
            return;
        }
    }

    /**
     * 步骤3：处理返回的支付结果
     **/
    public void buyResult(String inAppPurchaseData, boolean isBudan) {
        // Consumes the purchase before anything is granted: buySuccess runs only from the consume
        // success callback. If consumption fails, nothing is granted and bFinishPay keeps its
        // value.
        if (inAppPurchaseData == null) {
            return;
        }
        String purchaseToken = "";
        try {
            // 解析支付后获取到的InAppPurchaseData信息
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {
        }

        // 创建消耗型商品的请求参数对象
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // 从支付成功后生成的支付结果中获取的purchaseToken
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(MainActivity.activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // 消耗成功，发放商品
                Log.e(MainActivity.TAG, "buySuccess");
                buySuccess(isBudan);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(MainActivity.TAG, "buyFail");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * 补单
     */
    public void budan() {
        // Lists owned consumables. Every entry whose purchaseState is 0 is consumed separately
        // through buyResult with isBudan true, so three unconsumed purchases give three buySuccess
        // calls. The signature list is read by the same index as the data list.
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // priceType: 0：消耗型、1：非消耗型、2：订阅型
        // 通过IAP管理后台配置商品的时候填入的价格类型一致
        req.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(MainActivity.activity).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // 获取用户此前已购的商品信息
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        // 取出inAppPurchaseData以及inAppPurchaseData的签名数据
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        // 解析上面返回的购买信息
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            // 取出inAppPurchaseDataBean的PurchaseState字段
                            int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                            // 判断该商品的购买状态是否为已购买
                            if (purchaseState == 0) {
                                Log.e(MainActivity.TAG, "budan Success");
                                buyResult(inAppPurchaseData, true);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Called from every onResume. The static hasInit means init runs here only if onCreate's init
     * has not already run in this process.
     */
    private void showFloatWindowNewWay() {
        if (!hasInit) {
            init();
        }
        Games.getBuoyClient(this).showFloatWindow();
    }

    private void hideFloatWindowNewWay() {
        Games.getBuoyClient(this).hideFloatWindow();
    }

    /**
     * The session is closed and isStop is set before pending interstitial posts are removed. The
     * native-banner timer keeps running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        gameEnd();
        isStop = true;
        if (PayConstants.adStatus == 0) {
        } else {
            if (insertHandler != null)
                insertHandler.removeCallbacks(insertRunnable);
        }
    }

    /**
     * The timer is reposted only after a real stop, because on the first start setInsertHandler in
     * onCreate has already posted it. For example, adShowTime 15 gives a 15,000 ms delay.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        gameBegin();
        if (isStop) {
            isStop = false;
            if (PayConstants.adStatus == 0) {

            } else {
                if (insertHandler != null)
                    insertHandler.postDelayed(insertRunnable, PayConstants.adShowTime * 1000);
            }
        }
    }

    @Override
    protected void onResume() {
        UMGameAgent.onResume(this);
        showFloatWindowNewWay();
        // Any NativeInsertActivity2 ad is destroyed every time the activity comes back to the
        // foreground.
        NativeInsertActivity2.destroyAd();
        super.onResume();
    }

    @Override
    protected void onPause() {
        UMGameAgent.onPause(this);
        hideFloatWindowNewWay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the heartbeat timer is cancelled here; the ad handlers are not touched.
        if (timer != null)
            timer.cancel();
    }


    /**
     * An offline device gets a toast and no request. bFinishPay defaults to true, so the first
     * purchase ever is a normal one.
     */
    public void pay(final int orderID) {
        if (!isNetworkConnected(activity)) {
            Toast toast = Toast.makeText(activity, "网络连接失败，请稍后重试。", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // The flag is read before the UI-thread hop. A false value means an earlier purchase never
        // reached buySuccess, so budan runs instead of a new purchase.
        final boolean bFinishPay = (boolean) SPUtil.get(MainActivity.activity, "bFinishPay", true);
        this.orderID = orderID;
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bFinishPay) {
                    Log.e(TAG, "正常支付");
                    // For example, pay(3) with the flag true stores false and orderID 3 before
                    // goPay. If the app dies mid-payment, the next pay call goes to budan, and
                    // buySuccess reads 3 back from storage.
                    SPUtil.put(MainActivity.activity, "bFinishPay", false);
                    SPUtil.put(MainActivity.activity, "orderID", MainActivity.this.orderID);
                    goPay();
                } else {
                    Log.e(TAG, "补单");
                    budan();
                }
            }
        });
    }

    //购买成功
    public void buySuccess(boolean isBudan) {
        String order;
        if (isBudan) {
            order = Integer.toString((int) SPUtil.get(MainActivity.activity, "orderID", 0));
        } else {
            order = Integer.toString(this.orderID);
        }
        if (isBudan) {
            if (sceneNum == 4) {
                UnityPlayer.UnitySendMessage("budan", "buySuccess", "");
                Log.e(TAG, "补单a" + order);
            } else {
                UnityPlayer.UnitySendMessage("budan", "buySuccess", "");
                Log.e(TAG, "补单b" + order);
            }
            Toast toast = Toast.makeText(activity, "补单成功，可继续进行其他支付", Toast.LENGTH_LONG);
            toast.show();
        } else {
            UnityPlayer.UnitySendMessage("budan", "buySuccess", "");
            Toast toast = Toast.makeText(activity, "成功下发商品！", Toast.LENGTH_LONG);
            toast.show();
            Log.e(TAG, "购买" + order);
        }
        SPUtil.put(MainActivity.activity, "bFinishPay", true);
        // The analytics price always comes from dUMprices at the in-memory orderID, even on the
        // recovery path.
        UMGameAgent.pay(PayConstants.dUMprices[this.orderID], 1, 5);
    }

    /**
     * These getters only return values held in PayConstants; adStatus is the value set in
     * onCreate.
     */
    public int getStatus() {
        return PayConstants.adStatus;
    }

    /**
     * 是否发放为奖励
     */
    public boolean getReward() {
        return PayConstants.bReward;
    }

    public boolean getOrder() {
        return PayConstants.bOrder;
    }

    public String getChannel() {
        return PayConstants.sChannel;
    }

    /**
     * Acts only while adStatus is 0. With adNum 0, the first call shows an interstitial and a
     * banner, and adNum becomes 1. A second call within 5 s is throttled and shows only a banner.
     * A call after 5 s shows the native interstitial, and adNum becomes 2.
     */
    public void openInsert() {
        if (PayConstants.adStatus == 0) {
            if (adNum % 2 == 0) {
                if (!isFastClick()) {
                    adNum++;
                    InterstitialActivity.openInsert();
                }
                openBanner();
            } else {
                if (!isFastClick()) {
                    adNum++;
                    NativeInsertActivity2.openNative();
                }else{
                    openBanner();
                }
            }
        }
    }

    /**
     * mLastClickTime moves only when a call passes. With calls at 0, 3000 and 6000 ms, the results
     * are false, true and false, because 6000 − 0 ≥ 5000.
     */
    protected static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - mLastClickTime < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * Entering scene 1 also replays any unconsumed purchases through budan.
     */
    public void setScene(int scene) {
        sceneNum = scene;
        if (sceneNum==1){
            budan();
        }
    }

    public void openBanner() {
        BannerActivity.openBanner();
    }

    public void destroyBanner() {
        BannerActivity.destroyAd();
    }

    public void openVideo(int gold) {
        RewardActivity.openVideo(gold);
    }

    /**
     * Records the scene first, so a scene-1 budan starts before openInsert runs.
     */
    public void changeState(int state) {
        setScene(state);
        openInsert();
    }

    /**
     * finish is only a request, and System.exit(0) ends the process right after it.
     */
    public static void tuichu() {
        activity.finish();
        System.exit(0);
    }

    /**
     * Runs tuichu on the UI thread, so callers on any thread can use it.
     */
    public void exit() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tuichu();
            }
        });
    }

    /**
     * The runnable reposts itself every adShowTime seconds whether or not it showed an ad. While
     * isStop is set it only reschedules. Each call replaces the static handler and runnable.
     */
    public void setInsertHandler() {
        if (PayConstants.adStatus == 0) {

        } else {
            insertHandler = new Handler();
            insertRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isStop) {

                    } else {
                        InterstitialActivity.openInsert();
                    }
                    insertHandler.postDelayed(this, PayConstants.adShowTime * 1000);
                }
            };
            insertHandler.postDelayed(insertRunnable, PayConstants.adShowTime * 1000);// 打开定时器，执行操作
        }
    }

    /**
     * num is passed to NativeBanner.openNative each time; onCreate passes Gravity.BOTTOM. With
     * nativeTime 5, the banner opens every 5,000 ms.
     */
    public void openNativeHandler(final int num) {
        if (PayConstants.adStatus == 0) {

        } else {
            nativeHandler = new Handler();
            nativeRunnable = new Runnable() {
                @Override
                public void run() {
                    NativeBanner.openNative(num);
                    nativeHandler.postDelayed(this, PayConstants.nativeTime * 1000);
                }
            };
            nativeHandler.postDelayed(nativeRunnable, PayConstants.nativeTime * 1000);// 打开定时器，执行操作
        }
    }

    /**
     * Removes only pending posts of the current static runnable and needs both the handler and the
     * runnable to exist. It does nothing while adStatus is 0.
     */
    public void closeNativeHandler() {
        if (PayConstants.adStatus == 0) {

        } else {
            if (nativeHandler != null && nativeRunnable != null)
                nativeHandler.removeCallbacks(nativeRunnable); // 关闭定时器处理
        }
    }

    /**
     * Static nested class that keeps an explicit reference to the activity passed in by
     * checkUpdate. onUpdateInfo shows the update dialog only when the "updatesdk_update_info"
     * extra is an ApkUpgradeInfo; the other callbacks only log.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private MainActivity apiActivity;

        private UpdateCallBack(MainActivity activity) {
            this.apiActivity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
                    Log.e(TAG, "need update");
                } else {
                    Log.e(TAG, "not update");
                }
            }

        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.e(TAG, "onMarketInstallInfo");
        }

        @Override
        public void onMarketStoreError(int state) {
            Log.e(TAG, "onMarketStoreError" + state);
        }

        @Override
        public void onUpdateStoreError(int state) {
            Log.e(TAG, "onUpdateStoreError" + state);
        }
    }
}
