/*
 * Sets up crash reporting for the process and builds the game screen for an activity.
 * initApplication configures crash reporting. initActivity inflates the layout, configures the
 * WebView's storage, navigation and asset-interception rules, registers SDKCenter as the page's
 * JavaScript bridge, and loads the game page last. State lives in static fields shared with
 * MainActivity and the WebView callbacks, so initActivity must run before anything reads mWebView,
 * sMainLayout or s_Activity. Two splash images are taken off the layout: the notice image after a
 * fixed delay, and the first image once a page finishes without a recorded main-frame error.
 */
package com.cocos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gg.pokemonjs.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class InitManager {
    static WebView mWebView;
    static String sGameUrl = "file:///android_asset/gameindex.html";
    /**
     * Set to true only by onReceivedError for main-frame failures and never reset in this class,
     * so after one failed load, later page finishes leave the first image in place.
     */
    static boolean sIsLoadError = false;
    static ImageView sFirstImage;
    static ImageView sNoticeImage;
    static Activity s_Activity;
    /**
     * Holds the adapter built in initActivity, and the initial page load goes through it.
     */
    static CrashReport.WebViewInterface webViewInterface;
    /**
     * The instance registered as the JavaScript bridge; MainActivity checks it for null before
     * sending the back key to exitGame.
     */
    static SDKCenter s_sdkCenter;
    static ConstraintLayout sMainLayout;

    /**
     * Only the main process uploads reports, or any process whose name could not be read; Android
     * names the main process after the package by default, hence the comparison with the package
     * name.
     */
    public static void initApplication(GameApplication application) {
        // 获取Context
        Context context = application.getApplicationContext();
        CrashReport.setIsDevelopmentDevice(context, false);
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * Reads the name from /proc/<pid>/cmdline, where it is NUL-terminated; trim removes that NUL
     * because it strips every character at or below U+0020.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static WebView initActivity(Activity activity) {
        // The layout must be set before the findViewById calls below, or they return null.
        activity.setContentView(R.layout.activity_main);
        // The window resizes for the soft keyboard so the game view shrinks instead of being
        // covered, and the keyboard starts hidden.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        s_Activity = activity;
        mWebView = activity.findViewById(R.id.forum_context);
        sMainLayout = activity.findViewById(R.id.base_layout);
        sFirstImage = activity.findViewById(R.id.imageView);
        sNoticeImage = activity.findViewById(R.id.imageView2);

        // Removes the notice image after 3000 ms whatever the load state; new Handler() binds to
        // the calling thread's Looper, so this must run on the UI thread.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                sMainLayout.removeView(sNoticeImage);
            }
        }, 3000);

        // Each adapter method reads the static mWebView when it is called rather than capturing
        // it, so it follows whatever view the field holds at that moment.
        CrashReport.WebViewInterface wvi = new CrashReport.WebViewInterface() {
            public String getUrl() {
                return mWebView.getUrl();
            };

            public void setJavaScriptEnabled(boolean isEnabled) {
                mWebView.getSettings().setJavaScriptEnabled(isEnabled);
            };

            public void loadUrl(String url) {
                mWebView.loadUrl(url);
            };

            public void addJavascriptInterface(H5JavaScriptInterface jsInterface, String name) {
                mWebView.addJavascriptInterface(jsInterface, name);
            };

            @RequiresApi(api = Build.VERSION_CODES.DONUT)
            public CharSequence getContentDescription() {
                return mWebView.getContentDescription();
            }
        };

        // JavaScript must be on both for the game page and for the bridge registered below.
        wvi.setJavaScriptEnabled(true);

        mWebView.getSettings().setDomStorageEnabled(true);//启用或禁用DOM缓存。缓存不是默认开启的。
        mWebView.getSettings().setDatabaseEnabled(true);
        // The application cache directory doubles as the WebView app-cache path.
        String appCacheDir = activity.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);
                if ("https".equals(uri.getScheme()) && "game.example".equals(uri.getHost())) {
                    webView.loadUrl(url);
                } else {
                    SDKCenter.openUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The flag is what separates a successful finish from one after a main-frame
                // error, because this callback also runs when loading failed.
                if (sFirstImage != null && !sIsLoadError) {
                    Log.v("DEBUG", "load succeed");
                    sMainLayout.removeView(sFirstImage);
                } else {
                    Log.v("DEBUG", "load error");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed subresource, such as one image, does not count, so it cannot keep the
                // first image on screen.
                if (request.isForMainFrame()) {
                    sIsLoadError = true;
                }
                Log.v("DEBUG", "load url error");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null) {
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        String url = uri.toString();
                        if (url.contains(".png")) {
                            try {
                                int index = url.lastIndexOf('/');
                                if (index >= 0) {
                                    url = url.substring(index + 1);
                                }
                                AssetManager assetManager = s_Activity.getAssets();
                                InputStream inputStream = assetManager.open(url);
                                if (inputStream != null) {
                                    return new WebResourceResponse("image/png", "UTF-8", inputStream);
                                }
                                return null;
                            } catch (IOException e) {
                                return null;
                            }
                        }
                        else if (url.contains(".jpg")) {
                            try {
                                int index = url.lastIndexOf('/');
                                if (index >= 0) {
                                    url = url.substring(index + 1);
                                }
                                AssetManager assetManager = s_Activity.getAssets();
                                InputStream inputStream = assetManager.open(url);
                                if (inputStream != null) {
                                    return new WebResourceResponse("image/jpg", "UTF-8", inputStream);
                                }
                                return null;
                            } catch (IOException e) {
                                return null;
                            }
                        }
                        else if (url.contains(".json")) {
                            try {
                                int index = url.lastIndexOf('/');
                                if (index >= 0) {
                                    url = url.substring(index + 1);
                                }
                                AssetManager assetManager = s_Activity.getAssets();
                                InputStream inputStream = assetManager.open(url);
                                if (inputStream != null) {
                                    return new WebResourceResponse("application/json", "UTF-8", inputStream);
                                }
                                return null;
                            } catch (IOException e) {
                                return null;
                            }
                        }
                    }
                }
                return null;
            }
        });

        // The bridge is set up before the page loads so that sActivity and sWebView are assigned
        // before any page script can call in.
        s_sdkCenter = new SDKCenter();
        SDKCenter.initSdkCenter(activity, mWebView);

        // Page scripts reach the bridge under the global name gMCJS.
        mWebView.addJavascriptInterface(s_sdkCenter, "gMCJS");

        webViewInterface = wvi;

        // The millisecond timestamp makes every launch URL distinct, so a cached copy of the page
        // is not reused.
        webViewInterface.loadUrl("https://game.example?_t=" + System.currentTimeMillis());
        return mWebView;
    }

}
