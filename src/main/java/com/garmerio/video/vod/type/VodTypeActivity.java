/*
 * Shows one video category, taken from the launching intent, as a paged grid with horizontal
 * filter rows for subclass, area, type and year, plus a row that opens search or resets the
 * filters. Startup runs onCreate, then initialize, which binds views and listeners, then
 * loadTypeInfo, which builds the filter rows and requests page one. Each list request goes
 * requestVodList, then loadVodList, which posts with OkGo, then parseVodList on the UI thread,
 * which either builds a new adapter or appends to the current one. Scrolling to the end calls
 * loadNextPage. Filter clicks and grid clicks first set accessState from a stored expiry date,
 * then post a signed request whose reply can raise a handler message or open a detail screen. The
 * methods share typeListUrl, currentPage, loadedPages, totalPages, vodList and the filter query
 * strings, so a filter change or reset must clear vodList and currentPage before it requests.
 */
package com.garmerio.video.vod.type;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batian.tv.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.activity.UserActivity;
import com.garmerio.video.vip.VipActivity;
import com.garmerio.video.vod.detail.NewVodDetailsActivity;
import com.garmerio.video.vod.detail.VodDetailsActivity;
import com.garmerio.video.vod.domain.RequestVo;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.garmerio.video.vod.domain.VodTypeBean;
import com.garmerio.video.vod.domain.VodTypeInfo;
import com.garmerio.video.vod.search.SearchActivity;

import app.util.DebugChecker;
import app.util.NativeBridge;
import app.common.lib.ui.adapter.FilterAdapter;
import app.common.lib.ui.adapter.VodGridAdapter;
import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.DateUtils;
import app.media.Md5Util;
import app.media.SignUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.internal.CancelAdapt;

import np._u30e;

import org.json.JSONException;
import org.json.JSONObject;

public class VodTypeActivity extends BaseActivity implements CancelAdapt {
	/**
	 * Static, so every instance shares it. It is set to the category root by loadTypeInfo and
	 * resetList, and to a subclass path by onFilterSelected. requestVodList appends the page, the
	 * filters and the signature to it.
	 */
	private static String typeListUrl; // 当前分类列表请求地址
	/**
	 * Static default. Each appended page replaces it with the server's page size, and parseVodList
	 * divides the item count by it to get loadedPages.
	 */
	private static int pageSize = 30; // 默认每页条目数
	/**
	 * Each of these is built once per instance by decode from its own slice of ENCODED_DATA.
	 */
	private final String requestTag = decode(ENCODED_DATA, 0, 18, 622);
	private final String cacheKey = decode(ENCODED_DATA, 18, 26, 3073);
	private final String sortKey = decode(ENCODED_DATA, 26, 36, 5050);
    /**
     * Used to clear the filter strings, and compared with the stored path so that an empty stored
     * value counts the same as a missing one.
     */
    private final String emptyKey="";
	private final int noneId = -1;
	private GridView vodGrid; // 视频网格列表View
	// --- UI 控件与数据 ---
	private ImageView filterButton; // 筛选按钮
	private TextView titleText, countText; // 标题、总条数
	private LinearLayout typeFilterLayout, yearFilterLayout, areaFilterLayout, filterMenuLayout,classFilterLayout; // 类型、年份、地区、筛选层、子类布局
	private TextView yearLabelText; // 年份标签
	private RecyclerView areaRecycler, typeRecycler, yearRecycler, searchRecycler,classRecycler; // 地区/类型/年份/搜索/子类列表
	// --- 筛选数据 ---
	private List<String> yearFilterItems, areaFilterItems, classFilterItems,subclassFilterItems; // 年份/地区/类型/子类列表
	// --- 类型信息与集合 ---
	private VodTypeInfo typeInfo; // 视频类型信息实例
	private ArrayList<VodDataInfo> vodList; // 视频列表数据
	private VodGridAdapter vodAdapter; // 视频网格适配器
	private VodTypeBean typeBean; // 当前类型信息 Bean
	// --- 播放与请求状态 ---
	private long requestStartTime; // 请求开始时间戳
	/**
	 * currentPage is 1-based for requests, and parseVodList and loadVodList set it to 0 when
	 * nothing has been loaded. totalPages comes from the first page's reply.
	 */
	private int typeId, currentPage = 1, gridHeight, totalPages; // 类型ID、当前页、高度、总页数
	/**
	 * Both start at 0. Only requestPlayDetail and requestAccessState change accessState, and only
	 * when a stored expiry date is present, so otherwise it keeps its previous value.
	 */
	private int accessState, fetchState; // 播放状态标志 1播放，0不可以播放
	private String typeName = null, filterQuery = "", classQuery = "",areaQuery = "", yearQuery = ""; // 类型名、请求参数、类型/地区/年份过滤
	private TextView selectedYearView = null, selectedAreaView = null,selectedClassView = null, selectedTypeView = null;

	/**
	 * Every call site passes a start index, an exclusive end index and a key to decode, which XORs
	 * the slice back into characters. Slices for different strings sit next to each other, so
	 * changing any value here shifts nothing but corrupts that one string.
	 */
	private static short[] ENCODED_DATA = new short[] {
			544, 523, 537, 568, 513, 522, 570, 535,
			542, 523, 559, 525, 538, 519, 536, 519, 538, 535, 3159, 3150, 3141,
			3166, 3141, 3136, 3157, 3136, 5100, 5109, 5118, 5093, 5116, 5107,
			5110, 5102, 5119, 5096, 8110, 8107, 8126, 8107, 2511, 2517, 2523,
			2514, 1865, 1868, 1881, 1868, 1728, 1754, 1748, 1757, 1433, 1427,
			1429, 1426, 1420, 2235, 2293, 2276, 2301, 2234, 2276, 2300, 2276,
			2235, 2750, 2745, 2725, 2722, 7557, 7625, 7621, 7620, 7628, 7619,
			7629, 7573, 7646, 7621, 7617, 7631, 7620, 7575, 6183, 6250, 6244,
			6264, 6261, 6248, 6252, 6244, 6204, 4952, 4959, 4952, 4933, 4978,
			4958, 4959, 4951, 4952, 4950, 5720, 5717, 5724, 5705, 5696, 5701,
			5727, 5720, 30452, 23728, 5490, 5488, 5481, 5494, 5498, 22485,
			22051, 24964, 30906, 24910, 30001, 29712, -24766, 19461, -29307,
			-25605, 20690, 3502, 3509, 3505, 3519, 3508, 3559, 1252, 1260,
			1262, 1257, 1249, 1256, 4006, 4084, 4029, 6530, 6547, 6596, 6555,
			6549, 6537, 2086, 5493, 5444, 5444, 5471, 5457, 5453, 705, 720,
			720, 713, 708, 11221, 11154, 11152, 11143, 11214, 11166, 11164,
			11143, 11162, 11164, 11165, 1278, 1278, 1278, 1278, 1194, 1226,
			1226, 1194, 1251, 1251, 1191, 1231, 1231, 1213, 1258, 1258, 1213,
			1268, 1268, 1887, 1856, 1881, 10964, 10964, 10964, 10964, 10964,
			10964, 10964, 10964, 10964, 1616, 1611, 1615, 1601, 1610, 1561,
			12261, 12269, 12271, 12264, 12256, 12265, 11753, 11707, 11762,
			1589, 1572, 1651, 1580, 1570, 1598, 4392, 4920, 4873, 4873, 4882,
			4892, 4864, 6000, 5985, 5985, 6008, 6005, 6465, 6406, 6404, 6419,
			6490, 6410, 6408, 6419, 6414, 6408, 6409, 3207, 3207, 3207, 3207,
			3283, 3251, 3251, 3283, 3226, 3226, 3294, 3254, 3254, 3268, 3219,
			3219, 3268, 3213, 3213, 7418, 7397, 7420, 5408, 5408, 5408, 5408,
			5408, 5408, 5408, 5408, 5408, 4199, 4193, 4214, 4215, 4216, 4213,
			4199, 4199, 16654, -32626, 4095, 4076, 4091, 4095, 800, 871, 884,
			867, 871, 827, 5888, 5901, 5892, 5905, 2235, 2281, 2276, 2285,
			2296, 2208, 4480, 4508, 4504, 4491, 4085, 4010, 4022, 4018, 4001,
			4078, 10863, 10850, 10859, 10878, 10820, 10879, 10878, 10863,
			10874, 10866, 10871, 10856, 10820, 10856, 10862, 10870, 3303,
			3326, 3317, 3310, 3317, 3312, 3301, 3312, 1043, 1034, 1025, 1050,
			1025, 1028, 1041, 1028, 6591, 6633, 6648, 6654, 6652, 6564, 478,
			396, 407, 403, 413, 406, 453, 7273, 7204, 7210, 7222, 7227, 7206,
			7202, 7210, 7282, 7882, 7884, 7898, 7885, 7921, 7902, 7890, 7898,
			-7776, -7797, -7783, -7752, -7807, -7798, -7750, -7785, -7778,
			-7797, -7761, -7795, -7782, -7801, -7784, -7801, -7782, -7785,
			-32476, -32497, -32483, -32452, -32507, -32498, -32450, -32493,
			-32486, -32497, -32469, -32503, -32482, -32509, -32484, -32509,
			-32482, -32493 };

	/**
	 * Same scheme as ENCODED_DATA. Each array holds the strings for one handler or callback and is
	 * read only through decode.
	 */
	private static short[] HANDLER_DATA = new short[] {
			-5788, 13275, 5352, 15814, -4171, 12644, -2176, 10577, 10068, 11662,
			11216, 13424, -3816, 9121, 3293, 9715, 8151, 2555, 7415, 6204, 6793,
			-5493, 8845, 11599, 6240, 7256, 7250, 24747, 1930, 12838, 14063,
			-5264, 3269, 3110, 663, 12824 };

	private static short[] DETAIL_CALLBACK_DATA = new short[] {
			824, 820, 831, 830, 964, 984, 981, 973, 1003, 963, 989, 986, 976, 987,
			963, 8116, 8109, 8102, 8118, 8123, 8114, 8103, 5558, 5551, 5540, 5555,
			5556, 5537, 5556, 5541, 1911, 1916, 1889, 1901, 1909, 1904, 1911, 1906,
			5640, 5646, 5656, 5647, 5683, 5660, 5648, 5656, 5533, 5516, 5534, 5534,
			5562, 5506, 5535, 5513, 8912, 8920, 8922, 8925, 8917, 8924 };

	private static short[] ACCESS_CALLBACK_DATA = new short[] {
			6202, 6198, 6205, 6204, 10010, 10012, 9994, 10013, 10017, 9998, 9986,
			9994, 6293, 6276, 6294, 6294, 6322, 6282, 6295, 6273, 86, 94, 92, 91,
			83, 90 };

	private static short[] STATUS_CALLBACK_DATA = new short[] {
			8242, 8244, 8226, 8226, 8228, 8242, 8242 };

	private static short[] SUBCLASS_FILTER_DATA = new short[] {
			4828, 4826, 4813, 4812, 4803, 4814, 4828, 4828 };

	private static short[] AREA_FILTER_DATA = new short[] { 6734, 6749, 6730, 6734 };

	private static short[] TYPE_FILTER_DATA = new short[] { 6902, 6907, 6898, 6887 };

	private static short[] YEAR_FILTER_DATA = new short[] { 7362, 7390, 7386, 7369 };

	private static short[] SEARCH_FILTER_DATA = new short[] {
			2278, 2303, 2292, 2287, 2276, 2281, 2272, 2293, 5013, 5016, 5009, 4996 };

	private static short[] LOAD_ERROR_DATA = new short[] { -4150, -16757, 11859 };

	private static short[] ITEM_CLICK_DATA = new short[] {
			-25361, -25367, -25345, -25368, -25388, -25349, -25353, -25345 };

	/**
	 * Created in a field initializer, so it belongs to the thread that builds the activity. The
	 * network callbacks post here instead of touching views directly. Codes: 1 is a request error
	 * toast, 3 is the toast shown after reply code 127, 2 shows a toast and opens VipActivity, 4
	 * shows a toast and opens UserActivity. Any other code is ignored.
	 */
	@SuppressLint("HandlerLeak") private final Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {

			switch (msg.what){
				case 1: // 网络或请求错误
					AppUtils2.showToast(context,decode(HANDLER_DATA, 25, 36, 24711),R.drawable.toast_err);
					break;
				case 3:
					AppUtils2.showToast(context,decode(HANDLER_DATA, 6, 16, 31398),R.drawable.toast_err);
					break;
				case 2: // 需要VIP
					AppUtils2.showToast(context,decode(HANDLER_DATA, 16, 25, 32639),R.drawable.toast_err);
					startActivity(new Intent(context, VipActivity.class));
					break;
				case 4: // 需要登录
					AppUtils2.showToast(context,decode(HANDLER_DATA, 0, 6, 25235), R.drawable.toast_err);
					startActivity(new Intent(context, UserActivity.class));
					break;
			}
		}
	};

	/**
	 * 重置分类列表
	 * 功能：请求分类第一页
	 */
	private void resetList() {

		// A null vodList makes parseVodList treat the next reply as a first page and build a fresh
		// adapter, instead of appending to the filtered results.
		vodList = null;
		currentPage = 1;
		// Goes back to the category root, which drops any selected subclass path.
		typeListUrl = AppConstants.pathTertiary + typeId;
		filterQuery = emptyKey;

		// 条件筛选
		classQuery= emptyKey; // 默认为空
		areaQuery = emptyKey; // 默认为空
		yearQuery = emptyKey; // 默认为空
		// filterQuery is now empty as well, so later pages from loadNextPage stay unfiltered.
		requestVodList(emptyKey);
	}

	/**
	 * 打开视频详情
	 */
	private void openVodDetail(String url,String token, String check,int vod_index) {
		PostRequest hq;
		// Reads the item by index when the click happens. The callback then uses this object even
		// if a filter or reset replaces vodList before the reply arrives.
		final VodDataInfo vod = (VodDataInfo) vodAdapter.getItem(vod_index); // 点击时的条目，筛选可能在回复前重置列表
		HttpParams param = new HttpParams();
		param.put(decode(ENCODED_DATA, 36, 40, 8138), token, new boolean[0]);
		param.put(decode(ENCODED_DATA, 40, 44, 2492), check, new boolean[0]);
		// A form POST carrying the token and the check value built by requestPlayDetail.
		hq = (PostRequest) OkGo
				.post(url)
				.params(param);
		hq.execute(new StringCallback() {

					@Override public void onSuccess(Response<String> res) {

						String jsonx = res.body();
						if (jsonx != null) {
							try {
								JSONObject obx = new JSONObject(jsonx);
								// optInt returns 0 when the key is missing, so such a reply
								// matches neither branch below and does nothing.
								int codex = obx.optInt(decode(DETAIL_CALLBACK_DATA, 0, 4, 859));

								if(codex==200)
								{
									// accessState was set synchronously by requestPlayDetail
									// before this request went out, so the reply only decides
									// between opening the screen and sending message 2.
									if(accessState==1)
									{
										 Intent intent = new Intent();
										 // A stored int picks the detail screen: 0, which is also
										 // the default when nothing is stored, opens
										 // NewVodDetailsActivity, and any other value opens
										 // VodDetailsActivity.
										 int v_detailType = prefs.getInt(decode(DETAIL_CALLBACK_DATA, 4, 15, 948),0);
										 if(v_detailType==0)
											 intent.setClass(context,NewVodDetailsActivity.class);
										 else
											 intent.setClass(context, VodDetailsActivity.class);

										// The detail screen gets the category label and the
										// clicked item's state and next link, all read from the
										// captured vod.
										intent.putExtra(decode(DETAIL_CALLBACK_DATA, 15, 22, 8130), typeName);
										intent.putExtra(decode(DETAIL_CALLBACK_DATA, 22, 30, 5568), vod.getState());
										intent.putExtra(decode(DETAIL_CALLBACK_DATA, 30, 38, 1817), vod.getNextlink());
										startActivity(intent);
										overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
									}
									else if(accessState==0){
										handler.sendEmptyMessage(2);
									}
								}
								else if(codex==127){
									// For code 127 the toast goes out first, then three stored
									// strings are set to null, which SharedPreferences treats as
									// removing those keys.
									handler.sendEmptyMessage(3);
									prefs.edit().putString(decode(DETAIL_CALLBACK_DATA, 38, 46, 5757), null)
											.putString(decode(DETAIL_CALLBACK_DATA, 46, 54, 5613),  null)
											.putString(decode(DETAIL_CALLBACK_DATA, 54, 60, 8883), null ).apply();
								}
							} catch (JSONException e) {e.printStackTrace();}
						}
					}

					@Override public void onError(Response<String> response) {
						// Any transport or HTTP failure gives the generic error toast through the
						// handler.
						handler.sendEmptyMessage(1);
					}
		});
	}

	/**
	 * 检查VIP状态
	 */
	private void checkVipAccess(String url,String token, String check) {
		// Same request shape as openVodDetail but it never navigates. With code 200 it only sends
		// message 2 when accessState is 0, and code 127 clears the same three stored keys.
		PostRequest hq;
		HttpParams param = new HttpParams();
		param.put(decode(ENCODED_DATA, 44, 48, 1837), token, new boolean[0]);
		param.put(decode(ENCODED_DATA, 48, 52, 1715), check, new boolean[0]);
		hq = (PostRequest) OkGo
				.post(url)
				.params(param);
		hq.execute(new StringCallback() {

					@Override public void onSuccess(Response<String> res) {

						String jsonx = res.body();
						if (jsonx != null) {
							try {
								JSONObject obx = new JSONObject(jsonx);
								int codex = obx.optInt(decode(ACCESS_CALLBACK_DATA, 0, 4, 6233));

								if(codex==200)
								{
									if(accessState==1)
									{}
									else if(accessState==0){
										handler.sendEmptyMessage(2);
									}
								}
								else if(codex==127){
									handler.sendEmptyMessage(3);
									prefs.edit().putString(decode(ACCESS_CALLBACK_DATA, 4, 12, 10095), null)
											.putString(decode(ACCESS_CALLBACK_DATA, 12, 20, 6373),  null)
											.putString(decode(ACCESS_CALLBACK_DATA, 20, 26, 53), null ).apply();
								}
							} catch (JSONException e) {e.printStackTrace();}
						}
					}

					@Override public void onError(Response<String> response) {
						handler.sendEmptyMessage(1);
					}
		});
	}

	// 按异或密钥解码数组中的一段字符串
	private static String decode(short[] data, int start, int end, int key) {
		// Builds end minus start characters, XORing each short with the key and keeping the low 16
		// bits as a char. For example data {5, 6} with key 3 gives chars 6 and 5. If end is less
		// than start the array size is negative and this throws.
		char[] array = new char[end - start];
		for (int i = 0; i < (end - start); i++) {
			array[i] = (char) (data[start + i] ^ key);
		}
		return new String(array);
	}
	/**
	 * 校验APP状态
	 */
	private void verifyAppStatus() {
		// Runs on every onResume. If isTampered reports true the process is killed before any
		// request is made.
		NativeBridge.checkAppName(getString(R.string.app_name));
		if (NativeBridge.isTampered(context)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		DebugChecker.init();
		String tt = DateUtils.currentTimeSeconds();

		// The URL is a stored prefix, a literal, another stored value, a literal, the signature
		// for timestamp tt, a literal and tt itself. A missing preference becomes an empty string
		// rather than null.
		String body = prefs.getString(decode(ENCODED_DATA, 52, 57, 1504), "") + decode(ENCODED_DATA, 57, 66, 2196) + prefs.getString(decode(ENCODED_DATA, 66, 70, 2774), "") + decode(ENCODED_DATA, 70, 84, 7594) + AppUtils2.buildSign(context, tt) + decode(ENCODED_DATA, 84, 93, 6145) + tt;

		PostRequest hq;
		hq = (PostRequest) OkGo.post(body).tag(decode(ENCODED_DATA, 93, 103, 4913));

		hq.execute(new StringCallback() {

			@Override public void onSuccess(Response<String> res) {

				if (res.body() != null) {

					try {
						int status_app = res.code();
						// Only HTTP 200 with a body is decrypted. Any exception raised while
						// decrypting sends message 1.
						if (status_app == 200 && res.body() != null) {
							String keyx = NativeBridge.decrypt(res.body());
							keyx.equals(decode(STATUS_CALLBACK_DATA, 0, 7, 8257));
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(1);
					}
				}
			}

			@Override public void onError(Response<String> response) {
				handler.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * 加载分类数据
	 * 功能：初始化页面并加载第一页
	 */
	private void loadTypeInfo() {
		NativeBridge.checkAppName(getString(R.string.app_name));
		// The launching intent must carry a VodTypeBean under this key. A missing extra makes the
		// next line throw.
		typeBean = (VodTypeBean) getIntent().getSerializableExtra(decode(ENCODED_DATA, 103, 111, 5644));

		typeId = typeBean.getTypeId();
		titleText.setText(typeBean.getName());
		// If the name contains the decoded substring, a fixed decoded label replaces it. Either
		// way typeName is what the search and detail screens receive.
		typeName = typeBean.getName().contains(decode(ENCODED_DATA, 111, 113, 961)) ? decode(ENCODED_DATA, 113, 118, 5439)
				: typeBean.getName();
		typeListUrl = AppConstants.pathTertiary + typeId;

		// Must come after typeBean is set, because every row is built from its lists.
		buildFilters();

		// 加载视频
		requestVodList("");
	}

	/**
	 * 构建筛选条件
	 * 功能：构建子类、地区、类型、年份筛选项
	 */
	private void buildFilters() {

		// 显示搜索列表
		List<String> searchItems = new ArrayList<>();
		// The search row has exactly two entries. Position 0 opens search and position 1 resets
		// all filters.
		searchItems.add(decode(ENCODED_DATA, 118, 122, 1432));
		searchItems.add(decode(ENCODED_DATA, 122, 126, 3915));
		String allLabel = decode(ENCODED_DATA, 126, 128, 7533);


		// The subclass names get the all label inserted at index 0, so row position p maps to
		// getSubclass().get(p - 1) in onFilterSelected. A null or empty list hides the row.
		List<VodTypeBean.SubclassBean> subclass = typeBean.getSubclass();
		if(subclass != null && typeBean.getSubclass().size() > 0)
		{subclassFilterItems = new ArrayList<>();

			for (int i = 0; i < typeBean.getSubclass().size(); i++) {
				subclassFilterItems.add(typeBean.getSubclass().get(i).getName());
			}
			subclassFilterItems.add(0, allLabel);
			classRecycler.setAdapter(new FilterAdapter(context,subclassFilterItems, (tv, p) -> {
				// requestAccessState sets accessState synchronously from the stored date before
				// the check below. Its network reply can only add a toast or the VIP screen later.
				requestAccessState();
				if (accessState == 1) {
					// Restores the default colour on the previously picked entry and highlights
					// this one, so each row shows one highlight at a time.
					if (selectedClassView != null)
						selectedClassView.setTextColor(getResources().getColor(R.color.color_CCFFFFFF));
					tv.setTextColor(getResources().getColor(R.color.detail_point));
					selectedClassView = tv;
					onFilterSelected(decode(SUBCLASS_FILTER_DATA, 0, 8, 4783), p);
				}
			}));
		}
		else
		{classFilterLayout.setVisibility(View.GONE);
		}

		// 显示地区列表
		if(typeBean.getExtendArea()!= null &&typeBean.getExtendArea().size() > 0)
        { areaFilterItems = new ArrayList<>(typeBean.getExtendArea());
        areaFilterItems.add(0, allLabel);
        areaRecycler.setAdapter(new FilterAdapter(context, areaFilterItems, (tv, p) -> {
            requestAccessState();
            if (accessState == 1) {
                if (selectedAreaView != null)
                    selectedAreaView.setTextColor(getResources().getColor(R.color.color_CCFFFFFF));
                tv.setTextColor(getResources().getColor(R.color.detail_point));
                selectedAreaView = tv;
                onFilterSelected(decode(AREA_FILTER_DATA, 0, 4, 6703), p);
            }
        }));
           }
		else
		{areaFilterLayout.setVisibility(View.GONE);

		}

        // Same pattern for the type list: a copy with the all label in front, or the row is
        // hidden.
        if(typeBean.getExtendClass()!= null &&typeBean.getExtendClass().size() > 0)
        {  classFilterItems = new ArrayList<>(typeBean.getExtendClass());
        classFilterItems.add(0, allLabel);
        typeRecycler.setAdapter(new FilterAdapter(context, classFilterItems, (tv, p) -> {
            requestAccessState();
            if (accessState == 1) {
                if (selectedTypeView != null)
                    selectedTypeView.setTextColor(getResources().getColor(R.color.color_CCFFFFFF));
                tv.setTextColor(getResources().getColor(R.color.detail_point));
                selectedTypeView = tv;
                onFilterSelected(decode(TYPE_FILTER_DATA, 0, 4, 6786), p);
            }
        }));
        }
		else
		{typeFilterLayout.setVisibility(View.GONE);

		}

  		// 显示年份列表
		     if(typeBean.getExtendYear()!= null &&typeBean.getExtendYear().size() > 0)
		     {
                 // Same pattern for the year list.
                 yearFilterItems = new ArrayList<>(typeBean.getExtendYear());
                 yearFilterItems.add(0, allLabel);
                 yearRecycler.setAdapter(new FilterAdapter(context, yearFilterItems, (tv, p) -> {
                     requestAccessState();
                     if (accessState == 1) {
                         if (selectedYearView != null)
                             selectedYearView.setTextColor(getResources().getColor(R.color.color_CCFFFFFF));
                         tv.setTextColor(getResources().getColor(R.color.detail_point));
                         selectedYearView = tv;
                         onFilterSelected(decode(YEAR_FILTER_DATA, 0, 4, 7355), p);
                     }
                 }));
		     }
		else
		{yearFilterLayout.setVisibility(View.GONE);

		}
		searchRecycler.setAdapter(new FilterAdapter(context, searchItems, (tv, p) -> {
			requestAccessState();
			if (accessState == 1) {
				// Search is scoped by the current typeListUrl, which may point at a selected
				// subclass, and by typeName.
				if (p == 0) {
					Intent intent = new Intent(context, SearchActivity.class);
					String url=typeListUrl;
					intent.putExtra(decode(SEARCH_FILTER_DATA, 0, 8, 2224), url);
					intent.putExtra(decode(SEARCH_FILTER_DATA, 8, 12, 5057), typeName);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				} else if (p == 1) {
					// Resets the list and the query strings, then returns every highlighted entry
					// to the default colour. The selected view fields still point at those views.
					resetList();
					if (selectedAreaView != null)
						selectedAreaView.setTextColor(getResources().getColor(R.color.color_CCFFFFFF));
					if (selectedYearView != null)
						selectedYearView.setTextColor(getResources().getColor(R.color.color_CCFFFFFF));
					if (selectedTypeView != null)
						selectedTypeView.setTextColor(getResources().getColor(R.color.color_CCFFFFFF));
					if (selectedClassView != null)
						selectedClassView.setTextColor(getResources().getColor(R.color.color_CCFFFFFF));
				}
			} else if (accessState == 0) {fetchState=0;
			}
		}));
	}

	/**
	 * 加载下一页
	 * 功能：查询并加载下一页视频数据
	 */
	private void loadNextPage() {
		NativeBridge.checkAppName(getString(R.string.app_name));
		// Lets only one page request run at a time. For example, with totalPages 5, currentPage 2
		// and loadedPages 2 it moves on to page 3. While page 3 is still loading, another scroll
		// sees currentPage 3 greater than loadedPages 2 and returns.
		if (currentPage >= totalPages || currentPage > loadedPages) {
			return;
		}
		// Incremented before the request. If the request fails, loadVodList and parseVodList move
		// it back to loadedPages so the same page is asked for again.
		currentPage++;

		// Reuses the current filter string so that later pages match the first filtered page.
		requestVodList(filterQuery);
	}

	/**
	 * Full pages held in vodList: 1 after a first page, then vodList.size() / pageSize after each
	 * append.
	 */
	private int loadedPages; // 已加载页面数

	/**
	 * 解析视频列表
	 * 功能：解析视频数据并更新列表
	 */
	private void parseVodList(String result) {
		// The body is decrypted natively and then mapped by Gson. A null or empty data list counts
		// as no results.
		String json = NativeBridge.decryptData(result);
		Gson gson = new Gson();
		VodTypeInfo info = gson.fromJson(json, VodTypeInfo.class);
		// The total count is shown between a one-character prefix and a one-character suffix.
		String countSuffix = decode(ENCODED_DATA, 128, 129, 2835);
		String countPrefix = decode(ENCODED_DATA, 129, 130, 419);
		ArrayList<VodDataInfo> pageItems;
		if (info == null || info.getData() == null
				|| info.getData().size() <= 0) {

			// Nothing was loaded before, so an empty adapter is installed, the count shows 0 and
			// currentPage 0 marks that no page is loaded.
			if (vodList == null || vodList.size() <= 0) {
				vodList = new ArrayList<>();
				countText.setText(countPrefix + vodList.size() + countSuffix);
				vodAdapter = new VodGridAdapter(context, vodList, imageLoader);
				vodGrid.setAdapter(vodAdapter);
				currentPage = 0;
			} else {
				// Earlier pages stay on screen and currentPage moves back, so the next scroll asks
				// for the page after the last full one again.
				currentPage = loadedPages;
			}
		} else {
			if (vodList == null || vodList.size() <= 0) {
				// First page of a new list. It sets the count and totalPages and installs a new
				// adapter over the returned list.
				loadedPages = 1;
				typeInfo = info;
				countText.setText(countPrefix + typeInfo.getVideonum() + countSuffix);
				totalPages = typeInfo.getTotalpage();
				pageItems = (ArrayList<VodDataInfo>) info.getData();
				if (pageItems != null  && pageItems.size() > 0)
				{	vodList = pageItems;
				vodAdapter = new VodGridAdapter(context, vodList, imageLoader);
				vodGrid.setAdapter(vodAdapter);}
				else{
                    currentPage =2;
                    VodGridAdapter.dataList.clear();
                    vodAdapter.notifyDataSetChanged();
                }
			} else {
				typeInfo = info;
				// From the second page on, the server's page size replaces the static default
				// before loadedPages is computed.
				pageSize = info.getPagesize();
				pageItems = (ArrayList<VodDataInfo>) info.getData();
				if (pageItems != null && pageItems.size() > 0) {
					vodList.addAll(pageItems);
					// Integer division, so a short last page is not counted. For example 75 items
					// at 30 per page give 2.
					loadedPages = vodList.size() / pageSize;
					vodAdapter.updateData(vodList);
				}
			}
		}
		// Reached on every path through this method, so the loading indicator shown by loadVodList
		// is closed.
		dismissLoading();
	}

	/**
	 * 处理播放请求
	 * 功能：处理播放 List 请求播放详情
	 */
	private void requestPlayDetail(int start_index) {
		NativeBridge.checkAppName(getString(R.string.app_name));
		String tt = DateUtils.currentTimeSeconds();
        String nWeb="";

		// t1 is a literal, a stored value, a literal and the current timestamp in seconds. The
		// signature uses a stored key, and check is an MD5 of t1, a one-character separator and
		// another stored value.
		String t1 = decode(ENCODED_DATA, 130, 136, 3546)+ prefs.getString(decode(ENCODED_DATA, 136, 142, 1159), null)
                +decode(ENCODED_DATA, 142, 145, 3968) + tt;
		String sign = SignUtil.sign(t1, prefs.getString(decode(ENCODED_DATA, 145, 151, 6640), nWeb));

		String check = Md5Util.md5(t1 + decode(ENCODED_DATA, 151, 152, 2048) + prefs.getString(decode(ENCODED_DATA, 152, 158, 5428), nWeb));
		// The play URL is AppConstants.tokenPath, then a stored value, then a decoded suffix.
		String requestPlayUrl = AppConstants.tokenPath + prefs.getString(decode(ENCODED_DATA, 158, 163, 672), nWeb) + decode(ENCODED_DATA, 163, 174, 11251);

		SimpleDateFormat sp = new SimpleDateFormat(decode(ENCODED_DATA, 174, 193, 1159));
		try {
			Date xxd;
			String finalCheckDay = prefs.getString(decode(ENCODED_DATA, 193, 196, 1833), null);

			// Without a stored date, accessState keeps whatever value it had before and the
			// request still goes out.
			if (finalCheckDay != null && !finalCheckDay.isEmpty()) {
				String e = DateUtils.formatTimestamp(finalCheckDay,nWeb);

				xxd = sp.parse(e);
				Date cu = new Date();
				long xxt = xxd.getTime();
				long cut = cu.getTime();
				String forever = decode(ENCODED_DATA, 196, 205, 10989);
				// Access is denied (0) once the current time reaches the parsed expiry, unless the
				// stored value equals the decoded sentinel. For example an expiry of 1,000 ms and
				// a current time of 2,000 ms give 0. Otherwise it is 1.
				if (cut >= xxt && !finalCheckDay.equals(forever)) {
					accessState=0;fetchState=0;
				} else {
					accessState=1;
				}
			}
			// Runs whatever the date check decided. A ParseException skips the request entirely,
			// with no message.
			openVodDetail(requestPlayUrl, sign, check,start_index);

		} catch (ParseException e) {e.printStackTrace();}
	}

	/**
	 * 检查播放权限
	 * 功能：更新播放状态并请求校验
	 */
	private void requestAccessState() {
		// Builds the same signed values as requestPlayDetail and applies the same expiry rule, but
		// ends with checkVipAccess, so it only updates state and possibly shows a message.
		String tt = DateUtils.currentTimeSeconds();
		String nWeb="";

		String t1 = decode(ENCODED_DATA, 205, 211, 1572)+ prefs.getString(decode(ENCODED_DATA, 211, 217, 12166), null) +decode(ENCODED_DATA, 217, 220, 11727) + tt;
		String sign = SignUtil.sign(t1, prefs.getString(decode(ENCODED_DATA, 220, 226, 1607), nWeb));

		String check = Md5Util.md5(t1 + decode(ENCODED_DATA, 226, 227, 4366) + prefs.getString(decode(ENCODED_DATA, 227, 233, 4985),nWeb));
		String requestPlayUrl = AppConstants.tokenPath + prefs.getString(decode(ENCODED_DATA, 233, 238, 5905), nWeb) + decode(ENCODED_DATA, 238, 249, 6503);

		SimpleDateFormat sp = new SimpleDateFormat(decode(ENCODED_DATA, 249, 268, 3326));
		try {
			Date xxd;
			String finalCheckDay = prefs.getString(decode(ENCODED_DATA, 268, 271, 7308), null);

			if (finalCheckDay != null && !finalCheckDay.isEmpty()) {
				String e = DateUtils.formatTimestamp(finalCheckDay,nWeb);
				xxd = sp.parse(e);
				Date cu = new Date();
				long xxt = xxd.getTime();
				long cut = cu.getTime();
				String forever = decode(ENCODED_DATA, 271, 280, 5401);
				if (cut >= xxt && !finalCheckDay.equals(forever)) {
					accessState=0;fetchState=0;
				} else {
					accessState=1;
				}
			}
			checkVipAccess(requestPlayUrl,sign,check);
		} catch (ParseException e) {e.printStackTrace();}
	}

	/**
	 * 处理筛选按钮
	 * 功能：处理过滤按钮
	 */
	private void onFilterSelected(String type,int pos){

		NativeBridge.checkAppName(getString(R.string.app_name));
		// Clearing vodList and resetting currentPage makes the reply replace the grid instead of
		// being appended to it.
		vodList = null;
		currentPage = 1;
		String allTypeString=decode(ENCODED_DATA, 288, 290, 4198);
        // 选择子类
		if (type.equals(decode(ENCODED_DATA, 280, 288, 4116)))
		{
			// Position 0 holds the all label and goes back to the category root. Any other
			// position uses the subclass id at pos - 1 because of that inserted label.
			if(subclassFilterItems.get(pos).equals(allTypeString))
			{ typeListUrl = AppConstants.pathTertiary + typeId;

			}
			else
			typeListUrl = AppConstants.pathTertiary +typeBean.getSubclass().get(pos-1).getId();

		}

        // 选择地区
        if (type.equals(decode(ENCODED_DATA, 290, 294, 3998))){
           // Picking all clears this fragment. Otherwise the fragment is a decoded parameter
           // prefix followed by the URL-encoded value. The type and year branches below work the
           // same way.
           if(areaFilterItems.get(pos).equals(allTypeString))
			areaQuery="";
           else
			areaQuery=decode(ENCODED_DATA, 294, 300, 774) + AppUtils2.urlEncode(areaFilterItems.get(pos));

        }

 		// 选择类型
		if (type.equals(decode(ENCODED_DATA, 300, 304, 6004))){
            if(classFilterItems.get(pos).equals(allTypeString))
                classQuery="";
            else
                classQuery=decode(ENCODED_DATA, 304, 310, 2205) + AppUtils2.urlEncode(classFilterItems.get(pos));

		}
		    // 选择年份
			if (type.equals(decode(ENCODED_DATA, 310, 314, 4601))){

			if(yearFilterItems.get(pos).equals(allTypeString))
				yearQuery="";
			else
				yearQuery=decode(ENCODED_DATA, 314, 320, 4051) + AppUtils2.urlEncode(yearFilterItems.get(pos));

		}

		// The three fragments are combined, so changing one filter keeps the others. For example a
		// picked area and year with type set to all give areaQuery followed by yearQuery. A
		// subclass changes the path, not this string.
		filterQuery = areaQuery + classQuery+yearQuery;

		requestVodList(filterQuery);

	}

	protected void dismissLoading() {
		AppUtils2.dismissLoading();
	}

	/**
	 * 初始化视图组件
	 * 功能：绑定视图 ID 并初始化列表
	 */
	protected void initViews() {
		NativeBridge.checkAppName(getString(R.string.app_name));
		areaFilterLayout = findViewById(R.id.filter_area);
		classFilterLayout = findViewById(R.id.filter_class);
		typeFilterLayout = findViewById(R.id.filter_type);
		yearFilterLayout = findViewById(R.id.filter_year);
		titleText = findViewById(R.id.type_details_type);
		// The stored int defaults to 0, which hides the total count.
		int showCount = prefs.getInt(decode(ENCODED_DATA, 320, 336, 10779), 0);
		countText = findViewById(R.id.type_details_sum);
		if (showCount == 0)
			countText.setVisibility(View.GONE);

		filterButton = findViewById(R.id.type_details_fliter);
		vodGrid = findViewById(R.id.type_details_grid);
		// A transparent selector stops the grid from drawing its own highlight behind the items.
		vodGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		filterMenuLayout = findViewById(R.id.type_details_menulayout);
		yearLabelText = filterMenuLayout.findViewById(R.id.tv_filter_year);
		typeRecycler = filterMenuLayout.findViewById(R.id.filter_list_type);
		// Every filter row scrolls horizontally. Most keep up to 50 item views cached, while the
		// two-entry search row does not set a cache size.
		typeRecycler.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false));
		typeRecycler.setHasFixedSize(true);
		typeRecycler.setItemViewCacheSize(50);
		yearRecycler = filterMenuLayout.findViewById(R.id.filter_list_year);
		yearRecycler.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false));
		yearRecycler.setHasFixedSize(true);
		yearRecycler.setItemViewCacheSize(50);

		areaRecycler = filterMenuLayout.findViewById(R.id.filter_list_area);
		areaRecycler.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false));
		areaRecycler.setHasFixedSize(true);
		areaRecycler.setItemViewCacheSize(50);

		searchRecycler = filterMenuLayout.findViewById(R.id.filter_list_seach);
		searchRecycler.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false));
		searchRecycler.setHasFixedSize(true);

		classRecycler = filterMenuLayout.findViewById(R.id.filter_list_class);
		classRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
		classRecycler.setHasFixedSize(true);
		classRecycler.setItemViewCacheSize(50);

	}

	protected void loadVodList(RequestVo vo) {

		NativeBridge.checkAppName(getString(R.string.app_name));
		showLoading();
		// Without network the loading indicator is closed and message 1 shows the error toast.
		if (AppUtils2.isNetworkAvailable(context)) {
			// Only a RequestVo whose type equals this decoded value is posted. The same decoded
			// value is used as the OkGo tag.
			if (Objects.equals(vo.type, decode(ENCODED_DATA, 336, 344, 3249))) {
				PostRequest request;

				request = (PostRequest) OkGo
						.post(vo.requestUrl)
						.tag(decode(ENCODED_DATA, 336, 344, 3249));
				request.execute(new StringCallback() {

					@Override public void onSuccess(Response<String> res) {
						final String body = res.body();
						// Parsing touches views, so it is posted to the UI thread. A null body
						// only closes the loading indicator.
						if (body != null) {runOnUiThread(new Runnable() {
                            @Override public void run() {
                                parseVodList(body);
                            }
                        });
						}
						else
							dismissLoading();
					}

					@Override public void onError(Response<String> response) {
						runOnUiThread(new Runnable() {
							@Override public void run() {
								AppUtils2.showToast(context,getString(R.string.str_data_loading_error), R.drawable.toast_err);
								// When items exist, the page number moves back to the last full
								// page so scrolling can retry. Otherwise the page becomes 0 and
								// the count shows a fixed decoded text.
								if(vodList!=null&&vodList.size()>0)
								{currentPage=loadedPages;//请求的数据错误加载的是前面的页面

								}
								else
								{currentPage = 0;countText.setText(decode(LOAD_ERROR_DATA, 0, 3, -16709));}
								dismissLoading();
							}
						});
					}
				});
			}
		} else {
			dismissLoading();
			handler.sendEmptyMessage(1);
		}
	}

	protected void initialize() {
		NativeBridge.checkAppName(getString(R.string.app_name));
		// Views must be bound before listeners are attached, and loadTypeInfo, called after this
		// method, writes to those views.
		initViews();
		initExtras();
		bindListeners();
		// Read right after the views are bound, before the layout has run.
		gridHeight = vodGrid.getHeight();
	}

	protected void initExtras() {
		NativeBridge.checkAppName(getString(R.string.app_name));
	}

	protected void requestVodList(String condition) {
		NativeBridge.checkAppName(getString(R.string.app_name));
		RequestVo vo = new RequestVo();
		vo.context = context;
		// The URL is typeListUrl, a literal, the page number, the filter condition, a literal, the
		// signature for now, a literal and now.
		vo.type = decode(ENCODED_DATA, 344, 352, 1093);
		String now = DateUtils.currentTimeSeconds();
		vo.requestUrl = typeListUrl + decode(ENCODED_DATA, 352, 358, 6553)
                 + currentPage + condition
                 +decode(ENCODED_DATA, 358, 365, 504)
                 + AppUtils2.buildSign(context, now)
                 + decode(ENCODED_DATA, 365, 374, 7247) + now;
		requestStartTime = System.currentTimeMillis();

		loadVodList(vo);
	}

	protected void bindListeners() {
		NativeBridge.checkAppName(getString(R.string.app_name));
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				toggleFilterMenu();
			}
		});

		// A long press on any item opens the filter menu and moves focus from the grid to the
		// menu.
		vodGrid.setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener() {
					@Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						filterMenuLayout.setVisibility(View.VISIBLE);
						vodGrid.clearFocus();
						vodGrid.setFocusable(false);
						return filterMenuLayout.requestFocus();
					}
				});

	 	vodGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				// Without a stored path, or with an empty one, message 4 sends the user to
				// UserActivity and no request is made.
				String vodpath=prefs.getString(decode(ITEM_CLICK_DATA, 0, 8, -25446), null);
				if (vodpath == null || vodpath.equals(emptyKey)) {
					handler.sendEmptyMessage(4);
					return;
				}
                // The grid position is used directly as the adapter index in openVodDetail.
                requestPlayDetail(i);
            }
        });

		vodGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The number of items that are not on screen. When the first visible item reaches
				// it, the last item is showing. For example 30 items with 12 visible give 18, so
				// loading starts once item 18 is first. If everything fits on screen this is 0 and
				// no next page is requested.
				int offscreenCount = totalItemCount - visibleItemCount;
				if (offscreenCount != 0 && firstVisibleItem >= offscreenCount) {
					loadNextPage();
				}
			}
		});

		vodGrid.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					}

					@Override public void onNothingSelected(AdapterView<?> parent) {}
				});

	}

	protected void toggleFilterMenu() {
		// Needs the same stored path as an item click. Without it, message 4 is sent and the menu
		// does not change.
		String vodpath=prefs.getString(decode(ENCODED_DATA, 374, 382, 7871), null);
		if (vodpath == null || vodpath.equals(emptyKey)) {
			handler.sendEmptyMessage(4);
			return;
		}
			NativeBridge.checkAppName(getString(R.string.app_name));
		// Opening the menu takes focus from the grid and makes the grid unfocusable. Closing it
		// hides the menu and makes the grid focusable again.
		if (filterMenuLayout.getVisibility() != View.VISIBLE) {
			filterMenuLayout.setVisibility(View.VISIBLE);
			vodGrid.clearFocus();
			vodGrid.setFocusable(false);
			filterMenuLayout.requestFocus();
		} else {
			filterMenuLayout.clearFocus();
			filterMenuLayout.setVisibility(View.GONE);
			vodGrid.setFocusable(true);
		}
	}

	protected void showLoading() {
		AppUtils2.showLoading(VodTypeActivity.this, R.string.str_data_loading);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		// When this call returns false the process is ended before super.onCreate runs. The finish
		// and return only matter if exit comes back.
		if(!_u30e._̍(this)) {
			System.exit(0);
			finish();
			return;
		}
		super.onCreate(savedInstanceState);
		ApkEditorLoader.load(this);
		setContentView(R.layout.activity_vod);
		ApkEditorLoader.load(this);
		// If the tamper check or any of the debugger, hook, root or emulator checks reports true,
		// the process is killed.
		if (NativeBridge.isTampered(this)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		if (DebugChecker.isDebugging() || DebugChecker.isHooked() || DebugChecker.isRooted() || DebugChecker.isEmulator()) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		NativeBridge.checkAppName(getString(R.string.app_name));
		findViewById(R.id.vod).setBackgroundResource(R.drawable.video_details_bg);

		// initialize binds the views that loadTypeInfo then fills, so these two calls must stay in
		// this order.
		initialize();
		loadTypeInfo();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open filter menu and consumes the key. Otherwise it sets the
			// fade transition and leaves the normal back handling to super.
			if (filterMenuLayout.getVisibility() == View.VISIBLE) {
				filterMenuLayout.clearFocus();
				filterMenuLayout.setVisibility(View.GONE);
				vodGrid.setFocusable(true);
				return true;
			}
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key toggles the filter menu, which still requires the stored path.
			toggleFilterMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override protected void onPause() {
		super.onPause();
		// The analytics page end uses a decoded page name, and then the same tamper and
		// environment checks as onCreate run again.
		MobclickAgent.onPageEnd(decode(ENCODED_DATA, 382, 400, -7698));
		MobclickAgent.onPause(this);
		if (NativeBridge.isTampered(this)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		if (DebugChecker.isDebugging() || DebugChecker.isHooked() || DebugChecker.isRooted() || DebugChecker.isEmulator()) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		NativeBridge.checkAppName(getString(R.string.app_name));
	}

	@Override protected void onResume() {
		super.onResume();
		// The analytics page start uses its own decoded name, and verifyAppStatus sends a fresh
		// status request on every resume.
		MobclickAgent.onPageStart(decode(ENCODED_DATA, 400, 418, -32406));
		MobclickAgent.onResume(this);
		if (NativeBridge.isTampered(this)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		verifyAppStatus();
	}

	@Override protected void onStop() {
		super.onStop();
		// Sets the same fade transition used elsewhere when this screen stops.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
