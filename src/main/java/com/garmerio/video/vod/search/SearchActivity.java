package com.garmerio.video.vod.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batian.tv.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.activity.UserActivity;
import com.garmerio.video.vip.VipActivity;
import com.garmerio.video.vod.detail.NewVodDetailsActivity;
import com.garmerio.video.vod.detail.VodDetailsActivity;
import com.garmerio.video.vod.domain.RequestVo;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.garmerio.video.vod.domain.VodTypeInfo;

import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.DateUtils;
import app.media.Md5Util;
import app.media.SignUtil;
import app.common.lib.ui.adapter.VodGridAdapter;
import app.ui.adapter.HotWordAdapter;
import app.ui.adapter.SourceClickListener;
import app.util.DebugChecker;
import app.util.NativeBridge;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import np._u30e;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 影视点播搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {

    private StringBuilder keywordBuilder;
    /**
     * 输入框
     */
    private EditText inputEdit;
    /**
     * 结果列表
     */
    private GridView resultGrid;

    private TextView titleText;

    private RecyclerView recyclerView;
    // 热词
    private List<String> hotWords;

    private ArrayList<VodDataInfo> dataList;
    private VodGridAdapter resultAdapter;
    private HotWordAdapter hotWordAdapter;
    private VodTypeInfo typeInfo;
    private int pageSize = 20;
    private int pageCount;
    private String requestBaseUrl = null;
    private String keyword = "";

    private int totalPages;
    private int lastPosition = -1;
    private int currentPage = 1;
    private String searchType = null;
    private int accessState;
    private int expireFlag = 0;
    private TextView hintText, emptyText;
    private ScrollView keyboardLayout;
    private String searchUrl;


    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        private final short[] encodedChars = {-15723, 6186, 16153, 5687, -15292, 6805, -994, 8911, 11466, 9744, 8270,
                16366, -1402, 10303, 1859, 11885, 6970, 3350, 6170, 7377, 7780, -4506, 9824, 10658, 7309, 2176, 2186,
                29811, 4946, 9982, 8759, -88, 6173, 6398, 5711, 9920};

        private String decode(int start, int endEx, int key) {
            char[] chars = new char[endEx - start];
            for (int i = 0; i < endEx - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AppUtils2.showToast(context, decode(25, 36, 29791), R.drawable.toast_err);
                }
                break;
                case 2: {
                    AppUtils2.showToast(context, decode(16, 25, 31634), R.drawable.toast_err);
                    startActivity(new Intent(context, VipActivity.class));
                }
                break;
                case 3: {
                    AppUtils2.showToast(context, decode(6, 16, 28984), R.drawable.toast_err);
                }
                break;

                case 4: {
                    AppUtils2.showToast(context, decode(0, 6, 18786), R.drawable.toast_err);
                    startActivity(new Intent(context, UserActivity.class));
                }
                break;

                case 5: {
                    hotWordAdapter = new HotWordAdapter(SearchActivity.this, hotWords);
                    recyclerView.setAdapter(hotWordAdapter);
                    hotWordAdapter.setOnClickListener(new SourceClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            search(hotWords.get(position));
                        }

                        @Override
                        public void onItemLongClick(int position) {

                        }
                    });
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (!_u30e._̍(this)) {
            System.exit(0);
            this.finish();
            return;
        }

        super.onCreate(savedInstanceState);
        com.kongyu.project.ApkEditorLoader.load(this);
        setContentView(R.layout.mv_search_new);
        com.kongyu.project.ApkEditorLoader.load(this);
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebuggerAttached() || DebugChecker.isHooked() || DebugChecker.isVirtualEnv() || DebugChecker.isTampered()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        NativeBridge.verifyAppName(getString(R.string.app_name));
        readIntentKeyword();
        initView();
        loadHotWords(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(decode(232, 246, -4387));
        MobclickAgent.onPause(this);
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebuggerAttached() || DebugChecker.isHooked() || DebugChecker.isVirtualEnv() || DebugChecker.isTampered()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        NativeBridge.verifyAppName(getString(R.string.app_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(decode(246, 260, -31960));
        MobclickAgent.onResume(this);
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebuggerAttached() || DebugChecker.isHooked() || DebugChecker.isVirtualEnv() || DebugChecker.isTampered()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        NativeBridge.verifyAppName(getString(R.string.app_name));
        fetchAppConfig();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (DebugChecker.isDebuggerAttached() || DebugChecker.isHooked() || DebugChecker.isVirtualEnv() || DebugChecker.isTampered()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        NativeBridge.verifyAppName(getString(R.string.app_name));
        handler.removeCallbacksAndMessages(null);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void showLoading() {
        AppUtils2.showLoading(this, R.string.str_data_loading);
    }

    protected void dismissLoading() {
        AppUtils2.dismissLoading();
    }

    @Override
    public void onClick(View v) {

    }

    @SuppressLint("WrongViewCast")
    protected void findViews() {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        keywordBuilder = new StringBuilder();
        inputEdit = findViewById(R.id.search_keybord_input);
        titleText = findViewById(R.id.search_title);
        hintText = findViewById(R.id.search_keybord_hint);
        emptyText = findViewById(R.id.search_empty_text);
        recyclerView = findViewById(R.id.search_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        resultGrid = findViewById(R.id.search_result);
        resultGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        keyboardLayout = findViewById(R.id.search_keybord_full_layout);
    }

    private void loadHotWords(String key) {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        String ctime = DateUtils.currentTimeSeconds();
        String beforeTime = decode(87, 96, 7820);
        String beforeSign = decode(96, 103, 2713);
        if (key == null) {
            searchUrl = AppConstants.pathSeptenary + beforeSign + AppUtils2.buildSign(context, ctime) + beforeTime + ctime;
        } else {
            searchUrl = AppConstants.pathSeptenary + key + beforeSign + AppUtils2.buildSign(context, ctime) + beforeTime + ctime;
        }
        OkGo.get(searchUrl).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body != null) {
                    try {
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        hotWords = new Gson().fromJson(NativeBridge.decrypt(body), listType);
                        handler.sendEmptyMessage(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    protected void setListeners() {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        resultGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private final short[] encodedChars = {-28181, -28179, -28165, -28180, -28208, -28161, -28173, -28165};

            private String decode(int start, int endEx, int key) {
                char[] chars = new char[endEx - start];
                for (int i = 0; i < endEx - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String savedValue = prefs.getString(decode(0, 8, -28258), null);
                if (savedValue == null || savedValue.equals("")) {
                    handler.sendEmptyMessage(4);
                } else {
                    openVodDetail(position);
                }
            }
        });
        resultGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem >= totalItemCount - visibleItemCount) {
                    loadNextPage();
                }
            }
        });
        resultGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    protected void search(String keyword) {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        dataList = null;
        currentPage = 1;
        if (searchType.equals(decode(188, 193, 9278))) {
            requestBaseUrl = AppConstants.pathUndenary + AppUtils2.urlEncode(keyword) + decode(193, 205, 7748);
        } else if (searchType.equals(decode(205, 211, 4413))) {
            requestBaseUrl = AppConstants.pathUndenary + AppUtils2.urlEncode(keyword) + decode(211, 224, 5314);
        } else {
            requestBaseUrl = AppConstants.pathUndenary + AppUtils2.urlEncode(keyword);
        }
        if (keyword.length() > 0) {
            titleText.setText(keyword + decode(224, 229, 2546));
        } else {
            titleText.setText(getString(R.string.search_allline));
        }
        requestPage();
    }

    private void readIntentKeyword() {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        searchType = getIntent().getStringExtra(decode(162, 166, 3966));
    }

    /**
     * 请求下一页数据
     */
    private void loadNextPage() {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        if (currentPage >= totalPages) {
            return;
        }
        if (currentPage > pageCount) {
            return;
        }
        currentPage++;
        requestPage();
    }

    protected void requestPage() {
        String now = DateUtils.currentTimeSeconds();
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        RequestVo vo = new RequestVo();
        vo.context = context;
        vo.requestUrl = requestBaseUrl + decode(166, 172, 11605) + currentPage + decode(172, 179, 7673) + AppUtils2.buildSign(context, now) + decode(179, 188, 11082) + now;
        requestVodList(vo);
    }

    protected void requestVodList(RequestVo vo) {
        showLoading();
        ((GetRequest) OkGo.get(vo.requestUrl).tag(decode(260, 270, 10267))).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils2.showToast(context, getString(R.string.str_data_loading_error), R.drawable.toast_err);
                        if (dataList != null && dataList.size() > 0) {
                            pageCount = dataList.size() / pageSize;
                            currentPage = pageCount;
                        } else {
                            currentPage = 0;
                        }
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                if (body != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleSearchResult(body);
                        }
                    });
                } else {
                    dismissLoading();
                }
            }
        });
    }

    private void handleSearchResult(String body) {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        Gson gson = new Gson();
        VodTypeInfo info = gson.fromJson(NativeBridge.decrypt(body), VodTypeInfo.class);
        if (info == null || info.getData() == null || info.getData().size() <= 0) {
            AppUtils2.showToast(context, decode(0, 12, 6547), R.drawable.toast_err);
            if (dataList == null || dataList.size() <= 0) { // 下一页为空时保留已加载的结果
                dataList = new ArrayList<VodDataInfo>();
                resultAdapter = new VodGridAdapter(context, dataList, imageLoader);
                resultGrid.setAdapter(resultAdapter);
            }
        } else {
            if (dataList != null && dataList.size() > 0) {
                typeInfo = info;
                ArrayList<VodDataInfo> array = (ArrayList<VodDataInfo>) typeInfo.getData();
                pageSize = typeInfo.getPagesize();
                if (array != null && array.size() > 0) {
                    dataList.addAll(array);
                    pageCount = dataList.size() / pageSize;
                    resultAdapter.updateData(dataList);
                }
            } else {
                pageCount = 1;
                typeInfo = info;
                totalPages = typeInfo.getTotalpage();

                ArrayList<VodDataInfo> array = (ArrayList<VodDataInfo>) typeInfo.getData();
                if (array != null && array.size() > 0) {
                    dataList = array;
                    resultAdapter = new VodGridAdapter(context, dataList, imageLoader);
                    resultGrid.setAdapter(resultAdapter);
                }
            }
        }
        dismissLoading();
    }

    protected void initView() {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        findViews();
        initData();
        setListeners();
    }

    protected void initData() {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
    }

    public void doClick(View v) {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        int id = v.getId();
        if (id == R.id.search_keybord_full_clear) {
            keywordBuilder = new StringBuilder();
            searchType = decode(229, 232, -8016);
            inputEdit.setText(keywordBuilder.toString());
        } else if (id == R.id.search_keybord_full_del) {
            if (keywordBuilder.length() > 0) {
                keywordBuilder.deleteCharAt(keywordBuilder.length() - 1);
            }
            if (keywordBuilder.length() <= 0) {
                searchType = decode(229, 232, -8016);
            }
            inputEdit.setText(keywordBuilder.toString());
        } else if (id == R.id.search_keybord_sj) {
            searchType = decode(229, 232, -8016);
        } else if (id == R.id.search_keybord_sp) {
            searchType = decode(229, 232, -8016);
        } else {
            keywordBuilder.append(v.getTag());
            inputEdit.setText(keywordBuilder.toString());
        }
        submitSearch();
    }

    private void submitSearch() {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        Editable input = inputEdit.getText();
        inputEdit.setText(input.toString());
        loadHotWords(input.toString().length() > 0 ? input.toString() : null);
        search(input.toString());
    }

    private void openVodDetail(final int position) {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        String signPayload = decode(12, 18, 4612) + prefs.getString(decode(18, 24, 4682), null) + decode(24, 27, 4166) + DateUtils.currentTimeSeconds();
        String signature = SignUtil.sign(signPayload, prefs.getString(decode(27, 33, 4073), ""));
        String digest = Md5Util.md5(signPayload + decode(33, 34, 3641) + prefs.getString(decode(34, 40, 11751), ""));

        String path = AppConstants.tokenPath + prefs.getString(decode(40, 45, 7484), "") + decode(45, 56, 7554);
        SimpleDateFormat f = new SimpleDateFormat(decode(56, 75, 2048));
        System.out.println(System.currentTimeMillis());
        try {
            String storedDate = prefs.getString(decode(75, 78, 164), null);
            if (storedDate != null && !storedDate.isEmpty()) {
                String oldTime = DateUtils.formatTimestamp(storedDate, "");
                Date oldDate = f.parse(oldTime);
                Date nowDate = new Date();
                if (nowDate.getTime() >= oldDate.getTime() && !storedDate.equals(decode(78, 87, 3673))) {// 到期了
                    accessState = 0;
                    expireFlag = 0;
                } else {// 没到期
                    accessState = 1;
                }
            }
            checkAndPlay(path, signature, digest, position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void checkAndPlay(String path, String signature, String digest, final int position) {
        final VodDataInfo vod = (VodDataInfo) resultAdapter.getItem(position); // 点击时的条目，新的搜索可能在回复前重置列表
        HttpParams params = new HttpParams();
        params.put(decode(103, 107, 11732), signature, new boolean[0]);
        params.put(decode(107, 111, 6468), digest, new boolean[0]);
        PostRequest postRequest = ((PostRequest) OkGo.post(path).params(params));
        postRequest.execute(new StringCallback() {
            private final short[] encodedChars = {7213, 7201, 7210, 7211, 5257, 5269, 5272, 5248, 5286, 5262, 5264,
                    5271, 5277, 5270, 5262, 9659, 9634, 9641, 9657, 9652, 9661, 9640, 8176, 8169, 8162, 8181, 8178,
                    8167, 8178, 8163, 3558, 3565, 3568, 3580, 3556, 3553, 3558, 3555, 340, 338, 324, 339, 367, 320,
                    332, 324, 9472, 9489, 9475, 9475, 9511, 9503, 9474, 9492, 4621, 4613, 4615, 4608, 4616, 4609};

            private String decode(int start, int endEx, int key) {
                char[] chars = new char[endEx - start];
                for (int i = 0; i < endEx - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onError(Response<String> response) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject json = new JSONObject(body);
                        int ret = json.optInt(decode(0, 4, 7246));
                        if (ret == 200) { // OK
                            if (accessState == 1) {
                                Intent intent = new Intent();
                                if (prefs.getInt(decode(4, 15, 5369), 0) == 0) {
                                    intent.setClass(context, NewVodDetailsActivity.class);
                                } else {
                                    intent.setClass(context, VodDetailsActivity.class);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra(decode(15, 22, 9677), vod.getType());
                                intent.putExtra(decode(22, 30, 8070), vod.getState());
                                intent.putExtra(decode(30, 38, 3464), vod.getNextlink());
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            } else if (accessState == 0) {// 到期了
                                handler.sendEmptyMessage(2);
                            }
                        } else if (ret == 127) {
                            handler.sendEmptyMessage(3);
                            prefs.edit().
                                    putString(decode(38, 46, 289), null)
                                    .putString(decode(46, 54, 9584), null)
                                    .putString(decode(54, 60, 4718), null).apply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void fetchAppConfig() {
        NativeBridge.verifyAppName(getString(R.string.app_name));
        if (NativeBridge.isRooted(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        DebugChecker.checkHooks();
        String mNow = DateUtils.currentTimeSeconds();
        String reqUrl = prefs.getString(decode(111, 116, 7817), "") + decode(116, 125, 4595) + prefs.getString(decode(125, 129, 4161), "") + decode(129, 143, 5241) + AppUtils2.buildSign(context, mNow) + decode(143, 152, 6702) + mNow;
        ((PostRequest) OkGo.post(reqUrl).tag(decode(152, 162, 1035))).execute(new StringCallback() {
            private final short[] encodedChars = {4184, 4190, 4168, 4168, 4174, 4184, 4184};

            private String decode(int start, int endEx, int key) {
                char[] chars = new char[endEx - start];
                for (int i = 0; i < endEx - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onError(Response<String> response) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body != null) {
                    try {
                        if (response.code() == 200) {
                            String body2 = response.body();
                            if (body2 != null) {
                                String hashValue = NativeBridge.hash(body2);
                                String expectedValue = decode(0, 7, 4139);
                                hashValue.equals(expectedValue);
                            }
                        }
                    } catch (Exception ex) {
                        handler.sendEmptyMessage(1);
                    }

                }
            }
        });
    }

    private static short[] encodedChars = {22305, -6497, 30002, 32410, 32143, 25777, 19363, 28523, 18656, 18454, 16938, -6510,
            4720, 4715, 4719, 4705, 4714, 4665, 4649, 4641, 4643, 4644, 4652, 4645, 4192, 4146, 4219, 3995, 3978, 4061,
            3970, 3980, 3984, 3615, 11686, 11671, 11671, 11660, 11650, 11678, 7517, 7500, 7500, 7509, 7512, 7588, 7651,
            7649, 7670, 7615, 7663, 7661, 7670, 7659, 7661, 7660, 2169, 2169, 2169, 2169, 2093, 2125, 2125, 2093, 2148,
            2148, 2080, 2120, 2120, 2106, 2157, 2157, 2106, 2163, 2163, 210, 205, 212, 3680, 3680, 3680, 3680, 3680,
            3680, 3680, 3680, 3680, 7850, 7911, 7913, 7925, 7928, 7909, 7905, 7913, 7857, 2751, 2797, 2806, 2802, 2812,
            2807, 2724, 11696, 11701, 11680, 11701, 6455, 6445, 6435, 6442, 7920, 7930, 7932, 7931, 7909, 4572, 4498,
            4483, 4506, 4573, 4483, 4507, 4483, 4572, 4137, 4142, 4146, 4149, 5206, 5146, 5142, 5143, 5151, 5136, 5150,
            5190, 5133, 5142, 5138, 5148, 5143, 5188, 6664, 6725, 6731, 6743, 6746, 6727, 6723, 6731, 6675, 1122, 1125,
            1122, 1151, 1096, 1124, 1125, 1133, 1122, 1132, 3882, 3879, 3886, 3899, 11635, 11557, 11572, 11570, 11568,
            11624, 7647, 7565, 7574, 7570, 7580, 7575, 7620, 11116, 11041, 11055, 11059, 11070, 11043, 11047, 11055,
            11127, 9331, 9329, 9320, 9335, 9339, 7778, 7719, 7720, 7717, 7735, 7735, 7801, 7721, 7723, 7730, 7725, 7713,
            4457, 4459, 4461, 4465, 4476, 4452, 5348, 5281, 5294, 5283, 5297, 5297, 5375, 5302, 5300, 5298, 5294, 5283,
            5307, 32630, 28142, 29904, 30497, 28270, -7951, -7940, -7940, -4466, -4424, -4420, -4433, -4418, -4427,
            -4452, -4418, -4439, -4428, -4437, -4428, -4439, -4444, -31877, -31923, -31927, -31910, -31925, -31936,
            -31895, -31925, -31908, -31935, -31906, -31935, -31908, -31919, 10312, 10366, 10362, 10345, 10360, 10355,
            10322, 10357, 10365, 10356};

    // XOR-decodes the slice [start, endEx) of encodedChars with key
    private static String decode(int start, int endEx, int key) {
        char[] chars = new char[endEx - start];
        for (int i = 0; i < endEx - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }


}
