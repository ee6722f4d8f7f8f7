/*
 * Runs the account and library screen. A radio group either opens login and logout dialogs or
 * loads stored albums of type 0, 1 or 2 into a grid; another button opens the membership page.
 * Login and registration build a labelled parameter string, sign it with a stored key, add an MD5
 * checksum and POST both to a URL built from prefs. The reply carries a code and an encrypted
 * payload, which is decrypted and, on code 200, written back to prefs. Network callbacks reach the
 * UI mostly through integer codes on uiHandler. Setup runs in order: onCreate, then initUi (popup,
 * views, listeners), then refreshUserName.
 */
package com.garmerio.video.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.batian.tv.R;
import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.garmerio.video.application.AppItem;
import com.garmerio.video.view.AccountDialogs;
import com.garmerio.video.view.CustomDialog;
import com.garmerio.video.vip.VipActivity;
import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.detail.NewVodDetailsActivity;
import com.garmerio.video.vod.detail.VodDetailsActivity;

import common.app.core.adapter.AlbumGridAdapter;
import app.media.album.AlbumDao;
import app.util.DebugChecker;
import app.util.NativeBridge;
import app.storage2.StorageDao;
import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.DateUtils;
import app.media.Md5Util;
import app.media.SignUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import np.AppGuard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivity extends BaseActivity implements CancelAdapt {
	/**
	 * Character table read only through $(start, end, key), which takes the slice [start, end) and
	 * XORs each entry with key. Every call site hard-codes its offsets, so inserting or removing
	 * entries shifts every later slice and changes the text those calls produce.
	 */
	private static short[] $ = {7567, 7593, 7615, 7592, 7579, 7609, 7598, 7603, 7596, 7603, 7598, 7587, 3608, 3587,
			3591, 3593, 3586, 3665, 10, 2, 0, 7, 15, 6, 3525, 3479, 3550, 7893, 7876, 7827, 7884, 7874, 7902, 6598,
			3984, 4001, 4001, 4026, 4020, 4008, 3230, 3215, 3215, 3222, 3227, 1128, 1071, 1069, 1082, 1139, 1059, 1057,
			1082, 1063, 1057, 1056, 3951, 3951, 3951, 3951, 3899, 3931, 3931, 3899, 3954, 3954, 3894, 3934, 3934, 3884,
			3963, 3963, 3884, 3941, 3941, 5418, 5429, 5420, 3832, 3832, 3832, 3832, 3832, 3832, 3832, 3832, 3832, 16794,
			-18318, 20726, 28328, 23303, 29225, 16611, 32135, 7513, 7515, 7515, 7511, 7501, 7510, 7500, 7429, 5055,
			5097, 5112, 5098, 5098, 5102, 5110, 5099, 5117, 5028, 5165, 5222, 5226, 5241, 5216, 5224, 5220, 5231, 5230,
			5174, 4018, 4064, 4009, 1228, 1245, 1162, 1237, 1243, 1223, 2330, 6479, 6526, 6526, 6501, 6507, 6519, 26636,
			-30852, 25605, -30921, 22977, -31358, 23379, 17429, -21659, 18460, -21714, 30168, 32635, 23740, 6910, 6907,
			6894, 6907, 4259, 4281, 4279, 4286, 3899, 3882, 3882, 3891, 3902, 5074, 5013, 5015, 4992, 5065, 4993, 4999,
			5009, 4998, 5035, 5016, 5019, 5011, 5019, 5018, 9520, 9489, 9474, 9501, 9495, 9489, 9515, 9529, 9493, 9495,
			2459, 2461, 2443, 2460, 2515, 4755, 4827, 4820, 4824, 4816, 4744, 583, 529, 512, 530, 530, 534, 526, 531,
			517, 604, 3217, 3290, 3286, 3269, 3292, 3284, 3288, 3283, 3282, 3210, 2486, 2532, 2477, 5331, 5314, 5269,
			5322, 5316, 5336, 811, 7011, 6994, 6994, 6985, 6983, 7003, 25505, -29487, 28584, -29542, 21100, -29137,
			20734, 28379, -32341, 25298, -32288, 24342, 21941, 30322, 9767, 9762, 9783, 9762, 9179, 9153, 9167, 9158,
			4694, 4679, 4679, 4702, 4691, 9858, 9925, 9927, 9936, 9881, 9937, 9943, 9921, 9942, 9979, 9942, 9921, 9923,
			3918, 3951, 3964, 3939, 3945, 3951, 3925, 3911, 3947, 3945, 1673, 1682, 1686, 1688, 1683, 1728, 4914, 4986,
			4981, 4985, 4977, 4905, 9213, 9135, 9190, 506, 491, 444, 483, 493, 497, 7263, 316, 269, 269, 278, 280, 260,
			2444, 2441, 2460, 2441, 817, 811, 805, 812, 296, 313, 313, 288, 301, 8549, 8482, 8480, 8503, 8574, 8482,
			8495, 8503, 8486, 8497, 8476, 8493, 8482, 8494, 8486, 591, 585, 607, 584, 628, 603, 599, 607, 30714, 19104,
			30018, 17869, 24873, 18439, 27027, -31005, 26010, 28210, 32576, 22126, 24029, 2373, -9887, -9913, -9903,
			-9914, -9867, -9897, -9920, -9891, -9918, -9891, -9920, -9907, -29545, -29519, -29529, -29520, -29565,
			-29535, -29514, -29525, -29516, -29525, -29514, -29509};
	/**
	 * Built once per instance from table entries 0 to 11 with key 7642.
	 */
	private final String logTag = $(0, 12, 7642);
	private RadioGroup memberRadioGroup;
	private TextView userNameText;
	private RadioButton alertRadioButton;
	private RadioButton appRadioButton;
	private GridView detailsGrid;
	private LinearLayout typeDetailsLayout;
	private TextView noDataText;
	private TextView filterText;
	private Dialog dialog2;
	/**
	 * currentType is the album type (0, 1 or 2) of the tab last opened successfully; the menu's
	 * clear action deletes that type. resultCode holds the last response code, and handler cases 4
	 * and 20 append it to their toasts.
	 */
	private int currentType, resultCode;
	private StorageDao dataHelper;
	private AlbumDao albumDao;
	private final List<AppItem> itemList = new ArrayList<AppItem>();
	/**
	 * Backing list for the grid, kept in the same reversed order as the adapter so grid positions
	 * index it directly; null while the account tab is active.
	 */
	private List<Album> albums = null;
	private AlbumGridAdapter albumAdapter = null;
	/**
	 * Grid index last selected or long-pressed, or -1 for none; the popup's delete action reads it
	 * and every handled menu action resets it to -1.
	 */
	private int selectedPosition = -1;
	private MenuAdapter menuAdapter = null;
	private ListView menuList;
	private PopupWindow menuPopup;
	/**
	 * Set by login and register: a double MD5 of the password, the signed parameter string, and
	 * the checksum sent with it.
	 */
	private String hashedPassword;
	private String userName;
	private String signedParams;
	private String signature;
	/**
	 * True on the account tab. It decides whether the menu key shows the album popup or opens
	 * AppManageActivity, and what a grid click does.
	 */
	private Boolean userMode = true;
	private Boolean showAlbums = false;
	private int defaultHeight = 180;
	/**
	 * 1 when the stored expiry allows the album tabs, 0 when it does not. Only checkMembership
	 * writes it, and it starts at 0.
	 */
	private int membershipValid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Checked before super.onCreate; when AppGuard.verify returns false the process exits and
		// the screen is never built.
		if (!AppGuard.verify(this)) {
			System.exit(0);
			finish();
			return;
		}
		super.onCreate(savedInstanceState);
		ApkEditorLoader.load(this);
		setContentView(R.layout.activity_member);
		ApkEditorLoader.load(this);
		if (NativeBridge.isTampered(this)) {
			Process.killProcess(Process.myPid());
		}
		// Runtime debug/env checks
		if (!DebugChecker.isEmulator() && !DebugChecker.isDebugged()
				&& !DebugChecker.isRooted() && !DebugChecker.isHooked()) {
			NativeBridge.setAppName(getString(R.string.app_name));
			DebugChecker.runChecks();

			findViewById(R.id.member).setBackgroundResource(R.drawable.video_details_bg);
			albumDao = new AlbumDao(this);
			dataHelper = new StorageDao(this);
			initUi();
			refreshUserName();
			return;
		}
		Process.killProcess(Process.myPid());
	}

	/**
	 * Handler created with the no-argument constructor while the activity is constructed, so it is
	 * bound to that thread's Looper. Messages 1, 6, 7, 8 and 14 are sent from this class. 6 and 7
	 * show and hide the loading view, 14 hides it and shows an error, and 8 also opens
	 * VipActivity.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler uiHandler = new Handler() {
		private static short[] $ = {6482, 12412, 13848, -7668, -28635, -1488, -6970, 5928, -28621, 4144, -16313, -15867,
				10946, 5349, 15289, 4759, 10418, -8055, 13077, 15079, -6568, 14473, 12472, 4991, -124, 8533, 15535,
				10746, 9610, -4878, 12835, 15398, -5761, 6229, 5372, 6010, 6000, 27529, 3240, 14596, 15821, -8110, 2023,
				1796, 2485, 14650, 14195, 6144, 11012, -14366, -19711, -14342, -13223, 12534, 14252, 14347, 6229, 5385,
				14347, 12197, 10683, -15086, 11722, -18983, -16094, -9448, 7930, -16021, 5074, 1072, 6431, 7068, 14846,
				7769, -14534, 16356, 7357, 10722, 2597, -6309, 11394, 29202, 29274, 29205, 29212, 15721, -29400, 15401,
				5899, 4389, 15369, 6051, 9896, 93, 6574, 10611, 2306, -5530, 13495, 2984, 14028, -47, 5319, -6009,
				14507, -26548, -4937, -6009, 3317, 694, -3404, 14029, -4971, -6827, 15236, -756, 14037, 26694, 26637,
				26690, 26690, 10046, -26753, 9854, 3420, 2930, 9822, 3572, 15615, 6666, 1017, 13092, 4949, 7286, 2650,
				8022, 7069, 6440, -5846, 8492, 12014, 7105, 11520, -15760, 8457, -15813, 7373, -16242, 7775, 993, 16005,
				13880, -7636, -28667, -1520, -6938, 5896, -28653, -15832, 7417, 4860, 5206, 6182, -6333, 14738, 2163,
				12707, 4708, -132, -7798, 5372, 10662, 5700, 9931, 559, 11009, -7194, 15671, 13106, 14824, 16310, 8214,
				-6786, 14279, 6331, 12693};

		// Same XOR decoding as the outer $, but over this handler's own table, so the offsets used
		// in handleMessage refer to it and not the outer table.
		private static String $(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) ($[start + i] ^ key);
			}
			return new String(chars);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Sent after a successful login (code 200) and when the report request fails. It
				// shows the name stored in the userName field, which login sets before validation.
				userNameText.setText(userName);
				noDataText.setText($(170, 176, 29780));
				break;
			case 2:
				AppUtils2.showToast(context, $(163, 170, 27237), R.drawable.toast_err);
				break;
			case 3:
				AppUtils2.showToast(context, $(158, 163, 20238), R.drawable.toast_err);
				break;
			case 4:
				// resultCode is read when the message is handled, not when it is sent, so a newer
				// response may already have replaced it.
				AppUtils2.showToast(context, $(149, 158, 28425) + resultCode, R.drawable.toast_err);
				break;
			case 5:
				AppUtils2.showToast(context, $(142, 149, 19880), R.drawable.toast_err);
				break;
			case 6:
				AppUtils2.showLoading(context, R.string.is_loading);
				break;
			case 7:
				AppUtils2.dismissLoading();
				break;
			case 8:
				AppUtils2.showToast(context, $(133, 142, 31966), R.drawable.toast_err);
				// Sent when an album tab is chosen while membershipValid is not 1; the toast is
				// followed by a jump to the membership page.
				startActivity(new Intent(context, VipActivity.class));
				break;
			case 9:
				AppUtils2.showToast(context, $(113, 133, 26739), R.drawable.toast_err);
				break;
			case 10:
				AppUtils2.showToast(context, $(97, 113, 26432), R.drawable.toast_err);
				break;
			case 11:
				AppUtils2.showToast(context, $(77, 97, 29220), R.drawable.toast_err);
				break;
			case 12:
				AppUtils2.showToast(context, $(59, 77, 19157), R.drawable.toast_err);
				break;
			case 13:
				AppUtils2.showToast(context, $(46, 59, 19469), R.drawable.toast_err);
				break;
			case 14:
				AppUtils2.dismissLoading();
				// Used for request errors and for JSON failures in both callbacks; it also
				// dismisses the loading view that message 6 or register opened.
				AppUtils2.showToast(context, $(35, 46, 27557), R.drawable.toast_err);
				break;
			case 15:
				AppUtils2.showToast(context, $(29, 35, 25044), R.drawable.toast_err);
				break;
			case 16:
				AppUtils2.showToast(context, $(176, 186, 28352), R.drawable.toast_err);
				break;
			case 17:
				AppUtils2.showToast(context, $(24, 29, 29346), R.drawable.toast_err);
				break;
			case 18:
				AppUtils2.showToast(context, $(17, 24, 27518), R.drawable.toast_err);
				break;
			case 19:
				AppUtils2.showToast(context, $(9, 17, 19906), R.drawable.toast_err);
				break;
			case 20:
				AppUtils2.showToast(context, $(0, 9, 28457) + resultCode, R.drawable.toast_err);
				break;
			}
		}
	};

	/**
	 * Outer decoder: it allocates end - start chars and XORs each table entry with key. For
	 * example, $(12, 18, 3692) yields a 6-character string built from entries 12 through 17.
	 */
	private static String $(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) ($[start + i] ^ key);
		}
		return new String(chars);
	}

	// Sets membershipValid from the stored expiry date
	private void checkMembership(int requestType) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append($(12, 18, 3692));
		stringBuilder.append(prefs.getString($(18, 24, 105), null));
		stringBuilder.append($(24, 27, 3555));
		stringBuilder.append(DateUtils.currentTimeSeconds());
		String dataParams = stringBuilder.toString();
		String signKey = prefs.getString($(27, 33, 7847), "");
		SignUtil.sign(dataParams, signKey);
		stringBuilder = new StringBuilder(dataParams);
		stringBuilder.append($(33, 34, 6624));
		stringBuilder.append(prefs.getString($(34, 40, 4049), ""));
		Md5Util.md5(stringBuilder.toString());
		stringBuilder = new StringBuilder();
		stringBuilder.append(AppConstants.tokenPath);
		stringBuilder.append(prefs.getString($(40, 45, 3327), ""));
		stringBuilder.append($(45, 56, 1102));
		String validateUrl = stringBuilder.toString();

		// The pattern comes from table entries 56 to 74. The stored expiry is first passed through
		// DateUtils.formatTimestamp, and its result is parsed with this format.
		SimpleDateFormat dateFormat = new SimpleDateFormat($(56, 75, 3862));
		Date expirationDate;
		// Each path through the body returns, so the loop body runs exactly once.
		while (true) {
			try {
				String vipExpiration = prefs.getString($(75, 78, 5468), null);
				// When no expiry is stored, membershipValid keeps its previous value, 0 on first
				// use, and the album tabs then show message 8.
				if (vipExpiration != null && !vipExpiration.isEmpty()) {
					expirationDate = dateFormat.parse(DateUtils.formatTimestamp(vipExpiration, ""));
					// Counts as expired when the current time is at or past the expiry and the raw
					// stored value differs from a marker decoded from entries 78 to 86. A value
					// equal to that marker is treated as valid whatever its date. Example: an
					// expiry one second in the past gives 0.
					if (new Date().getTime() >= expirationDate.getTime() && !vipExpiration.equals($(78, 87, 3777))) {
						membershipValid = 0;
					} else {
						membershipValid = 1;
					}
				}
				return;
			} catch (ParseException parseException) {
				// A parse failure leaves membershipValid unchanged.
				parseException.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Builds the logout confirmation and keeps it in dialog2, the same field the login dialog
	 * uses.
	 */
	private void showLogoutDialog() {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		CustomDialog.DialogBuilder dialogBuilder = new CustomDialog.DialogBuilder(this);
		@SuppressLint("InflateParams") View logoutView = View.inflate(context, R.layout.logout_dialog, null);
		dialogBuilder.setView(logoutView);

		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			private static short[] $ = {-17590, -17588, -17574, -17587, -17551, -17570, -17582, -17574, -31567, -31584,
					-31566, -31566, -31594, -31570, -31565, -31579, -27500, -27492, -27490, -27495, -27503, -27496,
					-28994, -29023, -29000, -7025, 3071, -6010, -7378, -3492, -9358, -12095, -31655};

			private static String $(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int i = 0; i < end - start; i++) {
					chars[i] = (char) ($[start + i] ^ key);
				}
				return new String(chars);
			}

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// putString with null removes each of the four keys. Later getString(..., null)
				// checks, such as the tab click handler and refreshUserName, then see a logged-out
				// state. apply writes asynchronously.
				prefs.edit().putString($(0, 8, -17601), null)
					.putString($(8, 16, -31551), null)
					.putString($(16, 22, -27401), null)
					.putString($(22, 25, -28984), null)
					.apply();
				noDataText.setText($(25, 33, -31705));
				userNameText.setText(R.string.no_login);
				dialogInterface.dismiss();
			}
		};
		dialogBuilder.setPositiveButton($(87, 89, 11634), positiveListener);

		DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		};
		dialogBuilder.setNegativeButton($(89, 91, 800), negativeListener);

		dialog2 = dialogBuilder.create();
		dialog2.show();
	}

	/**
	 * Does nothing until createPopupMenu has built menuPopup. A fresh adapter over
	 * AppUtils2.getDefaultList(0) is set on every open; its item order is the action index that
	 * the item click handler switches on (0 deletes, 1 clears).
	 */
	private void showMenuPopup() {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		if (menuPopup != null) {
			menuAdapter = new MenuAdapter(this, AppUtils2.getDefaultList(0));
			menuList.setAdapter(menuAdapter);
			menuPopup.setAnimationStyle(R.style.AnimationMenu);
			// Anchored at the top right over typeDetailsLayout; update then resizes it to the x220
			// dimension wide by the screenHeight field high.
			menuPopup.showAtLocation(typeDetailsLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
			menuPopup.update(0, 0, getResources().getDimensionPixelSize(R.dimen.x220), screenHeight);
		}
	}

	/**
	 * Both links open AccountDialogs.showRetrievePasswordDialog, with false for the retrieve link
	 * and true for the email link. Either way, the credentials it returns go straight to login.
	 */
	private void showLoginDialog() {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		CustomDialog.DialogBuilder dialogBuilder = new CustomDialog.DialogBuilder(context);
		View formView = View.inflate(context, R.layout.user_form, null);
		EditText userNameField = formView.findViewById(R.id.user_name_et);
		EditText passwordField = formView.findViewById(R.id.user_pass_et);
		TextView retrieveView = formView.findViewById(R.id.retrieve_password);
		TextView emailRegView = formView.findViewById(R.id.email_reg);

		View.OnClickListener retrieveListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AccountDialogs.showRetrievePasswordDialog(context, false, new CredentialCallback() {
					@Override
					public void onCredentials(String username, String password) {
						login(username, password);
					}
				});
			}
		};
		retrieveView.setOnClickListener(retrieveListener);

		View.OnClickListener emailListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AccountDialogs.showRetrievePasswordDialog(context, true, new CredentialCallback() {
					@Override
					public void onCredentials(String username, String password) {
						login(username, password);
					}
				});
			}
		};
		emailRegView.setOnClickListener(emailListener);

		dialogBuilder.setView(formView);

		DialogInterface.OnClickListener loginListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Input is trimmed here, so a field holding only spaces reaches login as empty and
				// gets the empty-field toast.
				String username = userNameField.getText().toString().trim();
				String password = passwordField.getText().toString().trim();
				login(username, password);
			}
		};
		// Positive button logs in and negative button registers; both read the same two fields.
		// The dialog is stored in dialog2 so a successful login can dismiss it.
		dialogBuilder.setPositiveButton($(91, 93, 11644), loginListener);

		DialogInterface.OnClickListener registerListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				String username = userNameField.getText().toString().trim();
				String password = passwordField.getText().toString().trim();
				register(username, password);
			}
		};
		dialogBuilder.setNegativeButton($(93, 95, 11275), registerListener);

		dialog2 = dialogBuilder.create();
		dialog2.show();
	}

	// Signs the credentials and posts them to the server; on success the returned values are stored.
	private void login(final String username, final String password) {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		// Assigned before validation, so handler message 1 shows this name even though the earlier
		// request is the one that succeeds.
		userName = username;
		String androidId = AppUtils2.getAndroidId(this);
		String currentTimestamp = DateUtils.currentTimeSeconds();

		// Four labelled fields in fixed order: username, password, device Android ID and current
		// time in seconds. The timestamp makes each request string differ even for the same
		// credentials.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append($(95, 103, 7480));
		stringBuilder.append(username);
		stringBuilder.append($(103, 113, 5017));
		stringBuilder.append(password);
		stringBuilder.append($(113, 123, 5131));
		stringBuilder.append(androidId);
		stringBuilder.append($(123, 126, 3988));
		stringBuilder.append(currentTimestamp);
		final String plainParams = stringBuilder.toString();

		String signKey = prefs.getString($(126, 132, 1214), "");
		// Signing and the checksum run before the empty-field checks, so these fields change even
		// when no request is sent. The checksum is MD5 of the plain string, a one-character
		// separator and a second stored key.
		this.signedParams = SignUtil.sign(plainParams, signKey);
		signature = Md5Util.md5(plainParams + $(132, 133, 2364) + prefs.getString($(133, 139, 6414), ""));

		if (TextUtils.isEmpty(username)) {
			AppUtils2.showToast(context, $(139, 146, 2212), R.drawable.toast_err);
		} else if (!TextUtils.isEmpty(password)) {
			// Double MD5 of the typed password, kept in hashedPassword.
			hashedPassword = Md5Util.md5(Md5Util.md5(password));
			uiHandler.sendEmptyMessage(6);
			HttpParams requestParams = new HttpParams();
			// The empty array passes no replace flag to HttpParams.put, so the library default
			// applies.
			boolean[] flags = new boolean[0];
			requestParams.put($(153, 157, 6810), this.signedParams, flags);
			requestParams.put($(157, 161, 4304), signature, flags);
			StringBuilder stringBuilder2 = new StringBuilder();
			// The URL is AppConstants.tokenPath, then a host value from prefs (empty if absent),
			// then a fixed path from the table.
			stringBuilder2.append(AppConstants.tokenPath);
			stringBuilder2.append(prefs.getString($(161, 166, 3930), ""));
			stringBuilder2.append($(166, 181, 5108));
			String url = stringBuilder2.toString();
			PostRequest post = (PostRequest) OkGo.post(url).params(requestParams);
			final String finalUsername = username;
			final String finalPassword = password;
			post.execute(new StringCallback() {
				private static short[] $ = {9523, 9531, 9527, 9535, 9530, 6300, 6275, 6298, 3812, 3816, 3811, 3810,
						2611, 2605, 2617, 5065, 5080, 5007, 5072, 5086, 5058, 1400, 1407, 1399, 1406, 4172, 4183,
						4179, 4189, 4182, 2546, 2557, 2545, 2553, -25729, 23180, 23068, 30727, 29615, 16555, 20465,
						-5209, -27299, 21678, 21566, 30245, 32141, 20105, 16851, 6821, 9336, 9326, 9337, 9341, 9326,
						9337, 9300, 9326, 9318, 9322, 9314, 9319, 9343, 9314, 9339, 4225, 4233, 4229, 4237, 4232,
						4283, 4240, 4237, 4244, 6220, 6231, 6222, 6222, 6964, 6962, 6948, 6963, 6927, 6944, 6956,
						6948, 6243, 6258, 6240, 6240, 6212, 6268, 6241, 6263, 5688, 5680, 5682, 5685, 5693, 5684};

				private static String $(int start, int end, int key) {
					char[] chars = new char[end - start];
					for (int i = 0; i < end - start; i++) {
						chars[i] = (char) ($[start + i] ^ key);
					}
					return new String(chars);
				}

				@Override
				public void onError(Response<String> response) {
					uiHandler.sendEmptyMessage(14);
				}

				@Override
				public void onSuccess(Response<String> response) {
					// Both strings serve twice: as keys into the response JSON and, for extraKey,
					// as the prefs key the value is saved under.
					String checkKey = $(0, 5, 9558);
					String extraKey = $(5, 8, 6378);
					String s = response.body();
					if (s != null) {
						try {
							// Message 7 closes the loading view before parsing starts, whatever
							// the result code.
							uiHandler.sendEmptyMessage(7);
							JSONObject jsonData = new JSONObject(s);
							// optInt yields 0 when the code field is missing, which takes the
							// error branch below.
							resultCode = jsonData.optInt($(8, 12, 3719));
							// The payload is decrypted with a stored key and URL-decoded before
							// the code is checked, so on failure the server's decrypted text
							// becomes the toast.
							String decString = AppUtils2.urlDecode(SignUtil.decrypt(jsonData.optString($(12, 15, 2654)), prefs.getString($(15, 21, 5051), "")));
							if (resultCode == 200) {
								// The decrypted payload is JSON holding another JSON document as a
								// string, parsed again into detailJson. Each getString throws when
								// its key is absent, which lands in the catch and sends message
								// 14.
								JSONObject jsonDecString = new JSONObject(decString);
								JSONObject detailJson = new JSONObject(jsonDecString.getString($(21, 25, 1297)));
								// Sent before the fields below are read, so the name label updates
								// even if a later getString fails.
								uiHandler.sendEmptyMessage(1);
								String authValue = jsonDecString.getString($(25, 30, 4152));
								String extraValue = detailJson.getString(extraKey);
								String stateValue = detailJson.getString($(30, 34, 2460));
								// The report request runs when the state value is empty or equals
								// one of two markers from the table.
								if (TextUtils.isEmpty(stateValue) || stateValue.equals($(34, 42, 5286)) || stateValue.equals($(42, 50, 6788))) {
									reportLogin(username, authValue);
								}
								if (detailJson.has(checkKey)) {
									String checkValue = detailJson.getString(checkKey);
									// The email tip appears only when three things hold: a global
									// flag pref is 1, a per-user pref (username plus a fixed
									// suffix) is 0, and the check value is empty or equals a
									// marker.
									if (prefs.getInt($(50, 65, 9227), 0) == 1
											&& prefs.getInt(username + $(65, 74, 4324), 0) == 0
											&& (TextUtils.isEmpty(checkValue) || checkValue.equals($(74, 78, 6178)))) {
										AccountDialogs.showEmailTipDialog(context, username);
									}
								}
								// Stores the credentials exactly as passed to login, the auth
								// value and the extra value; the account tab and refreshUserName
								// later read the name from these prefs.
								prefs.edit()
									.putString($(78, 86, 6977), finalUsername)
									.putString($(86, 94, 6163), finalPassword)
									.putString($(94, 100, 5723), authValue)
									.putString(extraKey, extraValue)
									.apply();
								// dialog2 may be the login dialog or a logout dialog, whichever
								// was created last; it is closed only if still showing.
								if (dialog2 != null && dialog2.isShowing()) {
									dialog2.dismiss();
								}
							} else {
								AppUtils2.showToast(context, decString, R.drawable.toast_err);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							uiHandler.sendEmptyMessage(14);
						}
					}
				}
			});
		} else {
			AppUtils2.showToast(context, $(146, 153, 9405), R.drawable.toast_err);
		}
	}

	// Registration step; on success logs in with the same credentials.
	private void register(final String username, final String password) {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		// TextUtils.isEmpty is also true for null, so a stored null is replaced by "" and never
		// appended as text.
		String optionalValue = prefs.getString($(181, 191, 9588), "");
		if (TextUtils.isEmpty(optionalValue)) {
			optionalValue = "";
		}

		userName = username;
		String androidId = AppUtils2.getAndroidId(this);
		String currentTimestamp = DateUtils.currentTimeSeconds();

		// Five labelled fields: username, the optional value, password, Android ID and timestamp.
		// Signing and checksum work as in login.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append($(191, 196, 2542));
		stringBuilder.append(username);
		stringBuilder.append($(196, 202, 4789));
		stringBuilder.append(optionalValue);
		stringBuilder.append($(202, 212, 609));
		stringBuilder.append(password);
		stringBuilder.append($(212, 222, 3255));
		stringBuilder.append(androidId);
		stringBuilder.append($(222, 225, 2448));
		stringBuilder.append(currentTimestamp);
		final String plainParams = stringBuilder.toString();

		String signKey = prefs.getString($(225, 231, 5281), "");
		this.signedParams = SignUtil.sign(plainParams, signKey);
		signature = Md5Util.md5(plainParams + $(231, 232, 781) + prefs.getString($(232, 238, 6946), ""));

		if (TextUtils.isEmpty(username)) {
			AppUtils2.showToast(this, $(238, 245, 777), R.drawable.toast_err);
		} else if (!TextUtils.isEmpty(password)) {
			hashedPassword = Md5Util.md5(Md5Util.md5(password));
			// The loading view opens directly rather than through message 6; the callback closes
			// it with dismissLoading or message 14.
			AppUtils2.showLoading(context, R.string.is_registing);
			HttpParams requestParams = new HttpParams();
			boolean[] flags = new boolean[0];
			requestParams.put($(252, 256, 9795), this.signedParams, flags);
			requestParams.put($(256, 260, 9128), signature, flags);
			StringBuilder stringBuilder2 = new StringBuilder();
			stringBuilder2.append(AppConstants.tokenPath);
			stringBuilder2.append(prefs.getString($(260, 265, 4663), ""));
			stringBuilder2.append($(265, 278, 9892));
			String url = stringBuilder2.toString();
			PostRequest post = OkGo.post(url).params(requestParams);
			post.execute(new StringCallback() {
				private static short[] $ = {6064, 6076, 6071, 6070, 2664, 2678, 2658, 8470, 8455, 8528, 8463, 8449,
						8477};

				private static String $(int start, int end, int key) {
					char[] chars = new char[end - start];
					for (int i = 0; i < end - start; i++) {
						chars[i] = (char) ($[start + i] ^ key);
					}
					return new String(chars);
				}

				@Override
				public void onError(Response<String> response) {
					uiHandler.sendEmptyMessage(14);
				}

				@Override
				public void onSuccess(Response<String> response) {
					String s = response.body();
					if (s != null) {
						try {
							AppUtils2.dismissLoading();
							JSONObject jsonData = new JSONObject(s);
							resultCode = jsonData.optInt($(0, 4, 6099));
							String decString = AppUtils2.urlDecode(SignUtil.decrypt(jsonData.optString($(4, 7, 2565)), prefs.getString($(7, 13, 8548), "")));
							// Login rebuilds and re-signs a new request with a fresh timestamp
							// from the same raw credentials.
							if (resultCode == 200) {
								// Registration successful, continue to next login step.
								login(username, password);
							} else {
								AppUtils2.showToast(context, decString, R.drawable.toast_err);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							uiHandler.sendEmptyMessage(14);
						}
					}
				}
			});
		} else {
			AppUtils2.showToast(this, $(245, 252, 3699), R.drawable.toast_err);
		}
	}

	private void reportLogin(String userId, String authValue) {
		// The identifier is the stored value when one is present, otherwise the user id passed in.
		String storedValue = prefs.getString($(278, 288, 3850), null);
		String identifier;
		if (!TextUtils.isEmpty(storedValue)) {
			identifier = storedValue;
		} else {
			identifier = userId;
		}
		// Three labelled fields (auth value, identifier, timestamp), signed and checksummed the
		// same way as login.
		String param = $(288, 294, 1789) + authValue + $(294, 300, 4884) + identifier + $(300, 303, 9179) + DateUtils.currentTimeSeconds();
		String signedParams = SignUtil.sign(param, prefs.getString($(303, 309, 392), ""));
		String checksum = Md5Util.md5(param + $(309, 310, 7289) + prefs.getString($(310, 316, 381), ""));
		HttpParams requestParams = new HttpParams();
		requestParams.put($(316, 320, 2536), signedParams, new boolean[0]);
		requestParams.put($(320, 324, 834), checksum, new boolean[0]);
		StringBuilder url = new StringBuilder();
		url.append(AppConstants.tokenPath);
		url.append(prefs.getString($(324, 329, 329), ""));
		url.append($(329, 344, 8515));
		PostRequest post = OkGo.post(url.toString()).params(requestParams);
		post.execute(new StringCallback() {
			@Override
			public void onError(Response<String> response) {
				// On failure only message 1 is sent, which refreshes the name label and no-data
				// text.
				uiHandler.sendEmptyMessage(1);
			}

			@Override
			public void onSuccess(Response<String> response) {
				String s = response.body();
				try {
					if (s != null) {
						new JSONObject(s);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Simple adapter over the menu strings. The item id equals the position, and the popup's click
	 * handler uses that position as its action index.
	 */
	class MenuAdapter extends BaseAdapter {
		ArrayList<String> items;
		private final Context context;

		public MenuAdapter(Context context, ArrayList<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			@SuppressLint("InflateParams") View itemView = LayoutInflater.from(context).inflate(R.layout.mv_controler_menu_item, null);
			((TextView) itemView.findViewById(R.id.tv_menu_item)).setText(items.get(i));
			return itemView;
		}
	}

	/**
	 * Filled in by AccountDialogs; both implementations here forward the credentials to login.
	 */
	public interface CredentialCallback {
		void onCredentials(String username, String password);
	}

    /**
     * Dropping all pending messages stops queued toasts or view updates from running after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear the handler to prevent memory leaks
        uiHandler.removeCallbacksAndMessages(null);
    }

	@Override
	protected void onPause() {
		super.onPause();
		if (NativeBridge.isTampered(this)) Process.killProcess(Process.myPid());
		if (!DebugChecker.isEmulator() && !DebugChecker.isDebugged() && !DebugChecker.isRooted() && !DebugChecker.isHooked()) {
			NativeBridge.setAppName(getString(R.string.app_name));
			DebugChecker.runChecks();

			// Pairs with onPageStart in onResume. The page names are decoded from separate slices
			// (366 to 377 and 378 to 389) with different keys.
			MobclickAgent.onPageEnd($(366, 378, -9932));
			MobclickAgent.onPause(this);
			return;
		}
		Process.killProcess(Process.myPid());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (NativeBridge.isTampered(this)) Process.killProcess(Process.myPid());
		if (!DebugChecker.isEmulator() && !DebugChecker.isDebugged() && !DebugChecker.isRooted() && !DebugChecker.isHooked()) {
			NativeBridge.setAppName(getString(R.string.app_name));
			DebugChecker.runChecks();

			MobclickAgent.onPageStart($(378, 390, -29502));
			MobclickAgent.onResume(this);
			return;
		}
		Process.killProcess(Process.myPid());
	}

	@Override
	@SuppressLint("RestrictedApi")
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// The menu key acts only on ACTION_DOWN, so one press opens one popup or activity, not
		// two.
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU:
			if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
				break;
			}
			// On album tabs the menu key opens the delete/clear popup. On the account tab it opens
			// AppManageActivity through BaseActivity's launchActivity.
			if (!userMode) {
				showMenuPopup();
			} else {
				launchActivity(AppManageActivity.class);
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			dismissMenuPopup();
			break;
		default:
			break;
		}
		// Each key, including Back after the popup is closed, still goes to super, so default
		// handling such as closing the activity still happens.
		return super.dispatchKeyEvent(keyEvent);
	}

	private void dismissMenuPopup() {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		// Relies on menuPopup having been created during onCreate's setup.
		if (menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	protected void findViews() {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		userNameText = findViewById(R.id.tv_user_name);
		memberRadioGroup = findViewById(R.id.rg_member);
		alertRadioButton = findViewById(R.id.rb_user_alert);
		appRadioButton = findViewById(R.id.rb_user_app);
		detailsGrid = findViewById(R.id.user_type_details_grid);
		// A transparent selector removes the grid's default highlight.
		detailsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		typeDetailsLayout = findViewById(R.id.user_type_details);
		noDataText = findViewById(R.id.tv_no_data);
		filterText = findViewById(R.id.filter_content);
	}

	/**
	 * Shows the stored name when there is one and picks one of two no-data texts for the logged-in
	 * or logged-out state. The no-data view is made visible either way.
	 */
	private void refreshUserName() {
		String savedName = prefs.getString($(344, 352, 570), null);
		if (!TextUtils.isEmpty(savedName)) {
			userNameText.setText(savedName);
			noDataText.setText($(352, 358, 5970));
		} else {
			noDataText.setText($(358, 366, 2363));
		}
		noDataText.setVisibility(View.VISIBLE);
	}

	protected void setupPopupMenu() {
		// Creates the popup first so menuPopup exists before any listener can open it.
		createPopupMenu();
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();
	}

	public void createPopupMenu() {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		View menuView = View.inflate(this, R.layout.mv_controler_menu, null);
		menuList = menuView.findViewById(R.id.media_controler_menu);
		menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setOutsideTouchable(true);
		menuPopup.setTouchable(true);
		// Focusable so the popup's list receives key events, including the Back handled below.
		menuPopup.setFocusable(true);
		menuList.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				// Acts only on key-down. It returns false in every case, so the event also
				// continues to other handlers.
				if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
					return false;
				}
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					menuPopup.dismiss();
				}
				return false;
			}
		});
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private static short[] $ = {-1072, -21887, -21871, -21887, 14921, -2608, -10010, -11618, -3677, -7219,
					-6043, -12259, -725, -9085, -15991, -7831, 6408, -9718, -1204, -21987, -30322, 6470, -10529, -1047,
					-5140, 1180, -6171, -5043, 6989, -14999, -9884, 7456, -576, -11211, -1789};

			private static String $(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int i = 0; i < end - start; i++) {
					chars[i] = (char) ($[start + i] ^ key);
				}
				return new String(chars);
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
				Album selectedAlbum = null;
				// A selected album exists only after a grid item was selected or long-pressed.
				if (selectedPosition != -1) {
					selectedAlbum = albums.get(selectedPosition);
				}
				switch (i) {
				case 0:
					if (selectedAlbum != null) {
						// Deletes the chosen album, reloads that type from the DAO, removes the
						// same position from the adapter, then reverses the reloaded list so
						// albums matches the adapter's display order again. The count label reads
						// the adapter.
						albumDao.deleteByAlbum(selectedAlbum.getAlbumId(), selectedAlbum.getAlbumType(), selectedAlbum.getTypeId());
						albums = albumDao.findByTypeId(selectedAlbum.getTypeId());
						albumAdapter.removeAt(selectedPosition);
						if (albums != null && albums.size() > 0) {
							Collections.reverse(albums);
						}
						albumAdapter.notifyDataSetChanged();
						filterText.setText($(18, 20, -21955) + albumAdapter.getCount() + $(20, 24, -30290));
					} else {
						AppUtils2.showToast(UserActivity.this, $(24, 35, -29884), R.drawable.toast_smile);
					}
					break;
				case 1:
					// Reloads only to test whether anything exists; the delete below runs even
					// when the list is empty.
					albums = albumDao.findByTypeId(currentType);
					if (albums != null && albums.size() > 0) {
						albumAdapter.clear();
						albumAdapter.notifyDataSetChanged();
						filterText.setText($(0, 7, -21855));
					} else {
						AppUtils2.showToast(UserActivity.this, $(7, 18, -28820), R.drawable.toast_shut);
					}
					albumDao.deleteByTypeId(currentType);
					break;
				default:
					// Any other index returns early, so the selection is kept and the popup stays
					// open.
					return;
				}
				selectedPosition = -1;
				dismissMenuPopup();
			}
		});
	}

	protected void bindListeners() {
		NativeBridge.setAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) Process.killProcess(Process.myPid());
		DebugChecker.runChecks();

		// The checked-change listener does nothing; each child's click listener below drives the
		// behaviour.
		memberRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
			}
		});
		for (int i = 0; i < memberRadioGroup.getChildCount(); i++) {
			memberRadioGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				private static short[] $ = {-27614, -27612, -27598, -27611, -27623, -27594, -27590, -27598, 4927,
						-13952, -4429, -14435, 5614, -13505, -7268, -3958, -3929, 16530, -3853, 12363, -11470, -10086,
						13905, -14184, 13347, -7994, -5259, 16530, -8501, -12835, -12816, 32197, -12892, 3356, -4507,
						-6707, -6158, 1803, -10718, 32197, -13584, -9754, -9781, 27134, -9825, 6439, -1442, -3594, 6402,
						-15208, -15847, 27134, -4561, 351, -7642, -5746, -1796, -11822, -9631, -28935, -7658, -8372,
						-8018, -12255, -2875, -8725, -24806, -24818, -24817, -24812, -24823, -24802, -24804, -28391,
						-8227, -29044, -30020, 6772, -10771, -1829, -16171, -28284, -28268, -28284, 332, -12587, -7197};

				private static String $(int start, int end, int key) {
					char[] chars = new char[end - start];
					for (int i = 0; i < end - start; i++) {
						chars[i] = (char) ($[start + i] ^ key);
					}
					return new String(chars);
				}

				@Override
				@SuppressLint("NonConstantResourceId")
				public void onClick(View view) {
					showAlbums = false;
					String savedUser = prefs.getString($(0, 8, -27561), null);
					// True only when savedUser is null, since null is also empty. Example: a
					// stored "" passes here, then the rb_user case sees it as empty and opens the
					// login dialog.
					if (TextUtils.isEmpty(savedUser) && savedUser == null) {
						AppUtils2.showToast(UserActivity.this, $(8, 14, -26424), R.drawable.toast_err);
						showLoginDialog();
						return;
					}
					switch (view.getId()) {
					// Account tab: clears the grid state and either asks to log in or, when a
					// stored account is non-empty and differs from a one-character marker, offers
					// logout.
					case R.id.rb_user:
						userMode = true;
						albums = null;
						noDataText.setVisibility(View.VISIBLE);
						filterText.setVisibility(View.GONE);
						if (albumAdapter != null) {
							albumAdapter.clear();
							albumAdapter.notifyDataSetChanged();
						}
						if (TextUtils.isEmpty(savedUser)) {
							noDataText.setText($(52, 60, -29049));
							showLoginDialog();
						} else {
							noDataText.setText($(60, 66, -32066));
							String accountKey = $(66, 73, -24709);
							String storedAccount = prefs.getString(accountKey, null);
							if (!TextUtils.isEmpty(storedAccount) && !(storedAccount.equals($(73, 74, -28376)))) {
								showLogoutDialog();
							}
						}
						break;
					case R.id.rb_user_history:
						userMode = false;
						// Each album tab first runs the membership check. On success it sets
						// currentType and loads that type (history 2, collect 1, alert 0).
						// Otherwise message 8 is sent and albums keeps whatever it held before.
						checkMembership(2);
						if (membershipValid == 1) {
							currentType = 2;
							noDataText.setText($(14, 28, -16493));
							albums = albumDao.findByTypeId(2);
						} else {
							uiHandler.sendEmptyMessage(8);
						}

						break;
					case R.id.rb_user_collect:
						userMode = false;
						checkMembership(1);
						if (membershipValid == 1) {
							currentType = 1;
							noDataText.setText($(28, 40, -32060));
							albums = albumDao.findByTypeId(1);
						} else {
							uiHandler.sendEmptyMessage(8);
						}
						break;
					case R.id.rb_user_alert:
						userMode = false;
						checkMembership(0);
						if (membershipValid == 1) {
							currentType = 0;
							noDataText.setText($(40, 52, -26881));
							albums = albumDao.findByTypeId(0);
						} else {
							uiHandler.sendEmptyMessage(8);
						}

						break;
					case R.id.rb_user_app:
						// Returns before the grid update below, so userMode and albums keep their
						// previous values.
						startActivity(new Intent(UserActivity.this, VipActivity.class));
						return;
					}
					if (!userMode) {
						if (albums != null && albums.size() > 0) {
							// The list from the DAO is reversed for display, and a new adapter is
							// built on every tab click. The label wraps the count between two
							// fixed strings.
							Collections.reverse(albums);
							filterText.setText($(74, 76, -29012) + albums.size() + $(76, 80, -30052));
							filterText.setVisibility(View.VISIBLE);
							noDataText.setVisibility(View.GONE);
							albumAdapter = new AlbumGridAdapter<>(UserActivity.this, albums, imageLoader, userMode);
							if (detailsGrid.getVisibility() != View.VISIBLE) {
								detailsGrid.setVisibility(View.VISIBLE);
							}
							detailsGrid.setAdapter(albumAdapter);
						} else {
							noDataText.setVisibility(View.VISIBLE);
							filterText.setText($(80, 87, -28252));
							filterText.setVisibility(View.VISIBLE);
							if (albumAdapter != null) {
								albumAdapter.clear();
								albumAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			});
		}
		detailsGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
				// Tracks focus movement so the menu key can act on the item under the cursor.
				selectedPosition = i;
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		detailsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
				if (!userMode) {
					selectedPosition = i;
					showMenuPopup();
				}
				// Returning true consumes the long press, so no click follows it.
				return true;
			}
		});
		detailsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private static short[] $ = {-30719, -30681, -30671, -30682, -30699, -30684, -30684, -30694, -30667, -30663,
					-30671, -32122, -32096, -32074, -32095, -32125, -32078, -32080, -32072, -32099, -32078, -32066,
					-32074, -28864, -28858, -28848, -28857, -28854, -28844, -28859, -28859, -28854, -28837, -28844,
					-28840, -28848, -26251, -26263, -26268, -26244, -26278, -26254, -26260, -26261, -26271, -26262,
					-26254, -22354, -22345, -22340, -22356, -22367, -22360, -22339, -20601, -20578, -20587, -20606,
					-20603, -20592, -20603, -20588, -25311, -25302, -25289, -25285, -25309, -25306, -25311, -25308};

			private static String $(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int i = 0; i < end - start; i++) {
					chars[i] = (char) ($[start + i] ^ key);
				}
				return new String(chars);
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
				if (userMode) {
					// In user mode the item view carries a package name in its packflag view. That
					// app is launched, and an analytics event records both names.
					String packName = ((TextView) view.findViewById(R.id.packflag)).getText().toString();
					String appName = ((TextView) view.findViewById(R.id.app_title)).getText().toString();
					startActivity(getPackageManager().getLaunchIntentForPackage(packName));
					Map<String, String> map = new HashMap<String, String>();
					map.put($(0, 11, -30636), appName);
					map.put($(11, 23, -32045), packName);
					MobclickAgent.onEvent(UserActivity.this, $(23, 36, -28907), map);
				} else {
					Intent intent = new Intent();
					// A stored int chooses the detail screen: 0 opens NewVodDetailsActivity,
					// anything else opens VodDetailsActivity. Three album fields are passed as
					// extras.
					if (prefs.getInt($(36, 47, -26363), 0) == 0) {
						intent.setClass(context, NewVodDetailsActivity.class);
					} else {
						intent.setClass(context, VodDetailsActivity.class);
					}
					// Position i indexes albums directly, which works because albums and the
					// adapter share the same reversed order.
					intent.putExtra($(47, 54, -22312), albums.get(i).getAlbumType());
					intent.putExtra($(54, 62, -20495), albums.get(i).getAlbumState());
					intent.putExtra($(62, 70, -25265), albums.get(i).getNextLink());
					startActivity(intent);
				}
			}
		});
	}

	protected void initUi() {
		// Order matters: the popup is built first, and findViews must run before bindListeners
		// because the listeners attach to the views it finds.
		setupPopupMenu();
		findViews();
		bindListeners();
	}
}
