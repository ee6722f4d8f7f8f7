package com.garmerio.video.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.batian.tv.R;
import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.garmerio.video.activity.BaseActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.DateUtils;
import app.media.Md5Util;
import app.media.SignUtil;
import app.util.DebugChecker;
import app.util.NativeBridge;

import me.jessyan.autosize.internal.CancelAdapt;

import np.AppGuard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where the user enters a card code. The server's answer is passed to handler, and success
 * replaces this screen with VipActivity.
 */
public class CardActivity extends BaseActivity implements CancelAdapt {

    private final String tag = decode(0, 12, 6142);
    private EditText cardInput;
    private TextView okButton;
    private TextView resultText;
    private String cardCode;

    /**
     * Network callbacks post here so toasts, text updates and navigation run on the looper this
     * handler was created on. Message 1 means request failure, 2 acceptance, and 3 and 4 server
     * codes 150 and 149. Messages 5 to 7 are never sent from this class.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        private static short[] encodedChars = {13706, 1522, 775, 13543, 7017, -3855, 5956, 8759, -2525, 4183, 12898, 11871, 7024,
                9554, 9259, 11558, -1742, -29925, 10102, 12241, 14874, 12111, 9023, 8553, 8208, 10525, -759, -28896,
                9037, 11242, 11742, 16211, 1284, 16383, 16006, 3242, 15397, 5460, 5470, 27047, -7556, 1481, 1322, 2971,
                15124};

        // Each call XORs the slice [start, end) of encodedChars with key. An end past the array
        // length throws ArrayIndexOutOfBoundsException, and start equal to end gives an empty
        // string.
        private static String decode(int start, int end, int key) {
            char[] result = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                result[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(result);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AppUtils2.showToast(context, decode(37, 45, 27019), R.drawable.toast_err);
                    break;
                case 2:
                    AppUtils2.showToast(context, decode(33, 37, 28346), R.drawable.toast_smile);
                    // On success this screen is replaced, so Back cannot return to the input form.
                    Intent intent = new Intent(context, VipActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 3:
                    AppUtils2.showToast(context, decode(23, 33, 28716), R.drawable.toast_err);
                    break;
                case 4:
                    AppUtils2.showToast(context, decode(13, 23, 29719), R.drawable.toast_err);
                    break;

                case 5:
                    resultText.setText(decode(9, 13, 31855));
                    break;
                case 6:
                    resultText.setText(DateUtils.formatTimestamp(cardCode, ""));
                    break;
                case 7:
                    AppUtils2.showToast(context, decode(0, 9, 31494), R.drawable.toast_err);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Sends uid and card text to the server. The environment checks run before any request is
     * built, and a failing check kills the process.
     */
    private void submitCard(String uid, final String cardText) {

        if (NativeBridge.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebugger() || DebugChecker.isHooked() || DebugChecker.isEmulator() || DebugChecker.isProxy()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        // 初始化反调试保护
        NativeBridge.init(getString(R.string.app_name));
        DebugChecker.start();

        // The current time in seconds is appended, so two submissions of the same card sign
        // different input.
        String params = decode(12, 20, 8349) + uid + decode(20, 26, 4042) + cardText + decode(26, 29, 2269) + DateUtils.currentTimeSeconds();

        String url1 = prefs.getString(decode(29, 35, 5184), "");
        // sign and token1 are both derived from params, each with a different stored pref value,
        // and both go into the request body.
        String sign = SignUtil.sign(params, url1);

        String url2 = params + decode(35, 36, 2202) + prefs.getString(decode(36, 42, 9263), "");
        // MD5 of params joined with a stored value. A missing pref contributes an empty string.
        String token1 = Md5Util.md5(url2);

        // The endpoint is the constant base path plus a stored segment. A missing pref leaves only
        // the base and the fixed suffix.
        String url = AppConstants.tokenPath + prefs.getString(decode(42, 47, 2215), "") + decode(47, 56, 2918);
        HttpParams req = new HttpParams();
        req.put(decode(56, 60, 6633), sign, new boolean[]{});
        req.put(decode(60, 64, 5179), token1, new boolean[]{});

        // execute returns immediately, and results are forwarded to handler instead of touching
        // views here.
        OkGo.<String>post(url)
                .params(req)
                .execute(new StringCallback() {
                    private static short[] encodedChars = {7192, 7188, 7199, 7198, 1652, 1642, 1662, 147, 130, 213, 138, 132, 152};

                    private static String decode(int start, int end, int key) {
                        char[] result = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            result[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(result);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String respJson = response.body();
                        // A null body is dropped without sending any message, so the user gets no
                        // feedback.
                        if (respJson != null) {
                            JSONObject data;
                            try {
                                data = new JSONObject(respJson);
                                int code = data.optInt(decode(0, 4, 7291));
                                // Codes 200, 150 and 149 map to messages 2, 3 and 4. Any other
                                // code shows a server-provided text, decrypted with a stored key
                                // and URL-decoded.
                                if (code == 200) {
                                    handler.sendEmptyMessage(2);
                                } else if (code == 150) {
                                    handler.sendEmptyMessage(3);
                                } else if (code == 149) {
                                    handler.sendEmptyMessage(4);
                                } else {
                                    String decrypt = SignUtil.decrypt(data.optString(decode(4, 7, 1561)), prefs.getString(decode(7, 13, 225), ""));
                                    decrypt = AppUtils2.urlDecode(decrypt);
                                    // This toast is shown straight from the callback rather than
                                    // through handler.
                                    AppUtils2.showToast(context, decrypt, R.drawable.toast_err);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged. The user sees nothing.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Repeats the same environment checks as submitCard before wiring the views.
     */
    @Override
    protected void bindViews() {

        if (NativeBridge.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebugger() || DebugChecker.isHooked() || DebugChecker.isEmulator() || DebugChecker.isProxy()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        // 初始化反调试保护
        NativeBridge.init(getString(R.string.app_name));
        DebugChecker.start();

        cardInput = findViewById(R.id.vip_card_et_input);

        okButton = findViewById(R.id.vip_card_tv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedChars = {-31777, -31783, -31793, -31784, -31772, -31797, -31801, -31793};

            private static String decode(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    result[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void onClick(View v) {
                String cardText = cardInput.getText().toString();
                // The uid default is null, so a missing value reaches submitCard and is
                // concatenated into params as "null".
                String uid = prefs.getString(decode(0, 8, -31830), null);
                submitCard(uid, cardText);
            }
        });
    }

    @Override
    protected void initialize() {
        bindViews();
    }

    @Override
    public void onBackPressed() {
        // Back always opens VipActivity and closes this screen, whatever screen came before it.
        Intent intent = new Intent(getApplicationContext(), VipActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Verification runs before super.onCreate. On failure the process exits and no layout or
        // view setup happens.
        if (!AppGuard.verify(this)) {
            System.exit(0);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        // The loader is called both before and after setContentView.
        ApkEditorLoader.load(this);
        setContentView(R.layout.activity_card);
        ApkEditorLoader.load(this);

        if (NativeBridge.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebugger() || DebugChecker.isHooked() || DebugChecker.isEmulator() || DebugChecker.isProxy()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // 初始化反调试保护
        NativeBridge.init(getString(R.string.app_name));
        DebugChecker.start();

        initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onPause and onResume report page end and start to the analytics SDK as a pair. The two
        // page names come from separate table slices and must decode to the same name for the page
        // time to be recorded.
        MobclickAgent.onPageEnd(decode(64, 76, -7488));
        MobclickAgent.onPause(this);

        if (NativeBridge.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebugger() || DebugChecker.isHooked() || DebugChecker.isEmulator() || DebugChecker.isProxy()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        // 初始化反调试保护
        NativeBridge.init(getString(R.string.app_name));
        DebugChecker.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(decode(76, 88, -32139));
        MobclickAgent.onResume(this);

        if (NativeBridge.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebugger() || DebugChecker.isHooked() || DebugChecker.isEmulator() || DebugChecker.isProxy()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        // 初始化反调试保护
        NativeBridge.init(getString(R.string.app_name));
        DebugChecker.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * One shared table serves the outer decode. Each call site selects its own slice and key.
     */
    private static short[] encodedChars = {6077, 6047, 6028, 6042, 6079, 6045, 6026, 6039, 6024, 6039, 6026, 6023, 8444, 8446, 8446, 8434, 8424, 8435, 8425, 8352, 4076, 4001, 4011, 4007, 4003, 4087, 2299, 2217, 2272, 5170, 5155, 5236, 5163, 5157, 5177, 2236, 9326, 9311, 9311, 9284, 9290, 9302, 2246, 2263, 2263, 2254, 2243, 2880, 2823, 2821, 2834, 2907, 2821, 2823, 2836, 2818, 6541, 6536, 6557, 6536, 5192, 5202, 5212, 5205, -7549, -7519, -7502, -7516, -7551, -7517, -7500, -7511, -7498, -7511, -7500, -7495, -32202, -32236, -32249, -32239, -32204, -32234, -32255, -32228, -32253, -32228, -32255, -32244};

    private static String decode(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(result);
    }

}
