/*
 * Runs one playback session: an episode address goes to a PlayerGuard, and its VideoCallback
 * answers (onResolved, onUnresolved, onParseError, onReparse) become uiHandler messages that
 * start, retry or abandon playback. startPlayback plays either a randomly chosen pre-roll clip
 * with a countdown or, once needReload is set, the resolved episode with the album's skip settings
 * and request headers. A failure first cycles playerType up to twice. After that, a watchdog or
 * failure message makes tryNextSource move through the other source lists in videoLists and
 * rebuild videoInfos. A double back press, going past the last episode or running out of sources
 * saves an Album record through AlbumDao and closes the screen. Many methods first run the
 * NativeBridge and DebugChecker checks and kill the process when isTampered reports true.
 */
package com.garmerio.video.vod.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.batian.tv.R;
import com.kongyu.project.ApkEditorLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.domain.videolist;
import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.domain.VideoInfo;
import com.garmerio.video.vod.domain.VideoList;
import com.garmerio.video.vod.domain.VodUrl;
import com.garmerio.video.vod.player.controller.PlayerGuard;
import com.garmerio.video.vod.player.controller.VideoCallback;
import com.garmerio.video.vod.player.controller.VideoController;

import app.media.album.AlbumDao;
import app.util.DebugChecker;
import app.util.NativeBridge;
import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.CountDownTimer;
import app.media.DateUtils;
import app.media.Md5Util;
import app.media.PlayerSetup;
import app.media.SignUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.internal.CancelAdapt;

import np._u30e;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Full-screen player screen that plays an optional pre-roll clip, then the selected episode, and
 * falls back through player types and sources when playback fails. The flags needReload, mainVideo
 * and countdownFinished together decide which phase is active and how keys and player callbacks
 * are handled.
 */
public class VideoPlayerActivity extends BaseActivity
		implements  VideoCallback, CancelAdapt{
	/**
	 * Shared character table for decode: the preference keys, intent extra keys and text this
	 * class builds are slices of this array XORed with a per-call key. The offsets used in
	 * newIntent and loadIntentData must stay identical for the extras to match, and so must those
	 * in resolve and playVideoAt.
	 */
	private static short[] encoded = {3650, 3648, 3673, 3654, 3658, 4283, 4278, 4283, 6292, 6297, 6336, 5069, 5084, 5084,
			5061, 5064, 1027, 1099, 1092, 1096, 1088, 1048, 9720, 9726, 9704, 9727, 9667, 9708, 9696, 9704, 5264, 5318,
			5313, 5330, 5259, 5706, 5723, 5705, 5705, 5741, 5717, 5704, 5726, 1745, 1681, 1669, 1688, 1690, 1738, 107,
			36, 61, 112, 2215, 2238, 2223, 2186, 2186, 2204, 2187, 2205, 2205, 346, 264, 321, 6477, 6487, 6481, 6469,
			6646, 6644, 6637, 6642, 6654, 8812, 8801, 8812, 7962, 7959, 8014, 3946, 3963, 3963, 3938, 3951, 8436, 8380,
			8371, 8383, 8375, 8431, 4883, 4885, 4867, 4884, 4904, 4871, 4875, 4867, 7830, 7872, 7879, 7892, 7821, 9568,
			9585, 9571, 9571, 9543, 9599, 9570, 9588, 9087, 9023, 9003, 9014, 9012, 9060, 2198, 2265, 2240, 2189, 8944,
			8937, 8952, 8925, 8925, 8907, 8924, 8906, 8906, 6283, 6361, 6288, 6709, 6703, 6697, 6717, 12103, 12123,
			12118, 12110, 12104, 12097, 12126, 12115, 12114, 12120, 3831, 3819, 3814, 3838, 3832, 3825, 3822, 3811,
			3810, 3816, 3822, 3817, 3809, 3816, 7092, 7097, 7095, 7072, 7096, 7045, 7100, 7094, 7622, 7647, 7636, 7620,
			7625, 7616, 7637, 2458, 2437, 2440, 2441, 2435, 2469, 2440, 6085, 6108, 6103, 6109, 6098, 6110, 6102, 235,
			224, 226, 238, 230, 225, 5302, 5309, 5280, 5292, 5300, 5297, 5302, 5299, 3308, 3317, 3326, 3305, 3310, 3323,
			3310, 3327, 11930, 11918, 11923, 11921, 3066, 3046, 3068, 3067, 3050, 3052, 3008, 3053, 10551, 10539, 10534,
			10558, 10510, 10537, 10531, 10530, 10559, 5250, 5262, 5261, 5261, 5252, 5250, 5269, 5256, 5262, 5263, 5301,
			5256, 5260, 5252, 11936, 11967, 11954, 11955, 11961, 11909, 11942, 11955, 11955, 11954, 4126, 4122, 4126,
			4097, 4125, 4103, 4122, 4103, 4097, 4096, 6292, 6291, 6292, 6283, 6295, 6285, 6288, 6285, 6283, 6282, 3305,
			3318, 3310, 3315, 3319, 3306, 3310, 3302, 7038, 6982, 6980, 7005, 7016, 6979, 6985, 2576, 2574, 2620, 2575,
			2572, 2564, 2572, 932, 958, 940, 937, 955, 932, 937, 936, 930, 3785, 3798, 3803, 3802, 3792, 3806, 3803,
			3787, 3798, 3794, 3802, 11866, 11871, 11853, 11858, 11871, 11870, 11860, 11854, 11849, 11863, 7862, 7830,
			7862, 7830, 12278, 10841, 10879, 10857, 10878, 10785, 10829, 10859, 10857, 10850, 10872, 2090, 2102, 2107,
			2083, 2053, 2094, 2083, 2090, 2111, 7841, 7869, 7856, 7848, 7822, 7863, 7860, 7860, 7861, 7859, 7856, 7858,
			7866, 29644, 29279, -32136, -25458, -6035, 19091, 22875, 30665, -26997, 17865, 17580, -28951, 5965, 27840,
			25447, 17209, 22651, 19292, 18570, 22671, 20076, -6048, 7916, 7931, 7918, 7922, 7935, 7933, 7931, 7914,
			7927, 7918, 25876, 25735, -27488, -30122, -331, 21438, 25307, 20355, 30780, 10848, 11975, 11943, 11985,
			11975, 11994, 11986, 11975, 11995, 11986, 15980, 3730, 3826, 3716, 3730, 3727, 3719, 3730, 3726, 3718, -842,
			704, 672, 675, 704, 679, 678, 704, 733, 678, -7184, 284, 380, 383, 284, 379, 378, 284, 257, 264, 8232, 2849,
			2881, 2871, 2849, 2876, 2868, 2849, 2876, 2870, 10453, 10450, 10491, 10426, 10475, 10430, 10430, 10403,
			10450, 10491, 10423, 10472, 10479, 10427, 10451, 1914, 1915, 1897, 1794, 1815, 4802, 69, 82, 80, 6150, 6173,
			6169, 6167, 6172, 6223, 7246, 7238, 7236, 7235, 7243, 7234, 1627, 1544, 1550, 1560, 1551, 1555, 1564, 1552,
			1560, 1600, 2395, 2397, 2379, 2396, 2400, 2383, 2371, 2379, 3911, 3861, 3848, 3861, 3853, 3844, 3932, 3756,
			6172, 6157, 6234, 6149, 6155, 6167, 3662, 3614, 3591, 3596, 3585, 3596, 3669, 5575, 5517, 5512, 5519, 5508,
			5596, 11206, 11157, 11154, 11148, 11229, 2285, 2235, 2215, 2218, 2226, 2238, 2233, 2215, 2294, 6819, 6892,
			6901, 6840, 11591, 11614, 11599, 11626, 11626, 11644, 11627, 11645, 11645, 6597, 6543, 6540, 6528, 6530,
			6551, 6538, 6540, 6541, 6622, 5959, 5988, 5992, 5994, 6015, 5986, 5988, 5989, 7372, 7326, 7383, 10953, 5773,
			5820, 5820, 5799, 5801, 5813, 11043, 11046, 11059, 11046, 4257, 4283, 4277, 4284, 5315, 5330, 5330, 5323,
			5318, 11225, 11166, 11164, 11147, 11202, 11161, 11166, 11153, 11156, 11146, 11158, 2107, 2104, 2104, 2105,
			2111, 2108, 2110, 2102, 5960, 5975, 5978, 5979, 5969, 5983, 5978, 5962, 5975, 5971, 5979, -30551, -17875,
			-26844, -19963, 18724, -30498, -17015, -17382, -8279, -8298, -8293, -8294, -8304, -8273, -8301, -8290,
			-8314, -8294, -8307, -8258, -8292, -8309, -8298, -8311, -8298, -8309, -8314, -30942, -30947, -30960, -30959,
			-30949, -30940, -30952, -30955, -30963, -30959, -30970, -30923, -30953, -30976, -30947, -30974, -30947,
			-30976, -30963, -30708, -30704, -30691, -30715, -30685, -30712, -30715, -30708, -30695, -25200, -25197,
			-25198, -25178, -25190, -25194, -25187, -25188, -25190, -25886, -25858, -25869, -25877, -25907, -25888,
			-25865, -25860, -25866, -25865, -25888, -5095, -12206, -6376, -8585, -7209, -7612, -13993, -30892, -30892,
			-30892};

	/**
	 * Builds a string from encoded[start, end) by XORing each element with key and keeping the low
	 * 16 bits as a char. It requires 0 <= start <= end <= encoded.length; otherwise it throws
	 * ArrayIndexOutOfBoundsException or NegativeArraySizeException. Because it is static,
	 * newIntent, resolve and playHeaders can use it too.
	 */
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encoded[start + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Token passed to PlayerGuard.playWithToken. onCreate seeds it with AppUtils2.getUserAgent()
	 * and onReparse replaces it, so later playVideoAt and playVideoIndex calls reuse the latest
	 * value.
	 */
	private String sessionToken;

	private VideoController videoController;

	private ImageView logoView;


	public void hideLoading() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		countdownView.setVisibility(View.GONE);
         countDownTimer.cancel();

	}

	private VideoView videoView;

	/**
	 * Current resolver. Every playVideoAt, playVideoIndex and onReparse call replaces it with a
	 * fresh PlayerGuard, and onDestroy resets it.
	 */
	private PlayerGuard urlParser;

	/**
	 * Must run before loadIntentData, because initUI creates videoController and countdownView,
	 * which setListener and loadIntentData both dereference.
	 */
	protected void setupPlayer() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		checkPermissions();
		initUI();
		setListener();
	}

	private DisplayImageOptions displayOptions;



	protected void checkPermissions() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
	}

	private TextView countdownView;
	/**
	 * Arms the pre-roll countdown from a preference that holds seconds: 5 becomes 5000 ms, ticking
	 * every 1000 ms, and a missing or zero value gives 0 ms. countdownFinished is cleared first,
	 * so dispatchKeyEvent keeps acting only on BACK until onFinish sets it again.
	 */
	public void startCountdown() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		countdownFinished = false;
		countDownTimer.setCountDownInterval(1000);
		String adTimeKey = decode(626, 637, 5950);
		countDownTimer.setMillisInFuture(
				prefs.getLong(adTimeKey, 0) == 0
						? 0
						: prefs.getLong(adTimeKey, 0) * 1000
		);
		countDownTimer.start();
	}

	/**
	 * Attaches videoController to videoView and looks up countdownView and logoView. Message 1003
	 * is only queued here; it is handled after onCreate returns, by which time loadIntentData has
	 * already started resolving.
	 */
	protected void initUI() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();

		videoView = findViewById(R.id.video_view);
        videoController = new VideoController(this, prefs);
		videoController.setCanChangePosition(true);
		videoController.setEnableInNormal(true);
		videoController.setGestureEnabled(true);
		videoController.setFullWindows(true);
		videoView.setVideoController(videoController);

		countdownView =  findViewById(R.id.mTvShow);

        logoView=findViewById(R.id.logo);

		// Message 1003 shows the bars and the episode list once the controller is
		// attached.
		uiHandler.sendEmptyMessage(1003);
	}

	/**
	 * Starts resolving episode index: it releases the current player, sets the title, builds
	 * playParams and asks a new PlayerGuard for the address. Nothing plays until a VideoCallback
	 * method answers. Unlike playVideoIndex, it does nothing for an empty list or an out-of-range
	 * index, keeps seekPosition, and gives the controller the episode list.
	 */
	private void playVideoAt(final int index) {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		stopVideoView();
		playIndex = index;
		if (videoInfos != null && videoInfos.size() > 0) {
			if (videoInfos.size() > index) {
				// A single-episode album whose albumType matches the decoded value shows only the
				// album title. Any other album gets the episode title appended after a decoded
				// separator.
				if(albumType.equals(decode(0, 5, 3599)) && videoInfos.size()==1){
					videoController.setCurrentVideo(albumTitle,index);
				}else{
					videoController.setCurrentVideo(albumTitle+decode(5, 8, 4251)+videoInfos.get(index).title,index);
				}
				currentUrl=videoInfos.get(index).url;
				// Built from decoded fragments, preference values, an MD5 of one preference value,
				// fromSite and the current Unix time in whole seconds (12345678 ms gives 12345).
				// onReparse reuses this value as built, with its timestamp unchanged.
				playParams= decode(8, 11, 6397) + prefs.getString(decode(11, 16, 5036), "")
						+ decode(16, 22, 1061) + prefs.getString(decode(22, 30, 9613), null)
						+ decode(30, 35, 5302) + Md5Util.md5(prefs.getString(decode(35, 43, 5690), null))
						+ decode(43, 49, 1783) + fromSite
						+ decode(49, 53, 77) + prefs.getString(decode(53, 62, 2286), "")
						+ decode(62, 65, 380) + System.currentTimeMillis() / 1000;
				videoController.setVideoList(videoInfos);
				urlParser = new PlayerGuard(this, this);
				//重置
				urlParser.reset();
				// When this preference int is 1, the address is resolved through playDirect
				// without sessionToken or playParams.
				if (prefs.getInt(decode(65, 69, 6436), 0) == 1) {
					urlParser.playDirect(currentUrl);
				} else {
					urlParser.playWithToken(currentUrl, sessionToken, playParams);
				}
			}
		}
	}



	/**
	 * Variant used when switching episodes or sources. It assumes index is inside videoInfos,
	 * which its callers check first. It shows the bars and list again with 1003 and clears
	 * seekPosition, so the new episode starts from albumJumpStart rather than an old resume point.
	 */
	private void playVideoIndex(int index) {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		stopVideoView();
		playIndex = index;
		uiHandler.sendEmptyMessage(1003);
		seekPosition =0;
		if(albumType.equals(decode(69, 74, 6587)) && videoInfos.size()==1){
			videoController.setCurrentVideo(albumTitle,index);
		}else{
			videoController.setCurrentVideo(albumTitle+decode(74, 77, 8780)+videoInfos.get(index).title,index);
		}
		currentUrl=videoInfos.get(index).url;
		playParams=decode(77, 80, 8051) + prefs.getString(decode(80, 85, 3851),"")
				+ decode(85, 91, 8402) + prefs.getString(decode(91, 99, 4966), null)
				+ decode(99, 104, 7856) + Md5Util.md5(prefs.getString(decode(104, 112, 9488),null))
				+ decode(112, 118, 9049) + fromSite
				+ decode(118, 122, 2224) + prefs.getString(decode(122, 131, 8889),"")
				+ decode(131, 134, 6317) + System.currentTimeMillis() / 1000;
		urlParser = new PlayerGuard(this, this);
		//重置
		urlParser.reset();
		if(prefs.getInt(decode(134, 138, 6748),0)==1){
			urlParser.playDirect(currentUrl);
		}else{
			urlParser.playWithToken(currentUrl,sessionToken,playParams);
		}

	}
	/**
	 * Episodes of the current source; tryNextSource replaces it when it switches to another list
	 * in videoLists.
	 */
	private List<VideoInfo> videoInfos=null;
	/**
	 * All source lists; albumSourceType indexes into it.
	 */
	private List<VideoList> videoLists=null;
	private String albumId;
	private String albumType=null;
	private String fromSite;
	private String albumPic=null;
	private String albumTitle;
	private String albumState;
	private int playIndex=0;
	private String nextLink;
	/**
	 * Resume position in milliseconds saved with the Album. It is seeded from the intent's
	 * seekPosition and refreshed from the player only when the main video is playing at save time.
	 */
	private int collectionTime=0;
	private int albumJumpEnd=0;
	/**
	 * In seconds: startPlayback compares albumJumpStart * 1000 with the millisecond seekPosition.
	 */
	private int albumJumpStart=0;
	/**
	 * Player selector handed to PlayerSetup.applyPlayer. onResolved sets it, a resume forces it to
	 * 0, and cyclePlayerType steps it after failures.
	 */
	private int playerType=0;
	private int albumSourceType;
	/**
	 * Millisecond resume point for the next main playback. playVideoIndex clears it, and
	 * startPlayback clears it once it has been used.
	 */
	private int seekPosition=0;
	/**
	 * Encoded address from the last onResolved; message 1001 passes this field to startPlayback,
	 * and the two error callbacks blank it.
	 */
	private String resolvedUrl=null;
	private String sourceTag=null;
	private String sourceLabel=null;
	private String currentUrl;
	private String playParams;

	/**
	 * When true, the next startPlayback skips the pre-roll and plays the episode; startPlayback's
	 * main branch clears it again.
	 */
	private boolean needReload=false;
	/**
	 * True from startPlayback's main branch until the next episode switch, that is, while the
	 * episode itself rather than a pre-roll is loaded. onStarted, onEnded, onFailed and
	 * dispatchKeyEvent branch on it.
	 */
	private boolean mainVideo=false;
	/**
	 * Set by the countdown's onFinish. While it is true, any key restarts into the episode and
	 * tapping countdownView calls the player's onCompletion.
	 */
	private boolean countdownFinished=false;

	/**
	 * Page from onResolved or message from onUnresolved; reportPlayback sends it.
	 */
	private String referer="";
	private String parsedUrl;
	private int pendingSeekTime = 0;

	private int albumSpeed=2;
	private int retryCount=0;
	private int maxRetry=0;
	private int lastPlayPos=0;
	private int albumJumpStartPos=0;
	private int albumJumpEndPos=0;
	private String showName;

	/**
	 * Built while the activity is constructed on the main thread, so every message below runs
	 * there. The resolver callbacks reach the player only through these message codes.
	 */
	private final Handler uiHandler = new Handler(new Handler.Callback() {
		private short[] encoded = {8616, 6391, 6500, 10198, 11570, -4942, 11837, -5476, -31909, 9857, 1468, 7516, 7283,
				12157, 13683, -4683, 13813, -31630, -31630, -31630, 10976, 2525, 4413, 3134, 14610, -7724, 14740,
				-30701, -30701, -30701, 7920, 11380, 381, 9308, 11216, 10819, 375, 381, -9797, 13726, 1818, 10771, 3890,
				190, 301, 10776, 10771, -3371, 1209, 1203, 30794, -3183, 5156, 5319, 6774, 11001};

		// Same XOR scheme as the outer decode, but over this handler's own table, which hides the
		// outer one inside the callback.
		private String decode(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) (encoded[start + i] ^ key);
			}
			return new String(chars);
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1000:
					AppUtils2.showToast(context, decode(48, 56, 30822), R.drawable.toast_err);
					break;
				// Plays whatever resolvedUrl holds when the message is handled, not when it was
				// sent.
				case 1001:
					startPlayback(resolvedUrl);
					break;
				// Skipped once finish() has been called, so a late watchdog or onUnresolved
				// message cannot switch sources on a closing screen.
				case 1002:
					if(!isFinishing()){
						tryNextSource();
					}
					break;
				case 1003:
					videoController.showBars();
					videoController.showVideoList();
					break;

				case 1004:
					AppUtils2.showToast(context, decode(39, 48, 25619), R.drawable.toast_smile);
					break;
				case 1005:
					AppUtils2.showToast(context, decode(30, 39, 20349), R.drawable.toast_smile);
					break;

				case 1006:
					AppUtils2.showToast(context, decode(20, 30, 30482), R.drawable.toast_shut);
					break;

				case 1007:
					AppUtils2.showToast(context, decode(9, 20, 31603), R.drawable.toast_shut);
					break;


				case 1008:
					AppUtils2.showToast(context, decode(0, 9, 31834), R.drawable.toast_smile);
					break;
			}
			// Returning false lets Handler.handleMessage run as well, which does nothing for this
			// plain Handler.
			return false;
		}
	});
	/**
	 * Headers for the main playback. onResolved rebuilds the map for each address, and
	 * startPlayback adds a user-agent entry only when the map is still empty.
	 */
	Map<String,String> requestHeaders=new HashMap<>();
	private boolean adSkipped = false;
	private  boolean isInitialized = false;
	private boolean autoPlay = true;
	/**
	 * Plays one phase per call. With needReload false, it starts a random pre-roll clip and the
	 * countdown; if no usable clip exists, it sets needReload and comes back through message 1001.
	 * With needReload true, it configures the player, applies the skip or resume offset and the
	 * headers, plays url and starts the watchdog.
	 */
	private void startPlayback(String url) {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		// startPlayback is only reached through message 1001, so this raises the main thread's
		// priority to the urgent-audio level.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		stopVideoView();
		// A zero preference int or a zero preference long forces the episode directly, so the
		// pre-roll phase needs both to be non-zero.
		if(prefs.getInt(decode(300, 309, 973),0)==0 || prefs.getLong(decode(309, 320, 3775),0)==0){
          needReload=true;
		}

		if(!needReload){
        mainVideo=false;
        videoController.setMainVideo(false);
        String adUrls =prefs.getString(decode(320, 330, 11835),null);
			// An empty pre-roll list is skipped in favour of the episode itself.
			if (!TextUtils.isEmpty(adUrls )) {
				// Splits the stored clip list on a decoded separator regex; pickRandomUrl then
				// picks one entry uniformly.
				String[] adList = adUrls.split(decode(330, 334, 7914));
				String adUrl = pickRandomUrl(adList);
				// An entry of one character or fewer counts as unusable and drops straight to the
				// episode.
				if (!TextUtils.isEmpty(adUrl)&& !adUrl.equals("") && adUrl.length()>1){
					PlayerSetup.setupPlayer(videoView);
					videoView.setUrl(adUrl.trim());
					videoView.start();
					startCountdown();
					countdownView.setVisibility(View.VISIBLE);
				}else{
					needReload=true;
					countdownFinished = false;
					hideLoading();
					uiHandler.sendEmptyMessage(1001);
				}
			}else{
				needReload=true;
				countdownFinished = false;
				hideLoading();
				uiHandler.sendEmptyMessage(1001);
			}
		}else {
			// applyPlayer receives the current playerType, so a retry from cyclePlayerType replays
			// the same resolvedUrl with another player.
			PlayerSetup.applyPlayer(videoView, playerType, useAdSource);
			needReload = false;
            mainVideo=true;
			videoController.setMainVideo(true);
			if(!useAdSource){
			// Starts at the later of the album's opening skip and the resume point. With
			// albumJumpStart 90 and seekPosition 60000, playback starts at 90000 ms and
			// seekPosition is kept. With seekPosition 120000, playback starts there and
			// seekPosition is cleared, so a retry uses only the opening skip. With useAdSource
			// set, no offset is applied at all.
			if(albumJumpStart>0 || seekPosition>0){
				if(albumJumpStart*1000>seekPosition){
					videoView.skipPositionWhenPlay(albumJumpStart * 1000);
				}else{
				videoView.skipPositionWhenPlay(seekPosition);
				seekPosition=0;
				}
			}
			}
			// A null or empty map gets a single user-agent entry made of a decoded prefix plus
			// AppUtils2.getUserAgent(). A map filled by onResolved goes out unchanged.
			if (requestHeaders == null || requestHeaders.size() <= 0) {
             requestHeaders = new HashMap<>();
				String userAgent =  decode(334, 335, 12246) + AppUtils2.getUserAgent();
				requestHeaders.put(decode(335, 345, 10764), userAgent);
			}
			videoView.setUrl(url.trim(), requestHeaders);
			videoView.start();
			// Starts a watchdog. Once it has run more than 15 times one second apart, it schedules
			// a source switch with message 1002. onStarted and tryNextSource cancel it.
			progressTicks = 0;
			uiHandler.post(progressRunnable);
		}
	}

	/**
	 * Watchdog tick, with progressTicks starting at 0. It runs at 0, 1, ..., 16 seconds, and the
	 * run at 16 s sees 16 > 15 and queues 1002 for about 17 s after playback began. onStarted in
	 * the main phase, tryNextSource, onPause and onDestroy remove it.
	 */
	private final Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			if (progressTicks > 15) {
				uiHandler.sendEmptyMessageDelayed(1002,1000);
				uiHandler.removeCallbacks(progressRunnable);
				return;
			}
			uiHandler.postDelayed(this, 1000);
			progressTicks++;
		}
	};

	/**
	 * The index is floor(random * length), so 0.74 * 3 gives 2 and each entry is equally likely.
	 * An empty array, which a list made only of separators splits into, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String pickRandomUrl(String[] adUrls) {
		int randomIndex = (int) (Math.random() * adUrls.length);
		return adUrls[randomIndex];
	}

	private String lastSourceUrl = "";

	/**
	 * The 15000 ms length set here is overwritten by startCountdown before every start.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(15000,1000) {
		private short[] encoded = {32350, 21420, 31832, -30599, -28508, -28016, 7795, 7727, 7795, 26497, 19037, 19900,
				-27744, -28268};

		private String decode(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) (encoded[start + i] ^ key);
			}
			return new String(chars);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left followed by a decoded suffix, so 4999 ms shows 4.
			countdownView.setText(millisUntilFinished / 1000 + decode(6, 14, 7763));
		}
		@Override
		public void onFinish() {
			// From this point, dispatchKeyEvent and the countdownView click treat the pre-roll as
			// skippable.
			countdownFinished = true;
			countdownView.setText(decode(0, 6, 7511));
		}
	};


	/**
	 * Player-type retries used on the current address. onFailed allows two before switching
	 * source, and onStarted in the main phase resets it.
	 */
	private int retryAttempt = 0;
	/**
	 * Set when onResolved reports type 5, which is then played as type 1. While it is set,
	 * startPlayback applies no offset and passes true to applyPlayer.
	 */
	private boolean useAdSource = false;
	/**
	 * Steps playerType to the next player and replays resolvedUrl through 1001. From 0, the
	 * preference int picks the first fallback: 0 gives 2, 1 gives 3, 2 or 3 give 1, and any other
	 * value leaves 0. After that the order is 1, 2, 3, 1. With the value 1, 0 becomes 3, then 3
	 * becomes 1, and a third failure goes to tryNextSource because retryAttempt has reached 2.
	 */
	private void cyclePlayerType() {
		int playflag = prefs.getInt(decode(345, 354, 2138), 0);
		switch (playerType) {
			case 0:
				if (playflag == 0) {
					playerType = 2;
				} else if (playflag == 1) {
					playerType = 3;
				} else if (playflag == 2 || playflag == 3) {
					playerType = 1;
				}
				break;

			case 1:
				playerType = 2;
				break;

			case 2:
				playerType = 3;
				break;
			case 3:
			case 4:
				playerType = 1;
				break;
			case 5:
				// Leaving type 5 also turns off the alternate source mode that onResolved
				// enables.
				useAdSource = false;
				if (playflag == 0) {
					playerType = 2;
				} else if (playflag == 1) {
					playerType = 3;
				} else if (playflag == 2 || playflag == 3) {
					playerType = 1;
				}
				break;
		}
		uiHandler.sendEmptyMessage(1001);
	}

	/**
	 * Three regimes. Before or during the pre-roll countdown, only BACK is acted on; other keys
	 * return false without reaching super, so neither the controller nor the views receive them.
	 * After the countdown, any key event restarts into the episode. In the main phase, the
	 * controller gets the key first.
	 */
	@Override
	@SuppressLint("RestrictedApi")
	public boolean dispatchKeyEvent(KeyEvent event) {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		if (!countdownFinished && !mainVideo) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				stopVideoView();
				finish();
				return true;
			}
			return false;
		}
		if (countdownFinished) {
			restartPlayback();
			return true;
		}
		if (event != null && videoController != null && videoController.handleKeyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Same pre-roll exit as in onEnded and onFailed: needReload makes the 1001 handler play the
	 * episode, and 1003 brings back the bars and list.
	 */
	private void restartPlayback() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());

		}
		DebugChecker.checkAll();
		countdownFinished = false;
		needReload = true;
		hideLoading();
		uiHandler.sendEmptyMessage(1001);
		uiHandler.sendEmptyMessage(1003);
	}




	/**
	 * Number of source lists tried for this episode, counting the first. tryNextSource stops once
	 * it reaches videoLists.size(), and onStarted resets it to 1.
	 */
	private int sourceIndex=1;

	/**
	 * Seconds counted by progressRunnable since the last main-phase startPlayback.
	 */
	private int progressTicks = 0;

	protected void setListener() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
     countdownView.setOnClickListener(new View.OnClickListener() {
		 @Override
		 public void onClick(View v) {
           if(countdownFinished ){
           	videoView.onCompletion();
		   }

		 }
          });
		// onPreviousEpisode and onNextEpisode implement double-press navigation, and onFailed is the
		// failure-retry path.
		videoController.setListener(new VideoController.PlayerListener() {
			@Override
			public void onSpeedChanged(int time) {
				// The time is stored as a resume position, and needResume makes the next
				// onResolved use player type 0.
				seekPosition=time;
				// Skips the pre-roll, so the episode reloads straight at seekPosition.
				needReload=true;
				needResume=true;
				playVideoAt(playIndex);
			}

			@Override
			public void onVideoChanged(int index) {
				playIndex=index;
				// An index past the end closes the session with the 1008 toast and a saved history
				// entry.
				if(videoInfos.size()>playIndex){
					mainVideo=false;
					playVideoIndex(playIndex);
				}else{
					uiHandler.sendEmptyMessage(1008);
					saveHistoryAndFinish();
				}

			}

			@Override
			public void onStarted() {
				// In the main phase, a start shows the source works, so the watchdog, source
				// counter and retry count are reset and the album's speed and skip settings apply.
				// A pre-roll gets neutral values instead: 2 and zeros.
				if( needReload  || mainVideo) {
					uiHandler.removeCallbacks(progressRunnable);
					sourceIndex = 1;
					progressTicks = 0;
					retryAttempt=0;
					videoController.applySettings(albumSpeed, albumJumpStartPos, albumJumpStart, albumJumpEndPos, albumJumpEnd);
				}else{
					videoController.applySettings(2, 0, 0,0, 0);
				}

			}

			@Override
			public void onPreviousEpisode() {
				// The first press only shows the 1005 hint and records the time. A second press
				// within 2000 ms moves back one episode, or shows 1006 at index 0. lastBackTime is
				// shared with onNextEpisode and onBackPressed, so a back press followed by this
				// one within 2 s acts at once.
				long currentTime = System.currentTimeMillis();
				long elapsedTime = currentTime - lastBackTime;
				if (elapsedTime > 2000) {
					uiHandler.sendEmptyMessage(1005);
					lastBackTime = currentTime;
				}else{
					if(playIndex<=0) {
						uiHandler.sendEmptyMessage(1006);
					}else{
                   mainVideo=false;
					playIndex=playIndex-1;
					playVideoIndex(playIndex);
					}
				}
			}

			@Override
			public void onNext() {

			}


			// Only stores the values; they take effect at the next main-phase onStarted and are
			// saved by saveHistoryAndFinish.
			@Override
			public void onSettingsChanged(int albumspeed, int albumjumpstartpos, int albumjumpstart, int albumjumpendpos, int albumjumpend) {
			albumSpeed=albumspeed;
			albumJumpStartPos=albumjumpstartpos;
				albumJumpStart=albumjumpstart;
				albumJumpEndPos=albumjumpendpos;
				albumJumpEnd=albumjumpend;



			}
			@Override
			public void onStop() {

			}

			@Override
			public void onEnded() {
			    // A finished pre-roll leads into the episode. A finished episode moves to the next
			    // one, or after the last one saves history and finishes.
			    if( !needReload && !mainVideo){
					needReload=true;
					countdownFinished=false;
					hideLoading();
					uiHandler.sendEmptyMessage(1001);
					uiHandler.sendEmptyMessage(1003);
				}else{
					if (videoInfos.size() > (playIndex + 1)) {
						mainVideo=false;
						playIndex = playIndex + 1;
						playVideoIndex(playIndex);
					}else{
						uiHandler.sendEmptyMessage(1008);
						saveHistoryAndFinish();
					}
				}


			}


			@Override
			public void onNextEpisode() {
				long currentTime = System.currentTimeMillis();
				long elapsedTime = currentTime - lastBackTime;
				// Mirrors onPreviousEpisode, with 1004 as the hint. At the last episode it shows
				// 1007 and refreshes lastBackTime, so repeated quick presses keep showing 1007.
				if (elapsedTime > 2000) {
					uiHandler.sendEmptyMessage(1004);
					lastBackTime = currentTime;
				}else{
					if (videoInfos.size() > (playIndex + 1)) {
						mainVideo=false;
						playIndex = playIndex + 1;
						playVideoIndex(playIndex);
					}else{
						uiHandler.sendEmptyMessage(1007);
						lastBackTime = currentTime;
					}
				}
			}

			@Override
			public void onFullScreen() {

			}

			@Override
			public void onFailed() {
				// A failing pre-roll is dropped in favour of the episode. In the main phase, two
				// failures retry the same address with other player types (retryAttempt goes 0 to
				// 1 to 2), and the third schedules a source switch after 1000 ms.
				if( !needReload  && !mainVideo){
					needReload=true;
					countdownFinished=false;
					hideLoading();
					uiHandler.sendEmptyMessage(1001);
					uiHandler.sendEmptyMessage(1003);
				}else {
					if(retryAttempt < 2){
						retryAttempt++;
						needReload=true;
						cyclePlayerType();
					}else{
					  uiHandler.sendEmptyMessageDelayed(1002,1000);
					}
				}
			}
		});
	}
   /**
    * Set by onSpeedChanged and used up by the next onResolved, which then plays with player type 0
    * instead of the resolver's type.
    */
   private boolean needResume=false;

	@Override
	public void onParseError() {
		if(!isFinishing()){
			NativeBridge.verify(getString(R.string.app_name));
			// Blanks resolvedUrl and only shows the 1000 toast; no retry or source switch follows
			// from here.
			resolvedUrl = "";
			uiHandler.sendEmptyMessage(1000);
		}
	}

	@Override
	public void onUnresolved(String message) {
		if(!isFinishing()){
			// The message is kept in referer so reportPlayback can send it, and the source switch
			// waits 1000 ms.
			this.referer = message ;
			NativeBridge.verify(getString(R.string.app_name));
			resolvedUrl = "";
			uiHandler.sendEmptyMessageDelayed(1002,1000);
		}
	}

	@Override
	public void onResolved( String url, String page, int type, String headers ) {
		if(!isFinishing()){
			NativeBridge.verify(getString(R.string.app_name));
				// The encodeUrl output is what message 1001 later plays.
				resolvedUrl=encodeUrl(url);
				referer = page;
				if(needResume){
					playerType = 0;
					needResume = false;
				}else{
					playerType = type;
				if(playerType==5){
					playerType=1;
					useAdSource=true;
				}
				}
				// A fresh map for each address, so headers never carry over between sources.
				// Headers of five characters or fewer leave the map empty. Malformed JSON leaves
				// whatever was parsed before the error, and startPlayback adds the user agent only
				// if the map ends up empty.
				requestHeaders = new HashMap<>();
				if(!TextUtils.isEmpty(headers) && headers.length()>5){
					try {
						JSONObject json = new JSONObject(headers);
						Iterator<String> keys = json.keys();

						while(keys.hasNext()){
							String key = keys.next();
							requestHeaders.put(key, json.getString(key));


						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			uiHandler.sendEmptyMessage(1001);
		}
	}

	@Override
	public void onReparse(String userAgent, String url) {
		if(!isFinishing()){
			NativeBridge.verify(getString(R.string.app_name));
			this.parsedUrl = url;
			// The user agent given here becomes sessionToken for this and later resolutions.
			// playParams is reused as last built, with its timestamp unchanged.
			this.sessionToken = userAgent;
			urlParser = new PlayerGuard(this, this);
			urlParser.playWithToken(url, this.sessionToken, playParams);
		}
	}


	/**
	 * Rewrites the parser result before playback through fixed character replacements, then
	 * URL-encodes each regex match in place, then does a final replacement.
	 */
	private String encodeUrl(String url) {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		// replaceAll treats each single-character pattern as a regular expression. The
		// replacements run in this order, so a later pattern also sees text produced by earlier
		// ones.
		url = url.replaceAll(decode(408, 409, 6768), decode(409, 418, 12002))
				.replaceAll(decode(418, 419, 3709), decode(419, 428, 3767))
				.replaceAll(decode(428, 429, 954), decode(429, 438, 741))
				.replaceAll(decode(438, 439, 7409), decode(439, 448, 313))
				.replaceAll(decode(448, 449, 4138), decode(449, 458, 2820));




		try {
			// The Matcher keeps scanning the string it was created on, while url.replace rewrites
			// every literal occurrence of the match in the updated copy. A repeated match is
			// therefore encoded on its first find, and later finds of it change nothing.
			Matcher m = Pattern.compile(decode(458, 473, 10382)).matcher(url);
			while(m.find()) {
				String req = m.group();
				// An unknown charset name raises UnsupportedEncodingException, which stops the
				// remaining matches but keeps the replacements made so far.
				String encodedPart = URLEncoder.encode(req, decode(473, 478, 1839));
				url = url.replace(req, encodedPart);
			}

		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		// Finally replaces each literal occurrence of one decoded character with a three-character
		// sequence.
		return url.replace(decode(478, 479, 4834), decode(479, 482, 96));
	}




	/**
	 * Writes the current album, episode, source, speed and skip settings as an Album with type id
	 * 2, then releases the player and closes the screen.
	 */
	private void saveHistoryAndFinish() {
		Album album = new Album();
		album.setAlbumId(albumId);
		album.setAlbumSourceType(albumSourceType);
		album.setCollectionTime(collectionTime);
		album.setPlayIndex(playIndex);
		album.setAlbumPic(albumPic);
		album.setAlbumType(albumType);
		album.setAlbumTitle(albumTitle);
		album.setAlbumState(albumState);
		album.setNextLink(nextLink);
		album.setAlbumSpeed(albumSpeed);
		album.setAlbumjumpend(albumJumpEnd);
		album.setAlbumjumpstart(albumJumpStart);
		album.setAlbumjumpendpos(albumJumpEndPos);
		album.setAlbumjumpstartpos(albumJumpStartPos);
		// The player's live position is used only in the main phase while it plays. During a
		// pre-roll or a pause, the last collectionTime is kept, which starts out as the intent's
		// seekPosition.
		if(mainVideo && videoView.isPlaying()){
             collectionTime=(int)videoView.getCurrentPosition();
			album.setCollectionTime(collectionTime);
		}else{
			album.setCollectionTime(collectionTime);
		}
		album.setTypeId(2);
		albumStore.saveAlbum(album);
		stopVideoView();
		finish();
	}

	/**
	 * Moves to the next list in videoLists, wrapping past the end to 0, and replays the same
	 * playIndex there. With three lists and albumSourceType 1, failures switch to 2 (sourceIndex
	 * 2) and then to 0 (sourceIndex 3). The next failure finds 3 < 3 false and saves and finishes,
	 * so each list is tried once. Any exception, including from a null videoLists, is only printed
	 * and leaves the screen as it is.
	 */
	private void tryNextSource() {
		// When this preference int is 1, the failing address is reported before anything changes,
		// since reportPlayback reads the current currentUrl, resolvedUrl and episode.
		int reportFlag = prefs.getInt(decode(354, 367, 7889), 0);
		if (reportFlag == 1) {
			reportPlayback();
		}
		uiHandler.removeCallbacks(progressRunnable);
		progressTicks = 0;
		// The new source goes straight to the episode, without a pre-roll.
		needReload=true;
		try {
			if (sourceIndex < videoLists.size()) {
				stopVideoView();
				if (videoLists.size() > (albumSourceType + 1)) {
					albumSourceType = albumSourceType + 1;
					vodUrls = videoLists.get(albumSourceType).getList();
				} else {
					albumSourceType = 0;
					vodUrls = videoLists.get(albumSourceType).getList();
				}
				showName = videoLists.get(albumSourceType).getShow();
				fromSite = videoLists.get(albumSourceType).getFrom();
				// When this preference int is 1, a toast names the source being tried.
				if (prefs.getInt(decode(389, 399, 7838), 0) == 1) {
					AppUtils2.showToast(context, decode(399, 407, 441) + videoLists.get(albumSourceType).getShow() + decode(407, 408, 5804), R.drawable.toast_err);
				}
				if (vodUrls != null && vodUrls.size() > 0) {
					videoInfos = new ArrayList<>();
					for (int i = 0; i < vodUrls.size(); i++) {
						VideoInfo video = new VideoInfo();
						video.title = vodUrls.get(i).getTitle();
						video.url = vodUrls.get(i).getUrl();
						videoInfos.add(video);
					}
					if (videoInfos == null || videoInfos.size() <= 0) {
						AppUtils2.showToast(context, decode(367, 389, 5985), R.drawable.toast_shut);
						finish();
						return;
					}
					// The new source must have an episode at playIndex; a shorter list closes the
					// screen without saving history.
					if (vodUrls.size() <= playIndex) {
						AppUtils2.showToast(context, decode(367, 389, 5985), R.drawable.toast_shut);
						finish();
						return;
					}
					sourceIndex = sourceIndex + 1;
					playVideoIndex(playIndex);
				} else {
					AppUtils2.showToast(context, decode(367, 389, 5985), R.drawable.toast_shut);
					finish();
				}


			} else {
				AppUtils2.showToast(context, decode(367, 389, 5985), R.drawable.toast_shut);
				saveHistoryAndFinish();
			}
		} catch (Exception ex) {
           ex.printStackTrace();
		}

	}


	private List<VodUrl> vodUrls=null;

	/**
	 * Posts a signed description of the current episode and its addresses with OkGo. The payload
	 * joins decoded fragments, preference values, albumId, referer and the current time in seconds
	 * with SignUtil signatures of the episode name and of the original and resolved addresses. It
	 * is sent as a signature of itself plus an MD5 over payload, separator and another preference
	 * value. Requires videoInfos to hold playIndex.
	 */
	public void reportPlayback() {
		// Releases the player first, so the report runs with nothing playing.
		stopVideoView();
		String head = decode(482, 488, 6258);
		String firstValue = prefs.getString(decode(488, 494, 7213), null);
		String firstSeparator = decode(494, 504, 1661);
		String secondValue = prefs.getString(decode(504, 512, 2350), null);
		String secondSeparator = decode(512, 519, 3937);
		String episodeName = albumTitle + decode(519, 520, 3713) + videoInfos.get(playIndex).title;
		// preference key holding the signing key
		String signKeyName = decode(520, 526, 6254);
		String payload = head + firstValue + firstSeparator + secondValue + secondSeparator
				+ SignUtil.sign(episodeName, prefs.getString(signKeyName, ""))
				+ decode(526, 533, 3688) + albumId
				+ decode(533, 539, 5601) + referer
				+ decode(539, 544, 11232) + SignUtil.sign(AppUtils2.removeLeadingPrefix(currentUrl), prefs.getString(signKeyName, ""))
				+ decode(544, 553, 2251) + SignUtil.sign(resolvedUrl, prefs.getString(signKeyName, ""))
				+ decode(553, 557, 6789) + prefs.getString(decode(557, 566, 11534), "")
				+ decode(566, 576, 6627) + prefs.getString(decode(576, 584, 5899), "")
				+ decode(584, 587, 7402) + DateUtils.currentTimeSeconds();
		String token = SignUtil.sign(payload, prefs.getString(signKeyName, ""));
		String codeSign = Md5Util.md5(payload + decode(587, 588, 10991) + prefs.getString(decode(588, 594, 5836), ""));
		HttpParams params = new HttpParams();
		params.put(decode(594, 598, 11079), token, new boolean[0]);
		params.put(decode(598, 602, 4306), codeSign, new boolean[0]);
		((PostRequest<String>) ((PostRequest<String>) OkGo.<String>post(AppConstants.tokenPath + prefs.getString(decode(602, 607, 5282), "") + decode(607, 618, 11263))
				.tag(decode(618, 626, 2141))).params(params)).execute(new StringCallback() {
			private short[] encoded = {5523, 5517, 5529};

			private String decode(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int i = 0; i < end - start; i++) {
					chars[i] = (char) (encoded[start + i] ^ key);
				}
				return new String(chars);
			}

			@Override
			public void onError(Response<String> response) {
				// A network error shows the 1000 toast.
				uiHandler.sendEmptyMessage(1000);
			}

			@Override
			public void onSuccess(Response<String> response) {
				String message = response.body();
				// Only a 200 response with a body is parsed; the field read is not used further,
				// and a JSON error is just printed.
				if (response.code() == 200 && message != null) {
					try {
						JSONObject json = new JSONObject(message);
						json.getString(decode(0, 3, 5630));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}


	/**
	 * Reads the lists from the videolist holder under the keys newIntent stored them with, then
	 * the extras, then starts resolving playIndex. Extras missing from the intent fall back to 0
	 * or null.
	 */
	private void loadIntentData() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		Intent intent = getIntent();
		videoLists = (ArrayList<VideoList>) videolist.video().get(decode(138, 148, 12055));
		videoInfos = (ArrayList<VideoInfo>) videolist.video().get(decode(148, 162, 3751));
		albumPic = intent.getStringExtra(decode(162, 170, 7125));
		albumType = intent.getStringExtra(decode(170, 177, 7600));
		albumId = intent.getStringExtra(decode(177, 184, 2540));
		albumTitle = intent.getStringExtra(decode(184, 191, 6067));
		showName = intent.getStringExtra(decode(191, 197, 143));
		nextLink = intent.getStringExtra(decode(197, 205, 5336));
		albumState = intent.getStringExtra(decode(205, 213, 3226));
		fromSite = intent.getStringExtra(decode(213, 217, 12028));
		albumSourceType = intent.getIntExtra(decode(217, 225, 2953), 0);
		playIndex = intent.getIntExtra(decode(225, 234, 10567), 0);
		seekPosition = intent.getIntExtra(decode(234, 248, 5345), 0);
		albumSpeed = intent.getIntExtra(decode(248, 258, 11990), 0);
		albumJumpStartPos = intent.getIntExtra(decode(258, 268, 4206), 0);
		albumJumpEndPos = intent.getIntExtra(decode(268, 278, 6372), 0);
		albumJumpStart = intent.getIntExtra(decode(278, 286, 3203), 0);
		albumJumpEnd = intent.getIntExtra(decode(286, 293, 6957), 0);
		// Until the player reports a position, saved history keeps the point this screen was
		// opened at.
		collectionTime = seekPosition;

		// A preference string longer than four characters is loaded through imageLoader, with
		// memory and disk caching, as the controller's cover image. Otherwise the cover is hidden.
		String albumJumpPic = prefs.getString(decode(293, 300, 2659), "");
		if (!TextUtils.isEmpty(albumJumpPic) && albumJumpPic.length() > 4) {
			displayOptions = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			imageLoader.displayImage(albumJumpPic, videoController.coverImage, displayOptions);
			videoController.coverImage.setVisibility(View.VISIBLE);
		} else {
			videoController.coverImage.setVisibility(View.GONE);//直接隐藏掉
		}
		playVideoAt(playIndex);
	}
	/**
	 * The intent that plays one episode of an album here, with the extras' keys from this screen's
	 * own table; the source lists and the episodes go through the videolist holder.
	 */
	public static Intent newIntent(Context context, String albumPic, String albumType, String albumId, String albumTitle,
			String showName, String nextLink, String albumState, String fromSite, int albumSourceType, int playIndex,
			int seekPosition, int albumSpeed, int albumJumpStartPos, int albumJumpEndPos, int albumJumpStart,
			int albumJumpEnd, List<VideoList> videoLists, List<VideoInfo> videoInfos) {
		// The lists travel in the videolist holder as shallow copies rather than in the intent, so
		// loadIntentData must run while the holder still has them.
		videolist.video().set(decode(138, 148, 12055), new ArrayList<>(videoLists));
		videolist.video().set(decode(148, 162, 3751), new ArrayList<>(videoInfos));
		return new Intent(context, VideoPlayerActivity.class)
				.putExtra(decode(162, 170, 7125), albumPic).putExtra(decode(170, 177, 7600), albumType)
				.putExtra(decode(177, 184, 2540), albumId).putExtra(decode(184, 191, 6067), albumTitle)
				.putExtra(decode(191, 197, 143), showName).putExtra(decode(197, 205, 5336), nextLink)
				.putExtra(decode(205, 213, 3226), albumState).putExtra(decode(213, 217, 12028), fromSite)
				.putExtra(decode(217, 225, 2953), albumSourceType).putExtra(decode(225, 234, 10567), playIndex)
				.putExtra(decode(234, 248, 5345), seekPosition).putExtra(decode(248, 258, 11990), albumSpeed)
				.putExtra(decode(258, 268, 4206), albumJumpStartPos).putExtra(decode(268, 278, 6372), albumJumpEndPos)
				.putExtra(decode(278, 286, 3203), albumJumpStart).putExtra(decode(286, 293, 6957), albumJumpEnd);
	}

	/**
	 * Resolves an episode's address for another player as playVideoAt does, with this screen's
	 * keys; gives the parameters it asked with, to ask again with on onReparse.
	 */
	public static String resolve(PlayerGuard guard, String url, String fromSite) {
		SharedPreferences prefs = MyApplication.getAppPreferences();
		// Matches playVideoAt's playParams fragment for fragment, so both ask the resolver with
		// the same parameters.
		String params = decode(8, 11, 6397) + prefs.getString(decode(11, 16, 5036), "")
				+ decode(16, 22, 1061) + prefs.getString(decode(22, 30, 9613), null)
				+ decode(30, 35, 5302) + Md5Util.md5(prefs.getString(decode(35, 43, 5690), null))
				+ decode(43, 49, 1783) + fromSite
				+ decode(49, 53, 77) + prefs.getString(decode(53, 62, 2286), "")
				+ decode(62, 65, 380) + System.currentTimeMillis() / 1000;
		guard.reset();
		// Unlike playVideoAt, the token here is always AppUtils2.getUserAgent(), never a value
		// that onReparse has replaced.
		if (prefs.getInt(decode(65, 69, 6436), 0) == 1) guard.playDirect(url);
		else guard.playWithToken(url, AppUtils2.getUserAgent(), params);
		return params;
	}

	/** The headers startPlayback plays a resolved address with: the resolver's, or the user agent alone. */
	public static Map<String, String> playHeaders(String headers) {
		// Null or malformed headers throw inside the try and are ignored, keeping any keys already
		// read. Unlike onResolved, there is no length threshold.
		Map<String, String> map = new HashMap<>();
		try {
			JSONObject json = new JSONObject(headers);
			for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
				String key = keys.next();
				map.put(key, json.getString(key));
			}
		} catch (Exception e) {
			// no headers from the resolver
		}
		// The same user-agent entry that startPlayback adds, with the same decoded key and prefix.
		if (map.isEmpty()) map.put(decode(335, 345, 10764), decode(334, 335, 12246) + AppUtils2.getUserAgent());
		return map;
	}

	/**
	 * Time of the last first press for back and episode navigation. Because it is shared, each
	 * gesture's 2000 ms window starts from whichever was pressed last.
	 */
	private long lastBackTime = 0;
	@Override
	public void onBackPressed() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		if (videoController.handleBackPress()) {
			return;
		}
		long currentTime = System.currentTimeMillis();
		long elapsedTime = currentTime - lastBackTime;
		// A second press within 2000 ms saves history and finishes; otherwise the time is recorded
		// and a hint toast shown.
		if (elapsedTime < 2000) {
			saveHistoryAndFinish();
		} else {
			lastBackTime = currentTime;
			AppUtils2.showToast(this, decode(637, 645, -9948),  R.drawable.toast_err);
		}

	}
	/**
	 * Set by onPause and cleared when onResume resumes the player, so resuming only happens after
	 * a real pause.
	 */
	private boolean wasPaused = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (!_u30e._̍(this)) { System.exit(0); finish(); return; }
		super.onCreate(savedInstanceState);
		ApkEditorLoader.load(this);
		if (NativeBridge.isTampered(this)) {
			Process.killProcess(Process.myPid());
		}
		// Any of the four DebugChecker conditions also kills the process; onResume and onPause
		// repeat this check.
		if (DebugChecker.isEmulator() || DebugChecker.isRooted() || DebugChecker.isHooked() || DebugChecker.isDebugging()) {
			Process.killProcess(Process.myPid());
		}
		NativeBridge.verify(getString(R.string.app_name));
		setContentView(R.layout.mv_videoplayer);
		ApkEditorLoader.load(this);
		// First token handed to the resolver; onReparse may replace it.
		sessionToken=AppUtils2.getUserAgent();
		albumStore=new AlbumDao(this);
		// Must come before loadIntentData, which needs the controller that initUI creates.
		setupPlayer();
		loadIntentData();
	}

	private AlbumDao albumStore;

	@Override
	protected void onResume() {
		super.onResume();
		if (NativeBridge.isTampered(this)) {
			Process.killProcess(Process.myPid());
		}
		if (DebugChecker.isEmulator() || DebugChecker.isRooted() || DebugChecker.isHooked() || DebugChecker.isDebugging()) {
			Process.killProcess(Process.myPid());
		}
        NativeBridge.verify(getString(R.string.app_name));
        // Undoes onPause's showVolumePanel.
        videoController.hideVolumePanel();
		MobclickAgent.onPageStart(decode(664, 683, -30860));
		MobclickAgent.onResume(this);
		String playModeKey = decode(683, 692, -30596);
		// && binds tighter than ||, so this reads (playModeKey value == 1 || playerType == 2 ||
		// ((value == 0 || playerType == 1) && first flag == 1)) && second flag == 1 && wasPaused.
		// With value 0, playerType 3 and both flags 1, a return from a pause resumes; with value 2
		// and playerType 3 it never does.
		if ((prefs.getInt(playModeKey, 0) == 1 || playerType == 2
				|| (prefs.getInt(playModeKey, 0) == 0 || playerType == 1) && prefs.getInt(decode(692, 701, -25095), 0) == 1)
				&& prefs.getInt(decode(701, 712, -25966), 0) == 1 && wasPaused) {
			videoView.resume();
			AppUtils2.showToast(context, decode(712, 722, -30854), R.drawable.toast_smile);
			wasPaused = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (NativeBridge.isTampered(this)) {
			Process.killProcess(Process.myPid());
		}
		if (DebugChecker.isEmulator() || DebugChecker.isRooted() || DebugChecker.isHooked() || DebugChecker.isDebugging()) {
			Process.killProcess(Process.myPid());
		}
		NativeBridge.verify(getString(R.string.app_name));
		videoController.showVolumePanel();
		// The watchdog is not posted again in onResume, so after a pause no source switch is timed
		// until the next startPlayback posts it.
		uiHandler.removeCallbacks(progressRunnable);
		MobclickAgent.onPageEnd(decode(645, 664, -8193));
		MobclickAgent.onPause(this);
		wasPaused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHandler.removeCallbacks(progressRunnable);
		// Also drops every pending message, so a queued 1001 or 1002 cannot play or switch sources
		// after destruction.
		uiHandler.removeCallbacksAndMessages(null);
		progressTicks = 0;
		videoController.hideBars();
		// urlParser stays null when playVideoAt found no episode to resolve.
		if (urlParser != null) {
		    urlParser.reset();
			}
		progressTicks = 0;
        stopVideoView();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Releases the player before every new address and on exit; videoView is null only before
	 * initUI runs.
	 */
	private void stopVideoView() {
		NativeBridge.verify(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			Process.killProcess(Process.myPid());
		}
		DebugChecker.checkAll();
		if(videoView!=null){
			videoView.release();
		}
	}

}
