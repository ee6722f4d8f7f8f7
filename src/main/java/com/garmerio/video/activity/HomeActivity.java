/*
 * The activity is the home screen of a TV video app: it shows a clock, network icon, notice
 * marquee, a row of category titles, six recommend tiles and five topic tiles, and routes clicks
 * to the settings, search, history, detail and topic screens. onCreate runs its environment
 * checks, then init builds the view arrays, listeners and broadcast receivers, and loadData reads
 * the saved credentials and fires requests for update info, login, notice, categories, recommends,
 * topics and configuration. Responses are parsed, often after decryption through NativeBridge or
 * SignUtil. The results are stored in prefs or drawn into the views, while status and error toasts
 * go through messageHandler as numeric codes. The state shared across callbacks is prefs, vipMode,
 * the recommends and topics lists indexed by tile slot, and the download and update fields.
 */
package com.garmerio.video.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.batian.tv.R;
import com.google.gson.Gson;
import com.kongyu.project.ApkEditorLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.domain.Recommend;
import com.garmerio.video.domain.RecommendInfo;
import com.garmerio.video.domain.Topic;
import com.garmerio.video.domain.TopicInfo;
import com.garmerio.video.view.AccountDialogs;
import com.garmerio.video.view.AlwaysMarqueeTextView;
import com.garmerio.video.view.DownloadProgressDialog;
import com.garmerio.video.vip.VipActivity;
import com.garmerio.video.vod.detail.NewVodDetailsActivity;
import com.garmerio.video.vod.detail.VodDetailsActivity;
import com.garmerio.video.vod.domain.VodTypeBean;
import com.garmerio.video.vod.search.SearchActivity;
import com.garmerio.video.vod.type.VodTypeActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.BitmapBlur;
import app.media.BitmapMemoryCache;
import app.media.DateUtils;
import app.media.Md5Util;
import app.media.SignUtil;
import app.ui.adapter.VodTypeTitleAdapter;
import app.util.DebugChecker;
import app.util.NativeBridge;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import np.AppGuard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * home interface
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, VodTypeTitleAdapter.Callback {
    // XOR-decodes the table entries in [start, end) with the key
    private static final String decode(int start, int end, int key) {
        // The result has exactly end - start characters, and entry start + i becomes character i.
        // For example, decode(31, 32, 3418) reads the single entry at index 31 and returns a
        // one-character string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short entry and the int key are promoted to int and XORed, and the cast keeps
            // only the low 16 bits, so negative entries still produce a valid char.
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Every decode call in the outer class reads slices of this one table, and each caller picks
     * its text by index range. Inserting or removing an entry would shift every later slice, so
     * any edit must keep the length and positions unchanged or update every start/end pair. Each
     * inner class declares its own decode and table of the same shape, and those shadow this pair
     * inside their bodies.
     */
    private static short[] encodedChars = {5833, 5870, 5868, 5860, 5824, 5858, 5877, 5864, 5879, 5864, 5877, 5880, 434, 439, 418,
            439, 5229, 5239, 5241, 5232, 3625, 3638, 3619, 3624, 3609, 3620, 3626, 3635, 3636, 20565, 19278, 3445, 5510,
            5563, 5557, 5548, 5547, 5761, 5776, 5776, 5769, 5764, 11344, 11287, 11285, 11266, 11339, 11295, 11288,
            11295, 384, 395, 390, 384, 392, 438, 403, 391, 386, 407, 390, -29313, 19686, 25828, 26528, 17260, 32551,
            26116, -22670, -10493, -23560, 21318, 30602, -10482, 10470, 10467, 10487, 10482, 10471, 10486, 10450, 10467,
            10467, 10429, 10482, 10467, 10488, 417, 425, 424, 417, 417, 423, 425, 6399, 6394, 6383, 6394, 7981, 7991,
            7993, 7984, 23, 29, 27, 28, 2, 2507, 2437, 2452, 2445, 2506, 2452, 2444, 2452, 2507, 1909, 1906, 1902, 1897,
            8084, 8152, 8148, 8149, 8157, 8146, 8156, 8068, 8143, 8148, 8144, 8158, 8149, 8070, 1278, 1203, 1213, 1185,
            1196, 1201, 1205, 1213, 1253, 5136, 5143, 5136, 5133, 5178, 5142, 5143, 5151, 5136, 5150, 3483, 3485, 3467,
            3484, 3488, 3471, 3459, 3467, 3253, 3236, 3254, 3254, 3218, 3242, 3255, 3233, 8005, 8004, 8031, 8002, 8008,
            8014, 8989, 8987, 8973, 8986, 8998, 8969, 8965, 8973, 4023, 4006, 4020, 4020, 3984, 4008, 4021, 4003, 532,
            540, 542, 537, 529, 536, 5024, 5055, 5030, 6946, 6953, 6956, 6958, 6949, 7541, 7541, 7541, 141, 130, 136,
            158, 131, 133, 136, 194, 133, 130, 152, 137, 130, 152, 194, 141, 143, 152, 133, 131, 130, 194, 186, 165,
            169, 187, 4854, 4798, 4785, 4788, 4797, 4776, 4778, 4791, 4782, 4785, 4796, 4797, 4778, 7165, 7148, 7148,
            7152, 7157, 7167, 7165, 7144, 7157, 7155, 7154, 7091, 7146, 7154, 7160, 7090, 7165, 7154, 7160, 7150, 7155,
            7157, 7160, 7090, 7148, 7165, 7167, 7159, 7165, 7163, 7161, 7089, 7165, 7150, 7167, 7156, 7157, 7146, 7161,
            30393, 25565, 22454, 31318, 6209, 2626, 29439, 18363, 23164, 18224, -2374, 29565, 23237, 28482, 27654, 1339,
            1306, 1289, 1302, 1308, 1306, 1312, 1330, 1310, 1308, 1752, 1731, 1735, 1737, 1730, 1681, 7575, 7647, 7632,
            7644, 7636, 7564, 6404, 6486, 6431, 1791, 1774, 1721, 1766, 1768, 1780, 5791, 8097, 8080, 8080, 8075, 8069,
            8089, 4504, 4509, 4488, 4509, 977, 971, 965, 972, 8550, 8567, 8567, 8558, 8547, 8572, 8507, 8505, 8494,
            8551, 8507, 8502, 8494, 8511, 8488, 8453, 8500, 8507, 8503, 8511, 2755, 2696, 2707, 2711, 2713, 2706, 2753,
            5934, 5987, 5997, 6001, 6012, 5985, 5989, 5997, 5941, 7120, 7111, 7105, 7117, 7119, 7119, 7111, 7116, 7110,
            7133, 7127, 7120, 7118, 7263, 7236, 7261, 7261, 7729, 7742, 7732, 7714, 7743, 7737, 7732, 7806, 7742, 7733,
            7716, 7806, 7731, 7743, 7742, 7742, 7806, 7699, 7711, 7710, 7710, 7701, 7699, 7684, 7705, 7686, 7705, 7684,
            7689, 7695, 7699, 7704, 7697, 7710, 7703, 7701, 10356, 10363, 10353, 10343, 10362, 10364, 10353, 10299,
            10364, 10363, 10337, 10352, 10363, 10337, 10299, 10356, 10358, 10337, 10364, 10362, 10363, 10299, 10309,
            10324, 10326, 10334, 10324, 10322, 10320, 10314, 10324, 10321, 10321, 10320, 10321, 10796, 10787, 10793,
            10815, 10786, 10788, 10793, 10851, 10788, 10787, 10809, 10792, 10787, 10809, 10851, 10796, 10798, 10809,
            10788, 10786, 10787, 10851, 10781, 10764, 10766, 10758, 10764, 10762, 10760, 10770, 10783, 10760, 10752,
            10754, 10779, 10760, 10761, 7134, 7119, 7117, 7109, 7119, 7113, 7115, 801, 813, 815, 876, 810, 806, 876,
            801, 810, 803, 812, 805, 807, 821, 803, 814, 814, 818, 803, 818, 807, 816, 1371, 1344, 1348, 1354, 1345,
            1298, 3308, 3300, 3302, 3297, 3305, 3296, 5215, 5133, 5188, 6075, 6058, 6141, 6050, 6060, 6064, 10788,
            10936, 10889, 10889, 10898, 10908, 10880, 3840, 3857, 3857, 3848, 3845, 1785, 1726, 1724, 1707, 1762, 1714,
            1712, 1707, 1718, 1712, 1713, 2867, 2867, 2867, 2867, 2919, 2823, 2823, 2919, 2862, 2862, 2922, 2818, 2818,
            2928, 2855, 2855, 2928, 2873, 2873, 11059, 11052, 11061, 6935, 6935, 6935, 6935, 6935, 6935, 6935, 6935,
            6935, 7635, 7633, 7633, 7645, 7623, 7644, 7622, 7567, 10260, 10306, 10323, 10305, 10305, 10309, 10333,
            10304, 10326, 10255, 6203, 6256, 6268, 6255, 6262, 6270, 6258, 6265, 6264, 6176, 2588, 2638, 2567, 3262,
            3247, 3247, 3254, 3259, 11901, 11834, 11832, 11823, 11878, 11822, 11816, 11838, 11817, 11780, 11831, 11828,
            11836, 11828, 11829, 3104, 3121, 3174, 3129, 3127, 3115, 5244, 7273, 7256, 7256, 7235, 7245, 7249, 5998,
            5948, 5927, 5923, 5933, 5926, 6005, 4204, 4129, 4143, 4147, 4158, 4131, 4135, 4143, 4215, 6453, 6444, 6439,
            6432, 6447, 6434, 6448, 6448, 6158, 6213, 6238, 6234, 6228, 6239, 6156, 7854, 7907, 7917, 7921, 7932, 7905,
            7909, 7917, 7861, 10849, 10874, 10853, 10876, 10870, 10858, 10848, 10855, 10873, 8032, 8039, 8037, 8045,
            8023, 8036, 8039, 8047, 8039, 11145, 11157, 11157, 11153, 11227, 11214, 11214, 11144, 11153, 11215, 11218,
            11223, 11217, 11215, 11138, 11151, 11214, 11176, 11185, 11186, 11145, 11136, 11155, 11140, 11214, 11144,
            11151, 11143, 11150, 10528, 10519, 10516, 10519, 10496, 10519, 10496, 362, 374, 374, 370, 312, 301, 301,
            363, 370, 300, 305, 308, 306, 300, 353, 364, 301, 5851, 5884, 5856, 5863, 45, 52, 106, 119, 114, 116, 106,
            39, 42, 4802, 4830, 4830, 4826, 4825, 4752, 4741, 4741, 4827, 4803, 4812, 4831, 4743, 4811, 4826, 4803,
            4740, 4808, 4811, 4803, 4814, 4831, 4808, 4809, 4815, 4740, 4809, 4805, 4807, 4741, 4803, 4826, 4741, 4806,
            4805, 4809, 4811, 4806, 4741, 4813, 4815, 4805, 4741, 4828, 4763, 4741, 4814, 4803, 4825, 4830, 4824, 4803,
            4809, 4830, 5569, 5571, 5586, 5572, 5575, 5583, 5570, 5587, 5615, 5622, 6810, 6796, 6785, 6785, 6813, 6796,
            6813, 6792, 6815, 6827, 6788, 6785, 6792, 6819, 6796, 6784, 6792, 5948, 5937, 5944, 5933, 5924, 5921, 5947,
            5948, -32201, -32206, -32218, -32221, -32202, -32217, -32253, -32206, -32206, -32148, -32221, -32206,
            -32215, -3911, -14189, -15428, -3911, -8074, -14073, -7493, -13286, 8022, -3888, 451, 26783, -3469, -1210,
            -13286, 8022, -14073, -7493, -9610, -10599, -10620, -10595, -10594, -17621, -17619, -17605, -17620, -17648,
            -17601, -17613, -17605, -26728, -26731, -26724, -26743, -28867, -28880, -28880, 3459, -10436, -4081, -9951,
            2898, -10877, -3962, -3935, -3933, -3925, -3953, -3923, -3910, -3929, -3912, -3929, -3910, -3913, -646,
            5318, 9253, 5381, 4558, 11733, 9765, 4558, -7971, 23773, 23762, 23768, 23758, 23763, 23765, 23768, 23698,
            23759, 23769, 23752, 23752, 23765, 23762, 23771, 23759, 23698, 23805, 23788, 23788, 23792, 23797, 23807,
            23805, 23784, 23797, 23795, 23794, 23779, 23800, 23801, 23784, 23805, 23797, 23792, 23791, 23779, 23791,
            23801, 23784, 23784, 23797, 23794, 23803, 23791, 21739, 21754, 21752, 21744, 21754, 21756, 21758, -32255,
            -32218, -32220, -32212, -32248, -32214, -32195, -32224, -32193, -32224, -32195, -32208};

    /**
     * The keys that other screens share with this one, each taken from this screen's own table call:
     * the extra of the wallpaper broadcast, and the topic extras that TopicActivity shows
     * (description, big picture, content). They are set when this screen's listeners are created.
     */
    static String wallpaperExtraKey;
    /**
     * The three entries come from the itemClickListener's table with the same slices and keys used
     * for the description, big picture and content extras at its putExtra calls. That is why index
     * 0, 1 and 2 equal those extra names exactly.
     */
    static String[] topicExtraKeys;

    /**
     * Uses the same slice and key (515 to 537, key 834) that registerWallpaperReceiver adds to its
     * filter. Other screens can therefore broadcast to backgroundReceiver without holding the
     * literal action.
     */
    static String wallpaperAction() {
        return decode(515, 537, 834);
    }

    // the file that applyWallpaper reads for a wallpaper name
    static String wallpaperPath(Context context, String imgName) {
        // Concatenates the absolute files-directory path, a one-character table string and the
        // image name. applyWallpaper builds the same expression inline for its cache keys and
        // decode paths, so both must change together or the cache and file lookups drift apart.
        return context.getFilesDir().getAbsolutePath() + decode(31, 32, 3418) + imgName;
    }

    /**
     * Written only as zero in this code: checkVip resets it when the saved VIP end time has
     * passed, the click paths reset it when vipMode is 0, and postVipCheck resets it before
     * sending code 20.
     */
    private int retryCount;
    /**
     * Index of the category title last clicked. showVodTypes hands it to the adapter so the title
     * row comes back with the same item selected, and it starts at the first title.
     */
    private int selectedTypeIndex = 0;

    private final String prefKey = decode(0, 12, 5761);

    /**
     * Built with the no-argument constructor during field initialization, so it posts to the
     * looper of the thread that creates the activity, which is the thread that drives the views.
     * onPause and onDestroy clear all of its callbacks to stop the clock loop.
     */
    private final Handler timeHandler = new Handler();
    private TextView timeText;
    private TextView timeColon;

    private BitmapMemoryCache bitmapCache;

    /**
     * Shared by the five topic frames. Focus shows the matching caption and scales the frame to
     * 105 percent over 200 ms, and blur hides the caption and scales back to 100 percent.
     */
    private final View.OnFocusChangeListener topicFocusListener = new View.OnFocusChangeListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            int id = view.getId();
            int j = 0;
            boolean matched = true;
            // Maps each topic frame id to its slot, 0 to 4, in topicNames, in the same order
            // initViews fills topicFrames. An unknown id clears matched, so only the scale
            // animation runs and topicNames is never indexed with a wrong slot.
            switch (id) {
            case R.id.ztre1:
                j = 0;
                break;
            case R.id.ztre2:
                j = 1;
                break;
            case R.id.ztre3:
                j = 2;
                break;
            case R.id.ztre4:
                j = 3;
                break;
            case R.id.ztre5:
                j = 4;
                break;
            default:
                matched = false;
                break;
            }
            // The caption becomes VISIBLE only while its frame has focus. GONE removes it from
            // layout, so the frame content shifts rather than leaving an empty caption area.
            if (hasFocus) {
                if (matched) {
                    topicNames[j].setVisibility(View.VISIBLE);
                }
                ViewCompat.animate(view).setDuration(200L).scaleX(1.05f).scaleY(1.05f).start();
            } else {
                if (matched) {
                    topicNames[j].setVisibility(View.GONE);
                }
                ViewCompat.animate(view).setDuration(200L).scaleX(1.0f).scaleY(1.0f).start();
            }
        }
    };

    private boolean resumed = false;
    /**
     * Receives numeric codes sent by the network callbacks and click paths, and turns them into
     * toasts, dialogs or follow-up requests. Code 0 shows the notice dialog, 2 the login greeting,
     * 3 an error with responseCode, 4 the update dialog, 5 and 6 a repeat login, 8 the backup
     * config request, and 20 a toast followed by the VIP screen. Any code without a case is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        // Shadows the outer decode inside this handler so each slice below is read from the
        // handler's own table.
        private static final String decode(int start, int end, int key) {
            char[] dd = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                dd[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(dd);
        }

        // Holds the handler's toast texts. Each case reads a slice of its own with its own key, so
        // the slices do not overlap in meaning even when their ranges are adjacent.
        private static short[] encodedChars = {-7568, 15521, 12964, 14462, 15904, 8576, -6936, 13905, 6445, 12291,
                28535, 7025, 3421, 6225, 7322, 7727, -4563, 9771, 10729, 7366, -727, 9208, 4633, 11209, 2062, -6890,
                -1056, -2267, 9401, 11595, -3596, 12069, 10004, 1235, -6673, 15166, 9924, 13201, 16353, 13681, -6906,
                -6332, 3971, 12708, 7928, 14294, 3571, -6028, 13989, 14496, -4615, 7379, 4218, 219, 12200, 7340, -4022,
                -31575, -4014, -1039, 1886, 4, 4003, 12285, 8865, 4003, 882, 1388, -5691, 285, -26354, -4619, -2097,
                12845, -4676, 16133, 10471, 13768, 14155, 5417, 12942, -5139, 4915, 12394, 12042, 8724, 5417, 4919,
                15971, 2595, -28840, 10379, -5635, 116, 816, 16305, -5211, -26239, 14089, 4930, -14945, -14371, 18479,
                18474, 18474, 18519, -18666, -13840, 6834, 9759, 15388, 10762, 6789, -18661, 8160, 8836, 10809, -467,
                -1809, 11181, 3966, 9808, 8244, -3040, -31223, -5092, -3350, 260, -31201, 5906, -2257, 889, 13302,
                13304, 13298, 20235, -15152, 9061, 9094, 11575, 7608};

        @Override
        public void handleMessage(Message msg) {
            // Codes 1, 7, 10 to 13, 15 to 19 and 21 show a fixed table message with the error
            // icon, and code 9 uses the smile icon. A sender only chooses which text appears, and
            // no sender passes its own data through the Message.
            switch (msg.what) {
            case 15:
                AppUtils2.showToast(
                        context,
                        decode(47, 53, 25938),
                        R.drawable.toast_err);
                break;
            case 16:
                AppUtils2.showToast(
                        context,
                        decode(39, 47, 26755),
                        R.drawable.toast_err);
                break;
            case 17:
                AppUtils2.showToast(
                        context,
                        decode(34, 39, 26825),
                        R.drawable.toast_err);
                break;
            case 18:
                AppUtils2.showToast(
                        context,
                        decode(27, 34, 31954),
                        R.drawable.toast_err);
                break;
            case 19:
                AppUtils2.showToast(
                        context,
                        decode(20, 27, 28687),
                        R.drawable.toast_err);
                break;
            case 20:
                AppUtils2.showToast(
                        context,
                        decode(11, 20, 31705),
                        R.drawable.toast_err);
                // Code 20 is sent by postVipCheck when the server answers 200 while vipMode is
                // still 0. The user sees the message and is then taken straight to the VIP screen.
                startActivity(new Intent(context, VipActivity.class));
                break;
            case 21:
                AppUtils2.showToast(
                        context,
                        decode(0, 11, 28502),
                        R.drawable.toast_err);
                break;
            case 0:
                // Reads the noticeImageUrl field, which loadNoticeImage sets before it sends code
                // 0. The field must therefore be assigned before the message is queued.
                showNoticeDialog(context, noticeImageUrl);
                break;
            case 2:
                AppUtils2.showToast(
                        context,
                        username + decode(129, 133, 24937),
                        R.drawable.toast_smile);
                break;
            case 3:
                AppUtils2.showToast(
                        context,
                        decode(118, 129, 30981)
                                + responseCode,
                        R.drawable.toast_err);
                break;
            case 4:
                // updateContent and updateUrl are fields filled by checkUpdate's callback before
                // it sends code 4. showUpdateDialog formats the content, and downloadApk later
                // fetches updateUrl.
                showUpdateDialog(
                        updateContent,
                        updateUrl);
                break;
            case 5:
                AppUtils2.showToast(context, R.string.is_loading);
                // Repeats the login with the stored credentials only when a username was loaded.
                // Without one there is nothing to send, so only the loading toast appears.
                if (username != null) {
                    login(username, password);
                }
                break;
            case 7:
                AppUtils2.showToast(
                        context,
                        decode(114, 118, 29448),
                        R.drawable.toast_err);
                break;
            case 8:
                // Sent by loadConfig on a network error or a non-200 reply, so the backup source
                // is tried only after the primary one fails.
                loadBackupConfig();
                break;
            case 9:
                AppUtils2.showToast(
                        context,
                        decode(98, 114, 18458),
                        R.drawable.toast_smile);
                break;
            case 10:
                AppUtils2.showToast(
                        context,
                        decode(91, 98, 26240),
                        R.drawable.toast_err);
                break;
            case 11:
                AppUtils2.showToast(
                        context,
                        decode(84, 91, 28761),
                        R.drawable.toast_err);
                break;
            case 12:
                AppUtils2.showToast(
                        context,
                        decode(66, 84, 26114),
                        R.drawable.toast_err);
                break;
            case 1:
                AppUtils2.showToast(
                        context,
                        decode(133, 141, 20263),
                        R.drawable.toast_err);
                break;
            case 13:
                AppUtils2.showToast(
                        context,
                        decode(53, 66, 31653),
                        R.drawable.toast_err);
                break;
            case 6:
                // Same repeat login as code 5, but without the loading toast.
                if (username != null) {
                    login(username, password);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Loaded from prefs in loadData and written back to prefs by postLogin's success branch. The
     * password may be null even when the name is set, and string concatenation in login would then
     * insert the four letters null.
     */
    private String username;
    private String password;
    /**
     * Container of the topic tiles. showTopics makes it visible only when a topic response has at
     * least one entry.
     */
    private LinearLayout topicRoot;
    /**
     * Updates the network icon whenever the filtered broadcast arrives: a missing or disconnected
     * network shows the no-network icon, otherwise the active network's type picks the Wi-Fi,
     * mobile or wired icon.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        private static final String decode(int start, int end, int key) {
            char[] dd = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                dd[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(dd);
        }

        private static short[] encodedChars = {30293, 30298, 30288, 30278, 30299, 30301, 30288, 30234, 30298, 30289,
                30272, 30234, 30295, 30299, 30298, 30298, 30234, 30327, 30331, 30330, 30330, 30321, 30327, 30304,
                30333, 30306, 30333, 30304, 30317, 30315, 30327, 30332, 30325, 30330, 30323, 30321, 24829, 24817,
                24816, 24816, 24827, 24829, 24810, 24823, 24808, 24823, 24810, 24807};

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against a table action string, so broadcasts with any other action leave
            // the icon unchanged.
            if (intent.getAction()
                    .equals(decode(0, 36, 30260))) {
                // The system service name comes from the table, and the cast requires that name to
                // return a ConnectivityManager.
                ConnectivityManager cm = (ConnectivityManager) HomeActivity.this
                        .getSystemService(decode(36, 48,
                                24734));
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // The null test must come first because getActiveNetworkInfo returns null when no
                // network is active, and the later branches call getType on the result.
                if ((netInfo == null) || !netInfo.isConnectedOrConnecting()) {
                    netStateIcon.setImageResource(R.drawable.hm_wifi_no);
                } else if (cm.getActiveNetworkInfo()
                        .getType() == ConnectivityManager.TYPE_WIFI) {
                    netStateIcon.setImageResource(R.drawable.hm_wifi);
                } else if (cm.getActiveNetworkInfo()
                        .getType() == ConnectivityManager.TYPE_MOBILE) {
                    netStateIcon.setImageResource(R.drawable.hm_mobile);
                } else if (cm.getActiveNetworkInfo()
                        .getType() == ConnectivityManager.TYPE_ETHERNET) {
                    netStateIcon.setImageResource(R.drawable.hm_lan);
                }
            }
        }
    };
    /**
     * Horizontal list of category titles. Its adapter reports focus and clicks back through
     * onItemFocus and onItemClick.
     */
    private RecyclerView titleRecycler;
    private VodTypeTitleAdapter titleAdapter;

    // updates the clock and blinks the colon once a second
    private final Runnable timeTicker = new Runnable() {
        private static final String decode(int start, int end, int key) {
            char[] dd = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                dd[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(dd);
        }

        private static short[] encodedChars = {-18863, -18863, -18863};

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void run() {
            // Formats the current time with AppUtils2.buildTimeStamp and a three-character table
            // pattern, and replaces the clock text on every tick.
            timeText.setText(AppUtils2.buildTimeStamp(decode(0, 3, -18831)));
            // Flipping the colon on every one-second tick makes it blink: one second shown, one
            // second hidden.
            timeColon.setVisibility(timeColon.getVisibility() == View.VISIBLE
                    ? View.GONE : View.VISIBLE);
            // Re-posts itself one second later, so a single post from onResume keeps the loop
            // alive until onPause or onDestroy removes the callbacks. Without that removal each
            // resume would start another loop and the colon would flip more than once per second.
            timeHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Shared by the seven bottom buttons and the six recommend frames. Every view scales to 105
     * percent on focus, and a recommend frame also turns its caption black on the highlighted
     * background, with white on the plain background once focus leaves.
     */
    private final View.OnFocusChangeListener buttonFocusListener = new View.OnFocusChangeListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            int id = view.getId();
            int j = 0;
            boolean isRec = false;
            switch (id) {
            // rec1 has no break and falls into default, which breaks with isRec true and j still
            // 0, so the first recommend slot is selected. The default label sits in the middle of
            // the switch, but the later ids still match their own case labels.
            case R.id.rec1:
                isRec = true;
            default:
                break;
            case R.id.rec2:
                isRec = true;
                j = 1;
                break;
            case R.id.rec3:
                isRec = true;
                j = 2;
                break;
            case R.id.rec4:
                isRec = true;
                j = 3;
                break;
            case R.id.rec5:
                isRec = true;
                j = 4;
                break;
            case R.id.rec6:
                isRec = true;
                j = 5;
                break;
            }
            // The initial value is always overwritten by one of the two branches, giving 1.05 on
            // focus and 1.0 on blur.
            float scale = 1.05f;
            if (hasFocus) {
                if (isRec) {
                    recommendNames[j].setTextColor(Color.BLACK);
                    recommendNames[j].setBackgroundResource(R.drawable.new_text_bg_1);
                }
                scale = 1.05f;
            } else {
                if (isRec) {
                    recommendNames[j].setTextColor(Color.WHITE);
                    recommendNames[j].setBackgroundResource(R.drawable.new_text_bg);
                }
                scale = 1.0f;
            }
            ViewCompat.animate(view).setDuration(200L).scaleX(scale).scaleY(scale).start();
        }
    };

    /**
     * Set to 1 by checkVip when the saved VIP end time is still in the future or equals a special
     * table value, and to 0 when it has passed. When no end time is saved, checkVip leaves it
     * unchanged, so it keeps its last value, starting at 0. Callers read it right after checkVip,
     * which decides from prefs synchronously; the network check it starts affects only later
     * messages.
     */
    private int vipMode;

    /**
     * Requests a table URL with two table header pairs. On a 200 reply with a body it copies two
     * string fields from the JSON into two prefs keys. A JSON error is printed and ignored, and a
     * network error shows toast code 1.
     */
    public void loadBackupConfig() {
        ((GetRequest) ((GetRequest) OkGo
                .get(decode(734, 763, 11233))
                .headers(decode(763, 770, 10610),
                        decode(770, 787, 258)))
                .headers(decode(787, 791, 5779),
                        decode(791, 800, 68)))
                .execute(new StringCallback() {
                    private static final String decode(int start, int end, int key) {
                        char[] dd = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            dd[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(dd);
                    }

                    private static short[] encodedChars = {8524, 8533, 4713, 4714, 4710, 4708, 4721, 4716, 4714, 4715,
                            3999, 3974, 3991, 4018, 4018, 4004, 4019, 4005, 4005, 4622, 4653, 4641, 4643, 4662, 4651,
                            4653, 4652};

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        String response = stringHttpResponse.body();
                        int statusCode = stringHttpResponse.code();
                        // A non-200 status or an empty body is silently ignored here, unlike
                        // loadConfig, which falls back.
                        if ((statusCode == 200) && (response != null)) {
                            try {
                                JSONObject jObject = new JSONObject(response);
                                // getString throws JSONException when a field is missing, so if
                                // either field is absent the edit below never runs and neither
                                // value is stored.
                                String accessTime = jObject
                                        .getString(decode(0, 2, 8485));
                                String accessKey = jObject
                                        .getString(decode(2, 10, 4613));

                                // apply updates the in-memory prefs at once and writes to disk in
                                // the background, so code reading these keys right after sees the
                                // new values.
                                prefs.edit()
                                        .putString(decode(10, 19, 4054),
                                                accessTime)
                                        .putString(decode(19, 27, 4674),
                                                accessKey)
                                        .apply();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches configuration with a request tag. It runs from loadData and again on every onResume,
     * so the stored values are refreshed each time the screen returns. An error or a non-200 reply
     * sends code 8, which triggers loadBackupConfig.
     */
    public void loadConfig() {
        ((GetRequest) OkGo.get(decode(800, 854, 4778))
                .tag(decode(854, 864, 5542)))
                .execute(new StringCallback() {
                    private static final String decode(int start, int end, int key) {
                        char[] dd = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            dd[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(dd);
                    }

                    private static short[] encodedChars = {6448, 6453, 6432, 6453, 9063, 9086, 8788, 8782, 8781, 979,
                            977, 972, 981, 264, 258, 287, 274, 869, 892, 877, 840, 840, 862, 841, 863, 863, 8273, 8306,
                            8318, 8316, 8297, 8308, 8306, 8307};

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        messageHandler.sendEmptyMessage(8);
                    }

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        // Names the nested object that holds the three fields read below.
                        String responseScoore = decode(0, 4, 6484);
                        String responseMessage = stringHttpResponse.body();
                        int statusCode = stringHttpResponse.code();
                        if ((statusCode == 200) && (responseMessage != null)) {
                            try {
                                JSONObject jObject = new JSONObject(responseMessage);
                                // A top-level string field, stored as-is below.
                                String cursor = jObject
                                        .getString(decode(4, 6, 8974));

                                JSONObject jObject2 = jObject
                                        .getJSONObject(responseScoore);
                                String accessToken = jObject2
                                        .getString(decode(6, 9, 8765));
                                String accessGroupid = jObject2
                                        .getString(decode(9, 13, 931));
                                String accessGroupname = jObject2
                                        .getString(decode(13, 17, 363));

                                // The second key stores the three nested fields joined in the
                                // order groupid, groupname, token with no separator. For example,
                                // "7", "ab" and "x9" are stored as "7abx9".
                                prefs.edit()
                                        .putString(decode(17, 26, 812), cursor)
                                        .putString(
                                                decode(26, 34, 8221),
                                                accessGroupid +
                                                        accessGroupname +
                                                        accessToken)
                                        .apply();
                            } catch (JSONException e) {
                                // A malformed body or a missing field is only printed and does not
                                // trigger the backup, because code 8 is sent only on errors and
                                // non-200 replies.
                                e.printStackTrace();
                            }
                        } else {
                            messageHandler.sendEmptyMessage(8);
                        }
                    }
                });
    }

    /**
     * Filled by loadNoticeImage from prefs and read by messageHandler's code 0, which passes it to
     * showNoticeDialog.
     */
    private String noticeImageUrl;

    /**
     * Recommend posters. Like the other view arrays, it is sized in initArrays (six recommend and
     * five topic slots) and filled in initViews, and slot i lines up across the frame, image and
     * name arrays.
     */
    private RoundedImageView[] recommendImages;
    private LinearLayout searchButton;
    private LinearLayout historyButton;
    private LinearLayout backgroundLayout;
    private ImageView netStateIcon;
    private LinearLayout accountButton;
    private TextView[] recommendNames;
    /**
     * Replaced as a whole by showVodTypes. onItemClick reads the entry at the adapter position, so
     * the adapter must hold this same list.
     */
    private ArrayList<VodTypeBean> vodTypes;
    private TextView[] topicNames;
    private FrameLayout[] recFrames;

    /**
     * Passed to the adapter before it is set, so the first showVodTypes call gives the adapter
     * false and later calls give true. onItemClick clears it again before opening a category.
     */
    private boolean vodTypesLoaded = false;
    private LinearLayout playSettingButton;
    private LinearLayout clearButton;
    private LinearLayout otherButton;
    private LinearLayout aboutButton;
    private TextView appNameText;
    private AlwaysMarqueeTextView noticeText;
    /**
     * Handles the wallpaper broadcast. The string extra named by wallpaperExtraKey is stored in
     * prefs under that same name, applied as the background, and confirmed with a short toast. A
     * broadcast without the extra is ignored entirely.
     */
    private final BroadcastReceiver backgroundReceiver = new BroadcastReceiver() {
        private static final String decode(int start, int end, int key) {
            char[] dd = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                dd[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(dd);
        }

        private static short[] encodedChars = {21161, 21183, 21170, 21170,
                21166, 21183, 21166, 21179, 21164, 21144, 21175, 21170, 21179,
                21136, 21183, 21171, 21179, 3277, 10932, 13048, 14190, 13852,
                1683};

        static {
            // Runs once, when this anonymous class is first initialized, and publishes the extra
            // name that senders must use. It is the same slice and key that onReceive reads.
            wallpaperExtraKey = decode(0, 17, 21214);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String extra = intent.getStringExtra(
                    decode(0, 17, 21214));
            if (extra == null) {
                return;
            }

            // Storing the value before applying it means the name survives even if applyWallpaper
            // ends the process or throws.
            prefs.edit().putString(
                    decode(0, 17, 21214),
                    extra).apply();
            applyWallpaper(extra);
            Toast.makeText(context,
                    decode(17, 23, 21516),
                    Toast.LENGTH_SHORT).show();
        }
    };

    private FrameLayout[] topicFrames;
    private RoundedImageView[] topicImages;
    private LinearLayout appNameLayout;
    private ImageView smLogo;
    /**
     * Null until the first successful recommend response. showRecommends replaces it, and
     * itemClickListener checks its size before indexing so that an empty slot sends code 11
     * instead of failing.
     */
    private List<RecommendInfo> recommends = null;
    /**
     * Null until the first topic response. It is used the same way as recommends, but for the five
     * topic slots.
     */
    private List<TopicInfo> topics = null;
    /**
     * Shared by all recommend and topic frames. A missing token sends the user to the account
     * screen. Otherwise the clicked slot is found, checkVip runs, and when vipMode is 1 the
     * matching list entry is opened in a detail or topic screen with its fields as extras.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        private static final String decode(int start, int end, int key) {
            char[] dd = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                dd[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(dd);
        }

        private static short[] encodedChars = {-16514, -16520, -16530, -16519,
                -16571, -16534, -16538, -16530, -32426, -32438, -32441, -32417,
                -32391, -32431, -32433, -32440, -32446, -32439, -32431, -26447,
                -26438, -26457, -26453, -26445, -26442, -26447, -26444, -27891,
                -27884, -27873, -27896, -27889, -27878, -27889, -27874, -30791,
                -30816, -30805, -30789, -30794, -30785, -30806, -24879, -24868,
                -29141, -29132, -29127, -29128, -29134, -29143, -29148, -29139,
                -29128, -28067, -28080, -28071, -28084, -28089, -28088, -28092,
                -28084, -31573, -31574, -31556, -31572, -31555, -31578, -31571,
                -31574, -17854, -17847, -17849, -17840, -17847, -17853, -17441,
                -17446, -17443, -17448, -17466, -17471, -17441, -26678, -26684,
                -26669, -26657, -26658, -26684, -26667, -26658, -26684, -30278,
                -30281, -30274, -30293, 12793, -5306,
                -13195, -6821, 14120,
                -5639};

        static {
            // The three published keys are the same slices and keys as the description, big
            // picture and content extras in onClick, so other screens can read those extras
            // without the literals.
            topicExtraKeys = new String[]{decode(61, 69, -31537), decode(69, 75, -17888),
                    decode(82, 91, -26704)};
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            // A null or empty token means nobody is logged in. The toast and the account screen
            // replace the requested action, and the return skips the slot search.
            String prefsToken = prefs
                    .getString(decode(0, 8, -16629), null);
            if ((prefsToken == null) || prefsToken.equals("")) {
                AppUtils2.showToast(
                        context,
                        decode(95, 101, -17906),
                        R.drawable.toast_err);
                startActivity(new Intent(context, UserActivity.class));
                return;

            }
            // Iterates over the six recommend slots and tests topicFrames with the same index.
            // Each topic frame matches at index 0 to 4 and returns, so index 5 is only reached for
            // the sixth recommend frame, which matches first, and topicFrames[5], which would be
            // out of range, is never read for a listened view.
            for (int i = 0; i < recFrames.length; i++) {
                if (view == recFrames[i]) {
                    checkVip();
                    if (vipMode == 1) {
                        if ((recommends != null) && (recommends.size() > i)) {
                            Intent intent = new Intent();
                            // An int preference picks the detail screen: the default 0 opens
                            // NewVodDetailsActivity, and any other value opens VodDetailsActivity.
                            if (prefs.getInt(
                                    decode(8, 19, -32474), 0) == 0) {
                                intent.setClass(context,
                                        NewVodDetailsActivity.class);
                            } else {
                                intent.setClass(context,
                                        VodDetailsActivity.class);
                            }
                            String tjUrl = recommends.get(i).getTjurl();
                            intent.putExtra(decode(19, 27, -26401),
                                    tjUrl);
                            String tjState = recommends.get(i).getState();
                            intent.putExtra(decode(27, 35, -27781),
                                    tjState);
                            // The type text is upper-cased before it is passed on, so the detail
                            // screen always receives an upper-case value.
                            String searchContent = recommends.get(i).getTjtype()
                                    .toUpperCase();
                            intent.putExtra(decode(35, 42, -30769),
                                    searchContent);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in,
                                    android.R.anim.fade_out);
                        } else {
                            // The slot exists on screen but the list has no entry for it yet, for
                            // example before the first response or when fewer items arrived.
                            messageHandler.sendEmptyMessage(11);
                        }

                    } else if (vipMode == 0) {
                        // When VIP has expired nothing opens. Only the counter is reset here, and
                        // postVipCheck's reply decides whether the VIP screen appears.
                        retryCount = 0;
                    }
                    return;
                } else if (view == topicFrames[i]) {
                    checkVip();
                    if (vipMode == 1) {
                        if ((topics != null) && (topics.size() > i)) {
                            Intent intent = new Intent(context,
                                    TopicActivity.class);
                            // The topic id is put as an int extra, while every other topic field
                            // goes as a string.
                            int id = topics.get(i).getId();
                            intent.putExtra(decode(42, 44, -24904), id);
                            String videoid = topics.get(i).getVideoid();
                            intent.putExtra(decode(44, 53, -29091),
                                    videoid);
                            String typename = topics.get(i).getTypename();
                            intent.putExtra(decode(53, 61, -28119),
                                    typename);
                            String ztdescribe = topics.get(i).getZtdescribe();
                            intent.putExtra(decode(61, 69, -31537),
                                    ztdescribe);
                            String bigpic = topics.get(i).getBigpic();
                            intent.putExtra(decode(69, 75, -17888),
                                    bigpic);
                            String linkurl = topics.get(i).getLinkurl();
                            intent.putExtra(decode(75, 82, -17485),
                                    linkurl);
                            String ztcontent = topics.get(i).getZtcontent();
                            intent.putExtra(decode(82, 91, -26704),
                                    ztcontent);
                            String zttag = topics.get(i).getZttag();
                            intent.putExtra(decode(91, 95, -30226),
                                    zttag);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in,
                                    android.R.anim.fade_out);
                        } else {
                            messageHandler.sendEmptyMessage(11);
                        }

                    } else if (vipMode == 0) {
                        retryCount = 0;
                    }
                    return;
                }
            }
        }
    };

    /**
     * Shared by postLogin and checkUpdate, so it holds the code from whichever reply arrived last.
     */
    private int responseCode;

    /**
     * Posts the login. login passes its computed signature and digest as name and pwd, so no raw
     * credentials travel in these parameters. On code 200 the value field is decrypted with a key
     * from prefs, URL-decoded and parsed; then the token, order numbers and state are read, a
     * login report or an email tip may follow, and the account is saved. Any other code clears the
     * saved login and shows the decrypted server message.
     */
    private void postLogin(final String url, final String name,
                               final String pwd) {
        // The same preamble runs at the top of most methods: it sets NativeBridge's app name, ends
        // the process at once when NativeBridge.isTampered reports true, and then runs
        // DebugChecker's checks before any other work.
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        HttpParams params = new HttpParams();
        // Each put passes an empty flag array, so no replace option is given and the library
        // default applies.
        params.put(decode(12, 16, 470), name, new boolean[0]);
        params.put(decode(16, 20, 5150), pwd, new boolean[0]);
        ((PostRequest) OkGo.post(url).params(params))
                .execute(new StringCallback() {
                    private static final String decode(int ll, int ler, int sb) {
                        char[] dd = new char[ler - ll];
                        for (int i = 0; i < ler - ll; i++) {
                            dd[i] = (char) (encodedChars[ll + i] ^ sb);
                        }
                        return new String(dd);
                    }

                    private static short[] encodedChars = {8883, 8891, 8887, 8895, 8890, 5302, 5289, 5296, 1669, 1673,
                            1666, 1667, 7156, 7141, 7090, 7149, 7139, 7167, 8446, 8416, 8436, 7737, 7742, 7734, 7743,
                            1771, 1776, 1780, 1786, 1777, 6444, 6435, 6447, 6439, -27747, 21102, 21246, 28901, 31565,
                            18505, 18195, -7355, -25648, 23075, 23219, 30888, 29440, 16388, 20318, 5160, 4566, 4544,
                            4567, 4563, 4544, 4567, 4602, 4544, 4552, 4548, 4556, 4553, 4561, 4556, 4565, 1346, 1354,
                            1350, 1358, 1355, 1400, 1363, 1358, 1367, 9878, 9869, 9876, 9876, 5708, 5706, 5724, 5707,
                            5751, 5720, 5716, 5724, 9620, 9605, 9623, 9623, 9651, 9611, 9622, 9600, 7344, 7352, 7354,
                            7357, 7349, 7356};

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        String vipEndtimeKey = decode(0, 5, 8918);
                        String orderKey = decode(5, 8, 5312);
                        String response = stringHttpResponse.body();

                        if (response != null) {
                            try {
                                JSONObject jObject = new JSONObject(response);
                                // optInt returns 0 for a missing or non-numeric code, which sends
                                // the reply to the else branch and clears the stored login.
                                HomeActivity.this.responseCode = jObject
                                        .optInt(decode(8, 12, 1766));
                                String encryptionKeyName = decode(12, 18, 7046);
                                String valueField = decode(18, 21, 8339);
                                if (HomeActivity.this.responseCode == 200) {
                                    // An empty default key is used when none was stored, and the
                                    // decrypted text is URL-decoded before it is parsed as JSON.
                                    String encryptionKey = prefs.getString(
                                            encryptionKeyName,
                                            "");
                                    String resultMessage = AppUtils2.urlDecode(SignUtil
                                            .decrypt(jObject.optString(valueField), encryptionKey));
                                    JSONObject valueJson = new JSONObject(
                                            resultMessage);

                                    // The nested field holds JSON as a string, so it is parsed a
                                    // second time into secData.
                                    JSONObject secData = new JSONObject(
                                            valueJson.getString(decode(21, 25, 7760)));
                                    String accessToken = valueJson
                                            .getString(decode(25, 30, 1695));
                                    String orderNumbers = secData
                                            .getString(
                                                    orderKey);
                                    String stateValue = secData
                                            .getString(
                                                    decode(30, 34, 6466));

                                    // The login report is sent only when the state is empty or
                                    // equals one of two table values. The report uses the username
                                    // field and the fresh token.
                                    if (TextUtils.isEmpty(stateValue)
                                            || stateValue
                                            .equals(decode(34, 42, 7236))
                                            || stateValue
                                            .equals(decode(42, 50, 5129))) {
                                        reportLogin(username,
                                                accessToken);
                                    }
                                    // The tip dialog needs the end-time field to be present, a
                                    // global int flag equal to 1, and a per-user flag, keyed by
                                    // the username plus a table suffix, still equal to 0.
                                    if (secData.has(vipEndtimeKey)) {
                                        String vipEndtime = secData
                                                .getString(
                                                        vipEndtimeKey);
                                        if (
                                                (prefs.getInt(
                                                        decode(50, 65, 4517),
                                                        0) == 1)
                                                        &&
                                                        (prefs.getInt(
                                                                username
                                                                        + decode(65, 74, 1319),
                                                                0) == 0)) {
                                            // An empty end time or one equal to a four-character
                                            // table value triggers the email tip for this user.
                                            if (TextUtils.isEmpty(vipEndtime)
                                                    ||
                                                    vipEndtime
                                                            .equals(decode(74, 78, 9976))) {
                                                AccountDialogs.showEmailTipDialog(
                                                        context,
                                                        username);
                                            }
                                        }
                                    }
                                    // The greeting is queued before the prefs write. The handler
                                    // runs it later on its looper, so the toast cannot appear
                                    // before this callback returns.
                                    messageHandler.sendEmptyMessage(2);
                                    // Saves the username and password fields, not this method's
                                    // name and pwd parameters, together with the new token and
                                    // order numbers, so a later loadData logs in with the same
                                    // credentials.
                                    prefs.edit()
                                            .putString(
                                                    decode(78, 86, 5689),
                                                    username)
                                            .putString(
                                                    decode(86, 94, 9700),
                                                    password)
                                            .putString(
                                                    decode(94, 100, 7379),
                                                    accessToken)
                                            .putString(orderKey,
                                                    orderNumbers).apply();
                                } else {
                                    // Clearing first means a rejected login leaves no stale token,
                                    // and the click gates then send the user back to the account
                                    // screen.
                                    clearLogin();
                                    AppUtils2.showToast(
                                            context,
                                            AppUtils2.urlDecode(SignUtil.decrypt(jObject.optString(valueField),
                                                    prefs.getString(encryptionKeyName, ""))),
                                            R.drawable.toast_err);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        // Network failure shows only the generic toast, and the stored login is
                        // left as it was.
                        messageHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * In SharedPreferences, putString with a null value removes the key, so after this the four
     * keys read back as their defaults and the token checks in the click handlers treat the user
     * as logged out.
     */
    private void clearLogin() {
        prefs.edit().putString(decode(175, 183, 9064), null)
                .putString(
                        decode(183, 191, 4039),
                        null).putString(decode(191, 197, 631), null)
                .putString(decode(197, 200, 5078), null).apply();
    }

    /**
     * Posts the VIP check with the signature and digest built by checkVip as its two parameters.
     * Code 200 while vipMode is 0 resets the counter and sends code 20. Code 127 sends code 21 and
     * removes three stored keys. Every other code is ignored.
     */
    private void postVipCheck(final String url,
                               final String str, final String str2) {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        HttpParams params = new HttpParams();
        params.put(decode(94, 98, 6299), str, new boolean[0]);
        params.put(decode(98, 102, 8030), str2, new boolean[0]);
        ((PostRequest) OkGo.post(url).params(params))
                .execute(new StringCallback() {
                    private static final String decode(int ll, int ler, int sb) {
                        char[] dd = new char[ler - ll];
                        for (int i = 0; i < ler - ll; i++) {
                            dd[i] = (char) (encodedChars[ll + i] ^ sb);
                        }
                        return new String(dd);
                    }

                    private static short[] encodedChars = {6913, 6925, 6918, 6919, 4075, 4077, 4091, 4076, 4048, 4095,
                            4083, 4091, 9864, 9881, 9867, 9867, 9903, 9879, 9866, 9884, 6462, 6454, 6452, 6451, 6459,
                            6450};

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        String responseMessage = stringHttpResponse.body();
                        if (responseMessage != null) {
                            try {
                                JSONObject jObject = new JSONObject(
                                        responseMessage);
                                int code = jObject
                                        .optInt(decode(0, 4, 7010));
                                // A 200 reply with vipMode already 1 changes nothing, so the VIP
                                // screen opens only for users whose local end time has passed.
                                if (code == 200) {
                                    if (vipMode == 0) {
                                        retryCount = 0;
                                        messageHandler.sendEmptyMessage(20);
                                    }
                                } else if (code == 127) {
                                    messageHandler.sendEmptyMessage(21);
                                    prefs.edit().putString(
                                            decode(4, 12, 3998),
                                            null).putString(
                                            decode(12, 20, 9976),
                                            null)
                                            .putString(
                                                    decode(20, 26, 6493),
                                                    null).apply();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        messageHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Posts to a URL built from two prefs values, a signature from AppUtils2.buildSign for the
     * current time in seconds, and that same time. The reply body is hashed through NativeBridge
     * and compared with a table string, and any exception while doing so sends code 1.
     */
    private void checkServer() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        // The same timestamp goes into both the signature and the query text, so the two always
        // describe the same moment.
        String appTime = DateUtils.currentTimeSeconds();
        ((PostRequest) OkGo
                .post(prefs.getString(decode(102, 107, 110), "")
                        + decode(107, 116, 2532)
                        + prefs.getString(decode(116, 120, 1821), "")
                        + decode(120, 134, 8123)
                        + AppUtils2.buildSign(context, appTime)
                        + decode(134, 143, 1240)
                        + appTime)
                .tag(decode(143, 153, 5241)))
                .execute(new StringCallback() {
                    private static final String decode(int ll, int ler, int sb) {
                        char[] dd = new char[ler - ll];
                        for (int i = 0; i < ler - ll; i++) {
                            dd[i] = (char) (encodedChars[ll + i] ^ sb);
                        }
                        return new String(dd);
                    }

                    private static short[] encodedChars = {2564, 2562, 2580, 2580, 2578, 2564, 2564};

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        if (stringHttpResponse.body() != null) {
                            try {
                                if (stringHttpResponse.code() == 200 && stringHttpResponse.body() != null) {
                                    NativeBridge.hash(stringHttpResponse.body())
                                            .equals(decode(0, 7, 2679));
                                }
                            } catch (Exception e) {
                                messageHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                });
    }

    /**
     * Sets the background from a stored image file. A null name or a missing files directory does
     * nothing. A prefs string chooses between a blurred and a plain copy, and both copies are
     * cached in bitmapCache under keys derived from the file path. On OutOfMemoryError the whole
     * cache is cleared and the steps run once more, so a second failure is not caught.
     */
    private void applyWallpaper(String imgName) {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        if (imgName == null) {
            return;
        }
        if (context.getFilesDir().exists()) {
            // The default for the mode preference is a one-character table string, and it is
            // compared with another one-character table string to choose the blurred path.
            String isDay = prefs.getString(decode(20, 29, 3654),
                    decode(29, 30, 294));
            if (decode(30, 31, 5198).equals(isDay)) {

                // blurred copy of the wallpaper, cached under its own key
                Bitmap blurred = bitmapCache
                        .get(context
                                .getFilesDir()
                                .getAbsolutePath()
                                + decode(31, 32, 3418)
                                + imgName +
                                decode(32, 37, 5593));
                // The blurred copy is cached under the file path plus a table suffix. A cache hit
                // skips both decoding and blurring.
                if (blurred == null) {
                    try {
                        Bitmap bitmap = bitmapCache
                                .get(context
                                        .getFilesDir()
                                        .getAbsolutePath()
                                        + decode(31, 32, 3418)
                                        + imgName);
                        // The original bitmap has its own cache entry, so switching between the
                        // blurred and plain modes reuses a single decode.
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeFile(context
                                    .getFilesDir().getAbsolutePath()
                                    + decode(31, 32, 3418) + imgName);
                            bitmapCache
                                    .put(context
                                            .getFilesDir()
                                            .getAbsolutePath()
                                            + decode(31, 32, 3418)
                                            + imgName,
                                            bitmap);
                        }
                        // Blurs with radius 7 and caches the result so the next call with the same
                        // name can skip this work.
                        blurred = BitmapBlur.blur(bitmap, 7, false);
                        bitmapCache
                                .put(context
                                                .getFilesDir()
                                                .getAbsolutePath()
                                                + decode(31, 32, 3418)
                                                + imgName +
                                                decode(32, 37, 5593),
                                        blurred);
                    } catch (OutOfMemoryError e) {
                        // Clearing the cache also drops every other entry, including the default
                        // background that initViews cached by resource id. That entry is decoded
                        // again the next time initViews runs.
                        bitmapCache.clear();
                        Bitmap bitmap = bitmapCache
                                .get(context
                                        .getFilesDir()
                                        .getAbsolutePath()
                                        + decode(31, 32, 3418)
                                        + imgName);
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeFile(context
                                    .getFilesDir().getAbsolutePath()
                                    + decode(31, 32, 3418) + imgName);
                            bitmapCache
                                    .put(context
                                            .getFilesDir()
                                            .getAbsolutePath()
                                            + decode(31, 32, 3418)
                                            + imgName,
                                            bitmap);
                        }
                        blurred = BitmapBlur.blur(bitmap, 7, false);
                        bitmapCache
                                .put(context
                                                .getFilesDir()
                                                .getAbsolutePath()
                                                + decode(31, 32, 3418)
                                                + imgName +
                                                decode(32, 37, 5593),
                                        blurred);
                    }
                }
                // Whether freshly built or taken from the cache, the blurred bitmap is wrapped in
                // a new BitmapDrawable each time.
                backgroundLayout
                        .setBackgroundDrawable(new BitmapDrawable(
                                getResources(), blurred));
            } else {
                Bitmap bitmap = bitmapCache.get(context
                        .getFilesDir().getAbsolutePath()
                        + decode(31, 32, 3418) + imgName);
                // In plain mode only the original is decoded and cached. The blurred entry, if
                // any, is left in the cache untouched.
                if (bitmap == null) {
                    try {
                        bitmap = BitmapFactory.decodeFile(context
                                .getFilesDir().getAbsolutePath()
                                + decode(31, 32, 3418)
                                + imgName);
                        bitmapCache
                                .put(context
                                                .getFilesDir()
                                                .getAbsolutePath()
                                                + decode(31, 32, 3418)
                                                + imgName,
                                        bitmap);
                    } catch (OutOfMemoryError e) {
                        bitmapCache.clear();
                        bitmap = BitmapFactory.decodeFile(context
                                .getFilesDir().getAbsolutePath()
                                + decode(31, 32, 3418)
                                + imgName);
                        bitmapCache
                                .put(context
                                                .getFilesDir()
                                                .getAbsolutePath()
                                                + decode(31, 32, 3418)
                                                + imgName,
                                        bitmap);
                    }
                }
                backgroundLayout
                        .setBackgroundDrawable(new BitmapDrawable(
                                getResources(), bitmap));
            }
        }
    }

    /**
     * Built in onCreate: a fail image, memory and disk caching, reset before loading, and RGB_565
     * pixels. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 1920 by 1080 poster
     * takes 4,147,200 bytes instead of 8,294,400.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Becomes true on the first progress callback and false again on error, on a successful
     * install without the permission dialog, or in onActivityResult. While it is true, downloadApk
     * only shows the existing dialog again.
     */
    private boolean downloading;
    private DownloadProgressDialog progressDialog;

    /**
     * Downloads the update from updateUrl into the application's download directory and shows a
     * progress dialog from 0 to 100. On success it installs the file, but on Android 8 and later
     * without install permission it first offers the system setting.
     */
    private void downloadApk() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        if (downloading) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            return;
        }
        progressDialog = new DownloadProgressDialog(
                context);
        // Progress reaches the dialog as fraction times 100, cast to int, so a fraction of 0.427
        // shows 42.
        progressDialog.setMaxProgress(100);
        progressDialog.setTitleText(decode(61, 65,
                528));
        progressDialog.setMessageText(decode(65, 74,
                10255));
        progressDialog.show();

        // The file name is a table string. onActivityResult rebuilds a File in the same directory
        // from its own table string, so the two names must stay equal for the file to be installed
        // after the settings screen.
        OkGo.<File>get(updateUrl)
                .execute(new FileCallback(
                        MyApplication.downloadDir,
                        decode(74, 87, 10387)) {
                    private static final String decode(int start, int end, int key) {
                        char[] dd = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            dd[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(dd);
                    }

                    private static short[] encodedChars = {23535, -30557, 24306, 30030, 23561, -28859, 22804, 29352,
                            -28544, -29183, 26067, 22656, 24746, 28773, 24805, 26896, 24771, -28208, -1908, -29577,
                            21563, -29634, 30958, 18861, 22656, 21423, 24771, -28208, 20694, -30509, 31747, 23474,
                            26092};

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        downloading = true;
                        progressDialog
                                .setProgressValue((int) (progress.fraction * 100.0F));

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // From Android 8, installing needs the per-app permission to request
                        // package installs. The dialog's positive button opens the setting and its
                        // negative button tries the install at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                && !HomeActivity.this.getPackageManager()
                                .canRequestPackageInstalls()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    HomeActivity.this)
                                    .setTitle(
                                            decode(0, 4,
                                                    102))
                                    .setMessage(
                                            decode(4, 28,
                                                    1920));
                            builder.setPositiveButton(
                                    decode(28, 31,
                                            877),
                                    new DialogInterface.OnClickListener() {
                                        private static final String decode(int start, int end, int key) {
                                            char[] dd = new char[end - start];
                                            for (int i = 0; i < end - start; i++) {
                                                dd[i] = (char) (encodedChars[start + i] ^ key);
                                            }
                                            return new String(dd);
                                        }

                                        private static short[] encodedChars = {-27860, -27869, -27863, -27841, -27870,
                                                -27868, -27863, -27805, -27842, -27864, -27847, -27847, -27868, -27869,
                                                -27862, -27842, -27805, -27904, -27892, -27901, -27892, -27894, -27896,
                                                -27886, -27880, -27901, -27898, -27901, -27902, -27878, -27901, -27886,
                                                -27892, -27875, -27875, -27886, -27874, -27902, -27880, -27873, -27890,
                                                -27896, -27874, -25592, -25575, -25573, -25581, -25575, -25569, -25571,
                                                -25534};

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The settings action and the URI scheme are table
                                            // strings, and the package name is appended so that
                                            // the setting opens for this app.
                                            Intent intent = new Intent(
                                                    decode(0, 43,
                                                            -27827));
                                            intent.setData(Uri
                                                    .parse(decode(43, 51,
                                                            -25480)
                                                            + HomeActivity.this.getPackageName()));
                                            // Request code 100 is matched in onActivityResult,
                                            // which installs the downloaded file when the user
                                            // returns.
                                            HomeActivity.this.startActivityForResult(intent, 100);
                                        }
                                    });
                            builder.setNegativeButton(
                                    decode(31, 33,
                                            2148),
                                    (dialog, which) -> installApk(response.body()));
                            builder.create().show();
                            // The return leaves downloading true until onActivityResult clears it,
                            // so another download cannot start while the dialog is open.
                            return;
                        }
                        downloading = false;
                        installApk(response.body());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The failure toast is code 10, and clearing the flag allows a new
                        // attempt.
                        messageHandler.sendEmptyMessage(10);
                        downloading = false;
                    }
                });
    }

    /**
     * Runs an external command made of two table strings and the file path, then opens the file
     * with an intent whose action and MIME type are table strings. The activity finishes after
     * starting the installer intent.
     */
    private void installApk(File file) {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        try {
            String[] command = {decode(200, 205, 6977),
                    decode(205, 208, 7490),
                    file.getPath()};
            // Runtime.exec with an array passes each element as one argument without shell
            // parsing. It returns as soon as the process starts, so the intent below may fire
            // before the command ends.
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(decode(208, 234, 236));
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a file URI cannot be shared with another app, so the file goes
            // through FileProvider with the package name plus a table suffix as authority. That
            // authority must match a provider declared by the app, or getUriForFile throws.
            uri = FileProvider.getUriForFile(
                    this,
                    getPackageName()
                            + decode(234, 247,
                            4824),
                    file);
            // The read grant lets the receiving app open the content URI. Without it, the
            // installer could not read the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri,
                decode(247, 286,
                        7068));
        // NEW_TASK and CLEAR_TOP launch the installer in its own task, and finish then closes this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the saved notice text as a scrolling marquee. A null or empty notice leaves the text
     * view untouched.
     */
    private void showNotice() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        String noticeString;
        noticeString = prefs.getString(
                decode(87, 94, 454), null);
        if (!TextUtils.isEmpty(noticeString)) {
            noticeText.setText(noticeString);
            // A repeat limit of -1 makes the marquee repeat indefinitely.
            noticeText.setMarqueeRepeatLimit(-1);
            noticeText.startMarquee();
        }
    }

    /**
     * Shows the update text in a confirmation dialog, rebuilt line by line, with a button that
     * starts the download. The button shows a toast, asks for a table permission with request code
     * 1 when it is not granted, and otherwise calls downloadApk directly.
     */
    private void showUpdateDialog(final String content, final String url) {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        com.garmerio.video.view.ConfirmDialog.Builder builder = new com.garmerio.video.view.ConfirmDialog.Builder(
                context, false);
        builder.setTitleText(decode(286, 290, 1265));
        // split treats its argument as a regular expression and drops trailing empty pieces. The
        // pieces are then joined with another one-character table string.
        String[] versionContents = content.split(decode(290, 291, 6266));
        String showContent = "";
        for (int j = 0; j < versionContents.length; j++) {
            // The joining text goes between pieces but not after the last one, so pieces a, b and
            // c become a, joiner, b, joiner, c.
            if (j == versionContents.length - 1) {
                showContent += versionContents[j];
            } else {
                showContent += versionContents[j] + decode(291, 292, 2632);
            }
        }
        builder.setMessageText(showContent);
        builder.setPositiveText(decode(292, 301, 2486),
                new DialogInterface.OnClickListener() {
                    private static final String decode(int start, int end, int key) {
                        char[] dd = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            dd[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(dd);
                    }

                    private static short[] encodedChars = {-1878, -15135, -8766, 7348, -27675, 6206, -5692, -14393,
                            -26421, -26428, -26418, -26408, -26427, -26429, -26418, -26492, -26406, -26417, -26408,
                            -26425, -26429, -26407, -26407, -26429, -26427, -26428, -26492, -26371, -26376, -26397,
                            -26370, -26385, -26379, -26385, -26382, -26370, -26385, -26376, -26396, -26389, -26394,
                            -26379, -26375, -26370, -26395, -26376, -26389, -26387, -26385};

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils2.showToast(
                                context,
                                decode(0, 8, -27703),
                                R.drawable.toast_smile);
                        String permission = decode(8, 49, -26454);
                        // When the permission is missing, the download waits for
                        // onRequestPermissionsResult with request code 1, which calls downloadApk
                        // only if the permission was granted.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(
                                context,
                                permission
                        ) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat
                                    .requestPermissions(
                                            HomeActivity.this,
                                            new String[]{permission},
                                            1);
                        } else {
                            downloadApk();
                        }
                        // The dialog closes in both branches, and the permission prompt or the
                        // download continues on its own.
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Reports a completed login. The text to sign is built from table pieces, the access token, a
     * stored coupon (the name when none is stored) and the current time in seconds. It is signed
     * with one prefs key, hashed with MD5 together with another prefs value, and both results are
     * posted. The reply is only parsed, and nothing from it is stored.
     */
    private void reportLogin(final String name, final String accessToken) {
        String coupon = prefs.getString(decode(301, 311, 1407), null);
        // An empty or missing coupon falls back to the name, so the signed text never contains an
        // empty coupon.
        if (TextUtils.isEmpty(coupon)) {
            coupon = name;
        }
        String contentSignary = decode(311, 317, 1708)
                + accessToken + decode(317, 323, 7601)
                + coupon + decode(323, 326, 6434)
                + DateUtils.currentTimeSeconds();

        String contentSign = SignUtil.sign(contentSignary,
                prefs.getString(decode(326, 332, 1677), ""));

        // The digest covers the same text as the signature, plus a one-character table joiner and
        // a second prefs value, so both parameters describe one request.
        String returnSign = Md5Util.md5(contentSignary
                + decode(332, 333, 5817)
                + prefs.getString(
                decode(333, 339, 8160), ""));

        HttpParams params = new HttpParams();
        params.put(decode(339, 343, 4604), contentSign, new boolean[0]);
        params.put(decode(343, 347, 930), returnSign, new boolean[0]);
        ((PostRequest) OkGo
                .post(AppConstants.tokenPath
                        + prefs.getString(decode(347, 352, 8455),
                        "")
                        + decode(352, 367, 8538))
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        String responseMessage = stringHttpResponse.body();
                        if (responseMessage != null) {
                            try {
                                new JSONObject(responseMessage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Requests the recommend list with a signature and timestamp built as in checkServer. Both
     * results are handed to the activity thread with runOnUiThread because showRecommends changes
     * views.
     */
    private void loadRecommends() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        String appTime = DateUtils.currentTimeSeconds();
        ((GetRequest) OkGo
                .get(AppConstants.logPath
                        + decode(367, 374, 2812)
                        + AppUtils2.buildSign(context, appTime)
                        + decode(374, 383, 5896)
                        + appTime)
                .tag(decode(383, 396, 7042)))
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        // Error code 1 is queued from the activity thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageHandler.sendEmptyMessage(1);

                            }
                        });
                    }

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        final String responseMessage = stringHttpResponse.body();
                        if (responseMessage != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showRecommends(responseMessage);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Decrypts the body with NativeBridge, maps it with Gson, and fills the recommend names and
     * posters slot by slot. Any exception while filling is printed, and the slots already filled
     * keep their new content.
     */
    private void showRecommends(final String body) {
        Recommend recommend = new Gson().fromJson(
                NativeBridge.decrypt(body),
                Recommend.class
        );
        if (recommend == null) {
            return;
        }
        try {
            // Each Gson parse creates new list objects, so this reference check returns early only
            // when both the new data and the current list are null.
            if (recommend.getData() == recommends) { // 没变不更新
                return;
            }
            recommends = recommend.getData();
            // There are only six recommend slots. A seventh entry makes recommendNames[6] throw
            // ArrayIndexOutOfBoundsException, which the catch handles after the first six slots
            // have been drawn.
            for (int i = 0; i < recommends.size(); i++) {
                recommendNames[i].setText(recommends.get(i).getTjinfo()); // 推荐名称
                String pic = recommends.get(i).getTjpicur();
                String bigPic = recommends.get(i).getTjpicslideur();
                // The larger slide picture is used when the item has one; otherwise the regular
                // poster is used.
                if (TextUtils.isEmpty(bigPic)) {
                    loadRecommendImage(i, pic);
                } else {
                    loadRecommendImage(i, bigPic);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts and maps the category list. A null or empty array leaves the current titles as they
     * were; otherwise the adapter gets the new list, the remembered selection and the loaded flag.
     */
    private void showVodTypes(final String body) {
        VodTypeBean[] typeBean = new Gson().fromJson(
                NativeBridge.decrypt(body),
                VodTypeBean[].class
        );
        if ((typeBean == null) || (typeBean.length <= 0)) {
            return;
        }
        try {
            vodTypes = new ArrayList<VodTypeBean>();
            Collections.addAll(vodTypes, typeBean);
            titleAdapter.setData(vodTypes, selectedTypeIndex, vodTypesLoaded);
            // The flag is set after setData, so the adapter sees false on the first load and true
            // on every later one until onItemClick clears it.
            vodTypesLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts and maps the topic list. Only a non-empty list makes the topic row visible and
     * fills names and images. An empty list leaves the row in its current state.
     */
    private void showTopics(final String body) {
        Topic topic = new Gson().fromJson(
                NativeBridge.decrypt(body),
                Topic.class
        );
        if (topic == null) {
            return;
        }
        try {
            if (topic.getData() == topics) {
                return;
            }
            topics = topic.getData();
            if ((topics != null) && (topics.size() > 0)) {
                topicRoot.setVisibility(View.VISIBLE);

                // As with recommends, a sixth topic entry overflows the five-slot arrays, and the
                // catch stops the loop after the first five.
                for (int i = 0; i < topics.size(); i++) {
                    String url = topics.get(i).getSmallpic();
                    topicNames[i].setText(topics.get(i)
                            .getZtname());
                    // Images whose URL contains a four-character table string are skipped, so
                    // those slots keep their previous picture.
                    if ((url != null) && !url.contains(decode(396, 400, 7217))) {
                        loadTopicImage(i, url);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updateUrl and updateContent are both written by checkUpdate's callback. updateUrl is read by
     * downloadApk, and updateContent is shown by the update dialog.
     */
    private String updateUrl;
    private String updateContent;

    /**
     * check update
     */
    private void checkUpdate() {
        // Requests update information. On a 200 reply the value field is decrypted with a prefs
        // key and parsed, and the minimum version, text and URL are read. The current and minimum
        // version names are reduced to integers by removing a table pattern. When the current
        // version is lower, code 4 opens the update dialog.
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        ((GetRequest) OkGo
                .get(AppConstants.tokenPath
                        + prefs.getString(decode(37, 42, 5856), "")
                        + decode(42, 50, 11382))
                .tag(decode(50, 61, 483)))
                .execute(new StringCallback() {
                    private static final String decode(int start, int end, int key) {
                        char[] dd = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            dd[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(dd);
                    }

                    private static short[] encodedChars = {2597, 2647, 4797, 4785, 4794, 4795, 8402, 8396, 8408, 2603,
                            2618, 2669, 2610, 2620, 2592, 4929, 4944, 4944, 4991, 4930, 4930, 2806, 2791, 2791, 2760,
                            2809, 2788, 2815, 2808, 2784, 9509, 9524, 9524, 9499, 9514, 9521, 9526, 9512};

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        String appVersion = decode(0, 2, 2681);
                        String responseMessage = stringHttpResponse.body();
                        int statusCode = stringHttpResponse.code();
                        if ((statusCode == 200) && (responseMessage != null)) {
                            try {
                                JSONObject jObject = new JSONObject(responseMessage);
                                HomeActivity.this.responseCode = jObject.optInt(decode(2, 6, 4830));
                                String resultMessage = jObject.optString(decode(6, 9, 8383));
                                String encryptionKey = prefs.getString(decode(9, 15, 2649), "");
                                String messageString = AppUtils2.urlDecode(SignUtil.decrypt(resultMessage, encryptionKey));
                                JSONObject secData = new JSONObject(messageString);
                                String minVersion = secData.optString(decode(15, 21, 4896));
                                updateContent = secData.optString(decode(21, 30, 2711));
                                updateUrl = secData.optString(decode(30, 38, 9540));

                                // replaceAll treats the two-character table string as a regular
                                // expression, and every match is removed before parseInt.
                                String currentVersion = AppUtils2.getAppVersionName(context).replaceAll(appVersion, "");
                                int curVer = Integer.parseInt(currentVersion);
                                if (!TextUtils.isEmpty(minVersion)) {
                                    minVersion = minVersion.replaceAll(appVersion, "");
                                    int minVer = Integer.parseInt(minVersion);
                                    // For example, if stripping leaves 105 for the installed
                                    // version and 110 for the minimum, 105 < 110 sends code 4.
                                    // Equal or higher versions send nothing.
                                    if (curVer < minVer) {
                                        messageHandler.sendEmptyMessage(4);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the saved credentials into the fields and starts every home-screen request. None of
     * these calls waits for another, so the replies may arrive in any order. It must run after
     * init, because the callbacks write into the views and arrays that init creates.
     */
    private void loadData() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        // Both values may be null, for example before the first login. Only a username is needed
        // for the login attempt below.
        username = prefs.getString(decode(153, 161, 3566), null);
        password = prefs.getString(decode(161, 169, 3269), null);
        checkUpdate();
        if (username != null) {
            login(username, password);
        }

        showNotice();
        loadNoticeImage();
        loadVodTypes();
        loadRecommends();
        loadTopics();
        loadConfig();
    }

    /**
     * Reads the saved notice image URL into the field and, when it is not empty, queues code 0.
     * The handler then shows the dialog after this method returns.
     */
    private void loadNoticeImage() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        noticeImageUrl = prefs.getString(decode(169, 175, 7979), null);
        if (!TextUtils.isEmpty(noticeImageUrl)) {
            messageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The context parameter hides the activity field of the same name. The dialog uses a
     * transparent window so only the loaded image shows, and it closes on a touch outside.
     */
    private void showNoticeDialog(final Context context, String imgUrl) {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog);
        ImageView image = dialog.findViewById(R.id.iv_notice);
        imageLoader.displayImage(imgUrl, image);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.onWindowAttributesChanged(w.getAttributes());
        dialog.show();

    }

    /**
     * Builds the login text from table pieces, the name, the password, the Android id and the
     * current time in seconds. It signs the text with one prefs key and hashes it with MD5 plus
     * another prefs value, then passes the signature and the digest to postLogin as its two
     * parameters.
     */
    private void login(final String name, final String pwd) {
        String content = decode(612, 620, 7602)
                + name
                + decode(620, 630, 10290)
                + pwd
                + decode(630, 640, 6173)
                + AppUtils2.getAndroidId(HomeActivity.this)
                + decode(640, 643, 2618)
                + DateUtils.currentTimeSeconds();

        String sign = SignUtil.sign(content,
                prefs.getString(decode(663, 669, 3154), ""));

        String md5 = Md5Util.md5(content
                + decode(669, 670, 5210)
                + prefs.getString(decode(670, 676, 7208),
                ""));
        // The URL is AppConstants.tokenPath, then a stored prefs value, then a table path.
        postLogin(AppConstants.tokenPath
                + prefs.getString(decode(643, 648, 3295),
                "")
                + decode(648, 663, 11867), sign, md5);
    }

    /**
     * An empty URL is skipped, so that slot keeps the image it had.
     */
    private void loadRecommendImage(int index, String url) {
        if (!TextUtils.isEmpty(url)) {
            imageLoader.displayImage(url, recommendImages[index], imageOptions);
        }
    }

    private void loadTopicImage(int index, String url) {
        if (!TextUtils.isEmpty(url)) {
            imageLoader.displayImage(url, topicImages[index], imageOptions);
        }
    }

    /**
     * Same request and thread handling as loadRecommends, but with AppConstants.pathSecondary, and
     * the body goes to showVodTypes.
     */
    private void loadVodTypes() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        String appTime = DateUtils.currentTimeSeconds();
        ((GetRequest) OkGo
                .get(AppConstants.pathSecondary
                        + decode(676, 683, 5960)
                        + AppUtils2.buildSign(context, appTime)
                        + decode(683, 692, 4170)
                        + appTime)
                .tag(decode(692, 700, 6499)))
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageHandler.sendEmptyMessage(1);

                            }
                        });
                    }

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        final String responseMessage = stringHttpResponse.body();
                        if (responseMessage != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showVodTypes(responseMessage);
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Same request and thread handling as loadRecommends, but with AppConstants.pathQuaternary,
     * and the body goes to showTopics.
     */
    private void loadTopics() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        String appTime = DateUtils.currentTimeSeconds();
        ((GetRequest) OkGo
                .get(AppConstants.pathQuaternary
                        + decode(700, 707, 6193)
                        + AppUtils2.buildSign(context, appTime)
                        + decode(707, 716, 7816)
                        + appTime)
                .tag(decode(716, 725, 10805)))
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> stringHttpResponse) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageHandler.sendEmptyMessage(1);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Response<String> stringHttpResponse) {
                        final String responseMessage = stringHttpResponse.body();
                        if (responseMessage != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showTopics(responseMessage);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * check VIP status
     */
    private void checkVip() {
        // Decides vipMode from the saved end time in prefs and then asks the server through
        // postVipCheck. The signed text joins table pieces, a stored value (the four letters null
        // when it is absent) and the current time in seconds, and it is signed and hashed as in
        // login.
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        String base1 = decode(537, 543, 1327)
                + prefs.getString(
                decode(543, 549, 3215),
                null)
                + decode(549, 552, 5241)
                + DateUtils.currentTimeSeconds();

        String content1 = SignUtil.sign(base1,
                prefs.getString(
                        decode(552, 558, 6089),
                        ""));

        String base64String1 = Md5Util.md5(base1
                + decode(558, 559, 10754)
                + prefs.getString(decode(559, 565, 11001),
                ""));
        String url = AppConstants.tokenPath
                + prefs.getString(decode(565, 570, 3937),
                "")
                + decode(570, 581, 1759);
        // The date pattern is a table string and the default locale is used. A ParseException from
        // the parse skips the catch-free postVipCheck call as well, and vipMode keeps its old
        // value.
        SimpleDateFormat sdf = new SimpleDateFormat(
                decode(581, 600, 2890));
        try {
            String vipTime = prefs.getString(
                    decode(600, 603, 11077), null);
            // With no saved end time, the local decision is skipped entirely, but postVipCheck
            // still runs.
            if (!((vipTime == null) ||
                    (vipTime.isEmpty()))) {
                Date endTime = sdf.parse(DateUtils.formatTimestamp(vipTime, ""));
                Date now = new Date();
                // Both sides are milliseconds since the epoch. An end time still in the future, or
                // the exact special table value, sets VIP mode 1.
                if (now.getTime() < endTime.getTime() ||
                        vipTime.equals(decode(603, 612, 6958))) {
                    vipMode = 1;
                } else {
                    vipMode = 0;
                    retryCount = 0;
                }
            }
            postVipCheck(url, content1, base64String1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the thread started by refreshInstalledPackages finishes, and replaced as a whole
     * on each later refresh.
     */
    public List<PackageInfo> installedPackages;

    /**
     * Starts a new thread on every call and stores the installed-package list with flags 0, so no
     * extra package details are requested.
     */
    public void refreshInstalledPackages() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取已安装应用程序的信息
                installedPackages = getPackageManager().getInstalledPackages(0);
            }
        }).start();
    }

    /**
     * The order matters: the arrays must exist before initViews fills them, the views before
     * initListeners attaches to them, and the receivers come last because the network receiver
     * writes to netStateIcon.
     */
    protected void init() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        initArrays();
        initViews();
        initListeners();
        registerNetworkReceiver();
        registerPackageReceiver();
        registerWallpaperReceiver();
    }

    /**
     * Attaches click and focus handlers to the bottom buttons and all tiles, and then applies a
     * saved wallpaper. Running after initViews means the saved wallpaper replaces the default
     * background set there.
     */
    protected void initListeners() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        otherButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        playSettingButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);

        otherButton.setOnFocusChangeListener(buttonFocusListener);
        accountButton.setOnFocusChangeListener(buttonFocusListener);
        aboutButton.setOnFocusChangeListener(buttonFocusListener);
        playSettingButton.setOnFocusChangeListener(buttonFocusListener);
        clearButton.setOnFocusChangeListener(buttonFocusListener);
        searchButton.setOnFocusChangeListener(buttonFocusListener);
        historyButton.setOnFocusChangeListener(buttonFocusListener);

        // The recommend frames get the button focus listener, which recolors their captions by
        // slot.
        for (FrameLayout frameLayout : recFrames) {
            frameLayout.setOnFocusChangeListener(buttonFocusListener);
        }

        for (FrameLayout frameLayout : recFrames) {
            frameLayout.setOnClickListener(itemClickListener);
        }

        // The topic frames use the topic focus listener instead, which shows and hides their
        // captions.
        for (FrameLayout frameLayout : topicFrames) {
            frameLayout.setOnFocusChangeListener(topicFocusListener);
        }
        for (FrameLayout frameLayout : topicFrames) {
            frameLayout.setOnClickListener(itemClickListener);
        }
        String wallpaperName = prefs.getString(decode(864, 881, 6893), null);

        // Null and empty names are skipped, leaving the default background from initViews.
        if ((wallpaperName != null) && !"".equals(wallpaperName)) {
            applyWallpaper(wallpaperName);
        }
    }

    // keeps the focused title near the middle of the row, then focuses it
    @Override
    public void onItemFocus(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) titleRecycler.getLayoutManager();
        // Compares the position with the integer midpoint of the visible range. With items 2 to 8
        // visible, the midpoint is 5: position 3 scrolls to 2, position 6 scrolls to 7, and
        // position 0 scrolls to itself, so there is always one item of margin on the moving side.
        if (position < (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2) {
            if (position <= 0) {
                titleRecycler.smoothScrollToPosition(position);
            } else {
                titleRecycler.smoothScrollToPosition(position - 1);
            }
        } else {
            titleRecycler.smoothScrollToPosition(position + 1);
        }
        // Runs after the pending layout pass so the item view exists. If it is still off-screen,
        // findViewByPosition returns null and focus is not moved.
        titleRecycler.post(() -> {
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView != null) {
                itemView.requestFocus();
            }
        });
    }

    /**
     * Remembers the clicked title for the next showVodTypes call, clears the loaded flag, and
     * opens VodTypeActivity with the chosen VodTypeBean as a serializable extra under a table key.
     */
    @Override
    public void onItemClick(int position) {
        selectedTypeIndex = position;
        vodTypesLoaded = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable(decode(881, 889, 5992), vodTypes.get(position));
        launchActivityWithExtras(VodTypeActivity.class, bundle);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        String prefsToken = prefs.getString(decode(925, 933, -17570), null);
        if ((prefsToken == null) || prefsToken.equals("")) {
            AppUtils2.showToast(
                    context,
                    decode(940, 946, -31116),
                    R.drawable.toast_err);
            startActivity(new Intent(context, UserActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_play_setting:
                launchActivity(SettingPlayActivity.class);
                break;
            case R.id.tv_other:
                launchActivity(SettingWallpaperActivity.class);
                break;
            case R.id.tv_about:
                launchActivity(AboutActivity.class);
                break;
            case R.id.tv_account:
                launchActivity(UserActivity.class);
                break;
            case R.id.tvHistory:
                checkVip();
                if (vipMode == 1) {
                    launchActivity(HistoryActivity.class);
                } else if (vipMode == 0) {
                    retryCount = 0;
                }
                break;
            case R.id.tvSearch:
                checkVip();
                if (vipMode == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, SearchActivity.class);
                    // The search screen receives an extra whose name and value are both table
                    // strings.
                    intent.putExtra(decode(933, 937, -26676), decode(937, 940, -28804));
                    startActivity(intent);
                } else if (vipMode == 0) {
                    retryCount = 0;
                }
                break;
            case R.id.tv_clear:
                launchActivity(ClearActivity.class);
                break;
        }
    }

    /**
     * Handles the return from the install-permission setting started with request code 100. It
     * installs the file in both the granted and refused branches, but the refused branch also
     * shows a table message, and downloading is cleared first so a new download can start.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            File file = new File(MyApplication.downloadDir, decode(889, 902, -32190));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = getPackageManager().canRequestPackageInstalls();
                downloading = false;
                if (canInstall) {
                    installApk(file);
                } else {
                    installApk(file);
                    Toast.makeText(this, decode(902, 920, -26733), Toast.LENGTH_SHORT).show();
                }
            } else {
                downloading = false;
                installApk(file);
            }

        }
    }

    /**
     * Asks before leaving. The title is NativeBridge's display name, a one-character table joiner
     * and the version name, and the message is a stored prefs text, which may be null.
     */
    @Override
    public void onBackPressed() {
        com.garmerio.video.view.ConfirmDialog.Builder builder = new com.garmerio.video.view.ConfirmDialog.Builder(
                context, true);
        builder.setTitleText(NativeBridge.displayName(NativeBridge.labelKey)
                +
                decode(920, 921, -9728)
                +
                AppUtils2.getAppVersionName(this));
        builder.setMessageText(
                prefs.getString(
                        decode(921, 925, -10515),
                        null
                )
        );
        builder.setPositiveRes(R.string.exitdialog_out, (dialog, which) -> {
            // Process.killProcess on the app's own pid ends the process, so System.exit and
            // dismiss after it normally do not run.
            finish();
            Process.killProcess(Process.myPid());
            System.exit(0);
            dialog.dismiss();
        });
        builder.setNegativeRes(R.string.exitdialog_back,
                (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.create().show();
    }

    /**
     * When AppGuard.verify fails, the process exits before any setup. Otherwise the layout is set,
     * and any positive check from NativeBridge or DebugChecker ends the process. Only then are the
     * bitmap cache and image options prepared and init and loadData run, which depend on both.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        if (!AppGuard.verify(this)) {
            System.exit(0);
            finish();
        } else {
            super.onCreate(bundle);
            ApkEditorLoader.load(this);
            setContentView(R.layout.activity_main_new);
            ApkEditorLoader.load(this);
            if (NativeBridge.isTampered(this)) {
                Process.killProcess(Process.myPid());
            }
            if (DebugChecker.isDebuggerConnected() || DebugChecker.isBeingTraced() || DebugChecker.isHooked() || DebugChecker.isEmulator()) {
                Process.killProcess(Process.myPid());
            } else {
                NativeBridge.setAppName(getString(R.string.app_name));
                DebugChecker.runChecks();
                MyApplication application = (MyApplication) getApplication();
                bitmapCache = BitmapMemoryCache.getInstance();
                imageOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.hao260x366).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();

                init();
                loadData();
            }
        }
    }

    /**
     * Unregisters the three receivers registered in init and drops pending handler messages, so no
     * queued code or clock tick runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        unregisterReceiver(packageReceiver);
        unregisterReceiver(backgroundReceiver);
        messageHandler.removeCallbacksAndMessages(null);
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends the analytics page, pauses the analytics session, and stops the clock loop. Each
     * onResume posts a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (NativeBridge.isTampered(this)) {
            Process.killProcess(Process.myPid());
        }
        if (DebugChecker.isDebuggerConnected() || DebugChecker.isBeingTraced() || DebugChecker.isHooked() || DebugChecker.isEmulator()) {
            Process.killProcess(Process.myPid());
        } else {
            NativeBridge.setAppName(getString(R.string.app_name));
            DebugChecker.runChecks();
            MobclickAgent.onPageEnd(decode(946, 958, -3890));
            MobclickAgent.onPause(this);
            timeHandler.removeCallbacks(timeTicker);
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles request code 1 from the update dialog. A granted permission starts the download; a
     * refusal shows a table message and opens the app's details screen, addressed by a table
     * scheme and the package name through Uri.fromParts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadApk();
            } else {
                Toast.makeText(this, decode(958, 967, 30349), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(decode(967, 1012, 23740));
                intent.setData(Uri.fromParts(decode(1012, 1019, 21659), getPackageName(), null));
                startActivity(intent);
            }

        }

    }

    /**
     * Starts the analytics page and session, runs the checks, and then refreshes the config and
     * server check on every resume, not only the first. It also posts the clock loop that onPause
     * removed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(decode(1019, 1031, -32183));
        MobclickAgent.onResume(this);
        if (NativeBridge.isTampered(this)) {
            Process.killProcess(Process.myPid());
        }
        if (DebugChecker.isDebuggerConnected() || DebugChecker.isBeingTraced() || DebugChecker.isHooked() || DebugChecker.isEmulator()) {
            Process.killProcess(Process.myPid());
        } else {
            NativeBridge.setAppName(getString(R.string.app_name));
            DebugChecker.runChecks();
            loadConfig();
            checkServer();
            resumed = true;
            timeHandler.post(timeTicker);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Finds every view, sets the default background from a cached bitmap, and chooses between the
     * remote logo and the app name. It also sets up the horizontal title list and fills the slot
     * arrays in slot order.
     */
    protected void initViews() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        backgroundLayout = findViewById(R.id.ll_bg);
        topicRoot = findViewById(R.id.ll_ztroot);
        // The cache key is the resource id as a decimal string. It cannot collide with the
        // wallpaper keys, because those start with an absolute path beginning with a slash.
        Bitmap bitmap = bitmapCache.get(String.valueOf(R.drawable.bg));
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
            bitmapCache.put(String.valueOf(R.drawable.bg), bitmap);
        }

        appNameText = findViewById(R.id.appName);
        appNameText.setText(NativeBridge.displayName(""));
        appNameLayout = findViewById(R.id.llappName);
        smLogo = findViewById(R.id.sm_logo);
        String logoUrl = prefs.getString(decode(725, 734, 7944), null);
        // The length test carries the rule: the logo URL is used only when it has at least five
        // characters, and shorter or missing values show the app name instead.
        if (!(TextUtils.isEmpty(logoUrl)) && !(logoUrl.equals("")) && (logoUrl.length() > 4)) {
            appNameLayout.setVisibility(View.GONE);
            smLogo.setVisibility(View.VISIBLE);
            imageLoader.displayImage(logoUrl, smLogo);
        } else {
            smLogo.setVisibility(View.GONE);
            appNameLayout.setVisibility(View.VISIBLE);
        }
        titleRecycler = findViewById(R.id.title_recycler_view);
        // Horizontal and not reversed, so positions run from left to right, which onItemFocus
        // relies on when it compares positions with the visible range.
        titleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleRecycler.setHasFixedSize(true);
        titleAdapter = new VodTypeTitleAdapter(context, this);
        titleRecycler.setAdapter(titleAdapter);
        searchButton = findViewById(R.id.tvSearch);
        historyButton = findViewById(R.id.tvHistory);
        // The default background is set here, and initListeners replaces it later when a wallpaper
        // name is stored.
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        timeText = findViewById(R.id.tv_main_time);
        timeColon = findViewById(R.id.time_colon);
        netStateIcon = findViewById(R.id.iv_net_state);
        clearButton = findViewById(R.id.tv_clear);
        otherButton = findViewById(R.id.tv_other);
        aboutButton = findViewById(R.id.tv_about);
        playSettingButton = findViewById(R.id.tv_play_setting);
        accountButton = findViewById(R.id.tv_account);
        noticeText = findViewById(R.id.gongaotext);

        // Slot order must match the id switches in both focus listeners and the list indexes used
        // in itemClickListener, for example rec1 as slot 0 and ztre5 as slot 4.
        recFrames[0] =findViewById(R.id.rec1);
        recFrames[1] =findViewById(R.id.rec2);
        recFrames[2] =findViewById(R.id.rec3);
        recFrames[3] =findViewById(R.id.rec4);
        recFrames[4] =findViewById(R.id.rec5);
        recFrames[5] =findViewById(R.id.rec6);
        recommendImages[0] =findViewById(R.id.iv1);
        recommendImages[1] =findViewById(R.id.iv2);
        recommendImages[2] =findViewById(R.id.iv3);
        recommendImages[3] =findViewById(R.id.iv4);
        recommendImages[4] =findViewById(R.id.iv5);
        recommendImages[5] =findViewById(R.id.iv6);
        recommendNames[0] =findViewById(R.id.tvname1);
        recommendNames[1] =findViewById(R.id.tvname2);
        recommendNames[2] =findViewById(R.id.tvname3);
        recommendNames[3] =findViewById(R.id.tvname4);
        recommendNames[4] =findViewById(R.id.tvname5);
        recommendNames[5] =findViewById(R.id.tvname6);
        topicFrames[0] =findViewById(R.id.ztre1);
        topicFrames[1] =findViewById(R.id.ztre2);
        topicFrames[2] =findViewById(R.id.ztre3);
        topicFrames[3] =findViewById(R.id.ztre4);
        topicFrames[4] =findViewById(R.id.ztre5);
        topicImages[0] =findViewById(R.id.ztiv1);
        topicImages[1] =findViewById(R.id.ztiv2);
        topicImages[2] =findViewById(R.id.ztiv3);
        topicImages[3] =findViewById(R.id.ztiv4);
        topicImages[4] =findViewById(R.id.ztiv5);
        topicNames[0] =findViewById(R.id.zttv1);
        topicNames[1] =findViewById(R.id.zttv2);
        topicNames[2] =findViewById(R.id.zttv3);
        topicNames[3] =findViewById(R.id.zttv4);
        topicNames[4] =findViewById(R.id.zttv5);
    }

    /**
     * Fixes the slot counts at six recommend tiles and five topic tiles. A layout with more tiles
     * needs new sizes here, matching ids in initViews, and new cases in the focus listeners.
     */
    protected void initArrays() {
        NativeBridge.setAppName(getString(R.string.app_name));
        if (NativeBridge.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.runChecks();
        recFrames = new FrameLayout[6];
        recommendImages = new RoundedImageView[6];
        recommendNames = new TextView[6];
        topicFrames = new FrameLayout[5];
        topicImages = new RoundedImageView[5];
        topicNames = new TextView[5];
    }

    /**
     * The filter's action is the same table string that networkReceiver compares with, so only
     * that broadcast updates the icon.
     */
    private void registerNetworkReceiver() {
        // network status
        IntentFilter filter = new IntentFilter(decode(400, 436, 7760));
        registerReceiver(networkReceiver, filter);
    }

    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Two table actions plus a data scheme. An IntentFilter with a data scheme matches only
        // intents carrying data in that scheme, so broadcasts without data do not reach this
        // receiver.
        intentFilter.addAction(decode(436, 471, 10261));
        intentFilter.addAction(decode(471, 508, 10829));
        intentFilter.addDataScheme(decode(508, 515, 7086));

        registerReceiver(packageReceiver, intentFilter);
    }

    /**
     * Every matching broadcast starts a fresh refresh of installedPackages on a background thread.
     * The intent's contents are not read.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshInstalledPackages();
        }
    };

    private void registerWallpaperReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The same action string that wallpaperAction returns, so a sender using that method
        // reaches this receiver.
        intentFilter.addAction(decode(515, 537, 834));
        // from Android 13 a receiver of the app's own broadcast must say that it is not exported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(backgroundReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(backgroundReceiver, intentFilter);
        }
    }
}
