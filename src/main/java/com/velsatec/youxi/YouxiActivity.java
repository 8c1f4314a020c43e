package com.velsatec.youxi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.common.util.Hex;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.wangzhegame.wzq.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Implements the Unity Ads initialization listener so that UnityAds.initialize can be handed this
 * activity; once initialization completes, onInitializationComplete starts loading the reward and
 * interstitial placements.
 */
public class YouxiActivity extends Activity implements IUnityAdsInitializationListener {

// ====================================================
//
//                      配置部分
//
// =====================================================
    //开屏画面图片资源id
    static int _openscreen_id = R.drawable.logo;
    //广告调试标记
    public static boolean _interstitial_is_debug = false;
    //游戏名称
    public static String _game_name = "velsatec";
    //游戏入口文件(通常为本地资源文件路径)
    public static String _local_url = "file:///android_asset/velsatec/run.html";
    //上一次加载的游戏地址
    static String _prev_load_game_url = null;

// =====================================================
//
//                      全局变量声明
//
// =====================================================

    //YouxiActivity实例对象
    static YouxiActivity _YouxiActivity;
    //谷歌广告sdk是否初始化标记
    public static boolean _init_admob_flag = false;
    //脸书广告sdk是否初始化标记
    private static boolean _init_gb_audience_sdk = false;
    //Unityads广告sdk是否初始化标记
    private static boolean _init_gb_unity_ads_sdk = false;
    //pangle广告sdk是否初始化标记
    private boolean _init_gb_pangle_ads_sdk;
    //pangle广告id
    private String _pangle_interstitial_id;
    /**
     * Pangle reward placement, stored once by initializationInfo("pangle"). onLoadInterstitial
     * only requests it when it is non-null and longer than one character, so an empty or
     * one-letter id counts as not configured.
     */
    private String _pangle_reward_id;
    private String _pangle_banner_id;

    //unityads广告id
    private static String _unityads_interstitial_id = null;
    /**
     * Unity Ads reward placement. isAdmobReady also reads it as the sign that the Unity SDK was
     * set up: while it is null, every "unityads" readiness query returns false, even for the
     * interstitial.
     */
    private static String _unityads_reward_id = null;
    /**
     * Placement passed to the BannerView that onShowInterstitial("unityads", "banner") builds the
     * first time it is called.
     */
    private static String _unityads_banner_id = null;
    //分享返回标记
    static int SHARE_CODE = 5623455;
    //打开地址
    static int OPEN_CODE = 91243437;
    //打开地址KEY
    static String openKey = "";
    //登录LINE账号返回标记
    public static int LINE_LOGIN_CODE = 2544345;
    public static int RC_SIGN_IN = 9001;
    //登录LINE的appid
    public static String _line_channel_id = null;

    //客户端内购验证标记
    private Boolean _pay_need_wait = false;
    //内购当前产品id
    private String _pay_product_id = null;
    //内购客户端当前订单
    private String _pay_client_trade_id = null;

    //谷歌内购监听器
    private PurchasesUpdatedListener purchasesUpdatedListener = null;
    //谷歌内购句柄
    private BillingClient billingClient = null;
    //当前版本网页游戏容器
    public VelsatecGame oldGameLocalWebView = null;
    /**
     * The game view now in use. runGame moves the previous view into oldGameLocalWebView, and
     * onLoadFinish shows this one and destroys the old one. Two views therefore exist together
     * only between a reload and the page's finish call. js() delivers only to this view.
     */
    public VelsatecGame gameLocalWebView = null;
    //游戏开屏图片容器
    public YouxiImageView rootView = null;
    //脸书登录回调函数
    public CallbackManager facebookCallbackManager = null;
    //脸书账号变更回调函数
    public AccessTokenTracker facebookAccessTokenTracker = null;
    //脸书登录信息变更回调函数
    public ProfileTracker facebookProfileTracker = null;

    //本地是否开始标记
    private boolean _local_client_start = false;
    //是否有系统错误
    private boolean isSystemError = false;

    //谷歌广告ID
    public String _admob_interstitial_id = null;
    /**
     * Built by initializationInfo as appid + "~" + game_id; within this class it is only logged.
     */
    public String _admob_game_id = null;
    /**
     * Full AdMob unit path "appid/reward_id", assigned at AdMob initialization. While it is null,
     * onLoadInterstitial skips rewarded loading.
     */
    public String _admob_reward_id = null;
    /**
     * Banner unit path, given to the AdView that initAdmobBannerInfo creates.
     */
    public String _admob_banner_id = null;
    /**
     * Left null when initializationInfo receives an empty rewarded-interstitial id, which turns
     * that ad format off: the loader skips it and isAdmobReady reports false.
     */
    public String _admob_rewardinterstitial_id = null;
    /**
     * Payload sent to the page as the data of a "reward" or "rewardinterstitial" event when a
     * rewarded ad closes after the reward was earned. Every close path sends "close" instead when
     * this is null.
     */
    public String _admob_reward_data = null;
    /**
     * Kept only when initializationInfo receives a non-empty device id. The MobileAds test
     * configuration below builds its own list.
     */
    public String _admob_test_device_id = null;
    //谷歌插屏奖励广告句柄
    public RewardedInterstitialAd _admob_rewardedInterstitialAd = null;
    //谷歌插屏广告句柄
    public InterstitialAd _admob_mInterstitialAd = null;
    //谷歌小视频广告句柄
    public RewardedAd _admob_rewardedAd = null;
    //谷歌banner广告句柄
    public AdView _admob_bannerAd = null;
    //标记banner是否大尺寸
    public boolean _admob_big_banner = false;
    //admob banner偏移量
    public int _admob_banner_mv_height = 0;
    //谷歌横幅加载标记 0:未加载 2:加载成功
    public int _admob_banner_loaded = 0;
    //是否预设显示admob横幅
    private boolean _admob_banner_ishow;

    //谷歌广告小视频是否缓存
    public boolean _admob_reward1_isready = false;
    public boolean _admob_reward2_isready = false;
    //谷歌广告全屏是否缓存
    public boolean _admob_interstitial_isready = false;

    //Facebook 视频广告句柄
    private RewardedVideoAd _facebook_rewardAd = null;
    /**
     * Audience Network banner. initFacebookInfo("banner") creates it and adds it to the content
     * view; onHideBannerInfo destroys it and resets _facebook_banner_loaded.
     */
    private com.facebook.ads.AdView _facebook_bannerAd = null;
    /**
     * Audience Network interstitial. It is destroyed and rebuilt on every
     * initFacebookInfo("interstitial"), including each timed reload.
     */
    private com.facebook.ads.InterstitialAd _facebook_mInterstitialAd = null;

    //facebook reward 最后一次加载成功时间
    private long _facebook_reward_loaded = 0;
    //facebook插屏最后一次加载成功时间
    private long _facebook_interstitial_loaded = 0;
    //facebook横幅加载状态 0:未加载 1:正在加载 2:加载成功 -1:加载失败
    private int _facebook_banner_loaded = 0;

    //脸书各种广告id
    private String _facebook_reward_id = "";
    /**
     * All three Audience ids stay empty until initializationInfo("audience"). When
     * _interstitial_is_debug is set, that method puts one fixed test string into all of them.
     */
    private String _facebook_interstitial_id = "";
    private String _facebook_banner_id = "";
    //脸书加载广告间隔时间
    private int _reload_facebook_time = 5;

    //unityads图片横幅监听器
    private BannerView.IListener _unityads_bannerListener;

    //是否加载过视频广告
    private boolean _unityads_reward_loaded = false;
    //是否加载过插屏广告
    private boolean _unityads_interstitial_loaded = false;

    //是否已获得奖励
    private Boolean _reward_chapinginterstitial_iswait_reward = false;
    /**
     * Set only when the Audience Network rewarded video plays to the end, and cleared when a
     * Facebook reward show starts. On close it decides between the reward payload and "close". Its
     * pair above carries the same meaning for the AdMob and Pangle rewarded paths.
     */
    private Boolean _reward_interstitial_iswait_reward = false;
    //unityads图片横幅句柄
    private BannerView _unityads_banner_handler = null;
    //已下载待迁移的热更文件
    private ArrayList<String> _hotupgrade_files = null;

    //pangle广告句柄
    private PAGRewardedAd _pangle_reward_handler = null;
    /**
     * Pangle interstitial. It is null while a load is in flight, so isAdmobReady reports ready
     * exactly when it is non-null.
     */
    private PAGInterstitialAd _pangle_interstitial_handler = null;

    //等待检测的热更文件列表
    private ArrayList<String> _hotupgrade_waittask;


    // =====================================================
//
//                      游戏生命周期回调函数
//
// =====================================================


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else, because static helpers (onDebug through isApkInDebug,
        // onFullscreen, getWritePath) and every SDK callback reach the activity through this
        // field.
        _YouxiActivity = this;
        //设定半透明窗口
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Full screen hides the status bar and KEEP_SCREEN_ON stops the display from sleeping
        // during play. The system UI flags are set again by onFullscreen on resume, on pause and
        // after dialogs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏虚拟键盘
        onFullscreen();

        //==================谷歌支付检测========================
        //购买监听器初始化
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            //当客户端购买或者定期支付的时候，这个函数会被调用
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                // Captured in a local so the UI-thread runnable below can put the numeric code
                // into its failure message.
                int pcode = billingResult.getResponseCode();

                // Only an OK result with a non-null list is handed on, one purchase at a time. An
                // OK result with a null list fails both tests and is reported as "fail", for
                // example "Billing Error Code:0 Detail:unknow error", because getPlayDesc has no
                // case for OK.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        _YouxiActivity.onPayHandlePurchase("google", purchase);
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // 客户取消
                    _YouxiActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            js("google", "cancel", "");
                        }
                    });
                } else {
                    // 其他错误代码
                    _YouxiActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The detail comes from getPlayDesc. For example, ITEM_ALREADY_OWNED
                            // (7) becomes "Billing Error Code:7 Detail:ITEM_ALREADY_OWNED".
                            js("google", "fail", "Billing Error Code:" + pcode + " Detail:" + _YouxiActivity.getPlayDesc("google", pcode));
                        }
                    });
                }
            }
        };

        // The Billing library needs enablePendingPurchases before build. The connection is opened
        // once here and closed in onDestroy. onPay and the consume calls use this client and
        // assume setup succeeded, since the disconnect callback below only logs.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // 连接谷歌商城成功
                    onDebug("初始化谷歌商城", "ready");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // 与Google Play服务断开连接
                onDebug("初始化谷歌商城失败", "failed");
            }
        });

        //脸书登录初始化
        if (facebookCallbackManager == null) {
            // The null guard makes the login callback, both trackers and the Audience Network
            // initialization run once per activity instance. Facebook login results reach this
            // manager because onActivityResult forwards every result to it.
            facebookCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Success only logs. User info is sent by the ProfileTracker below when the
                    // logged-in profile changes.
                    YouxiActivity.onDebug("game", "================facebook login success");
                }

                //用户点击登录框后的取消
                @Override
                public void onCancel() {
                    // The page tells Facebook apart from LINE by the JSON data
                    // {"type":"facebook"}; the LINE paths send an empty string instead.
                    YouxiActivity.this.js("login", "cancel", "{\"type\":\"facebook\"}");
                }

                @Override
                public void onError(FacebookException error) {
                    YouxiActivity.this.js("login", "fail", "{\"type\":\"facebook\"}");
                }
            });
            //当前登录用户变更监听
            YouxiActivity._YouxiActivity.facebookAccessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                }
            };
            //脸账号详情信息变更监听
            YouxiActivity._YouxiActivity.facebookProfileTracker = new ProfileTracker() {
                // Fires on every profile change, including logout. onParsePlayerInfo then finds no
                // profile and sends "login fail", so the page receives that event after a logout
                // too.
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    _YouxiActivity.onParsePlayerInfo("facebook", null);
                }
            };
            AudienceNetworkAds.initialize(this);
        }
        // Debug log of the release string and SDK level. The last two values are always 11 and
        // true here, because atoi parses a fixed string and isOnlySystemWebview always returns
        // true.
        YouxiActivity.onDebug("android-version", Build.VERSION.RELEASE + "," + Build.VERSION.SDK_INT + "," + atoi("11") + "," + isOnlySystemWebview());
        // The splash image is the base content view and is kept as rootView. The game view and
        // every ad view are later added on top with addContentView, and the banner positions are
        // computed from rootView's measured size.
        setContentView(rootView = onCreateImageView(_openscreen_id));

        // Asks for storage permissions under request code 85676. onRequestPermissionsResult is
        // empty, so the game starts whether or not they are granted.
        onRequestPermission();
        // Starts the game: it either loads the cached run.html at once or copies the assets first
        // and loads once the copy finishes.
        onLoadVelsaTecGame(true, false);
    }

    /**
     * Reads targetSdkVersion from this package's manifest and returns 0 if the package lookup
     * fails.
     */
    public int getTargetSdkVersion() {
        int version = 0;
        try {
            final PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Products are consumed, so each one can be bought again. The purchase is reported as JSON
     * {purchase, signature, order}, where order is the trade id from the latest onPay and is
     * shared by every purchase in the batch. When _pay_need_wait is false (the default), the
     * report goes out before consumption; when onLoadFinish has switched it to true, the report
     * goes out only after consumption succeeds.
     */
    public void onPayHandlePurchase(String channel, final Purchase purchase) {
        if (channel.equals("google")) {
            final String oriData = purchase.getOriginalJson();
            final String signature = purchase.getSignature();
            // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            // Only the OK result does anything. In wait mode a failed consume sends nothing to the
            // page, and outside wait mode the page has already received the purchase.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // Handle the success of the consume operation.
                        if (YouxiActivity._YouxiActivity._pay_need_wait) {
                            Map<String, String> jsonMap = new HashMap<String, String>();
                            jsonMap.put("purchase", oriData);
                            jsonMap.put("signature", signature);
                            jsonMap.put("order", YouxiActivity._YouxiActivity._pay_client_trade_id);
                            String jsonStr = new Gson().toJson(jsonMap);
                            YouxiActivity._YouxiActivity.js("google", "purchase", jsonStr);
                        }
                    }
                }
            };
            // Immediate report for the default mode; the consume below runs either way.
            if (!YouxiActivity._YouxiActivity._pay_need_wait) {
                Map<String, String> jsonMap = new HashMap<String, String>();
                jsonMap.put("purchase", oriData);
                jsonMap.put("signature", signature);
                jsonMap.put("order", YouxiActivity._YouxiActivity._pay_client_trade_id);
                String jsonStr = new Gson().toJson(jsonMap);
                YouxiActivity._YouxiActivity.js("google", "purchase", jsonStr);
            }

            // Consumption is always requested, in both modes; the listener above decides whether
            // its result is reported.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Reads a string from the private "keychain" SharedPreferences file and returns the given
     * default when the key is absent.
     */
    public String getItem(String key, String value) {
        SharedPreferences settings = getSharedPreferences("keychain", Activity.MODE_PRIVATE);
        return settings.getString(key, value);
    }

    /**
     * apply() writes to disk in the background, but a later getItem in the same process already
     * sees the new value.
     */
    public void setItem(String key, String value) {
        SharedPreferences settings = getSharedPreferences("keychain", Activity.MODE_PRIVATE);
        settings.edit().putString(key, value).apply();
    }

    /**
     * Turns Billing response codes into readable names for failure messages. OK, unlisted codes
     * and any other channel all give "unknow error".
     */
    public String getPlayDesc(@NonNull String channel, int code) {
        if (channel.equals("google")) {
            switch (code) {
                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                    return "SERVICE_TIMEOUT";
                case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    return "FEATURE_NOT_SUPPORTED";
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    return "SERVICE_DISCONNECTED";
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    return "USER_CANCELED";
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    return "SERVICE_UNAVAILABLE";
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    return "BILLING_UNAVAILABLE";
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    return "ITEM_UNAVAILABLE";
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    return "DEVELOPER_ERROR";
                case BillingClient.BillingResponseCode.ERROR:
                    return "ERROR";
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    return "ITEM_ALREADY_OWNED";
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                    return "ITEM_NOT_OWNED";
            }
        }
        return "unknow error";
    }

    /**
     * Always returns true; the Android version check does not change the result.
     */
    public boolean isOnlySystemWebview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getAndroidVersion();
        }
        return true;
    }

    /**
     * Parses an optional sign followed by digits, stopping at the first non-digit, and clamps on
     * overflow. Examples: "  -42abc" gives -42, "11.0.1" gives 11 (it stops at the dot), "abc"
     * gives 0, and "" or all spaces give 0.
     */
    public int atoi(String str) {
        str = str.trim();
        if (str.isEmpty()) return 0;
        int i = 0, sign = 1;
        if (str.charAt(0) == '-' || str.charAt(0) == '+') {
            sign = str.charAt(0) == '-' ? -1 : 1;
            i = 1;
        }
        int res = 0;
        while (i < str.length() && str.charAt(i) >= '0' && str.charAt(i) <= '9') {
            // Checks for overflow before multiplying. If res is above 214748364, or equal to it
            // with a digit above 7, the next step would pass 2147483647. "2147483648" reaches res
            // 214748364 with digit 8 and returns MAX_VALUE. "-2147483648" returns MIN_VALUE, which
            // happens to be the exact value.
            if (res > Integer.MAX_VALUE / 10 ||
                    (res == Integer.MAX_VALUE / 10 && str.charAt(i) - '0' > 7)) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            res = (res * 10) + (str.charAt(i++) - '0');
        }
        return res * sign;
    }

    /**
     * Gives only the major version as a float: "13" becomes 13.0, and "8.1.0" becomes 8.0 because
     * atoi stops at the first dot.
     */
    public float getAndroidVersion() {
        return atoi(Build.VERSION.RELEASE);
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info. Any exception, such as the activity field
     * still being null before onCreate, makes it report false.
     */
    public static boolean isApkInDebug() {
        boolean debug = false;
        try {
            ApplicationInfo info = YouxiActivity._YouxiActivity.getApplicationInfo();
            debug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return debug;
    }

    /**
     * Logs only in debuggable builds, so release builds drop all onDebug output. The tag is a
     * fixed prefix followed by the caller's tag.
     */
    public static void onDebug(String tag, String msg) {
        if (YouxiActivity.isApkInDebug()) {
            Log.d("wangzheyouxi" + tag, msg);
        }
    }

    /**
     * Builds the splash view with the 2048 by 720 ratio passed to setRatio, center-cropped so the
     * image fills the screen whatever its aspect.
     */
    public YouxiImageView onCreateImageView(int id) {
        YouxiImageView imageview = new YouxiImageView(this);
        imageview.setAppHander(YouxiActivity._YouxiActivity);
        imageview.setRatio(2048, 720);
        imageview.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        imageview.setImageResource(id);
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageview;
    }

    /**
     * On Android 6 and later it asks for external storage read and write. It always returns an
     * empty string.
     */
    public String onRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态申请权限
            String[] needPermissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE//读
            };
            requestPermissions(needPermissions, 85676);
        }
        return "";
    }

    /**
     * Falls back to "/" when the platform separator is null.
     */
    public static String getFileSeparator() {
        return File.separator != null ? File.separator : "/";
    }

    /**
     * Strips the asset URL prefix and "/run.html" from _local_url. With the default value this
     * gives "velsatec", which names both the asset folder and the cache folder under getWritePath.
     */
    public static String getAssertPathName() {
        return _local_url.replace("file:///android_asset/", "").replace("/run.html", "");
    }

    /**
     * Picks the game entry point. A local URL is served from <filesDir>/<asset folder>/run.html,
     * which is copied from the assets when missing. A URL containing "http" is loaded directly
     * each time. The two Boolean parameters do not change the path taken.
     */
    public void onLoadVelsaTecGame(Boolean is_Local, Boolean is_restart) {
        String sApkVersionFilename;
        String sEntryUrl = _local_url;
        String sLocalPath = getWritePath() + getAssertPathName() + getFileSeparator() + "run.html";
        //如果是本地地址，则检查本地访问文件，如果无本地文件，则从asset本地拷贝
        if (!sEntryUrl.contains("http")) {
            // Version marker, for example <filesDir>/velsatec/1.2.3.ver. moveGameResource writes
            // it after a successful copy, so if it exists the assets of this APK version are
            // already in place. If it is missing, this is a fresh or upgraded install and the old
            // cache is deleted so stale files cannot outlive the APK.
            sApkVersionFilename = getWritePath() + getAssertPathName() + getFileSeparator() + getApplicationVersion() + ".ver";
            File apkUrlSource = new File(sApkVersionFilename);
            //存在配套版本文件？----兼容已经更新过的情况
            if (apkUrlSource.exists() && apkUrlSource.isFile()) {
                //此APK存缓存版本
                YouxiActivity.onDebug("启动游戏", "APK版本文件已存在");
            } else {
                YouxiActivity.onDebug("启动游戏", "全新APK,清除本地缓存");
                //全新安装或覆盖安装，不存在配套版本文件，清除本地缓存
                deleteDirectory(getWritePath() + _game_name);
            }

            File fd = new File(sLocalPath);
            // The web view is given "file:" followed by the absolute path of the cached run.html.
            sEntryUrl = "file:" + sLocalPath;

            // A cached run.html starts the game at once. Otherwise moveGameResource copies on a
            // worker thread and calls runGame when done; if that copy fails, only the splash image
            // stays on screen.
            if (fd.exists() && fd.isFile()) {
                //存在缓存版本
                onDebug("存在缓存版本", sEntryUrl);
                runGame(sEntryUrl);

            } else {
                //从本地拷贝至私有空间
                moveGameResource(sApkVersionFilename, sEntryUrl);

                onDebug("缓存版本不存在", "chk:" + sLocalPath);
            }

        } else {
            //调试模式，每次都重新加载,使用本地调试地址
            YouxiActivity.onDebug("开发模式", "加载本地开发地址:" + sEntryUrl);
            runGame(sEntryUrl);
        }

        YouxiActivity.onDebug("开始加载游戏", "chk:" + sLocalPath + ",url:" + sEntryUrl);
        // Re-applies immersive mode, since adding views and starting loads can bring back the
        // system bars.
        onFullscreen();
    }

    /**
     * Keeps the previous view for the swap in onLoadFinish. The new view is transparent, added
     * above everything already there, and loaded with "?native=yes&s=<current millis>" so each
     * load has a new URL and skips any cached copy of the entry page. It stays invisible until the
     * page calls onLoadFinish.
     */
    public void runGame(String url) {
        if (gameLocalWebView != null) {
            oldGameLocalWebView = gameLocalWebView;
        }

        gameLocalWebView = onBuildGameWebView(true);
        _prev_load_game_url = url;
        if (gameLocalWebView != null) {
            gameLocalWebView.setBackgroundColor(Color.TRANSPARENT);
            addContentView(gameLocalWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gameLocalWebView.loadUrl(url + "?native=yes" + "&s=" + new Date().getTime(), null);
        }
        gameLocalWebView.setVisibility(View.INVISIBLE);
        // Cleared on every (re)load.
        _local_client_start = false;
    }

    /**
     * Current display width in pixels from the default display's metrics.
     */
    public int getWindowWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Current display height in pixels; initFacebookInfo logs it next to rootView's height when
     * placing the banner.
     */
    public int getWindowHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Hides the status and navigation bars with sticky immersive mode. It is static and works
     * through _YouxiActivity, and callers run it again after dialogs, back presses, resume and
     * pause because the system can clear these flags.
     */
    public static void onFullscreen() {
        _YouxiActivity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        _YouxiActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Callable from any thread, since it posts to the UI thread. All three strings are escaped
     * with jsString. Messages sent before the page has marked itself loaded are only logged and
     * then dropped, so events such as an ad "ready" that fire early never reach the page.
     */
    public void js(String cmd, String sKey, String data) {
        //然后就是Java代码实现与javaScript的通信
        _YouxiActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: js("google", "cancel", "") runs lg.Game.onNotice('google','cancel','').
                String script = "lg.Game.onNotice('" + jsString(cmd) + "','" + jsString(sKey) + "','" + jsString(data) + "')";
                YouxiActivity.onDebug("lg.Game.onNotice", script);
                if (_YouxiActivity.gameLocalWebView != null && _YouxiActivity.gameLocalWebView.isFinishLoaded()) {
                    _YouxiActivity.gameLocalWebView.evaluateJavascript(script, null);
                } else {
                    YouxiActivity.onDebug("lg.Game.onNotice", script + " no call");
                }
            }
        });
    }

    //转义文字，放入单引号JS字符串
    public static String jsString(String text) {
        // Escapes text for a single-quoted JavaScript string. Backslashes are doubled first so the
        // escapes added after them are not doubled again. For example O'Neil becomes O\'Neil, and
        // a line break becomes the two characters \n. A null argument becomes the text "null".
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Overwrites the file with the content's bytes in the platform default charset. It returns
     * true only when the write and close both succeed, and false on any exception.
     */
    public boolean putStringFromFile(String filePath, String content) {
        boolean result = false;
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(filePath);
            fout.write(content.getBytes());
            fout.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads a real file if the path names one, and otherwise opens the asset with the same
     * relative path. The buffer is sized from available() and filled with a single read, then
     * decoded as UTF-8. Any error returns "", which callers treat as missing content.
     */
    public String getStringFromFile(String filePath) {
        String file_value;
        try {
            InputStream inputStream = null;
            //优先读取文件，否则从assets读取
            File tmpFile = new File(filePath);
            if (tmpFile.isFile()) {
                inputStream = new FileInputStream(tmpFile);
            } else {
                inputStream = getAssets().open(filePath);
            }
            int size = inputStream.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            // Convert the buffer into a string.
            file_value = new String(buffer, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return file_value;
    }

    /**
     * Runs from the MobileAds initialization callback and starts every AdMob format. Each load
     * does nothing while its unit id is null.
     */
    public void initAdmobInfo() {
        onLoadInterstitial("admob", "interstitial");
        onLoadInterstitial("admob", "rewardinterstitial");
        onLoadInterstitial("admob", "reward");
        initAdmobBannerInfo();
    }

    /**
     * Rebuilds one Audience Network slot: it destroys any old object, creates a new one and loads
     * it. The listeners schedule the next rebuild after errors and closes, so one call keeps that
     * slot refilled from then on. The banner path instead adds a view to the layout each time.
     */
    public void initFacebookInfo(String type) {
        if (type.equals("reward")) {
            if (_facebook_rewardAd != null) {
                _facebook_rewardAd.destroy();
                _facebook_rewardAd = null;
            }
            // A zero timestamp makes isAdmobReady report false until onAdLoaded stamps the load
            // time.
            _facebook_reward_loaded = 0;
            _facebook_rewardAd = new RewardedVideoAd(YouxiActivity._YouxiActivity, _facebook_reward_id);

            RewardedVideoAdListener listener = new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // The retry delay is _reload_facebook_time seconds, plus 60 when the message
                    // says the requests are too frequent. With the default of 5 that is 5 s or 65
                    // s; after setReloadAdTime(10) it is 10 s or 70 s.
                    String msg = error.getErrorMessage();
                    YouxiActivity.onDebug("facebook", "脸书视频广告加载失败: " + msg + ",_facebook_reward_id:" + _facebook_reward_id);
                    // 请求过于频繁时额外延迟60秒再重新加载
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    YouxiActivity._YouxiActivity.initFacebookInfo("reward");
                                }
                            }, (_reload_facebook_time + ((msg.contains("too frequently")) ? 60 : 0)) * 1000);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rewarded video ad was loaded.
                    _facebook_reward_loaded = System.currentTimeMillis();
                    // Audience Network events use the "admob" command, so the page handles every
                    // network through one handler.
                    js("admob", "reward", "ready");
                    YouxiActivity.onDebug("facebook", "臉書視頻廣告加載成功");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    js("admob", "reward", "clicked");
                    YouxiActivity.onDebug("facebook", "玩家點擊了臉書視頻廣告");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Rewarded Video view is shown to user
                    YouxiActivity.onDebug("facebook", "Facebook Rewarded video ad impression logged!");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    // Rewarded Video View Complete - the video has been played to the end.
                    _reward_interstitial_iswait_reward = true;
                    YouxiActivity.onDebug("facebook ad", "Facebook Rewarded video completed!");

                    js("admob", "reward", "playfinish");
                }

                @Override
                public void onRewardedVideoClosed() {
                    // The Rewarded Video ad was closed - this can occur during the video
                    // by closing the app, or closing the end card.
                    _facebook_reward_loaded = 0;
                    js("admob", "reward", "playfinish");
                    // The reward payload is sent only if the video finished and a payload exists;
                    // otherwise the page gets "close". The completion flag is cleared only at the
                    // next Facebook reward show, and "playfinish" has already been sent on
                    // completion and again just above.
                    if (_YouxiActivity._admob_reward_data != null && _YouxiActivity._reward_interstitial_iswait_reward) {
                        js("admob", "reward", _YouxiActivity._admob_reward_data);
                    } else {
                        js("admob", "reward", "close");
                    }
                    YouxiActivity.onDebug("facebook", "關閉臉書視頻廣告");

                    // Call method to load this rewarded video ad again.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    YouxiActivity._YouxiActivity.initFacebookInfo("reward");
                                }
                            }, _reload_facebook_time * 1000);
                }
            };
            // The listener is attached through the load config rather than set on the ad object.
            _facebook_rewardAd.loadAd(
                    _facebook_rewardAd.buildLoadAdConfig().withAdListener(listener).build());
        } else if (type.equals("banner")) {
            // State 1 means a load is in flight, so repeat requests are ignored until it settles.
            // A banner that loaded (2) or failed (-1) is destroyed and rebuilt by the next call.
            if (_facebook_banner_loaded == 1) {
                return;
            }
            _facebook_banner_loaded = 1;
            if (null != _facebook_bannerAd) {
                _facebook_bannerAd.destroy();
                _facebook_bannerAd = null;
            }
            _facebook_bannerAd = new com.facebook.ads.AdView(this, _facebook_banner_id, new AdSize(320, 50));
            // 400 dp converted to pixels and rounded. At density 2.0 that is 800 px, and the 50 dp
            // height offset below is 100 px.
            int width = (int) (400 * YouxiActivity._YouxiActivity.getResources().getDisplayMetrics().density + 0.5f);
            final RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
            YouxiActivity.onDebug("屏幕高度", "_YouxiActivity.getWindowHeight:" + _YouxiActivity.getWindowHeight() + ",rootView:" + rootView.getHeight());
            // Centers horizontally: a 1920 px root with an 800 px banner gives x = 560. The y
            // position is the root height minus 50 dp, which is the bottom edge. Both depend on
            // rootView having been laid out; before layout its size is 0.
            _facebook_bannerAd.setX((rootView.getWidth() - width) / 2);
            _facebook_bannerAd.setY(rootView.getHeight() - (int) (50 * YouxiActivity._YouxiActivity.getResources().getDisplayMetrics().density + 0.5f));
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addContentView(_facebook_bannerAd, rl);
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    String msg = adError.getErrorMessage();
                    YouxiActivity.onDebug("facebook", "======臉書橫幅廣告加載失敗(" + adError.getErrorCode() + "):" + msg + ",_facebook_banner_id:" + _facebook_banner_id);
                    // Banner events go out under the "chapter" key, whereas AdMob banner events
                    // use "banner".
                    YouxiActivity._YouxiActivity.js("admob", "chapter", "Error");
                    _facebook_banner_loaded = -1;

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    _facebook_banner_loaded = 2;
                    YouxiActivity._YouxiActivity.js("admob", "chapter", "loaded");
                    YouxiActivity.onDebug("facebook", "======臉書橫幅廣告加載成功");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    YouxiActivity._YouxiActivity.js("admob", "chapter", "click");
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            // Request an ad
            _facebook_bannerAd.loadAd(
                    _facebook_bannerAd.buildLoadAdConfig().withAdListener(listener).build());

        } else if (type.equals("interstitial")) {
            // The interstitial is rebuilt from scratch each time, and the zero timestamp below
            // keeps isAdmobReady false until it loads.
            if (_facebook_mInterstitialAd != null) {
                _facebook_mInterstitialAd.destroy();
                _facebook_mInterstitialAd = null;
            }
            _facebook_interstitial_loaded = 0;
            // Instantiate an InterstitialAd object.
            _facebook_mInterstitialAd = new com.facebook.ads.InterstitialAd(YouxiActivity._YouxiActivity, _facebook_interstitial_id);

            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    YouxiActivity.onDebug("facebook ad", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // After a dismissal the page gets "close", and a fresh interstitial is loaded
                    // _reload_facebook_time seconds later.
                    js("admob", "interstitial", "close");
                    // Interstitial dismissed callback
                    YouxiActivity.onDebug("facebook ad", "Interstitial ad dismissed.");
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    YouxiActivity._YouxiActivity.initFacebookInfo("interstitial");
                                }
                            }, _reload_facebook_time * 1000);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The page gets "error" on every failed load, and retries follow the same
                    // delay rule as the rewarded video.
                    js("admob", "interstitial", "error");
                    // Ad error callback
                    String msg = adError.getErrorMessage();
                    YouxiActivity.onDebug("facebook ad", "臉書插屏廣告抱錯: " + msg + ",_facebook_interstitial_id:" + _facebook_interstitial_id);
                    // 请求过于频繁时额外延迟60秒再重新加载
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    YouxiActivity._YouxiActivity.initFacebookInfo("interstitial");
                                }
                            }, (_reload_facebook_time + ((msg.contains("too frequently")) ? 60 : 0)) * 1000);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    _facebook_interstitial_loaded = System.currentTimeMillis();
                    YouxiActivity.onDebug("facebook ad", "臉書插屏廣告加載成功");
                    // The load time stamped just above starts the 15-second window during which
                    // isAdmobReady reports this interstitial as ready.
                    js("admob", "interstitial", "ready");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    YouxiActivity.onDebug("facebook ad", "玩家點擊臉書插屏廣告");
                    js("admob", "interstitial", "click");

                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    YouxiActivity.onDebug("facebook", "Interstitial ad impression logged!");
                }
            };

            _facebook_mInterstitialAd.loadAd(
                    _facebook_mInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        }
    }

    public void initAdmobBannerInfo() {
        // Only a banner that finished loading is destroyed. One that is still loading or failed is
        // kept, and the code below just requests it again.
        if (_YouxiActivity._admob_bannerAd != null && _admob_banner_loaded == 2) {
            onDebug("admob banner", "销毁admob横幅广告");
            _YouxiActivity._admob_bannerAd.destroy();
            _YouxiActivity._admob_bannerAd = null;
        }
        if (_YouxiActivity._admob_bannerAd == null) {
            // A new banner starts hidden and unloaded; isAdmobReady reports it as ready only after
            // onAdLoaded sets state 2.
            _YouxiActivity._admob_banner_ishow = false;
            _YouxiActivity._admob_banner_loaded = 0;
            _YouxiActivity._admob_bannerAd = new AdView(this);
            // LARGE_BANNER is 320 by 100 dp and BANNER is 320 by 50 dp; the 100 and 50 in the y
            // formula match these heights.
            if (_YouxiActivity._admob_big_banner) {
                _YouxiActivity._admob_bannerAd.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
            } else {
                _YouxiActivity._admob_bannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            }
            _YouxiActivity._admob_bannerAd.setAdUnitId(_YouxiActivity._admob_banner_id);
            // Fills the parent with bottom and center rules, but the final vertical position is
            // set explicitly by setY.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addContentView(_YouxiActivity._admob_bannerAd, rl);
            _YouxiActivity._admob_bannerAd.setPivotY(17);
            // Y = (root height - banner height in px) / 2 - margin. With root 1080, density 2, a
            // normal banner and margin 20: 50 * 2 + 0.5 gives 100, (1080 - 100) / 2 = 490, and 490
            // - 20 = 470.
            _YouxiActivity._admob_bannerAd.setY((rootView.getHeight() - (int) ((_YouxiActivity._admob_big_banner ? 100 : 50) * YouxiActivity._YouxiActivity.getResources().getDisplayMetrics().density + 0.5f)) / 2 - _YouxiActivity._admob_banner_mv_height);
            _YouxiActivity._admob_bannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                                             @Override
                                                             public void onAdLoaded() {
                                                                 _admob_banner_loaded = 2;
                                                                 onDebug("game", "===========谷歌横幅广告加载成功");
                                                                 js("admob", "banner", "ready");
                                                                 _YouxiActivity._admob_bannerAd.setPivotY(17);
                                                                 // Recomputed on load in case rootView had not been
                                                                 // laid out, or changed size, when the banner was
                                                                 // created.
                                                                 _YouxiActivity._admob_bannerAd.setY((rootView.getHeight() - (int) ((_YouxiActivity._admob_big_banner ? 100 : 50) * YouxiActivity._YouxiActivity.getResources().getDisplayMetrics().density + 0.5f)) / 2 - _YouxiActivity._admob_banner_mv_height);
                                                             }

                                                             // Load failures are not retried here and
                                                             // _admob_banner_loaded stays 0. The next show or
                                                             // initAdmobBannerInfo call requests the banner
                                                             // again.
                                                             @Override
                                                             public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                             }

                                                             @Override
                                                             public void onAdOpened() {
                                                                 // Code to be executed when an ad opens an overlay that
                                                                 // covers the screen.
                                                             }

                                                             @Override
                                                             public void onAdClicked() {
                                                                 // Code to be executed when the user clicks on an ad.
                                                             }

                                                             @Override
                                                             public void onAdClosed() {
                                                                 // Code to be executed when the user is about to return
                                                                 // to the app after tapping on an ad.
                                                             }

                                                             @Override
                                                             public void onAdImpression() {
                                                                 // Code to be executed when an impression is recorded
                                                                 // for an ad.
                                                             }
                                                         }

            );
        }
        try {
            onDebug("谷歌广告", "开始加载谷歌横幅广告,,bannerid:" + _YouxiActivity._admob_banner_id);
            AdRequest adRequest = new AdRequest.Builder().build();

            _YouxiActivity._admob_bannerAd.loadAd(adRequest);
            // Stays hidden after the request; only onShowInterstitial("admob", "banner") makes it
            // visible.
            _YouxiActivity._admob_bannerAd.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            onDebug("admob banner exception", e.toString());
        }
    }

    //预读全屏广告或者压送广告
    public void onLoadInterstitial(String adType, String sKey) {
        // Starts loading one ad slot for a network. Each branch first clears the slot's ready
        // handle or flag, so isAdmobReady reports false during the load, and the callbacks then
        // refill it or schedule a retry. Retry delays differ per network and format: Pangle 3 s
        // (reward) and 20 s (interstitial); AdMob 1 s (rewarded interstitial), 1.5 s (reward) and
        // none (interstitial); Unity 1 s.
        if (adType.equals("unityads")) {
            if (sKey.equals("reward") && _unityads_reward_id != null) {
                // Cleared before the request; the shared load listener sets it again when this
                // placement id comes back loaded.
                _unityads_reward_loaded = false;

                UnityAds.load(_unityads_reward_id, _unityads_loadListener);
            } else if (sKey.equals("interstitial") && _unityads_interstitial_id != null) {
                _unityads_interstitial_loaded = false;
                UnityAds.load(_unityads_interstitial_id, _unityads_loadListener);
            }
        } else if (adType.equals("pangle")) {
            // Pangle requests made before the SDK reports success are dropped; the init callback
            // then starts both loads.
            if (!_init_gb_pangle_ads_sdk) {
                return ;
            }
            if (sKey.equals("reward") && _pangle_reward_id != null && _pangle_reward_id.length() > 1) {
                // Cleared so the readiness check is false during the load. A failure retries after
                // 3 s and keeps retrying until one load succeeds.
                _pangle_reward_handler = null;
                PAGRewardedAd.loadAd(_pangle_reward_id, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {

                    @Override
                    public void onError(int errCode, String errMsg) {
                        onDebug("pangle","pangle视频广告加载失败");
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        YouxiActivity._YouxiActivity.onLoadInterstitial("pangle", "reward");
                                    }
                                }, 3000);
                    }

                    @Override
                    public void onAdLoaded(PAGRewardedAd rewardedAd) {
                        onDebug("pangle","pangle视频广告加载成功");
                        _pangle_reward_handler = rewardedAd;
                        YouxiActivity._YouxiActivity.js("admob", "reward", "ready");

                    }

                });
            } else if (sKey.equals("interstitial") && _pangle_interstitial_id != null && _pangle_interstitial_id.length() > 1) {
                // Unlike the Pangle reward, a successful interstitial load sends nothing to the
                // page; it only sets the handle.
                _pangle_interstitial_handler = null;
                PAGInterstitialAd.loadAd(_pangle_interstitial_id, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {

                    @Override
                    public void onError(int errCode, String errMsg) {
                        onDebug("pangle","pangle全屏广告加载失败");
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        YouxiActivity._YouxiActivity.onLoadInterstitial("pangle", "interstitial");
                                    }
                                }, 20000);
                    }

                    @Override
                    public void onAdLoaded(PAGInterstitialAd interstitialAd) {
                        _pangle_interstitial_handler = interstitialAd;
                        onDebug("pangle","pangle全屏广告加载成功");
                    }

                });
            }
        } else if (adType.equals("admob")) {
            if (sKey.equals("rewardinterstitial") && _admob_rewardinterstitial_id != null) {
                _admob_rewardedInterstitialAd = null;
                onDebug("谷歌广告", "开始加载全屏激励视频广告:" + _admob_rewardinterstitial_id);
                AdRequest adRequest = new AdRequest.Builder().build();

                // The full-screen callback is attached as soon as the ad loads, so dismissal and
                // show failure each schedule a reload 100 ms later.
                RewardedInterstitialAd.load(this, _admob_rewardinterstitial_id, adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                        _admob_rewardedInterstitialAd = rewardedInterstitialAd;

                        _admob_rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Called when fullscreen content failed to show.
                                onDebug("谷歌全屏奖励广告", "onAdFailedToShowFullScreenContent");
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                YouxiActivity._YouxiActivity.onLoadInterstitial("admob", "rewardinterstitial");
                                            }
                                        }, 100);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                onDebug("谷歌全屏奖励广告", "onAdShowedFullScreenContent");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                onDebug("谷歌全屏奖励广告", "onAdDismissedFullScreenContent");

                                // The flag is set by the earned-reward listener in
                                // onShowInterstitial. With the reward earned the page gets the
                                // payload, or "close" when the payload is null or empty; without
                                // it the page gets "cancel".
                                if (_YouxiActivity._reward_chapinginterstitial_iswait_reward) {
                                    js("admob", "rewardinterstitial", _YouxiActivity._admob_reward_data != null && !_YouxiActivity._admob_reward_data.isEmpty() ? _YouxiActivity._admob_reward_data : "close");
                                } else {
                                    js("admob", "rewardinterstitial", "cancel");
                                }
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                YouxiActivity._YouxiActivity.onLoadInterstitial("admob", "rewardinterstitial");
                                            }
                                        }, 100);
                            }
                        });
                        onDebug("谷歌", "谷歌插屏奖励广告加载成功");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        onDebug("谷歌", "谷歌插屏奖励广告加载失败");
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        YouxiActivity._YouxiActivity.onLoadInterstitial("admob", "rewardinterstitial");
                                    }
                                }, 1000);
                    }


                });
            } else if (sKey.equals("interstitial") && _admob_interstitial_id != null) {
                // The handle is cleared before the request. A failed load calls this method again
                // at once, with no delay.
                onDebug("谷歌广告", "开始加载谷歌全屏幕广告:" + _admob_interstitial_id);
                _admob_mInterstitialAd = null;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, _admob_interstitial_id, adRequest,
                        new InterstitialAdLoadCallback() {

                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                _YouxiActivity._admob_mInterstitialAd = interstitialAd;
                                YouxiActivity.onDebug("game", "==========谷歌全屏广告加载成功");
                                js("admob", "interstitial", "ready");
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                YouxiActivity.onDebug("game", "==========谷歌全屏广告加载失敗:" + _YouxiActivity._admob_interstitial_id);
                                _YouxiActivity._admob_mInterstitialAd = null;
                                YouxiActivity.this.onLoadInterstitial("admob", "interstitial");
                            }
                        });
            } else if (sKey.equals("reward") && _admob_reward_id != null) {
                // The handle is cleared before the request and cleared again on failure, and the
                // retry comes 1.5 s later.
                onDebug("谷歌广告", "开始加载谷歌视频广告:" + _admob_reward_id);
                _admob_rewardedAd = null;
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(this, _admob_reward_id, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        onDebug("谷歌广告 激励视频广告加载失败", adError.toString());

                        _admob_rewardedAd = null;
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        onLoadInterstitial("admob", "reward");
                                    }
                                }, 1500);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        _admob_rewardedAd = rewardedAd;
                        onDebug("谷歌广告", "Ad was loaded.");
                        YouxiActivity.onDebug("admob", "谷歌视频广告加载成功:");
                        // "ready" goes out under the "reward" key, the same key the Audience,
                        // Pangle and Unity reward loads use.
                        js("admob", "reward", "ready");

                    }
                });
            }
        }
    }

    /**
     * Shows a loaded ad of the given network and format, and starts a reload after it closes or
     * fails. Only the Facebook reward branch returns true, whenever the rewarded object exists;
     * every other path returns false even when an ad was shown. Outcomes reach the page through
     * js() events, not through this return value.
     */
    public Boolean onShowInterstitial(String adType, String sKey, boolean chapter) {

        if (adType.equals("pangle")) {
            if (sKey.equals("interstitial")) {
                if (_pangle_interstitial_handler != null) {
                    // The interaction listener is attached at show time; dismissing the ad starts
                    // the next load.
                    _pangle_interstitial_handler.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {

                        @Override
                        public void onAdShowed() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdDismissed() {
                            _YouxiActivity.onLoadInterstitial("pangle", "interstitial");
                        }

                    });
                    _pangle_interstitial_handler.show(_YouxiActivity);
                } else {
                    return false;
                }
            } else if (sKey.equals("reward")) {
                if (_pangle_reward_handler != null) {
                    // Earning the reward sets the flag shared with the AdMob paths. On dismissal
                    // the page gets the payload (or "close" when it is null) only if that flag is
                    // set; otherwise it gets no close event. The next Pangle reward load starts
                    // either way.
                    _pangle_reward_handler.setAdInteractionListener(new PAGRewardedAdInteractionListener() {

                        @Override
                        public void onAdShowed() {
                        }

                        @Override
                        public void onAdClicked() {
                            _YouxiActivity.js("admob", "click", "pangle|reward");
                        }

                        @Override
                        public void onAdDismissed() {
                            if (_reward_chapinginterstitial_iswait_reward) {
                                js("admob", "reward", _YouxiActivity._admob_reward_data != null ? _YouxiActivity._admob_reward_data : "close");
                            }
                            _YouxiActivity.onLoadInterstitial("pangle", "reward");

                        }

                        @Override
                        public void onUserEarnedReward(PAGRewardItem item) {
                            _reward_chapinginterstitial_iswait_reward = true;
                        }

                        @Override
                        public void onUserEarnedRewardFail(int errCode, String errMsg) {
                            _YouxiActivity.onLoadInterstitial("pangle", "reward");
                        }

                    });
                    _pangle_reward_handler.show(_YouxiActivity);
                }
            }
        } else if (adType.equals("unityads")) {
            if (sKey.equals("interstitial") && _unityads_interstitial_id != null) {
                // The loaded flag is cleared before showing so a second call cannot show the same
                // placement again. The shared show listener reloads once the ad finishes.
                if (_unityads_interstitial_loaded) {
                    _unityads_interstitial_loaded = false;
                    js("admob", "show", "unityads|interstitial");
                    UnityAds.show(this, _unityads_interstitial_id, new UnityAdsShowOptions(), _unityads_showListener);
                }
            } else if (sKey.equals("reward") && _unityads_reward_id != null) {
                if (_unityads_reward_loaded) {
                    _unityads_reward_loaded = false;
                    js("admob", "show", "unityads|reward");
                    UnityAds.show(this, _unityads_reward_id, new UnityAdsShowOptions(), _unityads_showListener);
                }
            } else if (sKey.equals("banner")) {
                // The Unity banner is created and positioned only once; later calls only make it
                // visible again after onHideBannerInfo hid it. It uses the same y formula as the
                // AdMob banner.
                if (_YouxiActivity._unityads_banner_handler == null) {
                    _unityads_banner_handler = new BannerView(this, _unityads_banner_id, new UnityBannerSize(320, 50));
                    _unityads_banner_handler.setListener(_unityads_bannerListener);
                    _unityads_banner_handler.load();
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    this.addContentView(_YouxiActivity._unityads_banner_handler, rl);
                    _YouxiActivity._unityads_banner_handler.setPivotY(17);
                    _YouxiActivity._unityads_banner_handler.setY((rootView.getHeight() - (int) ((!_YouxiActivity._admob_big_banner ? 50 : 100) * YouxiActivity._YouxiActivity.getResources().getDisplayMetrics().density + 0.5f)) / 2 - _YouxiActivity._admob_banner_mv_height);
                }
                _YouxiActivity._unityads_banner_handler.setVisibility(View.VISIBLE);
            }
        } else if (adType.equals("admob")) {
            if (sKey.equals("rewardinterstitial")) {
                // Cleared before the show so an earned flag left over from an earlier ad cannot
                // grant this one. If no ad is loaded, nothing is shown and the page gets no event.
                _reward_chapinginterstitial_iswait_reward = false;
                if (_YouxiActivity._admob_rewardedInterstitialAd != null) {
                    js("admob", "show", "admob|rewardinterstitial");
                    _YouxiActivity._admob_rewardedInterstitialAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            YouxiActivity.onDebug("谷歌", "发放谷歌插屏奖励");
                            _reward_chapinginterstitial_iswait_reward = true;
                            js("admob", "rewardinterstitial", "reward");     // Handle the reward.
                        }
                    });
                }
            } else if (sKey.equals("reward") && YouxiActivity._YouxiActivity._admob_rewardedAd != null) {
                // The page receives "reward" at the moment the reward is earned, and the payload
                // (or "close") on dismissal. Dismissal and show failure both clear the handle, so
                // isAdmobReady stays false until the reload finishes.
                _reward_chapinginterstitial_iswait_reward = false;
                _YouxiActivity._admob_rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        YouxiActivity.this.js("admob", "click", "admob|reward");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        _YouxiActivity._admob_rewardedAd = null;
                        if (_reward_chapinginterstitial_iswait_reward) {
                            YouxiActivity.this.js("admob", "reward", _YouxiActivity._admob_reward_data != null ? _YouxiActivity._admob_reward_data : "close");
                        }
                        YouxiActivity.this.onLoadInterstitial("admob", "reward");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when ad fails to show.
                        _YouxiActivity._admob_rewardedAd = null;
                        YouxiActivity.this.onLoadInterstitial("admob", "reward");
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        YouxiActivity.this.js("admob", "show", "admob|reward");
                    }
                });

                _YouxiActivity._admob_rewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        _reward_chapinginterstitial_iswait_reward = true;
                        YouxiActivity.this.js("admob", "reward", "reward");     // Handle the reward.
                    }
                });
            } else if (sKey.equals("interstitial")) {
                // Show the ad if it's ready.
                if (YouxiActivity._YouxiActivity._admob_mInterstitialAd != null) {
                    // "show" is sent before the ad actually appears. The loaded handle is not
                    // cleared here; the reload started on dismissal or failure clears it.
                    js("admob", "show", "admob|interstitial");
                    _YouxiActivity._admob_mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                            YouxiActivity.this.js("admob", "click", "admob|interstitial");
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            YouxiActivity.onDebug("google admob", "Ad dismissed fullscreen content.");
                            YouxiActivity.this.onLoadInterstitial("admob", "interstitial");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Called when ad fails to show.
                            YouxiActivity.onDebug("google admob", "Ad failed to show fullscreen content.");
                            YouxiActivity.this.onLoadInterstitial("admob", "interstitial");
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            YouxiActivity.onDebug("google admob", "Ad recorded an impression.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            YouxiActivity.onDebug("google admob", "Ad showed fullscreen content.");
                        }
                    });
                    _YouxiActivity._admob_mInterstitialAd.show(YouxiActivity._YouxiActivity);
                }
            } else if (sKey.equals("banner")) {
                // Creates the banner on first use. Later calls reuse it, make it visible and place
                // it again with the current root height.
                if (_YouxiActivity._admob_bannerAd == null) {
                    initAdmobBannerInfo();
                }
                if (_YouxiActivity._admob_bannerAd != null) {
                    js("admob", "show", "admob|banner");
                    _YouxiActivity._admob_banner_ishow = true;
                    _YouxiActivity._admob_bannerAd.setVisibility(View.VISIBLE);
                    _YouxiActivity._admob_bannerAd.setPivotY(17);
                    _YouxiActivity._admob_bannerAd.setY((rootView.getHeight() - (int) ((!_YouxiActivity._admob_big_banner ? 50 : 100) * YouxiActivity._YouxiActivity.getResources().getDisplayMetrics().density + 0.5f)) / 2 - _YouxiActivity._admob_banner_mv_height);
                }
            }
        } else if (adType.equals("facebook")) {
            if (sKey.equals("reward")) {
                // The Facebook reward branch returns true whenever the object exists. An ad that
                // is not loaded is only logged; an invalidated one is rebuilt instead of shown.
                if (_facebook_rewardAd != null) {
                    _reward_interstitial_iswait_reward = false;
                    if (_facebook_rewardAd.isAdLoaded()) {
                        _facebook_reward_loaded = 0;
                        if (_facebook_rewardAd.isAdInvalidated()) {
                            onDebug("reward", "臉書視頻廣告已過期");
                            initFacebookInfo("reward");
                        } else {
                            js("admob", "show", "facebook|reward");
                            onDebug("reward", "播放臉書視頻廣告");
                            _facebook_rewardAd.show();
                        }
                    } else {
                        onDebug("reward", "播放臉書視頻廣告失敗");
                    }
                    return true;
                }


            } else if (sKey.equals("interstitial")) {
                // An invalidated interstitial is rebuilt and the page gets "close" at once, so it
                // does not wait for an ad that will never appear.
                if (YouxiActivity._YouxiActivity._facebook_mInterstitialAd != null && YouxiActivity._YouxiActivity._facebook_mInterstitialAd.isAdLoaded()) {
                    _facebook_interstitial_loaded = 0;
                    if (_facebook_mInterstitialAd.isAdInvalidated()) {
                        initFacebookInfo("interstitial");
                        js("admob", "interstitial", "close");
                    } else {
                        js("admob", "show", "facebook|interstitial");
                        _facebook_mInterstitialAd.show();
                    }
                }
            } else if (sKey.equals("banner")) {
                // "show" is sent before the banner has even been requested; initFacebookInfo
                // ignores the call while a banner is already loading.
                js("admob", "show", "facebook|banner");

                initFacebookInfo("banner");
            }
        }
        return false;
    }

    //获取是否准备完备
    public Boolean isAdmobReady(String adType, String sKey) {
        // Reports whether a slot can be shown right now, mirroring the state the loaders and show
        // paths keep. Any network or format not listed falls through to false.
        if (adType.equals("unityads")) {
            if (_unityads_reward_id != null) {
                if (sKey.equals("reward")) {
                    if (_unityads_reward_id == null || !_unityads_reward_loaded) {
                        return false;
                    }
                    return true;
                } else if (sKey.equals("interstitial")) {
                    if (_unityads_interstitial_id == null || !_unityads_interstitial_loaded) {
                        return false;
                    }
                    return true;
                }
            } else {
                YouxiActivity.onDebug("unityads广告", "not init sdk");
            }
        } else if (adType.equals("pangle")) {
            if (sKey.equals("reward")) {
                // Pangle readiness is simply whether the load callback has stored a handle.
                if (_YouxiActivity._pangle_reward_handler == null) {
                    return false;
                }
                return true;
            } else if (sKey.equals("interstitial")) {
                if (_YouxiActivity._pangle_interstitial_handler == null) {
                    return false;
                }
                return true;
            }
        } else if (adType.equals("admob")) {
            if (sKey.equals("rewardinterstitial")) {
                // True as soon as the load callback has stored an ad; show and dismiss callbacks
                // do not clear it, but the reload they start does.
                return YouxiActivity._YouxiActivity._admob_rewardedInterstitialAd != null;
            } else if (sKey.equals("reward")) {
                if (YouxiActivity._YouxiActivity._admob_rewardedAd == null) {
                    return false;
                }
                return true;
            } else if (sKey.equals("interstitial")) {
                // A missing interstitial falls through to the final false.
                if (YouxiActivity._YouxiActivity._admob_mInterstitialAd != null)
                    return true;
            } else if (sKey.equals("banner")) {
                // Only state 2, set by onAdLoaded, counts as ready; a freshly created or failed
                // banner reads 0.
                if (YouxiActivity._YouxiActivity._admob_banner_loaded != 2) {
                    return false;
                }
                return true;
            }
        } else if (adType.equals("facebook")) {
            if (sKey.equals("reward")) {
                // An Audience ad counts as ready for 15 s after it loads. Loaded at time t, a
                // query at t + 14 s gives true and at t + 15 s gives false. The stamp is reset to
                // 0 on show and on rebuild, which always reads as expired.
                if (_facebook_rewardAd == null || System.currentTimeMillis() - _facebook_reward_loaded >= 15 * 1000) {
                    return false;
                }
                return true;
            } else if (sKey.equals("interstitial")) {
                if (_facebook_mInterstitialAd == null || System.currentTimeMillis() - _facebook_interstitial_loaded >= 15 * 1000) {
                    return false;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Re-encodes the bitmap as PNG at quality 70, 60, 50 and then 40, decoding each result, until
     * the decoded bitmap's allocation is no larger than image_max_size or quality would drop below
     * 40. That is at most four passes. A null image returns null.
     */
    public static Bitmap onYaSuoImage(Bitmap image, long image_max_size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int to_per = 70;
        int min_per = 40;
        if (image != null) {
            Bitmap cp_image = null;
            do {
                baos.reset();
                image.compress(Bitmap.CompressFormat.PNG, to_per, baos);//压缩后的数据存放到baos中
                to_per -= 10;
                // The size tested is the decoded bitmap's memory (width * height * bytes per
                // pixel), not the encoded length: a 300 by 300 ARGB_8888 bitmap measures 360000
                // bytes.
                cp_image = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
            } while (getYaSuoImageSize(cp_image) > image_max_size && to_per >= min_per);
            return cp_image;
        }
        return null;

    }

    /**
     * Allocated size of the bitmap in memory; a null bitmap throws.
     */
    public static int getYaSuoImageSize(Bitmap image) {
        return image.getAllocationByteCount();
    }

    /**
     * Two-pass decode. The first pass reads only the bounds, and the second decodes with an
     * integer sample size. A 4000 px wide image with max_width 1080 gets 4000 / 1080 = 3. A
     * max_width of 0 makes the division throw, and the catch returns null.
     */
    public static Bitmap onJieYaImage(String filename, int max_width) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filename, options);
            options.inJustDecodeBounds = false;
            int w = 1;
            //按宽度计算采样率
            if (options.outWidth > max_width) {
                w = options.outWidth / max_width;
            }

            options.inSampleSize = w > 0 ? w : 1;
            bmp = BitmapFactory.decodeFile(filename, options);
            return bmp;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Pipeline: downsample to maxWidth, shrink below ftpImageSize, encode as PNG at 80, Base64,
     * then POST the form body "file=<encoded>" on an AsyncTask. The page gets "ftpimg success"
     * with the local filename only on HTTP 200; other outcomes are only logged. Decoding and
     * compression run on the calling thread.
     */
    public static void onFtpImage(final String urlPath, String filename, final int ftpImageSize, final int maxWidth) {
        Bitmap image = onJieYaImage(filename, maxWidth);
        image = onYaSuoImage(image, ftpImageSize);
        if (image != null) {
            ByteArrayOutputStream bas = new ByteArrayOutputStream();//创建字节数组输出流
            image.compress(Bitmap.CompressFormat.PNG, 80, bas);
            byte[] imageB = bas.toByteArray();//将字节数组输出流转换为字节数组byte[]
            // Base64.DEFAULT inserts line breaks. The later Uri.encode escapes those and the + / =
            // characters so the form value arrives intact.
            final String encodeString = Base64.encodeToString(imageB, Base64.DEFAULT);
            new AsyncTask<String, String, String>() {
                @Override
                protected String doInBackground(String... p) {//线程做一些耗时操作，不能操作UI
                    String uploadUrl = p[0];//默认url
                    String params = p[1];//参数
                    try {
                        YouxiActivity.onDebug("onFtpImage", "ftp avatar image:" + (encodeString != null ? encodeString.length() : 0) + ",urlStr:" + uploadUrl);
                        URL url = new URL(uploadUrl);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setRequestMethod("POST");//使用POST方法
                        // Waits at most 3 s to connect; redirects are followed.
                        httpURLConnection.setConnectTimeout(3 * 1000);
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.setUseCaches(false);
                        httpURLConnection.setInstanceFollowRedirects(true);
                        httpURLConnection.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded");//设置发送HTTP请求消息头

                        httpURLConnection.connect();

                        OutputStream os = httpURLConnection.getOutputStream();

                        os.write(params.getBytes());          //开始写入codeString
                        os.flush();
                        os.close();

                        // Success depends only on the status code; the response body is never
                        // read.
                        if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            _YouxiActivity.js("ftpimg", "success", filename);
                        }
                        httpURLConnection.disconnect();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return "";
                }

            }.execute(urlPath, "file=" + Uri.encode(encodeString));
        } else {
            YouxiActivity.onDebug("onFtpImage", "加载图片信息失败");
        }
    }

    public void onChoiceAvatar(String type) {
        try {
            // Opens the crop screen with guidelines and a requested 300 by 300 result. The outcome
            // arrives in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setRequestedSize(300, 300).start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //返回应用版本
    public String getApplicationVersion() {
        // Defaults to "1.0.0" when versionName is empty or the lookup fails. This string names the
        // .ver marker file, so changing versionName forces a fresh asset copy at the next launch.
        String pName = "1.0.0";
        try {
            PackageManager manager = YouxiActivity._YouxiActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(YouxiActivity._YouxiActivity.getPackageName(), 0);
            pName = (info.versionName != null && info.versionName.length() > 0) ? info.versionName : pName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pName;
    }

    public void openUrl(String url, String sKey) {
        // The key is held until the next onResume, which sends it as the "resume" data and clears
        // it. For example, onComment(false) opens the store page with key "comment", so the return
        // brings "resume" with "comment".
        if (sKey != null && !sKey.isEmpty()) {
            openKey = sKey;
        } else {
            openKey = "";
        }
        YouxiActivity.onDebug("url", "==========open:" + url);
        if (url != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // Started for a result under OPEN_CODE; onActivityResult has no branch for that code,
            // so the return is seen only through onResume.
            _YouxiActivity.startActivityForResult(intent, OPEN_CODE);
        }
    }

    /**
     * Remembers the product and the client order id that the purchase report will carry. In
     * debuggable builds a made-up purchase is sent straight to the page and Play is never
     * contacted. Otherwise the product's details are queried and the billing flow is launched; its
     * result arrives in purchasesUpdatedListener.
     */
    public void onPay(String productId, String orderId) {
        _pay_product_id = productId;
        _pay_client_trade_id = orderId;

        if (isApkInDebug()) {

            long timestamp = System.currentTimeMillis();
            // The last three digits of the current millis fill the fake order id: millis ending in
            // 123 give "GPA.123-1850-123-123".
            long formtime = timestamp % 1000;
            String info = "{\"orderId\":\"GPA." + formtime + "-1850-" + formtime + "-" + formtime + "\"," +
                    "\"packageName\":\"" + getAppId() + "\"," +
                    "\"productId\":\"" + _pay_product_id + "\"," +
                    "\"purchaseTime\":" + timestamp + "," +
                    "\"purchaseState\":0," +
                    "\"purchaseToken\":\"edegigbdmjoinohfmipfcfig.AO-J1OxSQIhayrrp_qL39EiO1In4SebEOCYvhRr7pk3BLC-YOzzpt4knWFx-SRXr9rBkL_Q6r2eMRgoPp4p9Gag9dVTTt77scR-YuuzI7YeMLIdaKmtOc5M\"," +
                    "\"quantity\":1," +
                    "\"acknowledged\":false}";
            Map<String, String> jsonMap = new HashMap<String, String>();
            jsonMap.put("purchase", info);
            jsonMap.put("signature", "edegigbdmjoinohfmipfcfig");
            jsonMap.put("order", _pay_client_trade_id);
            String jsonStr = new Gson().toJson(jsonMap);
            _YouxiActivity.js("google", "purchase", jsonStr);
            return;
        }

        List<String> skuList = new ArrayList<>();

        skuList.add(_YouxiActivity._pay_product_id);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetails) {
                // A null or empty result is reported as "Product not found". The billing response
                // code itself is not examined.
                if (skuDetails == null || skuDetails.size() <= 0) {
                    YouxiActivity.this.js("google", "fail", "Product not found");
                    return;
                }
                for (final SkuDetails waitBuySkuItem : skuDetails) {
                    String sku = waitBuySkuItem.getSku();
                    // Only the detail whose sku equals the stored product id is launched, on the
                    // UI thread as the billing flow requires.
                    if (_YouxiActivity._pay_product_id.equals(sku)) {
                        _YouxiActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YouxiActivity.onDebug("pay", "PayStart: " + _YouxiActivity._pay_product_id + " " + _YouxiActivity._pay_client_trade_id);
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(waitBuySkuItem)
                                            .build();
                                    billingClient.launchBillingFlow(_YouxiActivity, flowParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    //检测是否安装相应APP
    public boolean isAvilible(String packageName) {
        // Exact match over the list that getInstalledPackages(0) returns; a null list means false.
        final PackageManager packageManager = _YouxiActivity.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pname = pinfo.get(i).packageName;
                if (pname.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public VelsatecGame onBuildGameWebView(Boolean is_local) {
        // Always a fresh view built on the application context, with this activity passed as its
        // second argument.
        return new VelsatecGame(getApplicationContext(), this);
    }

    void alert(String message) {
        // Built on the current activity. Pressing OK restores immersive mode, because the dialog
        // can bring back the system bars.
        AlertDialog.Builder builder = new AlertDialog.Builder(YouxiActivity._YouxiActivity);
        builder.setMessage(message);
        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onFullscreen();
            }
        });
        YouxiActivity.onDebug("game", "Showing alert dialog: " + message);
        builder.create().show();
    }

    /**
     * Returns true if the path exists. If it is missing and noRectPath is true, it creates the
     * path as directories and returns the mkdirs result; otherwise it returns false. Exceptions
     * also return false.
     */
    static boolean fileIsExist(String file_url, Boolean noRectPath) {
        try {
            File f = new File(file_url);
            if (f.exists()) {
                YouxiActivity.onDebug("game", "========:" + file_url + " 已存在");
                return true;
            } else {
                if (noRectPath) {
                    return f.mkdirs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static String getFilePath() {
        // Picks "<external storage>/images/" when external storage is mounted, and otherwise
        // "<filesDir>/images/", creating the folder if needed. The result always ends in a
        // separator; any exception returns null.
        try {
            final String image_path = "images/";
            String FilePath = "";
// 存储卡是否挂载
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

// 存储路径
                FilePath = Environment.getExternalStorageDirectory()
                        + YouxiActivity.getFileSeparator() + image_path;

// 创建存储路径

                File f = new File(FilePath);
                if (!f.exists()) {
                    YouxiActivity.onDebug("game", "=============创建目录1:" + FilePath + " code:" + (f.mkdirs() ? 1 : 0));
                } else {
                    YouxiActivity.onDebug("game", "=============目录已存在1:" + FilePath);
                }

            } else {

                // 如果存储卡未挂载，则存储在应用程序文件夹下
                FilePath = YouxiActivity._YouxiActivity.getFilesDir()
                        + YouxiActivity.getFileSeparator() + image_path;

                File f = new File(FilePath);

                if (!f.exists()) {
                    YouxiActivity.onDebug("game", "=============创建目录2:" + FilePath + " code:" + (f.mkdirs() ? 1 : 0));
                } else {
                    YouxiActivity.onDebug("game", "=============目录已存在2:" + FilePath);
                }
            }

            return FilePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Plain-text share whose text ends with a Google Play link for this package. When an iOS app
     * id is given, an App Store link is added too.
     */
    public void share(String content, String desc, String ios_app_id) {
        YouxiActivity.onDebug("game", "========纯文本分享");

        try {
            android.content.Intent shareIntent = new android.content.Intent();
            //分享文字的動作
            shareIntent.setAction(android.content.Intent.ACTION_SEND);

            if (ios_app_id == null || ios_app_id.isEmpty()) {
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, content + "  點擊前往Google Play Store下載:https://play.google.com/store/apps/details?id=" + getAppId()); //设置要分享的文本内容
            } else {
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, content + "  下载地址: Ios App Store:itms-apps://itunes.apple.com/cn/app/linkmore/id" + ios_app_id + "   Google Play Store:https://play.google.com/store/apps/details?id=" + getAppId());
            }
            shareIntent.setType("text/plain");//设置分享内容的类型
            // Started for a result under SHARE_CODE. onActivityResult sends "share success"
            // whatever the result code, so a cancelled share is reported as success too.
            startActivityForResult(Intent.createChooser(shareIntent, "分享到..."), SHARE_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The package name serves as the app id in store links and in the debug purchase JSON.
     */
    public static String getAppId() {
        return YouxiActivity._YouxiActivity.getPackageName();
    }

    /**
     * The app's display label, or "" if it cannot be read.
     */
    public static String getAppName() {
        try {
            return String.valueOf(_YouxiActivity.getPackageManager().getApplicationLabel(YouxiActivity._YouxiActivity.getApplicationInfo()));
        } catch (Throwable e) {
            return "";
        }
    }

    //登录
    public void login(String type) {
        // A Facebook user with an unexpired token and a loaded profile has their info sent at
        // once. Otherwise the login dialog starts, and its result arrives through the
        // ProfileTracker and the callback registered in onCreate.
        if (type.equals("facebook")) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            Boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
            Profile profile = Profile.getCurrentProfile();
            if (isLoggedIn && profile != null) {
                // user has logged in before
                _YouxiActivity.onParsePlayerInfo("facebook", null);
            } else {
                //user is not logged in, or his/her login has expired
                LoginManager.getInstance().logInWithReadPermissions(YouxiActivity._YouxiActivity, Arrays.asList("public_profile"));
            }
        } else if (type.equals("line")) {
            // The LINE channel id comes from the line_app_id string resource, not from
            // _line_channel_id.
            String line_channelId = this.getResources().getString(R.string.line_app_id);
            LineApiClient lineApiClient = new LineApiClientBuilder(YouxiActivity._YouxiActivity, line_channelId).build();
            // verifyToken performs network I/O on the calling thread. Any exception, such as no
            // network or no stored token, drops into the catch, which starts the same login as the
            // not-logged-in branch, so both paths end at LINE_LOGIN_CODE.
            try {

                // GetVerifyToken API Call. (This is a network I/O process, do not use in UI thread.)
                Boolean isLoggedIn = lineApiClient.verifyToken().isSuccess();

                // An already valid token is answered straight away with name, id, email (always
                // ""), token and avatar, without opening any login UI.
                if (isLoggedIn) {
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("type", "line");
                    LineAccessToken accessToken = lineApiClient.getCurrentAccessToken().getResponseData();
                    String access_token = accessToken.getTokenString();

                    LineProfile profile = lineApiClient.getProfile().getResponseData();
                    data.put("name", profile.getDisplayName());
                    data.put("id", profile.getUserId());
                    data.put("email", getEmailAddress());
                    data.put("token", access_token);
                    data.put("avatar", profile.getPictureUrl());
                    String jsonStr = new Gson().toJson(data);
                    _YouxiActivity.js("login", "userinfo", jsonStr);

                    // User is already logged in.


                } else {

                    // User has not been logged in before.

                    LineAuthenticationParams params = new LineAuthenticationParams.Builder()
                            .scopes(Arrays.asList(Scope.PROFILE))
                            .build();

                    Intent launch_line_login;

                    // Uses app-to-app login when the LINE app is installed and web login
                    // otherwise. onActivityResult passes the result to onParsePlayerInfo("line").
                    if (isAvilible("jp.naver.line.android")) {
                        YouxiActivity.onDebug("login line", "Login-App-to-App");

                        launch_line_login = LineLoginApi.getLoginIntent(YouxiActivity._YouxiActivity, line_channelId, params);
                    } else {
                        YouxiActivity.onDebug("login line", "Login-web");

                        launch_line_login = LineLoginApi.getLoginIntentWithoutLineAppAuth(YouxiActivity._YouxiActivity, line_channelId, params);
                    }
                    _YouxiActivity.startActivityForResult(launch_line_login, LINE_LOGIN_CODE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LineAuthenticationParams params = new LineAuthenticationParams.Builder()
                        .scopes(Arrays.asList(Scope.PROFILE))
                        .build();
                Intent launch_line_login;

                if (isAvilible("jp.naver.line.android")) {
                    YouxiActivity.onDebug("login line", "Login-App-to-App");

                    launch_line_login = LineLoginApi.getLoginIntent(YouxiActivity._YouxiActivity, line_channelId, params);
                } else {
                    YouxiActivity.onDebug("login line", "Login-web");

                    launch_line_login = LineLoginApi.getLoginIntentWithoutLineAppAuth(YouxiActivity._YouxiActivity, line_channelId, params);
                }
                _YouxiActivity.startActivityForResult(launch_line_login, LINE_LOGIN_CODE);

            }


        }
    }

    //退出登录
    public void logout() {

        // Logs out of Facebook only when a profile is loaded; LINE sessions are not touched.
        Boolean profile = Profile.getCurrentProfile() != null;
        if (profile) {
            LoginManager.getInstance().logOut();

        }
    }

    //返回登录信息
    public void onParsePlayerInfo(String type, Intent data) {
        // Builds the "login userinfo" JSON, always including "type". For Facebook it uses the
        // current profile and token; for LINE it decodes the login result carried by the intent.
        Map<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("type", type);

        if (type.equals("facebook")) {
            Profile pr = Profile.getCurrentProfile();
            if (pr != null) {
                jsonMap.put("name", pr.getName());
                jsonMap.put("id", pr.getId());
                jsonMap.put("email", getEmailAddress());
                AccessToken acToken = AccessToken.getCurrentAccessToken();
                if (acToken != null) {
                    jsonMap.put("token", acToken.getToken());
                }

                String jsonStr = new Gson().toJson(jsonMap);
                _YouxiActivity.js("login", "userinfo", jsonStr);
            } else {
                _YouxiActivity.js("login", "fail", "");
            }
        } else if (type.equals("line")) {


            // The LINE result is taken entirely from the intent returned by the login screen.
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {

                case SUCCESS:

                    // Login successful
                    try {
                        // If reading the profile or token fails, the exception is printed and no
                        // event is sent.
                        jsonMap.put("name", result.getLineProfile().getDisplayName());
                        jsonMap.put("id", result.getLineProfile().getUserId());
                        jsonMap.put("avatar", result.getLineProfile().getPictureUrl());

                        jsonMap.put("email", getEmailAddress());
                        jsonMap.put("token", result.getLineCredential().getAccessToken().getTokenString());
                        String jsonStr = new Gson().toJson(jsonMap);
                        js("login", "userinfo", jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // User cancel and every other failure get separate events ("cancel" or "fail"),
                // each with empty data.
                case CANCEL:

                    // Login canceled by user
                    _YouxiActivity.js("login", "cancel", "");
                    break;

                default:

                    // Login canceled due to other error
                    _YouxiActivity.js("login", "fail", "");
            }

        }
    }

    //转md5
    public static String md5(String string) {
        // Lowercase hex MD5 of the string's bytes in the default charset. If MD5 is unavailable,
        // the input itself is returned unchanged.
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return string;
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // Pads single-digit bytes: 0x0a gives "a", which becomes "0a", so the result is always
            // 32 characters.
            String temp=Integer.toHexString(hash[i]&0xFF);
            if(temp.length()<2) {
                hex.append(0);
            }
            hex.append(temp);
        }
        return hex.toString();
    }

    /**
     * Always empty, so every login JSON carries "email":"".
     */
    public String getEmailAddress(){
        return "";
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the activity; the page decides what to do on
        // "system keyback".
        onFullscreen();
        YouxiActivity.this.js("system", "keyback", "");
    }

    @Override
    protected void onResume() {
        onDebug("game", "===========resume");
        onFullscreen();
        // Delivers the key stored by openUrl, or "" when none, and then clears it so it is
        // reported only once.
        js("system", "resume", openKey);
        openKey = "";
        super.onResume();
    }


    @Override
    public void onPause() {
        // Tells the page before the activity pauses.
        js("system", "pause", "");
        onFullscreen();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The trackers and billing client are created in onCreate, so this relies on onCreate
        // having run on this instance.
        facebookAccessTokenTracker.stopTracking();
        facebookProfileTracker.stopTracking();
        billingClient.endConnection();
        super.onDestroy();
    }

    //计算文件md5
    public static String getFileMD5(File file) {
        // Hashes the file in 8 KB chunks and returns lowercase hex. Any error returns "", which
        // never equals a real hash in the hot-update check.
        FileInputStream fis = null;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int length = -1;
            while ((length = fis.read(buffer)) != -1) {
                msgDigest.update(buffer, 0, length);
            }
            return Hex.bytesToStringLowercase(msgDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    //数据清空，开始等待数据补充
    public void initHotupgradeStore() {
        // Starts a new empty list of files downloaded for a hot update.
        _hotupgrade_files = new ArrayList<String>();
    }

    //往等待文件中添加一个文件
    public void addHotupgradeFile(String fullfilepath) {
        // Creates the list on first use, so adding works without a prior init call.
        if (_hotupgrade_files == null) {
            initHotupgradeStore();
        }
        _hotupgrade_files.add(fullfilepath);
    }

    //将热更文件从临时目录迁移至正式目录，启动文件最后迁移
    public boolean doMoveHotupgradeStoreInfo() {
        // Copies each listed file from "<filesDir>/<asset folder>_tmp/" to the same relative path
        // under "<filesDir>/<asset folder>/", keeping any run.html entry for last so a partial
        // move never replaces the entry page. It returns false at the first failed copy (the list
        // is then kept), and true only when a run.html was listed and copied.
        String sStandPath, sTempPath;
        String run_file = null;
        if (_hotupgrade_files != null && _hotupgrade_files.size() > 0) {
            sStandPath = getWritePath() + getAssertPathName() + YouxiActivity.getFileSeparator();
            sTempPath = getWritePath() + getAssertPathName() + "_tmp" + YouxiActivity.getFileSeparator();
            for (int i = 0; i < _hotupgrade_files.size(); i++) {
                String sFilePath = _hotupgrade_files.get(i);
                if (!sFilePath.contains("run.html")) {
                    if (!copy(sFilePath, sFilePath.replace(sTempPath, sStandPath))) {
                        return false;
                    }
                } else {
                    run_file = sFilePath;
                }
            }
            // The list is dropped once the other files are copied, even if copying the entry page
            // below fails.
            _hotupgrade_files = null;
            if (run_file != null) {
                if (copy(run_file, run_file.replace(sTempPath, sStandPath))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setReloadAdTime(int second) {
        // Seconds between Audience Network reloads; zero or negative values fall back to 5.
        _YouxiActivity._reload_facebook_time = (second <= 0) ? 5 : second;
    }

    public void onHideBannerInfo() {
        // AdMob and Unity banners are only hidden and reused later. The Audience banner is
        // destroyed and its state reset, so the next show builds a new one.
        if (_YouxiActivity._admob_bannerAd != null) {
            _YouxiActivity._admob_bannerAd.setVisibility(View.INVISIBLE);
        }
        if (_facebook_bannerAd != null) {
            _facebook_bannerAd.destroy();
            _facebook_bannerAd = null;
            _facebook_banner_loaded = 0;
        }
        if (_YouxiActivity._unityads_banner_handler != null) {
            _YouxiActivity._unityads_banner_handler.setVisibility(View.INVISIBLE);
        }
    }

    public void initializationInfo(String platform, String appid, String game_id, String reward_id, String interstitial_id, String banner_id, String rewardinterstitial_id, String isDebug, String android_test_devicid, String big_banner, String banner_margin_height) {
        // Sets up one ad network per call, guarded by a once-only flag. The parameters mean
        // different things per network: AdMob joins appid with each unit id, Unity and Pangle take
        // game_id as their app id, and Audience uses the placement ids as given.
        if (platform.equals("admob")) {
            if (!_init_admob_flag) {
                _init_admob_flag = true;
                // Pixel margin subtracted from the AdMob and Unity banner y positions; empty means
                // 0.
                if (banner_margin_height != null && !banner_margin_height.isEmpty()) {
                    _YouxiActivity._admob_banner_mv_height = Integer.parseInt(banner_margin_height);
                } else {
                    _YouxiActivity._admob_banner_mv_height = 0;
                }
                // Only the exact string "1" selects the large banner.
                if (big_banner != null && !big_banner.isEmpty() && big_banner.equals("1")) {
                    _YouxiActivity._admob_big_banner = true;
                } else {
                    _YouxiActivity._admob_big_banner = false;
                }
                if (android_test_devicid != null && !android_test_devicid.isEmpty()) {
                    _admob_test_device_id = android_test_devicid;
                }
                _YouxiActivity._admob_game_id = appid + "~" + game_id;
                _interstitial_is_debug = false;
                // isDebug must not be null. The debug flag set here is also read later by the
                // Unity and Audience branches, so it reaches them only if AdMob is initialized
                // first.
                if (isDebug.equals("yes")) {
                    _interstitial_is_debug = true;
                }
                // Example: appid "A" with interstitial_id "B" gives the unit "A/B".
                _YouxiActivity._admob_interstitial_id = appid + "/" + interstitial_id;
                _YouxiActivity._admob_reward_id = appid + "/" + reward_id;
                _YouxiActivity._admob_banner_id = appid + "/" + banner_id;
                if (rewardinterstitial_id != null && !rewardinterstitial_id.isEmpty()) {
                    _YouxiActivity._admob_rewardinterstitial_id = appid + "/" + rewardinterstitial_id;
                }
                Log.e("admob key", "appid:" + _YouxiActivity._admob_game_id + ",rewardinterstitial:" + _YouxiActivity._admob_rewardinterstitial_id + ",reward:" + _YouxiActivity._admob_reward_id + ",interstitial:" + _YouxiActivity._admob_interstitial_id + ",banner:" + _YouxiActivity._admob_banner_id + ",debug:" + isDebug);


                //用于初始化谷歌广告
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        // In debug mode the test device list is applied before initAdmobInfo, so
                        // the very first requests already use it.
                        if (_YouxiActivity._interstitial_is_debug) {
                            List<String> testDeviceIds = Arrays.asList("553E1218538A73D3CC4F7F6A3AF679F1");
                            RequestConfiguration configuration =
                                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                            MobileAds.setRequestConfiguration(configuration);
                        }
                        YouxiActivity._YouxiActivity.initAdmobInfo();
                    }
                });
                YouxiActivity.onDebug("谷歌广告", "开始初始化谷歌广告MobileAds.initialize");
            } else {
                YouxiActivity.onDebug("admob", "admob广告sdk已经初始化过了");
            }
        } else if (platform.equals("unityads")) {
            // Unity ids and its test-mode flag are fixed at the first call; later calls are only
            // logged.
            if (!_init_gb_unity_ads_sdk) {
                _init_gb_unity_ads_sdk = true;
                _unityads_interstitial_id = interstitial_id;
                _unityads_reward_id = reward_id;
                _unityads_banner_id = banner_id;
                YouxiActivity.onDebug("unityads广告", "init-sdk,激励视频:" + _unityads_reward_id + ",全屏:" + _unityads_interstitial_id + ",横幅:" + _unityads_banner_id);
                // Test mode comes from the shared debug flag. Passing this activity as listener
                // routes completion to onInitializationComplete, which starts the loads.
                UnityAds.initialize(getApplicationContext(), game_id, _interstitial_is_debug, this);
            } else {
                YouxiActivity.onDebug("初始化广告联盟", "UnityAds已经初始化，跳过");
            }
        } else if (platform.equals("pangle")) {
            if (!_init_gb_pangle_ads_sdk) {
                _init_gb_pangle_ads_sdk = true;
                _pangle_interstitial_id = interstitial_id;
                _pangle_reward_id = reward_id;
                _pangle_banner_id = banner_id;
                YouxiActivity.onDebug("pangle广告","init-sdk,gameId:"+game_id+",激励视频:" + _pangle_reward_id + ",全屏:" + _pangle_reward_id + ",横幅:" + _pangle_banner_id);
                // The Pangle debug log follows whether the build is debuggable, not the isDebug
                // argument.
                PAGConfig pangleConfig = new PAGConfig.Builder().appId(game_id).debugLog(isApkInDebug()).build();

                // Loads run only after this callback reports success; a failure is only logged, so
                // Pangle stays idle because the init flag is already set.
                PAGSdk.init(YouxiActivity._YouxiActivity, pangleConfig, new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        YouxiActivity.onDebug("pangle", "pangle初始化成功 开始加载广告init success: ");

                        YouxiActivity._YouxiActivity.onLoadInterstitial("pangle", "interstitial");
                        YouxiActivity._YouxiActivity.onLoadInterstitial("pangle", "reward");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        YouxiActivity.onDebug("pangle", "pangle初始化失败init fail: " + code);
                    }
                });

            } else {
                YouxiActivity.onDebug("初始化广告联盟", "UnityAds已经初始化，跳过");
            }

        } else if (platform.equals("audience")) {
            if (!_init_gb_audience_sdk) {
                _init_gb_audience_sdk = true;
                // In debug mode the SDK debugger and test mode are turned on and all placements
                // are replaced by one fixed test string.
                if (_YouxiActivity._interstitial_is_debug) {
                    AdSettings.turnOnSDKDebugger(_YouxiActivity);
                    AdSettings.setTestMode(true);//调试模式设置

                    _facebook_banner_id = "YOUR_PLACEMENT_ID";
                    _facebook_interstitial_id = "YOUR_PLACEMENT_ID";
                    _facebook_reward_id = "YOUR_PLACEMENT_ID";
                } else {
                    _facebook_banner_id = banner_id;
                    _facebook_interstitial_id = interstitial_id;
                    _facebook_reward_id = reward_id;
                }
                YouxiActivity.onDebug("facebook", "自動加載臉書廣告時間間隔:" + _YouxiActivity._reload_facebook_time);
                // Starts the interstitial and reward loops; the banner is requested only when the
                // page asks to show it.
                _YouxiActivity.initFacebookInfo("interstitial");
                _YouxiActivity.initFacebookInfo("reward");
            } else {
                YouxiActivity.onDebug("facebook", "广告sdk已经初始化过了");
            }
        }
    }

    public void onGengxinReady() {
        // Must be called before pushHotUpgradeTask, which adds to this list without a null check.
        _hotupgrade_waittask = new ArrayList<String>();
    }

    public int pushHotUpgradeTask(String str) {
        // Each task is expected as "path|size|md5". The returned count lets the page see how many
        // tasks are queued.
        _hotupgrade_waittask.add(str);
        return _hotupgrade_waittask.size();
    }

    public void onComment(boolean controlType) {
        // Play Store page for this package, opened when in-app review is not requested.
        final String sUrl = "https://play.google.com/store/apps/details?id=" + getAppId();
        YouxiActivity.onDebug("comment", "==========comment:" + controlType + ",sUrl:" + sUrl);
        // True starts the in-app review flow on a new thread; false opens the store page with the
        // key "comment".
        if (controlType) {
            _YouxiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            //应用内评论
                            ReviewManager manager = ReviewManagerFactory.create(YouxiActivity._YouxiActivity);
                            Task<ReviewInfo> request = manager.requestReviewFlow();
                            request.addOnCompleteListener(requestTask -> {
                                // "comment success" means only that the review flow completed; a
                                // failed request sends the exception text as the "fail" data.
                                if (requestTask.isSuccessful()) {
                                    ReviewInfo reviewInfo = requestTask.getResult();
                                    Task<Void> flow = manager.launchReviewFlow(YouxiActivity._YouxiActivity, reviewInfo);
                                    flow.addOnCompleteListener(flowTask -> {
                                        if (flowTask.isSuccessful()) {
                                            _YouxiActivity.js("comment", "success", "success");
                                        }
                                    });
                                } else {
                                    _YouxiActivity.js("comment", "fail", requestTask.getException().toString());
                                    onDebug("游戏内评论报错:", requestTask.getException().toString());
                                }
                            });
                        }
                    };

                    Thread thread = new Thread(task);
                    thread.start();
                }
            });
        } else {
            _YouxiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _YouxiActivity.openUrl(sUrl, "comment");
                }
            });
        }
    }

    public void onLoadFinish(String app_id, String iswait_server_status) {
        // Stores the LINE channel id passed by the page. Below, it unblocks js() delivery, shows
        // the new view and destroys the previous one.
        _line_channel_id = app_id;
        // Marking the view loaded is what lets js() start delivering events to it.
        if (gameLocalWebView != null) {
            //游戏加载完毕，显示游戏容器
            gameLocalWebView.onMarkFinishLoaded();
            gameLocalWebView.setVisibility(View.VISIBLE);
        }

        if (oldGameLocalWebView != null) {
            oldGameLocalWebView.setVisibility(View.INVISIBLE);
            oldGameLocalWebView.destroy();
            oldGameLocalWebView = null;
        }
        // Only "yes" switches purchase reports to wait for consumption; nothing here switches it
        // back.
        if (iswait_server_status != null && iswait_server_status.equals("yes")) {

            _YouxiActivity._pay_need_wait = true;
        }
    }

    /**
     * "clear" deletes <filesDir>/<_game_name>. With the defaults that folder also holds the .ver
     * marker, so the reload copies the assets again. Any other type reloads from the existing
     * cache.
     */
    public void restart(String type) {
        if (type.equals("clear")) {
            YouxiActivity.onDebug("重启", "清空本地缓存");
            deleteDirectory(getWritePath() + _game_name);

        } else {
            YouxiActivity.onDebug("重启", "正常重启");
        }
        //重新加载游戏入口
        onLoadVelsaTecGame(true, true);
    }

    /**
     * Runs the queued hot-update tasks on a worker thread. Each "path|size|md5" file is downloaded
     * from the server into the live game folder and checked by byte count and MD5; files with
     * "md5_" in their path only need to contain "}}}". When everything passes, the downloaded
     * run_v*.html is copied over run.html and the page gets "upgrade restart"; the first failure
     * stops the run with "upgrade fail".
     */
    public void onHotUpgrade(String str_server_url) {
        if (_hotupgrade_waittask == null || _hotupgrade_waittask.size() <= 0) {
            _YouxiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YouxiActivity.onDebug("热跟失败", "没有热更新任务");
                    _YouxiActivity.js("upgrade", "fail", "fail");
                }
            });
        } else {
            onDebug("开始进行热跟新", "========path(" + _hotupgrade_waittask.size() + "):" + _hotupgrade_waittask.toString());
            //网络地址
            String server_url = str_server_url;
            // Makes sure the base ends with a separator: "<server>/game" becomes "<server>/game/",
            // so task paths append directly.
            if (!server_url.endsWith(getFileSeparator())) {
                server_url += getFileSeparator();
            }
            String sStandPath = getWritePath() + getAssertPathName() + getFileSeparator();
            // Starts a fresh list of accepted files for this run.
            _YouxiActivity.initHotupgradeStore();
            final String sUrl = server_url;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    try {

                        // 逐个下载热更文件并校验
                        long total_size = 0;
                        String run_file = null;
                        boolean isError = false;
                        for (int i = 0, len = _hotupgrade_waittask.size(); i < len; i++) {
                            URL url = null;
                            long count = 0;
                            // Splits "path|size|md5", for example "js/main.js|1024|ab12..." into
                            // the relative path, the expected byte count and the expected hash.
                            String[] taskInfo = _hotupgrade_waittask.get(i).split("\\|");
                            if (taskInfo.length >= 3) {
                                onDebug("下载资源", "开始任务 file(" + _hotupgrade_waittask.get(i) + "):" + taskInfo[0] + ",size:" + taskInfo[1] + ",md5:" + taskInfo[2]);
                                // Task paths that resolve outside the game folder, such as
                                // "../x.html", stop the whole run.
                                if (!isInsideFolder(sStandPath, sStandPath + taskInfo[0])) {
                                    onDebug("热跟报错", "下载任务路径错误:" + _hotupgrade_waittask.get(i));
                                    _YouxiActivity.js("upgrade", "fail", "下载任务格式错误");
                                    isError = true;
                                    break;
                                }
                                //0 file 1 size 2 md5
                                if (taskInfo[0].contains("run_v")) {
                                    // The entry candidate is any path containing both "run_v" and
                                    // "html", for example "run_v12.html". When several match, the
                                    // last one wins.
                                    if (taskInfo[0].contains("html")) {
                                        run_file = taskInfo[0];
                                    }
                                }

                                String sLocalPath = getWritePath() + getAssertPathName() + getFileSeparator();
                                // A bare filename goes straight into the game folder. A nested
                                // path such as "js/lib/a.js" gets its parent folders created
                                // first.
                                if (taskInfo[0].lastIndexOf(getFileSeparator()) == -1) {
                                    sLocalPath += taskInfo[0];
                                    onDebug("下载资源", "to:" + sLocalPath + ",from:" + sUrl + taskInfo[0]);
                                } else {
                                    String sPath = sStandPath + taskInfo[0].substring(0, taskInfo[0].lastIndexOf(getFileSeparator()));
                                    File f = new File(sStandPath + taskInfo[0].substring(0, taskInfo[0].lastIndexOf(getFileSeparator())));
                                    f.mkdirs();
                                    f = new File(sStandPath + taskInfo[0].substring(0, taskInfo[0].lastIndexOf(getFileSeparator())));
                                    if (!f.isDirectory()) {
                                        f.mkdirs();
                                    }
                                    sLocalPath += taskInfo[0];
                                    onDebug("下载资源", "path:" + sPath + ",to:" + sLocalPath + ",from:" + sUrl + taskInfo[0]);
                                }
                                url = new URL(sUrl + taskInfo[0]);
                                //打开连接
                                conn = (HttpURLConnection) url.openConnection();
                                BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                                //创建新文件
                                FileOutputStream fos = new FileOutputStream(sLocalPath);
                                int lenght = 0;
                                //创建缓冲区
                                byte[] buf = new byte[1024];
                                //写入到文件中
                                BufferedOutputStream bos = new BufferedOutputStream(fos, 1024);
                                // The progress size adds up over all files in this run, not per
                                // file. Each 1 KB chunk posts a progress event.
                                while ((lenght = bis.read(buf, 0, 1024)) >= 0) {
                                    total_size += lenght;
                                    count += lenght;
                                    final long iprogresssize = total_size;
                                    bos.write(buf, 0, lenght);
                                    _YouxiActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            _YouxiActivity.js("upgrade", "progress", "{\"size\":" + iprogresssize + ",\"file\":\"" + taskInfo[0] + "\"}");
                                        }
                                    });
                                }
                                bos.close();

                                //关闭资源
                                bis.close();
                                conn.disconnect();
                                File file = new File(sLocalPath);

                                String md5_net = getFileMD5(file);
                                onDebug("热更校验", "下载md5:" + md5_net + " == " + taskInfo[2] + ",下载size:" + count + " = " + taskInfo[1]);
                                // Manifest-like files (path contains "md5_") skip the size and
                                // hash check and must instead contain "}}}". Every other file must
                                // match both the byte count and the hash.
                                if (!taskInfo[0].contains("md5_")) {
                                    // The expected hash is lowercased before comparison, so
                                    // "AB12..." matches the lowercase digest.
                                    if (count == Integer.parseInt(taskInfo[1]) && md5_net.equals(taskInfo[2].toLowerCase())) {
                                        _YouxiActivity.addHotupgradeFile(sLocalPath);
                                    } else {
                                        YouxiActivity.onDebug("热跟报错", "下载文件长度与实际长度不符或者内容有误");
                                        _YouxiActivity.js("upgrade", "fail", "下载文件长度与实际长度不符或者内容有误");
                                        isError = true;
                                        break;
                                    }
                                } else {
                                    String str = getStringFromFile(sLocalPath);
                                    if (!str.contains("}}}")) {
                                        YouxiActivity.onDebug("热跟报错", "新版本校验文件下载报错");
                                        _YouxiActivity.js("upgrade", "fail", "新版本校验文件下载报错");
                                        isError = true;
                                        break;
                                    } else {
                                        _YouxiActivity.addHotupgradeFile(sLocalPath);
                                    }

                                }
                            } else {
                                onDebug("热跟报错", "下载任务格式错误:" + _hotupgrade_waittask.get(i));
                                _YouxiActivity.js("upgrade", "fail", "下载任务格式错误");
                                isError = true;
                                break;
                            }

                        }


                        onDebug("热跟", "下载任务完成,是否有错:" + (isError ? "yes" : "no"));
                        if (!isError) {
                            //转移文件
                            if (run_file != null) {
                                // Reads the downloaded entry file from the game folder. It must
                                // contain "</html>" before it is written as run.html; this rejects
                                // truncated downloads. The restart itself is left to the page.
                                String str = getStringFromFile(sStandPath + run_file);

                                YouxiActivity.onDebug("热更", "启动文件:" + str);
                                YouxiActivity.onDebug("热更", "启动文件保存至:" + sStandPath + "run.html");
                                if (str.contains("</html>") && putStringFromFile(sStandPath + "run.html", str)) {
                                    _YouxiActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            YouxiActivity.onDebug("热跟完毕", "转移文件成功,重启游戏");
                                            _YouxiActivity.js("upgrade", "restart", "success");
                                        }
                                    });
                                } else {
                                    onDebug("热跟失败", "保存启动文件失败");
                                    _YouxiActivity.js("upgrade", "fail", "保存启动文件失败");
                                }
                            } else {
                                // No run_v*.html in the task list counts as a failure, even when
                                // every file downloaded correctly.
                                _YouxiActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        YouxiActivity.onDebug("下载更新版本报错", "最终迁移热更文件失败");
                                        _YouxiActivity.js("upgrade", "fail", "");
                                    }
                                });

                            }
                        } else {
                            _YouxiActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YouxiActivity.onDebug("下载更新失败", "遇到未知错误");
                                    _YouxiActivity.js("upgrade", "fail", "unknow");
                                }
                            });
                        }

                    } catch (FileNotFoundException e) {
                        // The message of the first missing file or failed connection is passed to
                        // the page as the fail data.
                        final String sErr = e.getMessage();
                        _YouxiActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YouxiActivity.onDebug("下载更新版本报错", "文件不存在，错误信息:" + sErr);
                                _YouxiActivity.js("upgrade", "fail", sErr);
                            }
                        });
                    } catch (IOException e) {
                        final String sErr = e.getMessage();

                        _YouxiActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YouxiActivity.onDebug("下载更新版本报错", "IO错误,错误信息:" + sErr);
                                _YouxiActivity.js("upgrade", "fail", sErr);
                            }
                        });
                    } finally {
                        YouxiActivity.onDebug("下载结束", "before disconnect");
                        // Closes the last connection still open if the loop stopped part way.
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            };
            Thread thread = new Thread(task);
            thread.start();
        }
    }


    //拷贝文件，返回是否拷贝正常
    public static boolean copy(String infile, String outfile) {
        // Overwrites the output file and returns true only after every byte has been copied and
        // both streams closed; any exception returns false.
        try {
            InputStream is = new FileInputStream(new File(infile));
            OutputStream os = new FileOutputStream(new File(outfile));
            int read = 0;
            byte[] buffer = new byte[1024];
            while ((read = is.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }

            is.close();
            os.close();
            return true;
        } catch (Exception e) {
            onDebug("copy fail", "error occur while copy:" + e.toString());
        }
        return false;
    }


    /**
     * Downloads the whole URL into memory on a new thread and sends it as a data URI. The URL is
     * used as the event key so the page can match replies to requests. Failures are only printed.
     */
    public void onDownloadFacebook(String sUrl) {
        new Thread(new Runnable() {
                       URL url;

                       @Override
                       public void run() {
                           try {
                               url = new URL(sUrl);
                               InputStream is = url.openStream();
                               ByteArrayOutputStream bos = new ByteArrayOutputStream();
                               byte[] buffer = new byte[1024];
                               int size;
                               while ((size = is.read(buffer)) != -1) {
                                   bos.write(buffer, 0, size);
                               }
                               buffer = bos.toByteArray();
                               is.close();
                               YouxiActivity.onDebug("download", "開始下載:" + sUrl + ",大小:" + buffer.length);

                               // The data URI is always labelled image/png, whatever the
                               // downloaded bytes are. NO_WRAP keeps the Base64 on a single line
                               // inside the script.
                               _YouxiActivity.js("downloadfacebook", sUrl, "data:image/png;base64," + Base64.encodeToString(buffer, Base64.NO_WRAP));
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       }
                   }
        ).start();
    }


    /**
     * Empty override: an intent delivered to the running activity is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, then falls through to the
        // request-code branches below.
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == SHARE_CODE) {
            // success
            _YouxiActivity.js("share", "success", "");
        } else if (requestCode == LINE_LOGIN_CODE) {
            // The LINE login outcome is decoded from the returned intent and sent as a login
            // event.
            onParsePlayerInfo("line", data);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // A successful crop sends the file path; a missing URI sends "-2", a cropper error
                // "-1", and a cancel sends nothing.
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    String url = "";
                    if (resultUri != null) {
                        // The path can be null when a content URI has no DATA column; jsString
                        // then sends the text "null".
                        url = getAvatarUri(resultUri);
                        _YouxiActivity.js("avatar", "select", url);

                    } else {
                        _YouxiActivity.js("avatar", "fail", "-2");
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    _YouxiActivity.js("avatar", "fail", "-1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取url路径
    public static String getAvatarUri(Uri uri) {
        // Turns a URI into a file path. A file URI or one without a scheme gives its path, and a
        // content URI is looked up in its DATA column. Other schemes, or a lookup without results,
        // give null.
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = _YouxiActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    //判断程序是否具有某项权限
    public static boolean chkPermission(String permission) {
        // True when the permission is granted to the caller or to this app.
        return _YouxiActivity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    //判断路径是否位于指定目录之内
    private static boolean isInsideFolder(String baseDir, String path) {
        // Both paths are made canonical, so "..", "." and symbolic links are resolved before the
        // prefix test.
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator is added before the prefix test so "/a/game2" is not counted as inside
            // "/a/game"; the folder itself counts as inside.
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static String getWritePath() {
        // The app's internal files directory, always ending in a separator.
        String sPath = _YouxiActivity.getApplicationContext().getFilesDir().getAbsolutePath();
        if (File.separator != null && !sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        return sPath;
    }

    /**
     * Extracts into descDir + "_Tmp_" + gameID and then renames that folder to descDir + gameID.
     * With descDir "/x/games/" and gameID "g1" that is "/x/games/_Tmp_g1", then "/x/games/g1". An
     * entry that escapes the folder throws, which the catch turns into false. The result is true
     * once every entry has been written.
     */
    public static boolean unZip(String zipPath, String descDir, String gameID) throws RuntimeException {
        long startTime = System.currentTimeMillis();
        File zipFile = new File(zipPath);
        boolean flag = false;
        if (zipFile.exists()) {
            InputStream is = null;
            ZipFile zip = null;
            try {
                String sLocalDescDir = descDir + "_Tmp_" + gameID;
                File localDescDir = new File(sLocalDescDir);
                localDescDir.mkdirs();
                zip = new ZipFile(zipFile);
                for (Enumeration<?> entries = zip.entries(); entries.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    onDebug("解压zip", "解压" + entry.getName());
                    String zipEntryName = entry.getName();
                    // An entry such as "../evil" stops the extraction before anything is written
                    // for it.
                    if (!isInsideFolder(sLocalDescDir, sLocalDescDir + "/" + zipEntryName)) {
                        throw new IOException("zip entry outside target folder: " + zipEntryName);
                    }
                    // 自定义输出流
                    OutputStream os;

                    if (entry.isDirectory()) {
                        // 自动创建路径
                        String outPath = sLocalDescDir + "/" + zipEntryName;
                        File file = new File(outPath);
                        file.mkdirs();
                        continue;
                    } else {
                        File oldFile = new File(sLocalDescDir + "/" + zipEntryName);

                        // Only the parent folder is created here; the file itself is created and
                        // then opened for writing.
                        if (!oldFile.getParentFile().exists()) {

                            // 这里只能创建父级路径，不可以建本级，不然在输出流那里会出错
                            oldFile.getParentFile().mkdirs();

                        }
                        oldFile.createNewFile();
                        is = zip.getInputStream(entry);
                        os = new FileOutputStream(sLocalDescDir + "/" + zipEntryName);
                        // 解压
                        int length = 0;
                        byte[] buffer = new byte[4096];
                        while ((length = is.read(buffer)) != -1) {
                            os.write(buffer, 0, length);
                        }
                        os.close();
                        is.close();
                    }
                }
                // 关闭zip流
                zip.close();
                flag = true;
                onDebug("解压完成", "耗时：" + (System.currentTimeMillis() - startTime) + " ms" + ",并重命名成正式");
                File tmpfile = new File(descDir + gameID);
                localDescDir.renameTo(tmpfile);
            } catch (Exception e) {
                onDebug("解压失败", "遇到异常:" + e.getMessage());
            }
        } else {
            onDebug("解压失败", zipFile.getPath() + "所指文件不存在");

        }
        return flag;
    }

    /**
     * Copies an asset folder recursively to the same relative path under getWritePath. It returns
     * the number of files copied, or -1 as soon as any copy or listing fails.
     */
    public static int _copyFile(String sPath) {
        int iCount = 0;
        AssetManager assetManager = YouxiActivity._YouxiActivity.getAssets();
        String[] sFiles = null;
        try {
            File fd = new File(getWritePath() + sPath);
            fd.mkdirs();

            //遍历assets下所有文件和文件夹名字，并加入字符串数组filenames变量
            sFiles = assetManager.list(sPath);

            byte[] buffer = new byte[1024];
            // Names without a dot are always treated as folders and recursed into, so asset files
            // need an extension to be copied as files.
            for (int i = 0; i < sFiles.length; i++) {
                //如果无后缀文件
                if (!sFiles[i].contains(".")) {
                    int iRst = _copyFile(sPath + getFileSeparator() + sFiles[i]);
                    // A failure deep in the tree returns -1 at once, leaving what was already
                    // copied in place.
                    if (iRst == -1) {
                        return -1;
                    } else {
                        iCount += iRst;
                    }
                    continue;
                } else {
                    try {
                        InputStream is = YouxiActivity._YouxiActivity.getAssets().open(sPath + getFileSeparator() + sFiles[i]);
                        FileOutputStream fos = new FileOutputStream(getWritePath() + sPath + getFileSeparator() + sFiles[i]);
                        int byteCount;
                        while ((byteCount = (is.read(buffer))) != -1) {

                            fos.write(buffer, 0, byteCount);
                        }
                        is.close();
                        fos.close();
                        iCount++;
                    } catch (IOException e) {
                        return -1;
                    }
                }
            }
        } catch (IOException e) {
            onDebug("拷贝文件报错", e.getMessage());
            return -1;
        }
        return iCount;
    }

    /**
     * Copies the assets on a worker thread. The .ver marker holding the version name is written
     * only after a successful copy, and the game then starts on the UI thread. On failure neither
     * happens, so the next launch tries the copy again.
     */
    public static void moveGameResource(String sApkVersion, String sGameUrl) {
        Runnable task = new Runnable() {
            public void run() {
                try {
                    int iCount = _copyFile(getAssertPathName());
                    if (iCount < 0) {
                        _YouxiActivity.onDebug("迁移资源失败", "目录:" + getAssertPathName());
                        return;
                    }
                    // Writing the marker after the copy means an interrupted copy is redone at the
                    // next launch, where the missing marker also clears the partial cache.
                    FileOutputStream fos = new FileOutputStream(sApkVersion);
                    fos.write(_YouxiActivity.getApplicationVersion().getBytes());
                    fos.close();
                    onDebug("迁移资源成功", "迁移文件数量:" + iCount);
                    _YouxiActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            _YouxiActivity.runGame(sGameUrl);
                        }
                    });
                } catch (Exception e) {
                    String sErr = e.getMessage();
                    e.printStackTrace();
                    _YouxiActivity.onDebug("迁移资源失败", "错误信息:" + sErr);
                }
            }
        };
        Thread task_thread = new Thread(task);
        task_thread.start();

    }

    /**
     * Deletes a file, or a folder with everything below it, depth first. A missing path does
     * nothing.
     */
    private static void deleteDirectory(String filePath) {
        File file = new File(filePath);
        if (file.isFile()) {
            // 为文件时调用删除文件方法
            file.delete();
        } else if (file.isDirectory()) {
            // 为目录时调用删除目录方法
            String[] fileList = file.list();
            for (String temp : fileList) {
                deleteDirectory(file.getAbsolutePath() + "/" + temp);
            }
            file.delete();
        }
    }

    /**
     * Runs after UnityAds.initialize succeeds and starts loading both Unity placements.
     */
    @Override
    public void onInitializationComplete() {
        YouxiActivity.onDebug("========UnityAds", "onInitializationComplete");
        onLoadInterstitial("unityads", "reward");
        onLoadInterstitial("unityads", "interstitial");
    }

    /**
     * Only logged: the Unity flag stays set, so initializationInfo will not try again.
     */
    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        YouxiActivity.onDebug("========UnityAds", "Unity Ads initialization failed with error: [" + error + "] " + message);
    }

        /**
         * Returns the configured entry URL unchanged.
         */
        public String getGameStartUrl(){
            return _local_url;
        }
    public String getTestDeviceId(){
        return "wzddz";
    }

    /**
     * Empty override: permission outcomes are ignored and the game runs either way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

/**
 * Shared by both Unity placements and told apart by placement id, checking reward first. A
 * successful load sets that placement's loaded flag and sends "ready"; a failure retries after 1
 * s.
 */
private IUnityAdsLoadListener _unityads_loadListener = new IUnityAdsLoadListener() {
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        if (_unityads_reward_id != null && _unityads_reward_id.equals(placementId)) {
            YouxiActivity.onDebug("unityads广告", "视频广告加载成功:" + placementId);
            _unityads_reward_loaded = true;
            YouxiActivity.this.js("admob", "reward", "ready");
        } else if (_unityads_interstitial_id != null && _unityads_interstitial_id.equals(placementId)) {
            YouxiActivity.onDebug("unityads广告", "全屏广告加载成功:" + placementId);
            _unityads_interstitial_loaded = true;
            YouxiActivity.this.js("admob", "interstitial", "ready");
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        if (_unityads_reward_id != null && _unityads_reward_id.equals(placementId)) {
            YouxiActivity.onDebug("unityads广告", "视频广告加载失败:" + placementId + " with error: [" + error + "] " + message);
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            YouxiActivity._YouxiActivity.onLoadInterstitial("unityads", "reward");
                        }
                    }, 1000);
        } else if (_unityads_interstitial_id != null && _unityads_interstitial_id.equals(placementId)) {
            YouxiActivity.onDebug("unityads广告", "全屏广告加载失败:" + placementId + " with error: [" + error + "] " + message);
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            YouxiActivity._YouxiActivity.onLoadInterstitial("unityads", "interstitial");
                        }
                    }, 1000);
        }
    }
};

    /**
     * Shared by both Unity placements. COMPLETED sends the reward payload (or "close") for the
     * reward placement and "close" for any other. SKIPPED sends "cancel", and any other state
     * sends "error". Every outcome, including a show failure, starts the next load.
     */
    private IUnityAdsShowListener _unityads_showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            if (_unityads_reward_id != null && _unityads_reward_id.equals(placementId)) {
                YouxiActivity.onDebug("unityads广告", "视频广告展示失败:" + placementId + " with error: [" + error + "] " + message);
                _YouxiActivity.onLoadInterstitial("unityads", "reward");
            } else if (_unityads_interstitial_id != null && _unityads_interstitial_id.equals(placementId)) {
                YouxiActivity.onDebug("unityads广告", "全屏广告展示失败:" + placementId + " with error: [" + error + "] " + message);
                _YouxiActivity.onLoadInterstitial("unityads", "interstitial");
            }
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            if (_unityads_reward_id != null && _unityads_reward_id.equals(placementId)) {
                YouxiActivity.onDebug("unityads广告", "视频广告开始展示:" + placementId);
                js("admob", "reward", "start");
            } else if (_unityads_interstitial_id != null && _unityads_interstitial_id.equals(placementId)) {
                YouxiActivity.onDebug("unityads广告", "全屏广告开始展示:" + placementId);
                js("admob", "interstitial", "start");
            }
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // Any placement other than the reward id is handled here as the interstitial.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                if (_unityads_reward_id != null && _unityads_reward_id.equals(placementId)) {
                    YouxiActivity.onDebug("unityads广告", "视频广告关闭:" + placementId);
                    js("admob", "reward", YouxiActivity.this._admob_reward_data != null ? YouxiActivity.this._admob_reward_data : "close");
                    _YouxiActivity.onLoadInterstitial("unityads", "reward");
                } else {
                    YouxiActivity.onDebug("unityads广告", "全屏广告关闭:" + placementId);
                    js("admob", "interstitial", "close");
                    _YouxiActivity.onLoadInterstitial("unityads", "interstitial");
                }
            } else if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                if (_unityads_reward_id != null && _unityads_reward_id.equals(placementId)) {
                    YouxiActivity.onDebug("unityads广告", "视频广告取消:" + placementId);
                    js("admob", "reward", "cancel");
                    _YouxiActivity.onLoadInterstitial("unityads", "reward");
                } else {
                    YouxiActivity.onDebug("unityads广告", "全屏广告取消:" + placementId);
                    js("admob", "interstitial", "cancel");
                    _YouxiActivity.onLoadInterstitial("unityads", "interstitial");
                }
            } else {
                if (_unityads_reward_id != null && _unityads_reward_id.equals(placementId)) {
                    YouxiActivity.onDebug("unityads广告", "视频广告报错:" + placementId);
                    js("admob", "reward", "error");
                    _YouxiActivity.onLoadInterstitial("unityads", "reward");
                } else {
                    YouxiActivity.onDebug("unityads广告", "全屏广告报错:" + placementId);
                    js("admob", "interstitial", "error");
                    _YouxiActivity.onLoadInterstitial("unityads", "interstitial");
                }
            }
        }


    };



}
