/*
 * Runs the email account dialogs: registering with an email, resetting a password, binding an
 * email to an existing user, and a prompt that leads into binding. Each show method runs the
 * native integrity check and DebugChecker, inflates a form, and wires the code button to
 * sendVerificationCode and the positive button to one of the submit methods. Each request sends a
 * sign and an md5 of a timestamped text; each reply carries a code and an encrypted msg. The
 * static dialog, codeButton, countdownSeconds, handler and countdownTask are shared by all
 * dialogs. showRegisterDialog reads context without setting it, so another show method must have
 * run first.
 */
package com.garmerio.video.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.batian.tv.R;
import com.garmerio.video.activity.UserActivity;
import com.garmerio.video.application.MyApplication;

import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.DateUtils;
import app.media.Md5Util;
import app.media.SignUtil;
import app.util.DebugChecker;
import app.util.NativeBridge;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一处理所有邮箱相关功能：
 * - 注册
 * - 找回密码
 * - 绑定邮箱
 * - 提示绑定邮箱
 */
public class AccountDialogs {
    /**
     * The code dialog most recently built by showRegisterDialog or showRetrievePasswordDialog.
     * stopCountdownOnDismiss compares a closing dialog against it and clears it only when they
     * match. The tip dialog from showEmailTipDialog is never stored here.
     */
    public static Dialog dialog;
    /**
     * Set by showRetrievePasswordDialog and showEmailTipDialog, and read by every other method,
     * the handler and the response callbacks. It keeps the Context last passed in for as long as
     * the class stays loaded.
     */
    public static Context context;
    /**
     * Points at the code button of the most recently built dialog. The countdown writes its text
     * here, so a newer dialog takes over the running countdown. Cleared when that dialog closes.
     */
    public static TextView codeButton; // 验证码按钮

    /**
     * Set only by showRetrievePasswordDialog. On code 200, submitRegistration and
     * submitPasswordReset pass it the username and password and then null it, so each stored
     * callback fires at most once.
     */
    private static UserActivity.CredentialCallback callback;

    /**
     * The outer decode XORs a slice of this table with a key. Each call site fixes its own start,
     * end and key, so existing entries must keep their positions if the table changes.
     */
    private static short[] encoded = {32492, 23832, 22172, 26818, 605, 588, 606, 606, 602, 578, 607, 585, 528, 8338, 8385,
            8391, 8401, 8390, 8329, 1166, 1229, 1221, 1225, 1217, 1220, 1173, 4958, 4891, 4874, 4891, 4933, 9878, 9949,
            9937, 9922, 9947, 9939, 9951, 9940, 9941, 9869, 150, 196, 141, 5447, 5462, 5377, 5470, 5456, 5452, 680,
            2590, 2607, 2607, 2612, 2618, 2598, 9794, 9799, 9810, 9799, 9712, 9706, 9700, 9709, 888, 873, 873, 880, 893,
            5264, 5335, 5333, 5314, 5259, 5331, 5339, 5335, 5343, 5338, 5353, 5316, 5331, 5329, 25068, 16920, 29650,
            19852, 6930, 6921, 6925, 6915, 6920, 7003, 6185, 6177, 6179, 6180, 6188, 6181, 7074, 7137, 7145, 7141, 7149,
            7144, 7097, 7220, 7281, 7264, 7281, 7215, 4696, 4618, 4675, 913, 896, 983, 904, 902, 922, 3601, 5904, 5921,
            5921, 5946, 5940, 5928, 2866, 2871, 2850, 2871, 1309, 1287, 1289, 1280, 4788, 4796, 4784, 4792, 4797, 4844,
            4283, 4329, 4324, 4333, 4344, 4256, 4280, 4330, 4259, 5122, 5139, 5188, 5147, 5141, 5129, 1494, 1018, 971,
            971, 976, 990, 962, 22, 19, 6, 19, 1179, 1153, 1167, 1158, 6519, 6502, 6502, 6527, 6514, 7399, 7328, 7330,
            7349, 7420, 7328, 7335, 7330, 7347, 7330, 9948, 9943, 9925, 9922, 9939, 9921, 9921, 9925, 9949, 9920, 9942,
            9871, 9963, 9896, 9888, 9900, 9892, 9889, 9968, 3322, 3263, 3246, 3263, 3297, 188, 238, 167, 5092, 5109,
            5026, 5117, 5107, 5103, 6056, 1455, 1438, 1438, 1413, 1419, 1431, 527, 522, 543, 522, 7630, 7636, 7642,
            7635, 6901, 6884, 6884, 6909, 6896, 6005, 5938, 5936, 5927, 5998, 5920, 5942, 5942, 5944, 5900, 5923, 5938,
            5920, 5920};

    /*
     * 注册邮箱对话框
     */
    public static void showRegisterDialog(String username) {

        //原生校验
        NativeBridge.setAppName(AccountDialogs.context.getString(R.string.app_name));
        // A positive tamper result kills the process before any view is built. Every show and
        // submit method begins with the same three steps.
        if(NativeBridge.isTampered(AccountDialogs.context)){
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();

        CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(context);
        View view = View.inflate(context, R.layout.email_form, null);

        // Reassigning the shared button here means a countdown that is still running writes its
        // text onto this form from the next tick.
        codeButton = view.findViewById(R.id.getcode);
        EditText usernameInput = view.findViewById(R.id.user_name_et);
        EditText codeInput = view.findViewById(R.id.verification_code);
        //注册取消编辑用户
        usernameInput.setFocusable(false);
        usernameInput.setText(username);
        EditText emailInput = view.findViewById(R.id.email_number);
        codeButton.setOnClickListener(new View.OnClickListener() {
            // Each anonymous class has its own small table and decode using the same XOR scheme.
            // Their indices are independent of the outer table.
            private static short[] encoded = {-29097, -29092, -29093, -29103};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // The decoded value is the type that sendVerificationCode adds to its signed text.
                // The retrieve dialog passes different type values.
                sendVerificationCode(emailInput, decode(0, 4, -29131));
            }
        });

        builder.setView(view);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            private static short[] encoded = {-27057, -27042, -27042, -27065, -27062, -26650, -26719, -26717, -26700, -26627,
                    -26715, -26707, -26719, -26711, -26708, -26721, -26718, -26711, -26706, -26716};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The bind URL is tokenPath, then a preference value, then a fixed suffix. It is
                // built at click time, so it uses the preference as it stands then.
                String url = AppConstants.tokenPath + MyApplication.getAppPreferences().getString(decode(0, 5, -27090), "") + decode(5, 20, -26688);
                // The clicked dialog is passed along so submitBindEmail can close it after a 200
                // reply.
                submitBindEmail(dialog, emailInput, codeInput, url);
            }
        };
        // Both button labels come from the outer table: slice 0 to 2 for the positive button and
        // slice 2 to 4 for the negative one.
        builder.setPositiveButton(decode(0, 2, 1666), onClickListener);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        builder.setNegativeButton(decode(2, 4, 1354), listener);
        // The dialog is stored before the dismiss listener is attached, so the listener sees it as
        // the current form when it later closes.
        dialog = builder.create();
        dialog.setOnDismissListener(stopCountdownOnDismiss);
        dialog.show();
    }

    /**
     * 忘记密码或注册对话框
     */
    public static void showRetrievePasswordDialog(Context context, final boolean isRegister, UserActivity.CredentialCallback callback) {

        // Each call replaces the stored context and callback, so an earlier callback that has not
        // fired yet is dropped.
        AccountDialogs.context = context;
        AccountDialogs.callback = callback;

        //原生校验
        NativeBridge.setAppName(context.getString(R.string.app_name));
        if(NativeBridge.isTampered(AccountDialogs.context)){
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();

        CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(AccountDialogs.context);
        View view = View.inflate(AccountDialogs.context, R.layout.retrieve_password, null);
        codeButton = view.findViewById(R.id.getcode);
        final EditText emailInput = view.findViewById(R.id.email_number);
        final EditText codeInput = view.findViewById(R.id.verification_code);
        final EditText usernameInput = view.findViewById(R.id.edit_username);
        final EditText passwordInput = view.findViewById(R.id.new_pass);

        // 根据是否注册调整界面字段
        if (isRegister) {
            TextView dialogTitle = view.findViewById(R.id.dialog_title);
            TextView passwordTitle = view.findViewById(R.id.password_title);
            dialogTitle.setText(AccountDialogs.context.getString(R.string.reg_email));
            passwordTitle.setText(AccountDialogs.context.getString(R.string.reg_pass));
            emailInput.setHint(AccountDialogs.context.getString(R.string.regemail_bound));
            passwordInput.setHint(AccountDialogs.context.getString(R.string.new_pass_txt));
        }

        // 发送验证码按钮事件
        codeButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-29086, -29067, -29065, -17728, -17706, -17706, -17704};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // isRegister picks the type sent with the code request: slice 0 to 3 of the inner
                // table for registration and slice 3 to 7 for a reset.
                sendVerificationCode(
                    emailInput,
                    isRegister ? decode(0, 3, -29168) : decode(3, 7, -17741)
                );
            }
        });

        builder.setView(view);
        DialogInterface.OnClickListener getpassclickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Both submit paths take the same four inputs plus the clicked dialog, so they can
                // close it themselves on success.
                if (isRegister) {
                    submitRegistration(dialog, emailInput, codeInput, passwordInput, usernameInput);
                } else {
                    submitPasswordReset(dialog, emailInput, codeInput, passwordInput, usernameInput);
                }
            }
        };

        // The positive label comes from outer slice 84 to 86 and the negative one from slice 86 to
        // 88.
        builder.setPositiveButton(decode(84, 86, 6530), getpassclickListener);
        DialogInterface.OnClickListener cancelclickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        builder.setNegativeButton(decode(86, 88, 8196), cancelclickListener);
        dialog = builder.create();
        dialog.setOnDismissListener(stopCountdownOnDismiss);
        dialog.show();
    }

    /**
     * 邮箱提示对话框
     */
    public static void showEmailTipDialog(Context context, final String username) {

        AccountDialogs.context = context;

        //原生校验
        NativeBridge.setAppName(context.getString(R.string.app_name));
        if(NativeBridge.isTampered(AccountDialogs.context)){
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();

        // The second argument makes the tip cancelable.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, true);
        builder.setTitleText(context.getString(R.string.email_tip));
        builder.setMessageText(context.getString(R.string.email_msg));
        builder.setPositiveText(context.getString(R.string.email_definite), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The tip closes first, and showRegisterDialog then uses the context stored at the
                // top of this method.
                showRegisterDialog(username);
            }
        });
        builder.setNegativeRes(R.string.email_cancel, new DialogInterface.OnClickListener() {
            private static short[] encoded = {-17607, -17615, -17603, -17611, -17616, -17661, -17624, -17611, -17620};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining stores the int 1 under the username plus a fixed suffix. apply writes
                // it to disk asynchronously, while in-memory reads see it at once.
                MyApplication.getAppPreferences().edit().putInt(username + decode(0, 9, -17572), 1).apply();
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * The countdown counter shared by all forms. It is reset to 180 by each accepted send and when
     * it reaches 0. Starting at 180, the button shows 180, 179 and so on down to 1, one per
     * second. The next tick sees 0 and restores the getcode text, about 180 seconds after the
     * send.
     */
    public static int countdownSeconds = 180; // 倒计时总秒数
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, so the
     * countdown and its removals run on that thread. Message 14 is a failed request: it closes the
     * loading indicator and says so.
     */
    @SuppressLint("HandlerLeak")
    public static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 14 is handled; any other what value is ignored. It reads the static
            // context, so that must already be set.
            if (msg.what == 14) {
                AppUtils2.dismissLoading();
                AppUtils2.showToast(context, context.getString(R.string.str_data_loading_error), R.drawable.toast_err);
            }
        }
    };

    /**
     * A closed code form stops its countdown and lets go of itself and its button. A form that a
     * newer one has replaced leaves the newer one's countdown running.
     */
    private static final DialogInterface.OnDismissListener stopCountdownOnDismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface closed) {
            if (closed == dialog) {
                // Removing the pending tick stops the countdown; countdownSeconds keeps its
                // current value until the next accepted send resets it.
                handler.removeCallbacks(countdownTask);
                codeButton = null;
                dialog = null;
            }
        }
    };

    /**
     * 验证码倒计时任务
     */
    public static final Runnable countdownTask = new Runnable() {
        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void run() {
            // Once codeButton is null, a tick neither updates the button nor posts the next tick,
            // so the countdown ends there.
            if (codeButton != null) {
                if (countdownSeconds > 0) {
                    // The text is the remaining count followed by the verification_tip string,
                    // e.g. 179 and then the tip. Decrementing after setting the text keeps the
                    // shown value one ahead of the counter.
                    codeButton.setText(countdownSeconds + context.getString(R.string.verification_tip));
                    countdownSeconds--;
                    handler.postDelayed(this, 1000);
                } else {
                    codeButton.setText(context.getString(R.string.getcode));
                    countdownSeconds = 180;
                    handler.removeCallbacks(countdownTask); // 停止计时器
                }
            }
        }
    };

    /**
     * 发送验证码通用逻辑
     */
    public static void sendVerificationCode(EditText emailInput, String type) {

        // Whitespace around the email is removed, so an input of only spaces counts as empty
        // below.
        String email = emailInput.getText().toString().trim();
        // The signed text joins fixed separators from the outer table with the email, the type and
        // the current time in seconds. The timestamp makes the text differ between requests.
        String encryptStr =
                decode(136, 142, 4817) + email + decode(142, 148, 4253) + type + decode(148, 151, 4254) + DateUtils.currentTimeSeconds();
        // sign uses a stored preference value as its key. md5 hashes the same text plus a one-char
        // separator and a second stored value. Both go out as the only two request parameters.
        String sign = SignUtil.sign(encryptStr, MyApplication.getAppPreferences().getString(decode(151, 157, 5232), ""));
        String md5 = Md5Util.md5(encryptStr + decode(157, 158, 1520) + MyApplication.getAppPreferences().getString(decode(158, 164, 955), ""));
        // An empty email shows a toast and sends nothing, leaving any running countdown as it is.
        if(TextUtils.isEmpty(email)) {
            AppUtils2.showToast(context, context.getString(R.string.is_email), R.drawable.toast_err);
        }else {
            AppUtils2.showLoading(context, R.string.is_Verification);
            HttpParams params = new HttpParams();
            params.put(decode(164, 168, 114), sign);
            params.put(decode(168, 172, 1256), md5);
            // The code request URL is tokenPath, then a preference value, then a fixed suffix.
            String url = AppConstants.tokenPath + MyApplication.getAppPreferences().getString(decode(172, 177, 6422), "") + decode(177, 187, 7361);
            ((PostRequest) OkGo.post(url).params(params)).execute(new StringCallback() {
                // Keys for the code field, the msg field and the preference value used to decrypt
                // msg come from this inner table.
                private static short[] encoded = {990, 978, 985, 984, 9687, 9673, 9693, 8838, 8855, 8896, 8863, 8849, 8845};

                private static String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onError(Response<String> response) {

                    // Errors post message 14 to the shared handler.
                    handler.sendEmptyMessage(14);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // Only a non-null body is parsed; a null body ends the callback with no
                    // further step.
                    String body = response.body();
                    if (body != null) {
                        try {
                            AppUtils2.dismissLoading();
                            JSONObject json = new JSONObject(body);
                            // optInt yields 0 when the field is missing or not a number, so such a
                            // reply takes the error branch.
                            int code = json.optInt(decode(0, 4, 957));
                            // msg is decrypted with a stored preference value and then
                            // URL-decoded. It is shown in both branches, with a smile icon for
                            // success and an error icon otherwise.
                            String msg = AppUtils2.urlDecode(SignUtil.decrypt(json.optString(decode(4, 7, 9658)), MyApplication.getAppPreferences().getString(decode(7, 13, 8948), "")));
                            if (code == 200) {
                                // The countdown starts only after the server accepts with code
                                // 200, so a failed send leaves the button free to press again
                                // and a running countdown as it was. A new code restarts it.
                                handler.removeCallbacks(countdownTask);
                                // 设置验证码倒计时
                                countdownSeconds = 180;
                                // post runs the first tick right away, so the button shows 180 at
                                // once instead of after a second.
                                handler.post(countdownTask);
                                AppUtils2.showToast(context, msg, R.drawable.toast_smile);
                            } else {
                                AppUtils2.showToast(context, msg, R.drawable.toast_err);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON: loading was already dismissed; say the request failed.
                            e.printStackTrace();
                            handler.sendEmptyMessage(14);
                        }
                    }
                }
            });
        }
    }

    /**
     * 提交邮箱绑定
     */
    public static void submitBindEmail(DialogInterface dialog, EditText emailInput, EditText codeInput, String url) {

        //原生校验
        NativeBridge.setAppName(context.getString(R.string.app_name));
        if(NativeBridge.isTampered(AccountDialogs.context)){
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();

        // Email and code are trimmed before being checked and signed.
        String email = emailInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // The bind text joins a stored preference value, the email, the code and the time in
        // seconds with fixed separators. It is built and signed before the empty checks run.
        String encryptStr = decode(88, 94, 7014) + MyApplication.getAppPreferences().getString(decode(94, 100, 6218), "")
                + decode(100, 107, 7044) + email + decode(107, 112, 7186) + code + decode(112, 115, 4734) + DateUtils.currentTimeSeconds();
        String sign = SignUtil.sign(encryptStr, MyApplication.getAppPreferences().getString(decode(115, 121, 995), ""));
        String md5 = Md5Util.md5(encryptStr + decode(121, 122, 3639) + MyApplication.getAppPreferences().getString(decode(122, 128, 5969), ""));
        // Checks run in order, email first and then code; only the first empty field gets a toast
        // and no request is sent.
        if (TextUtils.isEmpty(email)) {
            AppUtils2.showToast(context, context.getString(R.string.is_email), R.drawable.toast_err);
        } else if (TextUtils.isEmpty(code)) {
            AppUtils2.showToast(context, context.getString(R.string.is_verification_code), R.drawable.toast_err);
        } else {
            AppUtils2.showLoading(context, R.string.is_bind);
            HttpParams params = new HttpParams();
            // The request carries the same two parameters, sign and md5, as every other request in
            // this class.
            params.put(decode(128, 132, 2902), sign);
            params.put(decode(132, 136, 1390), md5);
            ((PostRequest) OkGo.post(url).params(params)).execute(new StringCallback() {
                private static short[] encoded = {7313, 7325, 7318, 7319, 7931, 7909, 7921, 5932, 5949, 5994, 5941, 5947,
                        5927};

                private static String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onError(Response<String> response) {
                    handler.sendEmptyMessage(14);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (body != null) {
                        try {
                            AppUtils2.dismissLoading();
                            JSONObject json = new JSONObject(body);
                            int code = json.optInt(decode(0, 4, 7410));
                            String msg = AppUtils2.urlDecode(SignUtil.decrypt(json.optString(decode(4, 7, 7830)),
                                    MyApplication.getAppPreferences().getString(decode(7, 13, 5982), "")));
                            if (code == 200) {
                                // On success the countdown stops first, then the form closes, then
                                // every pending task and message on the shared handler is dropped,
                                // including a queued message 14.
                                handler.removeCallbacks(countdownTask);
                                // This dialog is the parameter, the form whose button was pressed,
                                // not the static field. Dismissing it fires
                                // stopCountdownOnDismiss, which clears the static fields only if
                                // this form is still the current one.
                                if (dialog != null) dialog.dismiss(); // 关闭对话框
                                handler.removeCallbacksAndMessages(null);
                                AppUtils2.showToast(context, msg, R.drawable.toast_smile);
                            } else {
                                AppUtils2.showToast(context, msg, R.drawable.toast_err);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(14);
                        }
                    }
                }
            });
        }
    }

    /**
     * 提交注册
     */
    private static void submitRegistration(DialogInterface dialog, EditText emailInput, EditText codeInput,
                                           EditText passwordInput, EditText usernameInput) {

        //原生校验
        NativeBridge.setAppName(context.getString(R.string.app_name));
        if(NativeBridge.isTampered(AccountDialogs.context)){
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();

        String email = emailInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String username = usernameInput.getText().toString().trim();
        // The registration text joins password, username, email, code, the device Android ID and
        // the time in seconds with fixed separators. It is signed before the fields are checked.
        String encryptStr = decode(4, 13, 557)+ password + decode(13, 19, 8372) + username + decode(19, 26, 1192) + email + decode(26, 31, 4984) + code + decode(31, 41, 9904) + AppUtils2.getAndroidId(context)
                + decode(41, 44, 176) + DateUtils.currentTimeSeconds();
        String sign = SignUtil.sign(encryptStr,MyApplication.getAppPreferences().getString(decode(44, 50, 5429),""));
        String md5 = Md5Util.md5(encryptStr + decode(50, 51, 654) + MyApplication.getAppPreferences().getString(decode(51, 57, 2655),""));
        // Validation order is email, password, username, then code; the first empty one shows its
        // toast and nothing is sent.
        if (TextUtils.isEmpty(email)) {
            AppUtils2.showToast(context, context.getString(R.string.is_email), R.drawable.toast_err);
        } else if (TextUtils.isEmpty(password)){
            AppUtils2.showToast(context, context.getString(R.string.new_pass_txt), R.drawable.toast_err);
        } else if (TextUtils.isEmpty(username)) {
            AppUtils2.showToast(context, context.getString(R.string.is_user), R.drawable.toast_err);
        } else if (TextUtils.isEmpty(code)) {
            AppUtils2.showToast(context, context.getString(R.string.is_verification_code), R.drawable.toast_err);
        } else {

            AppUtils2.showLoading(context, R.string.is_registing);
            HttpParams params = new HttpParams();
            params.put(decode(57, 61, 9766), sign);
            params.put(decode(61, 65, 9603), md5);
            // The registration URL is tokenPath, then a preference value, then the suffix from
            // outer slice 70 to 84.
            String url = AppConstants.tokenPath + MyApplication.getAppPreferences().getString(decode(65, 70, 793),"") + decode(70, 84, 5302);
            ((PostRequest) OkGo.post(url).params(params)).execute(new StringCallback() {
                private static short[] encoded = {1691, 1687, 1692, 1693, 4805, 4827, 4815, 8435, 8418, 8373, 8426, 8420,
                        8440};

                private static String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onError(Response<String> response) {

                    handler.sendEmptyMessage(14);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (body != null) {
                        try {
                            AppUtils2.dismissLoading();
                            JSONObject json = new JSONObject(body);
                            // A reply without a numeric code reads as 0 and shows msg with the
                            // error icon.
                            int code = json.optInt(decode(0, 4, 1784));
                            String msg = AppUtils2.urlDecode(SignUtil.decrypt(json.optString(decode(4, 7, 4776)),
                                    MyApplication.getAppPreferences().getString(decode(7, 13, 8321),"")));
                            if (code == 200) {

                                handler.removeCallbacks(countdownTask);
                                if (dialog != null) dialog.dismiss(); // 关闭对话框
                                handler.removeCallbacksAndMessages(null);
                                // username and password are the trimmed values read before the
                                // request, so later edits to the inputs do not change what the
                                // callback receives.
                                if (callback != null) {
                                    callback.onCredentials(username, password);
                                    callback = null; // 清除回调
                                }
                                AppUtils2.showToast(context, msg, R.drawable.toast_smile);
                            } else {
                                AppUtils2.showToast(context, msg, R.drawable.toast_err);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(14);
                        }
                    }
                }
            });
        }
    }

    /**
     * 提交密码重置
     */
    public static void submitPasswordReset(DialogInterface dialog, EditText emailInput, EditText codeInput,
                                            EditText passwordInput, EditText usernameInput) {

        //原生校验
        NativeBridge.setAppName(context.getString(R.string.app_name));
        if(NativeBridge.isTampered(AccountDialogs.context)){
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();

        String email = emailInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String username = usernameInput.getText().toString().trim();
        // The reset text joins password, email, code and the time in seconds. username is checked
        // below but is not part of the signed text.
        String encryptStr =
                decode(187, 199, 9906) + password + decode(199, 206, 9933) + email + decode(206, 211, 3292) + code + decode(211, 214, 154) + DateUtils.currentTimeSeconds();
        String sign=SignUtil.sign(encryptStr,MyApplication.getAppPreferences().getString(decode(214, 220, 5014),""));
        String md5=Md5Util.md5(encryptStr + decode(220, 221, 6030) + MyApplication.getAppPreferences().getString(decode(221, 227, 1518),""));

        // 输入校验
        if (TextUtils.isEmpty(email)) {
            AppUtils2.showToast(context, context.getString(R.string.is_email), R.drawable.toast_err);
        } else if (TextUtils.isEmpty(username)){
            AppUtils2.showToast(context, context.getString(R.string.is_user), R.drawable.toast_err);
        } else if (TextUtils.isEmpty(password)) {
            AppUtils2.showToast(context, context.getString(R.string.new_pass_txt), R.drawable.toast_err);
        } else if (TextUtils.isEmpty(code)) {
            AppUtils2.showToast(context, context.getString(R.string.is_verification_code), R.drawable.toast_err);
        } else {
            // 执行忘记密码请求
            AppUtils2.showLoading(context, R.string.is_Verification);
            HttpParams params = new HttpParams();
            params.put(decode(227, 231, 619), sign);
            params.put(decode(231, 235, 7613), md5);
            // The reset URL is tokenPath, then a preference value, then the suffix from outer
            // slice 240 to 254.
            String url=AppConstants.tokenPath + MyApplication.getAppPreferences().getString(decode(235, 240, 6804),"") + decode(240, 254, 5971);
            ((PostRequest) OkGo.post(url).params(params)).execute(new StringCallback() {
                private static short[] encoded = {6745, 6741, 6750, 6751, 1172, 1162, 1182, 989, 972, 923, 964, 970, 982};

                private static String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onError(Response<String> response) {
                    handler.sendEmptyMessage(14);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (body != null) {
                        try {
                            AppUtils2.dismissLoading();
                            JSONObject json = new JSONObject(body);
                            int code = json.optInt(decode(0, 4, 6714));
                            String msg = AppUtils2.urlDecode(SignUtil.decrypt(json.optString(decode(4, 7, 1273)),
                                    MyApplication.getAppPreferences().getString(decode(7, 13, 943),"")));

                            // On success the countdown and all pending handler work are cleared
                            // before and after closing the form, so no tick or message 14 follows
                            // the success toast.
                            if (code == 200) {
                                handler.removeCallbacks(countdownTask);
                                handler.removeCallbacksAndMessages(null);
                                // 关闭当前对话框
                                if (dialog != null) dialog.dismiss();
                                handler.removeCallbacksAndMessages(null);
                                // The stored callback gets the new credentials once and is then
                                // cleared; a later reset needs showRetrievePasswordDialog to store
                                // a callback again.
                                if (callback != null) {
                                    callback.onCredentials(username, password);
                                    callback = null; // 清除回调
                                }
                                AppUtils2.showToast(context, msg, R.drawable.toast_smile);
                            } else {
                                AppUtils2.showToast(context, msg, R.drawable.toast_err);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(14);
                        }
                    }
                }
            });
        }
    }

    /**
     * 解码内嵌字符串：取 encoded[start, end) 逐个与 key 异或
     */
    private static String decode(int start, int end, int key) {
        // The result has end minus start chars, each from encoded[start + i] XORed with key and
        // cut to 16 bits by the char cast. For example, decode(0, 2, k) reads encoded[0] and
        // encoded[1]. end must lie between start and the table length, or array creation or
        // indexing throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }
}
