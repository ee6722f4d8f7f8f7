/*
 * Chooses and installs the playback engine and render surface for VideoView widgets. loadSettings
 * reads preferences, writing a default set on first run, and maps the stored player and render
 * types to factories. It keeps those factories, with the controller mode and scale type, in static
 * fields. applyPlayer copies these onto one view, and applyPlayerConfig puts the factory into the
 * global VideoViewManager config. setupPlayer skips preferences and installs the IJK factory with
 * a texture view. getOptionLabels returns groups of decoded labels chosen by mode. Each public
 * method, and loadSettings, first kills the process if NativeBridge.shouldTerminate says so, then
 * runs DebugChecker.check.
 */
package app.media;

import android.content.Context;
import android.os.Process;

import app.util.DebugChecker;
import app.util.NativeBridge;

import com.garmerio.video.application.MyApplication;
import com.garmerio.video.vod.player.controller.VideoCacheProxy;
import com.garmerio.video.vod.player.render.AdjustingRenderViewFactory;
import com.garmerio.video.vod.player.render.SurfaceRenderViewFactory;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkLibLoader;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

public class PlayerSetup {
    /**
     * Engine choice: 0 is IJK, 1 is Exo, 2 is the i.a.a.a.b_2 factory, and any other value is
     * Android MediaPlayer. loadSettings overwrites it.
     */
    private static int playerType = 0;
    /**
     * Read inside each VideoCacheProxy factory when createPlayer runs, so a later loadSettings
     * changes the mode of players created after it.
     */
    private static int controllerMode = 1;
    /**
     * Passed to the view by applyPlayer and loaded from preferences by loadSettings.
     */
    private static int screenScaleType = 0;
    /**
     * Set by loadSettings from the stored render type.
     */
    private static RenderViewFactory renderFactory;
    /**
     * Set by loadSettings and replaced by setupPlayer, and by applyPlayer for player type 0.
     */
    private static PlayerFactory playerFactory;
    /**
     * Character data for every decoded string here. Slices run back to back from 0 to 214: 0 to
     * 131 are labels and 131 to 214 are preference keys.
     */
    private static short[] ENCODED = {
            -18768, -20353, 29870, -20783, 20553, -28581, 25833, 25978, 26625, -30120, 30446, 21169,
            17441, 17842, 28937, 18612, -32046, 29488, 28296, 21566, -27659, -28223, 27713, 18226, -25817, -26349,
            25747, 19178, 7921, 7919, 7924, 2001, 1999, 2006, 2004, 7752, 7767, 7753, 6114, 6141, 6113, 6118, 5526,
            5513, 5522, 2025, 2038, 2031, 2029, 2688, 2716, 2690, 7375, 7379, 7375, 7368, 1372, 1344, 1371, 8012, 8016,
            8009, 8011, 4632, 4613, 4635, -30282, -25398, 2302, 2297, 2293, 2294, 9139, 9149, 9140, 24007, 21737, 22349,
            23833, -22488, 29315, 8801, 8802, 8803, 29613, 18960, 1025, 1052, 1035, 21953, 27772, -29112, -30277, 18930,
            28751, 31690, 31214, 22196, 28425, -29736, -29356, 31926, 32066, -29491, 32047, 6489, 6480, 6488, 5397,
            5393, 5396, 1693, 1694, 1692, 682, 675, 2070, 2068, 7769, 7775, 8323, 8322, 1954, 1953, 5337, 5339, 8380,
            8376, 3863, 3862, 2492, 6186, 6189, 6186, 6199, 6172, 6181, 6186, 6189, 6186, 6192, 6187, 5606, 5626, 5623,
            5615, 5577, 5605, 5621, 5623, 5626, 5619, 992, 995, 994, 982, 1002, 998, 1005, 1004, 1002, 3238, 3258, 3255,
            3247, 3209, 3236, 3251, 3256, 3250, 3251, 3236, 2306, 2334, 2323, 2315, 2349, 2310, 2315, 2306, 2327, 3434,
            3446, 3451, 3427, 3397, 3437, 3443, 3444, 3454, 3445, 3437, 6446, 6441, 6459, 6460, 6423, 6460, 6433, 6437,
            6445, 2111, 2083, 2094, 2102, 2064, 2089, 2094, 2108, 2107, 2107, 2086, 2082, 2090
    };

    // XOR-decodes ENCODED[start, end) with the given key
    private static String decodeSlice(int start, int end, int key) {
        // The XOR result is cast to char, keeping 16 bits. Slices need start <= end <=
        // ENCODED.length.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Stores a VideoCacheProxy factory with caching off in playerFactory, but gives the view
     * IjkPlayerFactory, a texture render view and the default scale, whatever the preferences say.
     */
    public static void setupPlayer(VideoView videoView) {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        playerFactory = new PlayerFactory<VideoCacheProxy>() {
            @Override
            public VideoCacheProxy createPlayer(Context context) {
                return new VideoCacheProxy(context, controllerMode, false);
            }
        };
        try {
            // Native link failures are printed and swallowed, so a missing library does not stop
            // the rest of the setup.
            IjkLibLoader loader = new IjkLibLoader() {
                @Override
                public void loadLibrary(String libName) {
                    try {
                        System.loadLibrary(libName);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            IjkMediaPlayer.loadLibrariesOnce(loader);
        } catch (Throwable e) {
             e.printStackTrace();
        }
        videoView.setPlayerFactory(IjkPlayerFactory.create());
        videoView.setRenderViewFactory(TextureRenderViewFactory.create());
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
    }

    /**
     * All thirty labels below are decoded on every call. Modes 0 to 4 return 7, 11, 6, 4 and 2
     * labels. Modes 5 and 6 return 12 labels. Any other mode returns an empty list.
     */
    public static ArrayList<String> getOptionLabels(int mode) {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        ArrayList<String> arrayList = new ArrayList<>();
        String label1 = decodeSlice(0, 4, 9913);
        String label2 = decodeSlice(4, 8, 68);
        String label3 = decodeSlice(8, 12, 7482);
        String label4 = decodeSlice(12, 16, 8332);
        String label5 = decodeSlice(16, 20, 2865);
        String label6 = decodeSlice(20, 24, 7686);
        String label7 = decodeSlice(24, 28, 5844);
        String label8 = decodeSlice(28, 31, 7873);
        String label9 = decodeSlice(31, 35, 2017);
        String label10 = decodeSlice(35, 38, 7801);
        String label11 = decodeSlice(38, 42, 6099);
        String label12 = decodeSlice(42, 45, 5543);
        String label13 = decodeSlice(45, 49, 2008);
        String label14 = decodeSlice(49, 52, 2738);
        String label15 = decodeSlice(52, 56, 7421);
        String label16 = decodeSlice(56, 59, 1390);
        String label17 = decodeSlice(59, 63, 8062);
        String label18 = decodeSlice(63, 66, 4651);
        String label19 = decodeSlice(66, 68, 5998);
        String label20 = decodeSlice(68, 72, 2255);
        String label21 = decodeSlice(72, 75, 9095);
        String label22 = decodeSlice(75, 77, 1452);
        String label23 = decodeSlice(77, 79, 1234);
        String label24 = decodeSlice(79, 81, 8425);
        String label25 = decodeSlice(81, 86, 8744);
        String label26 = decodeSlice(86, 91, 1092);
        String label27 = decodeSlice(91, 95, 6263);
        String label28 = decodeSlice(95, 99, 1841);
        String label29 = decodeSlice(99, 102, 1207);
        String label30 = decodeSlice(102, 105, 1326);
        if (mode == 0) {
            arrayList.add(label1);
            arrayList.add(label2);
            arrayList.add(label3);
            arrayList.add(label4);
            arrayList.add(label5);
            arrayList.add(label6);
            arrayList.add(label7);
        } else if (mode == 1) {
            arrayList.add(label8);
            arrayList.add(label9);
            arrayList.add(label10);
            arrayList.add(label11);
            arrayList.add(label12);
            arrayList.add(label13);
            arrayList.add(label14);
            arrayList.add(label15);
            arrayList.add(label16);
            arrayList.add(label17);
            arrayList.add(label18);
        } else if (mode == 2) {
            arrayList.add(label19);
            arrayList.add(label20);
            arrayList.add(label21);
            arrayList.add(label22);
            arrayList.add(label23);
            arrayList.add(label24);
        } else if (mode == 3) {
            arrayList.add(label25);
            arrayList.add(label26);
            arrayList.add(label27);
            arrayList.add(label28);
        } else if (mode == 4) {
            arrayList.add(label29);
            arrayList.add(label30);
        } else if (mode == 5 || mode == 6) {
            // These twelve are decoded only when mode is 5 or 6.
            String label31 = decodeSlice(105, 108, 6504);
            String label32 = decodeSlice(108, 111, 5412);
            String label33 = decodeSlice(111, 114, 1708);
            String label34 = decodeSlice(114, 116, 659);
            String label35 = decodeSlice(116, 118, 2081);
            String label36 = decodeSlice(118, 120, 7791);
            String label37 = decodeSlice(120, 122, 8375);
            String label38 = decodeSlice(122, 124, 1937);
            String label39 = decodeSlice(124, 126, 5355);
            String label40 = decodeSlice(126, 128, 8333);
            String label41 = decodeSlice(128, 130, 3878);
            String label42 = decodeSlice(130, 131, 2444);
            // Added from label42 down to label31, so the list order is the reverse of the ENCODED
            // order.
            arrayList.add(label42);
            arrayList.add(label41);
            arrayList.add(label40);
            arrayList.add(label39);
            arrayList.add(label38);
            arrayList.add(label37);
            arrayList.add(label36);
            arrayList.add(label35);
            arrayList.add(label34);
            arrayList.add(label33);
            arrayList.add(label32);
            arrayList.add(label31);
        }
        return arrayList;
    }

    public static void applyPlayerConfig() {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        // Mode 0 keeps the stored player type. Only the factory and the default scale go into the
        // global config; the stored scale and the render factory are not applied here.
        loadSettings(0);
        VideoViewManager.setConfig(VideoViewConfig.newBuilder().setPlayerFactory(playerFactory).setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT).build());
    }

    /**
     * mode overrides the stored engine: 1 gives IJK (0), 2 gives 1, 3 gives 2, and 4 gives 3. Mode
     * 0 or any other value keeps the stored type.
     */
    private static void loadSettings(int mode) {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        String defaultsKey = decodeSlice(131, 142, 6211);
        // This flag marks that the default set below has already been written.
        boolean defaultsStored = MyApplication.getAppPreferences().getBoolean(defaultsKey, false);
        String screenScaleKey = decodeSlice(142, 152, 5526);
        String controllerModeKey = decodeSlice(152, 161, 905);
        String renderKey = decodeSlice(161, 172, 3286);
        String playerTypeKey = decodeSlice(172, 181, 2418);
        // First run: store the default settings once
        if (!defaultsStored) {
            // Writes eight entries, including the flag. Three keys, set to 1, 10 and 0, are not
            // read in this class. apply updates the in-memory preferences at once, so the reads
            // just below see these values. After first run, mode 0 yields engine 1 (Exo) and
            // render 1 (surface view).
            MyApplication.getAppPreferences().edit()
                    .putInt(decodeSlice(181, 192, 3354), 1)
                    .putInt(playerTypeKey, 1)
                    .putInt(controllerModeKey, 1)
                    .putInt(renderKey, 1)
                    .putInt(screenScaleKey, 0)
                    .putInt(decodeSlice(192, 201, 6472), 10)
                    .putInt(decodeSlice(201, 214, 2127), 0)
                    .putBoolean(defaultsKey, true)
                    .apply();
        }
        // The 0 defaults below matter only if a key is missing.
        playerType = MyApplication.getAppPreferences().getInt(playerTypeKey, 0);
        int renderViewType = MyApplication.getAppPreferences().getInt(renderKey, 0);
        controllerMode = MyApplication.getAppPreferences().getInt(controllerModeKey, 0);
        screenScaleType = MyApplication.getAppPreferences().getInt(screenScaleKey, 0);
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    playerType = 1;
                } else if (mode == 3) {
                    playerType = 2;
                } else if (mode == 4) {
                    playerType = 3;
                }
            } else {
                playerType = 0;
            }
        }
        // Each nested conditional tests playerType in turn. A value of 3, or anything outside 0 to
        // 2, falls through to the Android MediaPlayer factory.
        playerFactory = playerType == 0 ? IjkPlayerFactory.create() : playerType == 1 ? ExoMediaPlayerFactory.create() : playerType == 2 ? i.a.a.a.b_2.b() : AndroidMediaPlayerFactory.create();
        // renderViewType 0 selects the texture view, 1 the surface view, and any other value
        // selects the adjusting view.
        renderFactory = renderViewType == 0 ? TextureRenderViewFactory.create() : renderViewType == 1 ? SurfaceRenderViewFactory.create() : AdjustingRenderViewFactory.create();
    }

    /**
     * cacheEnabled matters only when the resolved engine is IJK, where it is passed into each
     * VideoCacheProxy. Other engines use the factory loadSettings chose.
     */
    public static void applyPlayer(VideoView videoView, final int mode, final boolean cacheEnabled) {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        // Must run first, because it sets playerType, playerFactory, renderFactory and screenScaleType,
        // which are used below.
        loadSettings(mode);
        // Only the IJK engine gets the VideoCacheProxy factory and loads the native libraries.
        if (playerType == 0) {
            playerFactory = new PlayerFactory<VideoCacheProxy>() {
                @Override
                public VideoCacheProxy createPlayer(Context context) {
                    return new VideoCacheProxy(context, controllerMode, cacheEnabled);
                }
            };
            try {
                IjkLibLoader ijkLibLoader = new IjkLibLoader() {
                    @Override
                    public void loadLibrary(String libName) {
                        try {
                            System.loadLibrary(libName);
                        } catch (Throwable ex) {
                             ex.printStackTrace();
                        }

                    }
                };
                IjkMediaPlayer.loadLibrariesOnce(ijkLibLoader);
            } catch (Throwable ex) {
                 ex.printStackTrace();
            }
        }
        videoView.setPlayerFactory(playerFactory);
        videoView.setRenderViewFactory(renderFactory);
        // Unlike applyPlayerConfig, this applies the stored scale type.
        videoView.setScreenScaleType(screenScaleType);
    }
}
