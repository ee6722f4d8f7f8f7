/*
 * Static helpers for an Android TV video app: QR bitmaps, URL encoding and decoding, reading one
 * part of a bundled properties value, time stamps, request signatures, a printable user agent,
 * episode paging, network checks, one shared loading dialog and toasts that damp repeats. The
 * fixed strings these helpers use are not literals. Each is a slice of the ENCODED short array
 * that decodeSlice turns into text with its own XOR key, so every start and end index depends on
 * the array layout. Several public methods first ask NativeBridge.shouldTerminate, kill the
 * process if it says so, then call DebugChecker.check before doing any work. The toast, dialog and
 * last-toast fields are static, so they are shared by every caller.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.batian.tv.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.view.LoadingDialog2;
import com.garmerio.video.vod.domain.VodUrl;

import app.util.DebugChecker;
import app.util.NativeBridge;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AppUtils2 {
    /**
     * Cipher transformation string: AES in CBC mode with PKCS7 padding.
     */
    public static String cipherTransformation = "AES/CBC/PKCS7PADDING";
    /**
     * Character data for every decoded string in this class. The slices used below run back to
     * back from index 0 to 116 and cover the whole array, so inserting or removing a value shifts
     * every later slice.
     */
    private static short[] ENCODED = {
            1134, 1121, 1131, 1149, 1120, 1126, 1131, 1104, 1126, 1131,
            2150, 2151, 2165, 2078, 2059,
            4422, 1755, 2213, 2212, 2230, 2269, 2248,
            9555, 27400, 9509, -17747, 9557, 9507,
            364, 365, 383, 308, 289,
            7630, 7552, 7570, 7570, 7556, 7573, 7570, 7630, 7554, 7566, 7567, 7559, 7560, 7558, 7631, 7569, 7571, 7566, 7569, 7556, 7571, 7573, 7560, 7556, 7570,
            2901, 2881, 2908, 2910,
            485, 450, 483,
            9842, 9032, 9044, 9044, 9040, 8974, 9025, 9031, 9029, 9038, 9044, 9709, 9668, 9620, 9601, 9605, 9673,
            21283, -26777, 18917, -30619,
            30344, 25335,
            4221, 4395, 4391, 4390, 4390, 4397, 4395, 4412, 4385, 4414, 4385, 4412, 4401,
            21999, 21712, 17317, 32623, -25915, 21513, 20136,
            6817, 6817, 6817,
            3705, 3635, 3636, 3626, 3707
    };
    /**
     * Wall-clock milliseconds of the last toast showTo ast actually showed. It starts at 0, so the
     * first call is outside both repeat windows.
     */
    private static long lastToastTime;
    /**
     * Text passed to the last showToast call that was not suppressed, compared with equals.
     */
    private static String lastToastMessage =  "";
    /**
     * The single Toast reused by showToastReuse. It is created lazily on the first call and then
     * kept in this static field.
     */
    private static Toast toast;
    /**
     * The dialog tracked by showLoading and dismissLoading, or null when none is tracked.
     */
    private static LoadingDialog2 loadingDialog;

    public static String getAndroidId(Context context) {
        // The settings key comes from slice 0 to 10. Settings.Secure.getString returns null when
        // that setting is absent.
        String str = decodeSlice(0, 10, 1039);
        return Settings.Secure.getString(context.getContentResolver(), str);
    }

    public static Bitmap createQrBitmap(String content, int width, int height) {
        // All three hints are one- to five-character decoded strings, so none is empty and each
        // one goes into the hint table.
        String charset = decodeSlice(10, 15, 2099);
        String errorCorrection = decodeSlice(15, 16, 4366);
        String margin = decodeSlice(16, 17, 1769);
        // Black marks the set modules and white the unset
        // ones.
        return createQrBitmapWithColors(content, width, height, charset, errorCorrection, margin, Color.BLACK, Color.WHITE);
    }

    /**
     * Renders content as a QR code into an ARGB_8888 bitmap of width by height pixels. It returns
     * null for empty content, for a negative size, or when the writer throws WriterException. Null
     * or empty hint strings are skipped, which leaves the writer's default for that hint.
     */
    public static Bitmap createQrBitmapWithColors(String content, int width, int height, String charset, String errorCorrection, String margin, int onColor, int offColor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Bitmap bitmap = null;
        if (width >= 0 && height >= 0) {
            try {
                Hashtable hashtable = new Hashtable();
                if (!TextUtils.isEmpty(charset)) {
                    hashtable.put(EncodeHintType.CHARACTER_SET, charset);
                }
                if (!TextUtils.isEmpty(errorCorrection)) {
                    hashtable.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
                }
                if (!TextUtils.isEmpty(margin)) {
                    hashtable.put(EncodeHintType.MARGIN, margin);
                }
                // The loops below read the matrix only over the requested width and height.
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hashtable);
                // Pixels are stored row-major at y * width + x. With width 200, pixel (3, 2) lands
                // at index 403.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[(y * width) + x] = onColor;
                        } else {
                            pixels[(y * width) + x] = offColor;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // A stride of width with offset 0 copies the whole array, row by row, into the
                // bitmap.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static String urlDecode(String content) {
        String decode;
        // The charset name is decoded from slice 17 to 22. If that charset is rejected, the result
        // is an empty string instead of an exception.
        String str = decodeSlice(17, 22, 2288);
        try {
            decode = URLDecoder.decode(content, str);
        } catch (UnsupportedEncodingException e) {
             e.printStackTrace();
            decode = "";
        }
        return decode;
    }

    /**
     * Returns null if either argument is null or if the decoded pattern fails to compile. Each
     * regex match is replaced by its URLEncoder form, and appendTail copies the text after the
     * last match unchanged. An unknown encoding throws UnsupportedEncodingException to the caller.
     */
    public static String encodeUrlChars(String input, String encoding) throws UnsupportedEncodingException {
        if (input == null || encoding == null) {
            return null;
        }
        try {
            String patternStr = decodeSlice(22, 28, 9480);
            Matcher matcher = Pattern.compile(patternStr, 0).matcher(input);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                // URLEncoder output holds only letters, digits, '.', '-', '*', '_', '+' and '%'.
                // No '$' or '\\' reaches appendReplacement, so the replacement is taken literally.
                matcher.appendReplacement(buffer, URLEncoder.encode(matcher.group(0), encoding));
            }
            matcher.appendTail(buffer);
            return buffer.toString();
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String urlEncode(String content) {
        String encode;
        String str = decodeSlice(28, 33, 281);
        try {
            // URLEncoder does form encoding, so a space becomes '+'. An unsupported charset yields
            // an empty string.
            encode = URLEncoder.encode(content, str);
        } catch (UnsupportedEncodingException e) {
             e.printStackTrace();
            encode = "";
        }
        return encode;
    }

    /**
     * Loads a properties resource located through cls and splits one value on a decoded regex,
     * returning the part at index. Load failures are printed and swallowed, which leaves the
     * Properties empty before the lookup. An index past the last part throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String readConfigPart(Class cls, int index) {
        Properties properties = new Properties();
        try {
            String str = decodeSlice(33, 58, 7649);
            properties.load(cls.getResourceAsStream(str));
        } catch (Exception e) {
             e.printStackTrace();
        }
        String key = decodeSlice(58, 62, 2867);
        return ((String) properties.get(key)).split(decodeSlice(62, 65, 446))[index];
    }

    public static String buildTimeStamp(String str) {
        Time time = new Time();
        time.setToNow();
        String pad = decodeSlice(65, 66, 9794);
        // Time.hour runs from 0 to 23. A one-digit hour or minute gets the decoded pad string in
        // front. At 9:30 the result is pad + "9" + str + "30".
        return (time.hour < 10 ? pad + time.hour : time.hour + "") + str + (time.minute < 10 ? pad + time.minute : time.minute + "");
    }

    /**
     * The process is killed first if NativeBridge.shouldTerminate says so. The signature is the
     * MD5 of NativeBridge's prefix followed by str, so the same str gives the same result while
     * the prefix stays unchanged.
     */
    public static String buildSign(Context context, String str) {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        return Md5Util.md5(NativeBridge.getSignPrefix() + str);
    }

    public static String getUserAgent() {
        String property;
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        String propertyKey = decodeSlice(66, 76, 8992);
        // From API 17 the WebView default user agent is used. The system property named by the
        // decoded key is the fallback on older versions or when that call throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                property = WebSettings.getDefaultUserAgent(MyApplication.getInstance());
            } catch (Exception unused) {
                property = System.getProperty(propertyKey);
            }
        } else {
            property = System.getProperty(propertyKey);
        }
        StringBuffer stringBuffer = new StringBuffer();
        int length = property.length();
        for (int i = 0; i < length; i++) {
            char charAt = property.charAt(i);
            // Only printable ASCII from 32 to 126 is copied as-is. Any other char is passed as its
            // numeric code to the decoded format string, so é (233) is formatted with the Integer
            // 233.
            if (charAt <= 31 || charAt >= 127) {
                String escapeFormat = decodeSlice(76, 82, 9649);
                stringBuffer.append(String.format(escapeFormat, Integer.valueOf(charAt)));
            } else {
                stringBuffer.append(charAt);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Builds a new list with the same two decoded entries, in the same order, on each call.
     */
    public static ArrayList<String> getDefaultList(int type) {
        ArrayList<String> arrayList = new ArrayList<>();
        String first = decodeSlice(82, 84, 259);
        arrayList.add(first);
        String second = decodeSlice(84, 88, 6285);
        arrayList.add(second);
        return arrayList;
    }

    public static String getAppVersionName(Context context) {
        String str = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    // XOR-decodes ENCODED[start, end) with the given key
    private static String decodeSlice(int start, int end, int key) {
        // Each short is XORed with key and cast to char, which keeps the low 16 bits, so a
        // negative short maps to a char above 0x7FFF. The method needs start <= end <=
        // ENCODED.length.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Builds one label per full page of ten, "start" + separator + "end", then one label for any
     * remainder. With 25 items, size is 2, giving 1-10 and 11-20. start ends at 20, and 21 <= 25
     * adds 21-25. With 20 items, 21 > 20 adds no tail. An empty list gives an empty result. Label
     * i covers the items getEpisodePage(list, i) returns.
     */
    public static List<String> buildEpisodeRanges(List<VodUrl> list, Boolean orderDesc) {
        ArrayList<String> arrayList = new ArrayList<>();
        list.size();
        String separator = decodeSlice(88, 89, 4176);
        int start = 0;
        int size = list.size() / 10;
        for (int page = 0; page < size; page++) {
            int start_num = (page) * 10 + 1;
            int end_num = (page + 1) * 10;
            arrayList.add(start_num + separator + end_num);
            start = end_num;
        }
        int integer = start + 1;
        if (integer <= list.size()) {
            arrayList.add(integer + separator + list.size());
        }
        return arrayList;
    }

    /**
     * Returns new VodUrl objects that copy only title and url from the source items, so changes to
     * the result do not touch the list. A null list gives an empty list.
     */
    public static List<VodUrl> getEpisodePage(List<VodUrl> list, int episodeIndex) {
        ArrayList<VodUrl> arrayList = new ArrayList<>();
        // episodeIndex is a zero-based page of 10, so offset is the position of its first item.
        // With 25 items and index 2 the offset is 20 and five copies are returned. An index past
        // the end gives a negative loop bound and an empty list.
        int offset = episodeIndex * 10;
        if(list != null && list.size() - offset >= 10){
            for (int i = 0; i < 10; i++) {
                VodUrl vodUrl = new VodUrl();
                vodUrl.setTitle(list.get(offset + i).getTitle());
                vodUrl.setUrl(list.get(offset + i).getUrl());
                arrayList.add(vodUrl);
            }
        }else if (list != null){
            for(int i = 0; i < list.size() - offset; i++){
                VodUrl vodUrl = new VodUrl();
                vodUrl.setTitle(list.get(offset + i).getTitle());
                vodUrl.setUrl(list.get(offset + i).getUrl());
                arrayList.add(vodUrl);
            }
        }
        return arrayList;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        // The system service name is decoded from slice 89 to 101. The method returns false when
        // there is no active network and otherwise reports that network's isAvailable.
        String str = decodeSlice(89, 101, 4424);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(str)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isAvailable();
    }

    public static void dismissLoading() {
        // cancel also dismisses the dialog. Clearing the field lets showLoading start fresh, and a
        // second call does nothing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Dismisses the previous dialog if it is still showing, then replaces it, so this class tracks
     * at most one dialog. Touching outside does not close it, so callers end it through
     * dismissLoading.
     */
    public static void showLoading(Context context, int style) {
        LoadingDialog2 current = loadingDialog;
        if (current != null && current.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog2(context);
        loadingDialog.setStyle(style);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Suppresses quick repeats of the same text. Within 1000 ms nothing is shown and neither field
     * changes. Within 2000 ms a toast with a fixed decoded text replaces str. Otherwise str is
     * shown. Trace, same text at 0, 500, 1500 and 3600 ms: 0 shows str; 500 is dropped; 1500 shows
     * the repeat text and sets the time to 1500; 3600 is 2100 ms later and shows str. A different
     * text always shows normally.
     */
    public static void showToast(Context context, String str, int iconRes) {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        Long now = Long.valueOf(System.currentTimeMillis());
        if (now.longValue() - lastToastTime < 1000 && str.equals(lastToastMessage)) {
            return;
        }
        if (now.longValue() - lastToastTime < 2000 && str.equals(lastToastMessage)) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.tv_toast, null);
            TextView textView = inflate.findViewById(R.id.tv_smtv_toast);
            ImageView imageView = inflate.findViewById(R.id.iv_smtv_toast);
            String repeatText = decodeSlice(101, 111, 6799);
            textView.setText(repeatText);
            imageView.setBackgroundResource(iconRes);
            Toast repeatToast = new Toast(context);
            repeatToast.setView(inflate);
            repeatToast.setDuration(Toast.LENGTH_SHORT);
            repeatToast.show();
            // Updating the time here starts a new window, so a steady stream of the same text
            // keeps showing the repeat text.
            lastToastTime = now.longValue();
        } else {
            lastToastTime = now.longValue();
            View messageView = LayoutInflater.from(context).inflate(R.layout.tv_toast, null);
            TextView messageText = messageView.findViewById(R.id.tv_smtv_toast);
            ImageView messageIcon = messageView.findViewById(R.id.iv_smtv_toast);
            messageText.setText(str);
            messageIcon.setBackgroundResource(iconRes);
            Toast messageToast = new Toast(context);
            messageToast.setView(messageView);
            messageToast.setDuration(Toast.LENGTH_SHORT);
            messageToast.show();
        }
        // Recorded after either branch, so the next call compares against it.
        lastToastMessage = str;
    }

    /**
     * A toast of a string resource, with no icon.
     */
    public static void showToast(Context context, int textRes) {
        // Passing 0 as the icon makes setBackgroundResource clear the image view's background.
        showToast(context, context.getString(textRes), 0);
    }

    /**
     * The first call inflates the layout and creates the shared toast with that context. Later
     * calls reuse the same Toast and view, only updating text and icon and showing again, so the
     * context argument is not used after the first call.
     */
    public static void showToastReuse(String str, Context context, int iconRes) {
        if (NativeBridge.shouldTerminate(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        if (toast == null) {
            toast = new Toast(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.tv_toast, null);
            TextView textView = inflate.findViewById(R.id.tv_smtv_toast);
            ImageView imageView = inflate.findViewById(R.id.iv_smtv_toast);
            textView.setText(str);
            imageView.setBackgroundResource(iconRes);
            toast.setView(inflate);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        View view = toast.getView();
        TextView label = view.findViewById(R.id.tv_smtv_toast);
        ImageView icon = view.findViewById(R.id.iv_smtv_toast);
        label.setText(str);
        icon.setBackgroundResource(iconRes);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static String removeLeadingPrefix(String str) {
        try {
            // The marker is decoded from slice 111 to 116, which is five characters long, matching
            // the hard-coded 5 below. It is searched for anywhere, not only at the start. If the
            // marker sits at index 3 of a 20-character string, the last 12 characters are
            // returned.
            String prefix = decodeSlice(111, 116, 3654);
            int indexOf = str.indexOf(prefix);
            if (indexOf != -1) {
                return str.substring(indexOf + 5);
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
