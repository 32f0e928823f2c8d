/*
 * Robolectric tests drive the app as a player and the game page would: launching the splash and
 * main screens, pressing keys, calling the page bridge's JavaScript-marked methods through
 * reflection, and feeding the WebView client made-up requests and errors. setUp clears BLExtend's
 * static singleton and InitManager.sIsLoadError, so values an earlier test left in these statics
 * do not carry over. Most tests begin with startMain, which stores the activity and WebView that
 * the helpers then act on. Results are read from Robolectric shadows, captured logs, started
 * intents and static fields of SDKCenter, InitManager and CrashReport.
 */
package com.cocos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jldguc.Platform;
import com.jldguc.entity.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.telmefen.data.BLPayNotifier;
import org.telmefen.sdk.BLExtend;
import org.telmefen.sdk.BLSDK;
import org.telmefen.sdk.BLSplashActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** What the app does, driven the way the player and the game page drive them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Role members without the enclosing braces, so tests write "{" + ROLE + ... + "}" and append
     * pay or report keys; in the pay test, order_id cp-9 comes back as cpOrderID both in the log
     * and in onFailed.
     */
    private static final String ROLE = "\"server_id\":\"7\",\"server_name\":\"S7\",\"role_name\":\"Ash\",\"role_id\":\"42\","
            + "\"lv\":\"5\",\"vip_lv\":\"1\",\"gold_Num\":\"60\",\"product_type\":\"1\",\"order_id\":\"cp-9\"";

    /**
     * The application Robolectric built for this test; used here for the launch intent and system
     * services.
     */
    private Context app;
    /**
     * Set by startMain, or by the splash test after it follows the splash's intent.
     */
    private MainActivity main;
    /**
     * The page's WebView, taken from InitManager after the activity is built; every shadowOf(web)
     * check reads it.
     */
    private WebView web;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The field is not reachable from here, so reflection with setAccessible is needed;
        // set(null, null) clears it because a static field takes no instance.
        Field config = BLExtend.class.getDeclaredField("sBLExtend");
        config.setAccessible(true);
        config.set(null, null);
        // A true value left over would keep the cover image after onPageFinished, as the
        // main-screen test shows when it resets the flag between its two error cases.
        InitManager.sIsLoadError = false;
    }

    @After
    public void tearDown() {
        // The crash reporter, set up at each app start, ends the JVM on any uncaught exception:
        // give the JVM back its own default, which is none.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private void startMain() {
        // setup() runs create, start and resume and makes the activity visible, so MainActivity's
        // WebView and bridge exist by the next line.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = (WebView) InitManager.mWebView.getView();
        // Runs work already posted to the main looper, such as the channel's init answer, before
        // any test checks logs or state.
        ShadowLooper.idleMainLooper();
    }

    private WebViewClient client() {
        // Returns the client MainActivity installed, so tests call its callbacks directly rather
        // than loading real pages.
        return shadowOf(web).getWebViewClient();
    }

    /** Calls the page's bridge object as the page does: only methods marked for JavaScript. */
    private Object js(String name, Object... args) throws Exception {
        // The bridge is whatever object the app registered under the name gMCJS.
        Object bridge = shadowOf(web).getJavascriptInterface("gMCJS");
        for (Method method : bridge.getClass().getMethods()) {
            // The first public method with this name and the annotation wins; an unannotated
            // method of that name is skipped, and argument count and types must match or invoke
            // throws IllegalArgumentException.
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    // args is the varargs array, so js("getNetType") invokes a no-argument method
                    // with an empty array.
                    Object result = method.invoke(bridge, args);
                    // Lets callbacks the bridge method posted, such as a login or logout answer,
                    // run before the caller asserts on sLoginToken or the log.
                    ShadowLooper.idleMainLooper();
                    return result;
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so tests catch the app's own exception, as
                    // the pay and role tests catch JSONException.
                    throw (Exception) e.getCause();
                }
            }
        }
        // Reached only when no public annotated method has this name.
        throw new AssertionError(name + " is not on gMCJS");
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // A dynamic proxy implements the interface: getUrl gives the parsed url, isForMainFrame
        // gives mainFrame, any other boolean method false and everything else null;
        // request(".../missing.png", false) thus models a subresource.
        return (WebResourceRequest) Proxy.newProxyInstance(AppTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url)
                        : method.getName().equals("isForMainFrame") ? (Object) mainFrame
                        : method.getReturnType() == boolean.class ? false : null);
    }

    private static boolean logged(String text) {
        // Matches a substring of any captured log message under any tag, so a hit does not tell
        // which component wrote it.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    private Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call yields the next started
        // activity, or null when none is left, which the share test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void appStartSetsUpCrashReporting() {
        // Robolectric built the application class the manifest names, so GameApplication.onCreate
        // has already run and the crash reporter holds its app ID.
        assertTrue(app instanceof GameApplication);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void splashLoadsChannelConfigThenOpensMainScreen() throws Exception {
        // The launcher entry resolved from the manifest must point at BLSplashActivity, not
        // MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BLSplashActivity.class.getName(), launch.getComponent().getClassName());
        BLSplashActivity splash = Robolectric.buildActivity(BLSplashActivity.class, launch).setup().get();
        // Read before any posted work runs, these give "false", "1" and "0", while the bridge
        // later answers "true" to getIsUseSDKLogin and "1" to getLoginType.
        assertEquals("false", SDKCenter.getIsUseSDKLogin(""));
        assertEquals("1", SDKCenter.getPackageTypeID(""));
        assertEquals("0", SDKCenter.getLoginType(""));
        // The splash base class posts onSplashStop 1000 ms after onCreate, so advancing the main
        // looper one second fires it and the switch to MainActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the splash's own intent carries over whatever extras that
        // intent holds.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        web = (WebView) InitManager.mWebView.getView();
        ShadowLooper.idleMainLooper();
        // Unlike the main-screen test, channel init succeeds here, since the splash run supplied
        // the channel keys the init needs.
        assertTrue(logged("初始化成功"));
        assertEquals("true", js("getIsUseSDKLogin", "{}"));
        assertEquals("1", js("getLoginType", "{}"));
        // Diagnostic output only; get(0) throws, and the test fails, if nothing was logged under
        // the DEBUG tag.
        System.out.println("Started: splash -> " + main.getClass().getSimpleName() + "; channel init: "
                + ShadowLog.getLogsForTag("DEBUG").get(0).msg + "; page " + shadowOf(web).getLastLoadedUrl()
                + "; gMCJS = " + shadowOf(web).getJavascriptInterface("gMCJS").getClass().getName());
    }

    @Test
    public void mainScreenLoadsGameAndDropsNoticeThenCover() {
        startMain();
        assertTrue(logged("初始化失败"));  // no splash, so no channel keys
        // The loaded address is the game URL with a _t query parameter appended.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://game.example?_t="));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getJavascriptInterface("gMCJS") instanceof SDKCenter);
        assertNotNull(InitManager.sNoticeImage.getParent());
        // Advancing the clock three seconds must run the delayed removal of the notice image.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(InitManager.sNoticeImage.getParent());

        // -2 matches WebViewClient.ERROR_HOST_LOOKUP; the description is only text.
        WebResourceError offline = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "offline"; }
        };
        // An error on the main frame makes the next onPageFinished keep the cover image on screen.
        client().onReceivedError(web, request("https://game.example/", true), offline);
        client().onPageFinished(web, "https://game.example/");
        assertNotNull(InitManager.sFirstImage.getParent());
        // Clearing the flag by hand leaves only the subresource error in play for the second case.
        InitManager.sIsLoadError = false;
        // An error on a subresource (isForMainFrame false) does not keep the cover, so
        // onPageFinished removes it.
        client().onReceivedError(web, request("https://game.example/res/missing.png", false), offline);
        client().onPageFinished(web, "https://game.example/");
        assertNull(InitManager.sFirstImage.getParent());
    }

    @Test
    public void pageAssetsComeFromTheApp() throws Exception {
        startMain();
        // Requests under res/ are answered from files shipped with the app; blchannel.json comes
        // back typed application/json with a channel_type key inside.
        WebResourceResponse json = client().shouldInterceptRequest(web, request("https://game.example/res/blchannel.json", false));
        assertEquals("application/json", json.getMimeType());
        assertTrue(new String(json.getData().readAllBytes()).contains("channel_type"));
        // A file the app does not ship yields null, which tells the WebView to fetch the request
        // itself.
        assertNull(client().shouldInterceptRequest(web, request("https://game.example/res/missing.png", false)));
    }

    @Test
    public void gameLinksStayInWebViewOthersOpenOutside() {
        startMain();
        // A URL on the game host is loaded into the same WebView and reported as handled.
        assertTrue(client().shouldOverrideUrlLoading(web, "https://game.example/next"));
        assertEquals("https://game.example/next", shadowOf(web).getLastLoadedUrl());
        // Another host is also reported handled but not loaded here: the last loaded URL stays the
        // game one, and the link leaves in a started intent instead.
        assertTrue(client().shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertEquals("https://game.example/next", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://other.example/page", nextStarted().getDataString());
    }

    @Test
    public void pauseAndResumeReachTheWebView() {
        startMain();
        // Pausing the activity must be passed on to the WebView, and resuming likewise.
        main.onPause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        main.onResume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
    }

    @Test
    public void backKeyAsksChannelThenLeaves() {
        startMain();
        // Back opens the channel's exit confirmation instead of closing the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The exit path calls System.exit; this manager turns that call into a SecurityException
        // carrying the status, so the test JVM keeps running, and it allows every other permission
        // so the old manager can be restored.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission perm) { }
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // Confirming triggers the exit notifier the app registered with the channel.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Reached only if the click and the posted work finish without any exit call.
            fail("the exit notifier did not end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // These ran before the exit call, because the exception ended the click handling there: a
        // home-screen intent, finishing the activity and killing the process.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void loginKeepsTokenLogoutClearsIt() throws Exception {
        startMain();
        // The channel answers with a guest account whose token is a random UUID, so only
        // non-emptiness can be checked.
        js("showLoginUI", "{}");
        assertFalse(SDKCenter.sLoginToken.isEmpty());
        // Logout must reset the token to an empty string, not null.
        js("logout", "{}");
        assertEquals("", SDKCenter.sLoginToken);

        // The switch-account notifier the app registered is called directly, with no looper run,
        // so it sets sLoginToken to the new token synchronously.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "switched"));
        assertEquals("switched", SDKCenter.sLoginToken);
    }

    @Test
    public void payReachesChannelAndComesBackUnpaid() throws Exception {
        startMain();
        // A one-element array lets the anonymous notifier write a result the test can read.
        String[] failed = new String[1];
        // The game-side notifier on BLSDK receives the channel's answer; the channel reports this
        // order unpaid, so only onFailed records anything.
        BLSDK.getInstance().setPayNotifier(new BLPayNotifier() {
            public void onSuccess(String sdkOrderId, String cpOrderId, String orderAmount) { }
            public void onCancel(String cpOrderId) { }
            public void onFailed(String cpOrderId, String code, String msg) { failed[0] = cpOrderId; }
        });
        js("payForProduct", "{" + ROLE + ",\"sdk_product_id\":\"gem60\",\"custom_info\":\"x\",\"own_product_id\":\"p1\","
                + "\"product_name\":\"60 gems\",\"product_desc\":\"gems\",\"price\":\"6\"}");
        // Worked mapping: order_id cp-9 becomes cpOrderID, product_name becomes goodsName, the
        // price string "6" becomes amount 6.0 and sdk_product_id gem60 becomes goodsID, with count
        // 1.
        assertTrue(logged("cpOrderID=cp-9, goodsName=60 gems, count=1, amount=6.0, goodsID=gem60"));
        assertTrue(logged("gameRoleName=Ash"));
        // The game's order ID passes through the channel and BLSDK unchanged into onFailed.
        assertEquals("cp-9", failed[0]);
        try {
            // Role keys alone lack the product keys, so parsing throws JSONException; fail() sits
            // inside try only to catch a missing throw, since its AssertionError is not a
            // JSONException.
            js("payForProduct", "{" + ROLE + "}");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void roleReportReachesChannelAndCrashReporter() throws Exception {
        startMain();
        // is_create_role "1" marks the report as a new role.
        js("setUserInfo", "{" + ROLE + ",\"game_balance\":\"100\",\"party_name\":\"P\",\"role_create_time\":\"1700000000\","
                + "\"is_create_role\":\"1\"}");
        // Field order in the channel log follows the order the role was filled, starting serverID,
        // serverName, gameRoleName, gameRoleID.
        assertTrue(logged("role report (new role) {serverID=7, serverName=S7, gameRoleName=Ash, gameRoleID=42"));
        // The same report sets the crash reporter's user ID from role_id and stores lv under the
        // key lv.
        assertEquals("42", CrashReport.getUserId());
        assertEquals("5", CrashReport.getUserData(main, "lv"));
        try {
            // Without the extra role keys the first call added, the report throws JSONException.
            js("setUserInfo", "{" + ROLE + "}");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void sceneTagReachesCrashReporter() throws Exception {
        startMain();
        // The uiid string "12" is parsed to the int scene tag 12.
        js("setOpenedUIID", "{\"uiid\":\"12\"}");
        assertEquals(12, CrashReport.getUserSceneTagId(main));
    }

    @Test
    public void openUrlViewsLinkOutside() throws Exception {
        startMain();
        // openUrl takes a bare URL, not a JSON string like the other bridge calls, and hands it to
        // an outside viewer.
        js("openUrl", "https://example.org/news");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
    }

    @Test
    public void netTypeIsOneOnlyOnWifi() throws Exception {
        startMain();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the type of the active network matters: Wi-Fi gives "1", mobile gives "0", both
        // while connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("1", js("getNetType"));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("0", js("getNetType"));
    }

    @Test
    public void languageSeparatesMainlandFromOtherChinese() throws Exception {
        startMain();
        // The default locale is process-wide, so it is saved here and restored in finally for
        // later tests.
        Locale old = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            // Chinese is split by region: zh_CN gives cn and zh_TW gives tw; other locales give
            // their bare language code, as German gives de.
            assertEquals("cn", js("getLocalLanguage"));
            Locale.setDefault(Locale.TRADITIONAL_CHINESE);
            assertEquals("tw", js("getLocalLanguage"));
            Locale.setDefault(Locale.GERMANY);
            assertEquals("de", js("getLocalLanguage"));
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void shareOpensChooserOnlyWithAllKeys() throws Exception {
        startMain();
        // func_type 3 selects sharing; this key set lacks myContent.
        String share = "\"func_type\":3,\"title\":\"Come play\",\"content\":\"Join me\",\"url\":\"https://example.org/g\","
                + "\"img\":\"i.png\",\"titleUrl\":\"https://example.org\"";
        js("callFunction", "{" + share + "}");
        // With a key missing nothing starts, even though the system share sheet ignores myContent.
        assertNull(nextStarted());
        js("callFunction", "{" + share + ",\"myContent\":\"m\"}");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come play", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Join me https://example.org/g", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
