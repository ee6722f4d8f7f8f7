package com.garmerio.video.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.activity.CrashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewManager;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsUpImageLoaderCrashScreenPlayerAndSharedPreferences() {
        // Robolectric creates the manifest's application and runs its onCreate before the test, so
        // everything checked here comes from startup.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(CrashActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        // the screens' preference file and the app's are one
        MyApplication.getAppPreferences().edit().putInt("k", 3).commit();
        assertEquals(3, app.getSharedPreferences(BaseActivity.preferencesName(), Context.MODE_PRIVATE).getInt("k", 0));
        // Startup has already created the download directory.
        assertTrue(new java.io.File(MyApplication.downloadDir).isDirectory());
        // the first run's stored player type selects the Exo core for every player
        assertTrue(VideoViewManager.getConfig().mPlayerFactory instanceof ExoMediaPlayerFactory);
    }
}
