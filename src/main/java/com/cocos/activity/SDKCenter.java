/*
 * Bridges the game page's JavaScript to BLSDK login, payment, role and exit services and to a few
 * device queries. initSdkCenter must run first: it stores the activity and WebView in static
 * fields that the bridge methods read, initialises BLSDK and installs its result notifiers. The
 * WebView calls bridge methods on a background thread, so calls that open SDK screens are posted
 * with runOnUiThread and return at once; their outcomes arrive later through the notifiers.
 * Payment and role data come in as JSON strings and are copied into BLSDK data objects.
 */
package com.cocos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import org.telmefen.data.BLExitNotifier;
import org.telmefen.data.BLGameRoleInfo;
import org.telmefen.data.BLInitNotifier;
import org.telmefen.data.BLLoginNotifier;
import org.telmefen.data.BLLogoutNotifier;
import org.telmefen.data.BLOrderInfo;
import org.telmefen.data.BLPayNotifier;
import org.telmefen.data.BLUserInfo;
import org.telmefen.sdk.BLExtend;
import org.telmefen.sdk.BLPay;
import org.telmefen.sdk.BLSDK;
import org.telmefen.sdk.BLUser;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKCenter {
    /**
     * These hold the order and role from the latest payForProduct call; the posted pay call reads
     * the fields when it runs, not when it is posted.
     */
    public static BLOrderInfo s_orderInfo;
    public static BLGameRoleInfo s_roleInfo;
    /**
     * Set by the login success callback and cleared to an empty string on logout; null until the
     * first login succeeds.
     */
    public static String sLoginToken;
    public static String sLoginUID;
    public static WebView sWebView;
    public static Activity sActivity;

    public static void initSdkCenter(Activity activity, WebView webView) {
        sActivity = activity;
        sWebView = webView;

        BLSDK.getInstance().init(activity, null, null);
        BLSDK.getInstance().setInitNotifier(new BLInitNotifier() {
            @Override
            public void onSuccess() {
                Log.v("DEBUG", "初始化成功");
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                Log.v("DEBUG", "初始化失败 ： " + errCode + errMsg);
            }
        });
        // Only the token is kept from a successful login; failure and cancel are just logged.
        BLSDK.getInstance().setLoginNotifier(new BLLoginNotifier() {
            @Override
            public void onSuccess(BLUserInfo blUserInfo) {
                sLoginToken = blUserInfo.getToken();
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                Log.v("DEBUG", errCode + "1231312" + errMsg);
            }

            @Override
            public void onCancel() {
                Log.v("DEBUG", "onCancel");
            }
        });
        BLSDK.getInstance().setLogoutNotifier(new BLLogoutNotifier() {
            @Override
            public void onSuccess() {
                sLoginToken = "";
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
            }
        });
        BLSDK.getInstance().setPayNotifier(new BLPayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String orderAmount) {
            }

            @Override
            public void onFailed(String cpOrderId, String errCode, String errMsg) {
            }

            @Override
            public void onCancel(String cpOrderId) {
            }
        });
        // After the SDK's exit flow succeeds, the app goes to the home screen, finishes the
        // activity and kills its own process, so no code after this point runs; exitGame's local
        // dialog ends the same way.
        BLSDK.getInstance().setExitNotifier(new BLExitNotifier() {
            @Override
            public void onSuccess() {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sActivity.startActivity(home);
                sActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
            }
        });
    }

    @JavascriptInterface
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = sActivity.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringBuilder.toString();
    }

    /**
     * A malformed string throws JSONException, and the bridge methods using this let it propagate
     * to their caller.
     */
    public static JSONObject jsonStrToJsonObj(String jsonStr) throws JSONException {
        return new JSONObject(jsonStr);
    }

    @JavascriptInterface
    public static String getDeviceID() {
        return "";
    }

    @JavascriptInterface
    public static String getIsUseSDKLogin(String jsonStr){
        // Concatenating with an empty string turns the SDK value into its text form for the page.
        return "" + BLExtend.getInstance().getIsUseSDKLogin();
    }

    @JavascriptInterface
    public static String getPackageTypeID(String jsonStr) {
        return "" +  BLExtend.getInstance().getChannelType();
    }

    @JavascriptInterface
    public static String getLoginType(String jsonStr) {
        return "" +  BLExtend.getInstance().getLoginType();
    }

    @JavascriptInterface
    public static String setOpenedUIID(String jsonStr) throws JSONException {
        JSONObject json = jsonStrToJsonObj(jsonStr);
        String uiid = json.getString("uiid");
        CrashReport.setUserSceneTag(sActivity, Integer.parseInt(uiid));
        return "";
    }

    @JavascriptInterface
    public static String inviteFriend(String gametext, String uniontext) {
        return "";
    }

    @JavascriptInterface
    public static String showLoginUI(final String jsonStr) {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BLUser.getInstance().login(sActivity, jsonStr);
            }
        });
        return "";
    }

    @JavascriptInterface
    public static String logout(String jsonStr) {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BLUser.getInstance().logout(sActivity);
            }
        });
        return "";
    }

    @JavascriptInterface
    public static String shareMessage(String mbsp, String title, String text, String url, String imageName) {
        return "";
    }

    @JavascriptInterface
    public static String openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        sActivity.startActivity(intent);
        return "";
    }

    @JavascriptInterface
    public static String payForProduct(String jsonStr) throws JSONException {
        JSONObject json = jsonStrToJsonObj(jsonStr);

        String sdk_product_id = json.getString("sdk_product_id"); //sdk商品ID
        String custom_info = json.getString("custom_info");
        String own_product_id = json.getString("own_product_id"); //第三方产品ID
        String product_name = json.getString("product_name"); //产品名称
        String product_desc = json.getString("product_desc"); //产品描述
        String server_id = json.getString("server_id"); //玩家区服ID
        String server_name = json.getString("server_name"); //玩家区服名称
        String role_id = json.getString("role_id"); //玩家角色ID
        String role_name = json.getString("role_name"); //玩家角色名称
        String lv = json.getString("lv"); //玩家等级
        String vip_lv = json.getString("vip_lv"); //玩家vip等级
        String price = json.getString("price"); //产品价格
        String gold_Num = json.getString("gold_Num"); //产品游戏币数量
        String product_type = json.getString("product_type");
        String order_id = json.getString("order_id"); //我方订单ID

        BLGameRoleInfo roleData = new BLGameRoleInfo();
        roleData.setServerID(server_id);
        roleData.setServerName(server_name);
        roleData.setGameRoleName(role_name);
        roleData.setGameRoleID(role_id);
        roleData.setGameUserLevel(lv);
        roleData.setVipLevel(vip_lv);
        roleData.setGameBalance("none");
        roleData.setPartyName("none");
        s_roleInfo = roleData;


        BLOrderInfo orderInfo = new BLOrderInfo();
        orderInfo.setCpOrderID(order_id);//我方订单ID
        orderInfo.setGoodsName(product_name);
        orderInfo.setCount(1);
        orderInfo.setAmount(Integer.parseInt(price));
        orderInfo.setGoodsID(sdk_product_id);
        orderInfo.setExtrasParams(custom_info); // "扩展参数"

        s_orderInfo = orderInfo;

        // The pay call reads s_orderInfo and s_roleInfo when this Runnable runs on the UI thread.
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BLPay.getInstance().pay(sActivity, s_orderInfo, s_roleInfo);
            }
        });


        return "";
    }

    @JavascriptInterface
    public static String showSplash(String jsonStr) {
        return "";
    }

    @JavascriptInterface
    public static String setUserInfo(String jsonStr) throws JSONException {
        JSONObject json = jsonStrToJsonObj(jsonStr);
        String server_id = json.getString("server_id");
        String server_name = json.getString("server_name");
        String role_name = json.getString("role_name");
        String role_id = json.getString("role_id");
        String lv = json.getString("lv");
        String vip_lv = json.getString("vip_lv");
        String game_balance = json.getString("game_balance");
        String party_name = json.getString("party_name");
        String role_create_time = json.getString("role_create_time");
        String is_create_role = json.getString("is_create_role"); //是否创建角色，"1"为是
        String gold_Num = json.getString("gold_Num");
        String product_type = json.getString("product_type");
        String order_id = json.getString("order_id");

        BLGameRoleInfo roleData = new BLGameRoleInfo();
        roleData.setServerID(server_id);
        roleData.setServerName(server_name);
        roleData.setGameRoleName(role_name);
        roleData.setGameRoleID(role_id);
        roleData.setGameUserLevel(lv);
        roleData.setVipLevel(vip_lv);
        roleData.setGameBalance(game_balance);
        roleData.setPartyName(party_name);
        roleData.setRoleCreateTime(role_create_time);
        boolean bIsCreateRole = false;
        if (is_create_role.equals("1")) {
            bIsCreateRole = true;
        }
        BLUser.getInstance().setGameRoleInfo(sActivity, roleData, bIsCreateRole);

        // 设置玩家id
        CrashReport.setUserId(role_id);
        CrashReport.putUserData(sActivity, "role_id", role_id);
        CrashReport.putUserData(sActivity, "lv", lv);
        CrashReport.putUserData(sActivity, "server_id", server_id);
        return "";
    }

    @JavascriptInterface
    public static String exitGame() {
        if (BLSDK.getInstance().isShowExitDialog()) {
            BLSDK.getInstance().exit(sActivity);
        } else {
            new AlertDialog.Builder(sActivity)
                    .setTitle("注意")
                    .setMessage("确定要退出吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent home = new Intent(Intent.ACTION_MAIN);
                            home.addCategory(Intent.CATEGORY_HOME);
                            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            sActivity.startActivity(home);
                            sActivity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
        return "";
    }

    @JavascriptInterface
    public static String setApptoreCallbackUrl(String callbackUrl) {
        return "";
    }

    @JavascriptInterface
    public static String getNetType() {
        ConnectivityManager connectMgr = (ConnectivityManager) sActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "0";
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "1";
        }
        else {
            return "0";
        }
    }

    @JavascriptInterface
    public static String gotoDiscuss(int type) {
        return "";
    }

    @JavascriptInterface
    public static String getLocalLanguage() {
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        String lang = language;
        if (language.compareTo("zh") == 0 && country.compareTo("CN") != 0) {
            lang = "tw";
        }
        else if (language.compareTo("zh") == 0) {
            lang = "cn";
        }
        return lang;
    }

    @JavascriptInterface
    public static String callFunction(String jsonStr) throws JSONException {
        // 先解析一次以校验JSON格式
        jsonStrToJsonObj(jsonStr);
        // The unparsed string is forwarded, and BLExtend's result goes back to the page unchanged.
        return BLExtend.getInstance().callFunction(sActivity, jsonStr);
    }
}
