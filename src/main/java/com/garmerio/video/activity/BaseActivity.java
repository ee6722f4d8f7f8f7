/*
 * Common base for the app's screens. On creation it runs integrity and environment checks and ends
 * the process if any fails. It then records the screen size, diagonal inches and aspect ratio,
 * forces a landscape window with no title, opens the shared preferences, and loads the breathing
 * animation and config values. The same tamper and debugger checks run again on every pause and
 * resume, and re-initialise the native bridge when they pass. Subclasses must call super.onCreate
 * before using the protected fields, and they open other screens through launchActivity or
 * launchActivityWithExtras, which fade between screens as finish does.
 */
package com.garmerio.video.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.batian.tv.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.media.AppUtils2;
import app.util.DebugChecker;
import app.util.NativeBridge;

import com.garmerio.video.view.LoadingDialog;

import java.io.UnsupportedEncodingException;

import np.AppGuard;

public abstract class BaseActivity extends FragmentActivity {

	protected Context context; // 全局上下文
	/**
	 * Opened in onCreate with the same decoded name that preferencesName returns, so every screen
	 * reads and writes one private file.
	 */
	protected SharedPreferences prefs;
	/**
	 * 整个手机的宽度,高度(需要在onCreate中调用方法getWindowManager().getDefaultDisplay
	 * ().getMetrics才能获得数据)
	 */
	protected int screenWidth;
	protected int screenHeight;
	/**
	 * Shared singleton, fetched when each screen object is built, before onCreate runs.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set in onCreate from AppUtils2.getAppVersionName and used as the first value joined into
	 * encodedDeviceInfo.
	 */
	protected String deviceId;
	protected String appVersion;
	protected String channelId;
	/**
	 * Stays null if encodeUrlChars throws UnsupportedEncodingException in onCreate.
	 */
	protected String encodedDeviceInfo;
	protected Animation breathingAnimation;
	protected LoadingDialog dialog = null;
	/**
	 * Created lazily by showLoadingDialog and reused on later calls.
	 */
	protected LoadingDialog loadingDialog = null;

	protected Toast toast = null;
	protected AudioManager audioManager = null;
	protected double screenInches;
	/**
	 * Static, so it is computed once per process. The negative start value marks it as unset, and
	 * the first onCreate that measures the screen stores long side over short side: 1920x1080
	 * gives 1920/1080 ≈ 1.78, and later screens keep that value.
	 */
	private static float aspectRatio = -100;
	// XOR-encoded string constants
	private static short[] STRING_TABLE = {28763, 29142, 26656, -32556, 27823, 18919, 17657, 27109, 26728, 29086, -26262, 29969,
			-5704, 31683, -30853, 25473, 18885, 9909, 25473, -24718, 17619, 28157, 29524, 31329, -24714, 25023, 16978,
			-5704, 25860, 16796, -25334, 27098, 27109, 26728, -5717, 23527, -618, 28970, 21938, -30428, 32244, 31764,
			18693, -1905, 29747, 20651, 18830, 31778, 31268, 31295, 31282, 31289, 31290, 31286, 24714, 24729, 24718,
			24719, 24725, 24723, 24722, 24769, 24939, 24875, 24895, 24866, 24864, 24944, 29841, 29907, 29906, 29889,
			29918, 29908, 29906, 29891, 29902, 29895, 29906, 29834, 32017, 32016, 32002, 32073, 32092};

	// Decodes the table entries [start, end) with the given XOR key
	private static String decode(int start, int end, int key) {
		// Each char is the table entry XORed with the key, with the result cut to 16 bits. start
		// must not exceed end, and both must stay inside the table or
		// ArrayIndexOutOfBoundsException is thrown.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (STRING_TABLE[start + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * The name of the preference file that the screens share.
	 */
	public static String preferencesName() {
		// Same slice and key as the prefs lookup in onCreate, so code outside an activity opens
		// the same file.
		return decode(48, 54, 31319);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the fade replaces the default exit transition.
		this.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	protected void launchActivity(Class<?> target) {
		// Passing null skips putExtras, so the target gets a bare intent.
		launchActivityWithExtras(target, null);
	}

	protected void showLoadingDialog(Context context) {
		// Only one dialog exists per activity, so the context passed on the first call is kept for
		// all later calls.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}
		loadingDialog.setTitleVisible(true);
		loadingDialog.setTitleText(decode(0, 5, 3850));
		loadingDialog.setMessageText(decode(5, 35, 5812));
		loadingDialog.setConfirmText(decode(35, 41, 666));
		loadingDialog.setCancelText(decode(41, 48, 1923));
		// The back key can dismiss the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	protected void launchActivityWithExtras(Class<?> target, Bundle inBundle) {
		Intent intent = new Intent(this, target);
		if (inBundle != null) {
			intent.putExtras(inBundle);
		}
		startActivity(intent);
		// Must follow startActivity so it applies to that transition.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	/**
	 * Looks up the screen's views. Screens that have their own override it.
	 */
	protected void bindViews() {
	}

	/**
	 * Sets up the screen. Screens that need it override it.
	 */
	protected void initialize() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so a failed verification exits the process before any setup.
		if (!AppGuard.verify(this)) {
			System.exit(0);
			this.finish();
			return;
		}
		super.onCreate(savedInstanceState);
		if (NativeBridge.isTampered(this)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

		// Any one of the four checks ends the process. Only when all pass is the native bridge
		// initialised with the app name and monitoring started.
		if (DebugChecker.isDebugged() || DebugChecker.isTraced()
				|| DebugChecker.isHooked() || DebugChecker.isEmulator()) {
			android.os.Process
					.killProcess(android.os.Process.myPid());
			return;
		} else {
			NativeBridge
			.init(getString(R.string.app_name));
			DebugChecker.startMonitoring();
		}

		DisplayMetrics displayMetrics = null;
		// Any failure while measuring is printed and swallowed, leaving the size fields at 0 and
		// aspectRatio unset.
		try {
			// 获取手机屏幕宽度/高度
			displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			// 根据屏幕的像素和PPI密度, 计算出屏幕的英寸数(勾股定理)
			double diagonalPixels = Math.sqrt(Math.pow(
					(double) displayMetrics.widthPixels, 2.0D)
					+ Math.pow((double) displayMetrics.heightPixels, 2.0D));
			// A density of 1.0 stands for 160 dpi, so this estimates dots per inch from the
			// density value.
			double screenDensity = 160 * displayMetrics.density;
			// Example: 1920x1080 at density 2.0 gives a diagonal of √4852800 ≈ 2202.9 px, and
			// 2202.9 / 320 ≈ 6.88 inches.
			double screenHW = diagonalPixels / screenDensity;

			// 保存相关参数
			screenInches = screenHW;
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
			if (aspectRatio < 0) {
				aspectRatio = (float) Math.max(screenWidth, screenHeight)
						/ Math.min(screenWidth, screenHeight);
			}
		} catch (Throwable etc) {
			etc.printStackTrace();
		}

		// 默认横向
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above must run before any setContentView, which subclasses call
		// only after super.onCreate returns. The orientation is then fixed to landscape.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		context = this;
		prefs = getSharedPreferences(decode(48, 54, 31319),
				MODE_PRIVATE);
		breathingAnimation = AnimationUtils.loadAnimation(context,
				R.anim.breathing);
		// Config parts 0 and 3 are read through AppUtils2 keyed on this base class, so every
		// subclass gets the same values.
		channelId = AppUtils2
				.readConfigPart(BaseActivity.class, 0);
		appVersion = AppUtils2
				.readConfigPart(BaseActivity.class, 3);

		deviceId = AppUtils2.getAppVersionName(this);
		try {
			// Joins decoded separators with deviceId, channelId and appVersion, then passes the
			// result through encodeUrlChars with a second decoded argument.
			encodedDeviceInfo = AppUtils2.encodeUrlChars(decode(54, 62, 24828) + deviceId
					+ decode(62, 68, 24909) + channelId + decode(68, 80, 29879) + appVersion, decode(80, 85, 32100));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Repeats the onCreate checks, so a change detected after launch still ends the process at
		// the next pause.
		if (NativeBridge.isTampered(this)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

		if (DebugChecker.isDebugged() || DebugChecker.isTraced()
				|| DebugChecker.isHooked() || DebugChecker.isEmulator()) {
			android.os.Process
					.killProcess(android.os.Process.myPid());
		} else {
			NativeBridge
			.init(getString(R.string.app_name));
			DebugChecker.startMonitoring();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same checks on every resume, including the first after onCreate.
		if (NativeBridge.isTampered(this)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

		if (DebugChecker.isDebugged() || DebugChecker.isTraced()
				|| DebugChecker.isHooked() || DebugChecker.isEmulator()) {
			android.os.Process
					.killProcess(android.os.Process.myPid());
		} else {
			NativeBridge
			.init(getString(R.string.app_name));
			DebugChecker.startMonitoring();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
