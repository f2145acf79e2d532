/*
 * Sets up process-wide services before any activity runs. onCreate follows a fixed order:
 * preferences come first, because the scan setup, the HTTP setup and the notice flag read or write
 * them. Analytics, the MelneRia SDK, the shared OkGo client, AutoSize and the screen metrics
 * follow. A lifecycle counter that tracks whether the app is in the foreground is registered last.
 * Other code reads the static context and the ScreenUtils fields filled here as global state.
 */
package com.obvetor.zhongfuwallet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.melneria.agentlibrary.GlobalApp;
import com.obvetor.zhongfuwallet.api.SessionInterceptor;
import com.obvetor.zhongfuwallet.api.SignInterceptor;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.scanning.activity.ScanInitializer;
import com.obvetor.zhongfuwallet.screen.ScreenUtils;
import com.obvetor.zhongfuwallet.umeng.UmengHelper;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.VersionUtils;
import com.obvetor.zhongfuwallet.util.AppSettings;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    /**
     * Set in onCreate from getApplicationContext(). It stays null until then, so static callers
     * must not use it before the Application has been created.
     */
    private static Context appContext;
    private static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. inForeground is
     * derived from it crossing zero.
     */
    private int foregroundActivityCount = 0;//activity个数，通过个数判断是前台还是后台
    public  boolean  inForeground = false;//判断是否是前台了
    private  ActivityLifecycleCallbacks lifecycleCallbacks;


    public static Context getAppContext() {
        return appContext;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes held in secondary dex files can be loaded during the
        // rest of start-up.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        System.currentTimeMillis();
        // Assigned before initOkGo, which passes appContext to VersionUtils to read the version
        // name.
        appContext = getApplicationContext();
        Logger.setEnabled(false);

        // init must come before clearIfRebuild and before every other SpUtils call below,
        // including the BrowseTag write and read in initOkGo.
        SpUtils.init(this);
        SpUtils.clearIfRebuild();

        ScanInitializer.init(this);


        // Umeng is configured before the HTTP stack. Its full initialisation still depends on the
        // stored privacy consent, which needs SpUtils and AppSettings to be ready.
        initThirdPartySdks();
        // 初始化 MelneRia SDK
        GlobalApp.Companion.getInstance().initMelneRiaSDK(this);
        initOkGo();
        initAutoSize();
        // 初始化屏幕的宽与高
        applyScreenMetrics();


        // 通知
        SpUtils.putBoolean("noticeShow",true);

        // No activity starts before Application.onCreate returns, so registering here still sees
        // the first activity and the count starts from zero.
        registerForegroundCallbacks();
    }

    /**
     * Sets up AutoSize for multi-process use and turns on custom fragment adaptation. It then adds
     * a listener that logs the class name of every adapted target before and after adaptation.
     */
    private void initAutoSize() {
         //传入 Application, 以便支持多进程
        AutoSize.initCompatMultiProcess(this);

        // 设置 Fragment 是否自定义适配
        AutoSizeConfig.getInstance().setCustomFragment(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                });
        configureExternalAdapt();
    }

    // 初始化屏幕的宽与高
    private void applyScreenMetrics() {
        // The metrics are captured once at start-up from the Application's resources, in the
        // orientation current at that moment. The dp sizes are derived from the same pixel values
        // through ScreenUtils.pxToDp.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ScreenUtils.density = displayMetrics.density;
        ScreenUtils.densityDpi = displayMetrics.densityDpi;
        ScreenUtils.widthPixels = displayMetrics.widthPixels;
        ScreenUtils.heightPixels = displayMetrics.heightPixels;
        ScreenUtils.widthDp = ScreenUtils.pxToDp(getApplicationContext(), displayMetrics.widthPixels);
        ScreenUtils.heightDp = ScreenUtils.pxToDp(getApplicationContext(), displayMetrics.heightPixels);
    }

    private void configureExternalAdapt() {
        AutoSizeConfig.getInstance().getExternalAdaptManager();
    }

    private void initOkGo() {
        // A new random tag is stored on each process start and read straight back into the
        // Browse-Tag header. Every request in this process therefore carries the same value.
        SpUtils.putString("BrowseTag", String.valueOf(generateBrowseTag()));

        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent","Android");
        headers.put("Browse-Tag",SpUtils.getString("BrowseTag"));
        headers.put("Authorization","0");

        HttpParams params = new HttpParams();

        // 发送请求的时候添加app版本号
        params.put("appversion", VersionUtils.getVersionName(appContext), new boolean[0]);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // log打印级别，决定了log显示的详细程度
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // OkHttp runs application interceptors in the order they were added. The logging
        // interceptor sees each request before SessionInterceptor and SignInterceptor do, and its
        // print level of NONE keeps it silent.
        builder.addInterceptor(loggingInterceptor);

        builder.addInterceptor(new SessionInterceptor(this));
        builder.addInterceptor(new SignInterceptor(this));
        //全局的读取超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = builder.build();


        // The headers and params given here are merged into every request made through OkGo. The
        // client built above replaces OkGo's default client, so its timeouts and interceptors
        // apply everywhere.
        OkGo.getInstance().init(this)//
                .setOkHttpClient(okHttpClient)//
                .setCacheMode(CacheMode.NO_CACHE)//全局统一缓存模式，默认不使用缓存，可以不传,
                .setCacheTime(-1L)//全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(3)//全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
                .addCommonHeaders(headers)
                .addCommonParams(params);//全局公共参数
    }

    /**
     * preInit always runs, but the full Umeng init happens only once the stored privacy consent is
     * true. In the main process it runs on a new thread so onCreate is not held up; other
     * processes initialise synchronously.
     */
    private void initThirdPartySdks() {
        // 关闭Umeng SDK的LOG
        UMConfigure.setLogEnabled(false);

        UmengHelper.preInit(this);

        boolean agreed = AppSettings.getInstance(this).isPrivacyAgreed();
        Logger.debug("agreed=" + agreed);
        if (!agreed) {
            return;
        }

        // 主进程在子线程中初始化
        if (UMUtils.isMainProgress(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UmengHelper.init(getApplicationContext());
                }
            }).start();
        } else {
            UmengHelper.init(getApplicationContext());
        }
    }


    /**
     * The upper bound of nextInt is exclusive, so the tag ranges from 0 to 99999998. initOkGo
     * overwrites the stored value on every launch.
     */
    private static int generateBrowseTag() {
        return ThreadLocalRandom.current().nextInt(0, 99999999);
    }
    /**
     * 注册前台后台切换监听
     */
    private void registerForegroundCallbacks() {

        // Counting on start and stop rather than resume and pause keeps the count from reaching
        // zero during in-app navigation. When one activity opens another, the new one's onStart
        // runs before the old one's onStop, so the count goes 1→2→1.
        lifecycleCallbacks = new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Only the 0→1 transition posts the string "callbackFrontDesk" on the default
                // EventBus. Later starts just raise the count.
                if(foregroundActivityCount == 0){
                    inForeground = true;
                    EventBus.getDefault().post("callbackFrontDesk");//前台
                }
                foregroundActivityCount++;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                foregroundActivityCount--;
                // On the return to zero only the flag changes. No background event is posted.
                if(foregroundActivityCount == 0){
                    inForeground = false;
                    //后台
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
