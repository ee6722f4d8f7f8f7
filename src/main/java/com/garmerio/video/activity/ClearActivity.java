/*
 * Screen of options that each clear stored data. After the base setup, onCreate inflates the
 * layout, and initialize builds an AlbumDao, looks up the option views and attaches click
 * handlers. One option deletes a cache subdirectory, three delete AlbumDao rows of one type id (1,
 * 2 or 0), one clears the cache through CacheCleaner, and the all-clear text deletes all three
 * type ids and then clears the cache. Each action then shows a toast. Tamper checks also run in
 * each setup step and on pause and resume, next to the analytics page calls.
 */
package com.garmerio.video.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.batian.tv.R;
import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;

import app.media.album.AlbumDao;
import app.media.AppUtils2;
import app.media.CacheCleaner;
import app.util.DebugChecker;
import app.util.NativeBridge;

import java.io.File;

import np.AppGuard;

public class ClearActivity extends BaseActivity {
	private RelativeLayout decodeSettingLayout; // 解码设置布局
	private RelativeLayout definitionSettingLayout; // 清晰度设置布局
	private RelativeLayout jumpSettingLayout; // 跳过片头片尾设置布局
	private RelativeLayout playRatioSettingLayout;
	private RelativeLayout otherSettingLayout;
	/**
	 * Created in initialize just before the listeners that use it are attached.
	 */
	private AlbumDao cacheManager;
	private TextView allCacheClearText;
	// XOR-encoded string constants
	private static short[] STRING_TABLE = {-32616, -32605, -32604, -32581, -32600, -32577, -32578, -32596, -32607,
			-32636, -32608, -32596, -32598, -32600, -32639, -32606, -32596, -32599, -32600, -32577, -12393, -5330,
			-6534, -15823, -2196, -4753, -1159, -13322,
			-7648, 729, 3238, -10173, -5869, -3312, -6906, -10871,
			-6376, -6517, 2053, -8992, -4688, -2125, -7771, -11990,
			5359, -13963, 4258, -15289, -2793, -4332, -1790, -13939,
			-6059, 10709, -10440, -12997, -6321, -5891, -5029, -18062, -18155, -25836, -18078, -25836, -18156, -18062,
			-6937, -7431, -380, -9521, -4206, -2671, -7289, -11512,
			-2401, -2384, -2375, -2371, -2386, -2403, -2369, -2392, -2379, -2390, -2379, -2392, -2395,
			-31076, -31053, -31046, -31042, -31059, -31074, -31044, -31061, -31050, -31063, -31050, -31061, -31066};

	// Decodes the table entries [start, end) with the given XOR key
	private static String decode(int start, int end, int key) {
		// Works like BaseActivity.decode but reads this class's own table; each message uses its
		// own slice and key.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (STRING_TABLE[start + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Must run after setContentView, since every lookup searches the inflated layout. An id
	 * missing from it leaves a null field, and setClickListeners would then throw
	 * NullPointerException.
	 */
	protected void findViews() {
		NativeBridge
		.init(getString(R.string.app_name));
		// Uses the context field, which BaseActivity.onCreate set to this screen.
		if (NativeBridge.isTampered(context)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

			DebugChecker.startMonitoring();
			decodeSettingLayout = this
					.findViewById(R.id.clear_setting_content_decode);
			definitionSettingLayout = this
					.findViewById(R.id.clear_setting_content_definition);
			playRatioSettingLayout = this
					.findViewById(R.id.clear_setting_content_playratio);
			jumpSettingLayout = this
					.findViewById(R.id.clear_setting_content_jump);
			otherSettingLayout = this
					.findViewById(R.id.clear_setting_other);
			allCacheClearText = findViewById(R.id.all_cache_clear_tv);
	}

	/**
	 * Overrides the base hook. The DAO must exist and the views must be found before the listeners
	 * refer to them.
	 */
	protected void initialize() {
		NativeBridge
		.init(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

		DebugChecker.startMonitoring();
			cacheManager = new AlbumDao(this);
			this.findViews();
			this.setClickListeners();
	}

	protected void setClickListeners() {
		NativeBridge
		.init(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

		DebugChecker.startMonitoring();
		decodeSettingLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletes one named subdirectory under the app's cache directory recursively, not
				// the whole cache.
				CacheCleaner.deleteRecursive(new File(getCacheDir()
						.toString(), decode(0, 20, -32563)));
				AppUtils2.showToast(context, decode(20, 28, -26263), R.drawable.toast_smile);
			}
		});
		
		definitionSettingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes stored rows with type id 1; the next two options use 2 and 0.
				cacheManager.deleteByTypeId(1);
				AppUtils2.showToast(context, decode(28, 36, -30954), R.drawable.toast_smile);
			}
		});
		
		playRatioSettingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cacheManager.deleteByTypeId(2);
				AppUtils2.showToast(context, decode(36, 44, -31819), R.drawable.toast_smile);
			}
		});
		
		jumpSettingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The all-clear handler also deletes type id 0.
				cacheManager.deleteByTypeId(0);
				AppUtils2.showToast(context, decode(44, 52, -25838), R.drawable.toast_smile);
			}
		});
		
		allCacheClearText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Black text when focused and white otherwise, so the focused item stands out as
				// focus moves between items.
				if (hasFocus) {
					allCacheClearText.setTextColor(Color.BLACK);
				} else {
					allCacheClearText.setTextColor(Color.WHITE);
				}
			}
		});
		allCacheClearText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletes rows of all three type ids that the options above handle one at a time,
				// then clears the cache.
				cacheManager.deleteByTypeId(0);
				cacheManager.deleteByTypeId(1);
				cacheManager.deleteByTypeId(2);
				CacheCleaner.clearCache(context);
				AppUtils2.showToast(context, decode(52, 66, -18115), R.drawable.toast_smile);
			}
		});
		
		otherSettingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the cache through CacheCleaner without touching AlbumDao rows.
				CacheCleaner.clearCache(context);
				AppUtils2.showToast(context, decode(66, 74, -32361), R.drawable.toast_smile);
			}
		});
	}

	@Override
	public void onCreate(Bundle bundle) {
		if (!AppGuard.verify(this)) {
			System.exit(0);
			this.finish();
			return;
		}
		// Content is set only after super.onCreate, so the title-less window request in the base
		// runs first.
		super.onCreate(bundle);
		// Called both before and after the layout is inflated.
		ApkEditorLoader.load(this);
		
		this.setContentView(R.layout.layout_setting_clear);
		ApkEditorLoader.load(this);
		
		NativeBridge
		.init(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

		DebugChecker.startMonitoring();
		// Set after inflation, so it replaces the background the layout gives the view with id
		// setting_clear.
		this.findViewById(R.id.setting_clear).setBackgroundResource(R.drawable.video_details_bg);
		// Called here because BaseActivity.onCreate does not call initialize itself.
		initialize();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page end is reported before MobclickAgent.onPause, matching the page start that
		// onResume reports before MobclickAgent.onResume.
		MobclickAgent
		.onPageEnd(decode(74, 87, -2340));
		MobclickAgent.onPause(this);
		
		if (NativeBridge.isTampered(this)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

		// super.onPause has already run these checks, so they run twice per pause.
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
		MobclickAgent.onPageStart(decode(87, 100, -31009));
		MobclickAgent.onResume(this);
		
		
		if (NativeBridge.isTampered(this)) {		
			android.os.Process.killProcess(android.os.Process.myPid());	
		}

		// As in onPause, super.onResume has already run these checks once.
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
}
