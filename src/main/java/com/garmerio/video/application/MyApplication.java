package com.garmerio.video.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.activity.CrashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.media.PlayerSetup;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The application: it sets up the image loader, the crash screen and the player, and holds the app-wide
 * preferences and the folder that updates are downloaded into.
 */
public class MyApplication extends Application {

    public static String downloadDir;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The same preference file as BaseActivity.prefs.
     */
    public static SharedPreferences getAppPreferences() {
        // This throws NullPointerException if it is called before onCreate has set instance.
        return instance.getSharedPreferences(BaseActivity.preferencesName(), MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first so that getInstance and getAppPreferences work for everything set up
        // below.
        instance = this;
        downloadDir = getExternalFilesDir(null).getAbsolutePath();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The config is applied before install so that the crash screen uses CrashActivity.
        CaocConfig.Builder.create().errorActivity(CrashActivity.class).apply();
        CustomActivityOnCrash.install(this);
        PlayerSetup.applyPlayerConfig();
    }
}
