package com.garmerio.video.vod.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Process;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batian.tv.R;
import com.google.gson.Gson;
import com.kongyu.project.ApkEditorLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.domain.videolist;
import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.domain.AboutInfo;
import com.garmerio.video.vod.domain.RequestVo;
import com.garmerio.video.vod.domain.VideoDetailInfo;
import com.garmerio.video.vod.domain.VideoInfo;
import com.garmerio.video.vod.domain.VideoList;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.garmerio.video.vod.domain.VodUrl;
import com.garmerio.video.vod.player.VideoPlayerActivity;
import com.garmerio.video.vod.player.controller.VodPlayerController;

import app.media.AppUtils2;
import app.media.BitmapBlur;
import app.media.BitmapUtil;
import app.media.DateUtils;
import app.util.DebugChecker;
import app.util.NativeBridge;
import app.media.core.vod.adapter.EpisodeAdapter;
import app.media.core.vod.adapter.PartAdapter;
import app.media.core.vod.adapter.RecommendAdapter;
import app.media.core.vod.adapter.SourceAdapter;
import app.media.core.vod.adapter.SourceClickListener;
import app.media.album.AlbumDao;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import np.AppGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class NewVodDetailsActivity extends BaseActivity implements CancelAdapt, VodPlayerController.ControllerListener, PartAdapter.PartListener, EpisodeAdapter.EpisodeListener {
    private static short[] encodedChars = {1748,1791,1773,1740,1781,1790,1758,1791,1774,1787,1779,1782,1769,1755,1785,1774,1779,1772,1779,1774,1763,21982,16426,-31920,-3802,25222,26926,27737,23575,27479,27977,24759,-3797,-31280,23584,27973,24401,21924,24759,15909,11465,11459,11461,11458,11484,4431,4353,4368,4361,4430,4368,4360,4368,4431,6053,6050,6078,6073,5847,5787,5783,5782,5790,5777,5791,5831,5772,5783,5779,5789,5782,5829,11678,11731,11741,11713,11724,11729,11733,11741,11653,1201,1206,1201,1196,1179,1207,1206,1214,1201,1215,4039,4062,4053,4037,4040,4033,4052,2597,2620,2615,2592,2599,2610,2599,2614,11107,11112,11125,11129,11105,11108,11107,11110,2491,2486,2488,2479,2487,2442,2483,2489,2813,2788,2799,2815,2802,2811,2798,12191,12166,12173,12186,12189,12168,12189,12172,235,224,253,241,233,236,235,238,6252,6259,6270,6271,6261,6227,6270,4391,4414,4405,4415,4400,4412,4404,8047,8051,8041,8046,8063,8057,8021,8056,1359,1348,1350,1354,1346,1349,10917,10929,10924,10926,11055,11056,11069,11068,11062,11018,11049,11068,11068,11069,1722,1702,1707,1715,1667,1700,1710,1711,1714,4139,4135,4132,4132,4141,4139,4156,4129,4135,4134,4124,4129,4133,4141,4878,4873,4878,4881,4877,4887,4874,4887,4881,4880,2744,2748,2744,2727,2747,2721,2748,2721,2727,2726,7042,7069,7045,7064,7068,7041,7045,7053,5804,5780,5782,5775,5818,5777,5787,5047,5000,4997,4996,5006,5010,5042,5000,5019,4996,1287,1296,1286,1296,1281,6468,6483,6485,6489,6468,6482,6505,6495,6482,4858,4838,4843,4851,4853,4860,4835,4846,4847,4837,4835,4836,4844,4837,3905,4535,2088,11216,11231,11216,2581,2574,2583,2583,19403,18601,24339,32316,-4558,27196,24439,-4442,31305,20226,-301,26443,25641,7021,7023,7030,7017,7013,4869,4871,4894,4865,4877,7519,7520,7533,7532,7526,7501,7532,7549,7528,7520,7525,7488,7527,7535,7526,2768,2690,2713,2717,2707,2712,2763,3349,3416,3414,3402,3399,3418,3422,3414,3342,-6561,-6540,-6554,-6585,-6530,-6539,-6571,-6540,-6555,-6544,-6536,-6531,-6558,-6576,-6542,-6555,-6536,-6553,-6536,-6555,-6552,-16578,-16619,-16633,-16602,-16609,-16620,-16588,-16619,-16636,-16623,-16615,-16612,-16637,-16591,-16621,-16636,-16615,-16634,-16615,-16636,-16631,5321,5342,5323,5335,5338,5336,5342,5327,5330,5323,30476,30367,-31048,-26546,-4947,16806,28867,23963,24925};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private FragmentContainerView previewContainer;
    private View previewBlock;

    private String vodId, vodTitle, posterUrl;

    private List<Album> albumList; // 存储播放历史

    private Button playButton, favoriteButton, collectButton, introduceButton; // 播放按钮、收藏按钮、追剧按钮、简介按钮

    private EpisodeAdapter episodeAdapter;
    private PartAdapter partAdapter;
    private String userAgent;
    private Context context2; // 上下文

    private AlbumDao albumDao;

    private final String cacheKey = decode(0,21, 1690);

    private GridView recommendGrid; // 推荐列表
    private View popupView; // 剧情简介的视图
    private PopupWindow popupWindow; // 简介

    private FrameLayout rootLayout; // 根布局
    private int displayWidth, displayHeight; // 当前屏幕的尺寸

    private LinearLayout controlRoot;

    private TextView
            nameView, yearView, rateView, directorView, typeView,
            actorsView, playTimesView, areaView, popupContentView, popupNameView, popupRemarksView, popupActorsView;
    private DisplayImageOptions imageOptions; // 图片加载配置
    private RecommendAdapter recommendAdapter; // 推荐
    private ArrayList<VodDataInfo> vodDataList = null;
    private ImageView posterView;

    private int viewMode = 2,
            albumSpeedIndex, pageSize = 0,
            albumJumpEnd = 0,
            reserved2 = 0,
            itemSpacing = 36,
            itemHeight = 90,
            albumJumpStart = 0,
            lastIndex = 0,
            sourceIndex = 0,
            episodeIndex = 0,
            albumSpeed = 2,
            albumJumpEndPos = 0,
            albumJumpStartPos = 0,
            playPosition = 0,
            reserved1 = 0,
            pendingIndex = 0;

    private boolean loadingFlag = false, reserved3 = false, refreshFlag = false, fullscreen = false;
    private Album currentAlbum = null; // 保存播放历史的实体类

    private RecyclerView episodeRecycler,partRecycler;

    private String nextLink = null, albumType, albumState;

    private String showName, mirrorUrl, sourceFrom = "", extraId, extraUrl;
    private List<String> partNames;

    private VodPlayerController playerFragment = null; // 播放器的Fragment
    private RecyclerView sourceRecycler;
    private SourceAdapter sourceAdapter;

    private List<VideoList> videoLists = null; // 播放源的集合
    private List<VodUrl> vodUrls = null; // 每个选集的信息
    private List<VideoInfo> videoInfoList = null;

    private boolean pendingFlag = false;

    private ViewGroup.LayoutParams previewLayoutParams = null;
    private ViewGroup.LayoutParams fullscreenLayoutParams = null;

    private boolean suppressSelect = false;

    /**
     * Loads the source at position into the episode and part lists. The selected episode index is
     * kept across sources and reset to 0 only when the new source has fewer episodes. Playback
     * starts only when autoPlay is true, so focus changes can preview a source without restarting
     * the player. Any failure, such as a position outside videoLists, is caught and printed, and
     * the previous state is left partly updated.
     */
    private void selectSource(int position, boolean autoPlay) {
        NativeBridge.log(getString(R.string.app_name)); // 日志
        sourceIndex = position; // 保存当前选中的索引
        try {
            vodUrls = videoLists.get(position).getList(); // 取索引位置对应的播放地址
            showName = videoLists.get(position).getShow(); // 取索引位置对应的名称
            sourceFrom = videoLists.get(position).getFrom(); // 取索引位置对应的source
            // A source with a null or empty URL list is skipped silently. The lists keep showing
            // the previous source's episodes.
            if (vodUrls != null && vodUrls.size() > 0) { // 判断是否大于0
                videoInfoList = new ArrayList<>(); // 声明每个选集的信息集合
                for (int i = 0; i < vodUrls.size(); i++) {
                    VideoInfo video = new VideoInfo(); // 视频播放信息
                    video.title = vodUrls.get(i).getTitle(); // 标题
                    video.url = vodUrls.get(i).getUrl(); // 地址
                    videoInfoList.add(video); // 添加到集合里面
                }
                if (videoInfoList != null && videoInfoList.size() > 0) { // 判断集合的长度
                    // Clamps a saved history index that does not exist in this source. For
                    // example, a saved index of 12 on a source with 10 episodes becomes 0.
                    if (vodUrls.size() <= episodeIndex) { // 判断选中的索引是否大于填充的地址
                        episodeIndex = 0; // 默认选中第一个
                    }
                    partNames = AppUtils2.buildEpisodeRanges(vodUrls,Boolean.FALSE);
                    // The adapters are updated on the view's message queue, so the data is set
                    // after any pending layout pass.
                    partRecycler.post(() -> {
                        partAdapter.setData(partNames);
                    });
                    episodeRecycler.post(() -> {
                        episodeAdapter.setData(vodUrls, episodeIndex);
                    });

                    // The 200 ms delay gives the posted setData time to run before the list
                    // scrolls to the selected episode.
                    episodeRecycler.postDelayed(() -> episodeRecycler.scrollToPosition(episodeIndex), 200);
                    if (autoPlay) {
                        sendPlayerArgs(episodeIndex, false);
                    }
                } else {
                    AppUtils2.showToast(context2, decode(21,40, 3623), R.drawable.toast_err);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("ResourceType")
    private void initSourceList() {
        NativeBridge.log(getString(R.string.app_name));
        if (videoLists != null && videoLists.size() > 0) { // 判断是否大于0
            sourceRecycler.post(() -> {
                sourceAdapter.setData(videoLists, sourceIndex);
            });

            // Falls back to the first source when the saved source index is out of range, for
            // example from history written against a longer source list.
            int targetPos = videoLists.size() > sourceIndex ? sourceIndex : 0; // 取选择的播放源位置
            if (videoLists.size() > sourceIndex) { // 判断大小
                sourceRecycler.scrollToPosition(sourceIndex);
                targetPos = sourceIndex;
            }
            selectSource(targetPos, true);

            // A click stores the current playback position first, so the new source can resume at
            // the same point. A focus change only refreshes the lists and never starts playback.
            sourceAdapter.setClickListener(new SourceClickListener() {
                @Override
                public void onSourceClick(int position) {
                    if (playerFragment.videoView.isPlaying()) {
                        playPosition = (int) playerFragment.videoView.getCurrentPosition();
                    }
                    selectSource(position, true);
                }

                @Override
                public void onSourceFocus(int position) {
                    LinearLayoutManager lm = (LinearLayoutManager) sourceRecycler.getLayoutManager();
                    // Scrolls one item past the focused one in the direction of travel, using the
                    // middle of the visible range as the turning point. This keeps a neighbour
                    // visible on both sides. At position 0 there is no item before, so the list
                    // scrolls to 0 itself.
                    int mid = (lm.findFirstVisibleItemPosition() + lm.findLastVisibleItemPosition()) / 2;
                    if (position < mid) {
                        if (position > 0) sourceRecycler.smoothScrollToPosition(position - 1);
                        else sourceRecycler.smoothScrollToPosition(position);
                    } else {
                        sourceRecycler.smoothScrollToPosition(position + 1);
                    }
                    selectSource(position, false);
                }
            });
        }
    }

    @Override
    public void onSourceSelected(int selPos, int sourcePos) {
        try {
            episodeIndex = selPos; // 保存选择
            sourceIndex = sourcePos;
            sourceAdapter.setSelected(sourcePos);
            sourceRecycler.smoothScrollToPosition(sourcePos);
            selectSource(sourcePos, true);
            if (prefs.getInt(decode(389,399, 5307), 0) == 1) {
                AppUtils2.showToast(context2, decode(399,407, 5025) + videoLists.get(sourcePos).getShow() + decode(407,408, 4045), R.drawable.toast_err);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 获取屏幕尺寸
    private void readScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        displayHeight = display.getHeight();
        displayWidth = display.getWidth();
    }


    /**
     * Stops the process when tampering is reported. Otherwise it sends a signed request built from
     * stored preference values and the current time in seconds. The response is decrypted and
     * compared, but the result of the comparison is not used.
     */
    private void sendHeartbeat() {
        NativeBridge.log(getString(R.string.app_name));
        if (NativeBridge.isTampered(context2)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.init();
        String timestamp = DateUtils.currentTimeSeconds();
        String logUrl = prefs.getString(decode(40,45, 11440), "") + decode(45,54, 4448) + prefs.getString(decode(54,58, 6093), "") + decode(58,72, 5880) +
                AppUtils2.buildSign(context2, timestamp)
                + decode(72,81, 11704) + timestamp;
        PostRequest<String> request = OkGo.<String>post(logUrl).tag(decode(81,91, 1240));
        request.execute(new StringCallback() {
            private static short[] encodedChars = {1855, 1849, 1839, 1839, 1833, 1855, 1855};
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        if (response.code() == 200 && null != response.body()) {
                            String decrypted = NativeBridge.decrypt(response.body());
                            decrypted.equals(decode(0,7, 1868));
                        }
                    } catch (Exception ex) { }
                }
            }
            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Reads the album type, state and next link from the launching intent. bindViews calls equals
     * on albumType, so a missing type extra makes it throw.
     */
    private void readIntentExtras() {
        NativeBridge.log(getString(R.string.app_name));
        Intent intent = getIntent();
        albumType = intent.getStringExtra(decode(91,98, 4017));
        albumState = intent.getStringExtra(decode(98,106, 2643));
        nextLink = intent.getStringExtra(decode(106,114, 11021));
        // Every poster shares one placeholder for the stub, an empty URI and a failed load. Images
        // are cached in memory and on disc, and RGB_565 halves the per-pixel size compared with
        // ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.hao260x366)
                .showImageForEmptyUri(R.drawable.hao260x366)
                .showImageOnFail(R.drawable.hao260x366).resetViewBeforeLoading(true)
                .cacheInMemory(true).cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }
 
    /**
     * Does nothing until at least one episode exists. The bundle carries the whole playback state:
     * the album fields, source and episode indices, resume position and jump points. The episode
     * list travels through the shared video holder, not the bundle.
     */
    private void sendPlayerArgs(int episodeIndex, boolean autoStart) {
        if (videoInfoList != null && videoInfoList.size() > 0) {
            Bundle b = new Bundle();
            b.putString(decode(114,122, 2522), posterUrl);
            b.putString(decode(122,129, 2699), albumType);
            b.putString(decode(129,137, 12265), albumState);
            b.putString(decode(137,145, 133), nextLink);
            b.putString(decode(145,152, 6170), vodId);
            b.putString(decode(152,159, 4433), vodTitle);
            b.putInt(decode(159,167, 7964), sourceIndex);
            b.putString(decode(167,173, 1323), showName);
            b.putString(decode(173,177, 10947), sourceFrom);
            b.putInt(decode(177,187, 11097), viewMode);
            b.putInt(decode(187,196, 1738), episodeIndex);
            b.putInt(decode(196,210, 4168), playPosition);
            b.putInt(decode(210,220, 4990), albumJumpEndPos);
            b.putInt(decode(220,230, 2760), albumJumpStartPos);
            b.putInt(decode(230,238, 7144), albumJumpStart);
            b.putInt(decode(238,245, 5887), albumJumpEnd);
            b.putInt(decode(245,255, 5089), videoLists.size());
            b.putBoolean(decode(255,260, 1397), autoStart);
            // The extra integer flag is added only for auto-start requests.
            if (autoStart) b.putInt(decode(260,269, 6454), 1);
            videolist.video().set(decode(269,283, 4778), videoInfoList);
            playerFragment.playWithArgs(b);
        }
    }

    /**
     * Each part covers 10 episodes, so part 3 scrolls the episode list to index 30 at offset 0.
     */
    @Override
    public void scrollToPart(int position) {
        RecyclerView.LayoutManager layoutManager = episodeRecycler.getLayoutManager();
        // 选集列表跳到 position * 10 的位置
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position * 10, 0);
        }
    }

    @Override
    public void onPartSelected(int selPos) {
        episodeIndex = selPos;
        episodeRecycler.scrollToPosition(selPos);
    }

    @Override
    public void onEpisodeSelected(int selPos) {
        playPosition = 0;
        sendPlayerArgs(selPos, true);
    }

    @Override
    public String[] playerArgKeys() {
        return new String[]{decode(159,167, 7964), decode(187,196, 1738), decode(196,210, 4168), decode(245,255, 5089), decode(255,260, 1397), decode(269,283, 4778),
                decode(114,122, 2522), decode(122,129, 2699), decode(129,137, 12265), decode(137,145, 133), decode(145,152, 6170), decode(152,159, 4433),
                decode(173,177, 10947), decode(177,187, 11097), decode(210,220, 4990), decode(220,230, 2760), decode(230,238, 7144), decode(238,245, 5887)};
    }

    /** Plays the episode in the full-screen player; the saved position is kept for the saved episode only. */
    protected void openPlayer(int selPos) {
        if (videoInfoList == null || videoInfoList.isEmpty()) return;
        startActivity(VideoPlayerActivity.newIntent(this, posterUrl, albumType, vodId, vodTitle, showName, nextLink, albumState, sourceFrom,
                sourceIndex, selPos, selPos == episodeIndex ? playPosition : 0, albumSpeed, albumJumpStartPos, albumJumpEndPos,
                albumJumpStart, albumJumpEnd, videoLists, videoInfoList));
    }

    protected void dismissProgress() {
        AppUtils2.dismissLoading();
    }

    /**
     * When scrolling stops on the adapter's last item, its right focus is pointed at itself. This
     * stops D-pad right from leaving the list.
     */
    private void addFocusScrollListener(RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        LinearLayoutManager mgr = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastPos = mgr.findLastVisibleItemPosition();
                        if (lastPos == recyclerView.getAdapter().getItemCount() - 1) {
                            View vlast = recyclerView.getLayoutManager().findViewByPosition(lastPos);
                            if (vlast != null) vlast.setNextFocusRightId(vlast.getId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requires initPopup to have run first, because the popup text views are looked up in
     * popupView. The player fragment is added and then hidden in two separate transactions.
     */
    protected void bindViews() {
        NativeBridge.log(getString(R.string.app_name));
        previewContainer = findViewById(R.id.previewPlayer);
        previewBlock = findViewById(R.id.previewPlayerBlock);

        playerFragment = new VodPlayerController(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.previewPlayer, playerFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(playerFragment).commitAllowingStateLoss();

        posterView = findViewById(R.id.iv_details_poster);
        nameView = findViewById(R.id.tv_details_name);
        yearView = findViewById(R.id.tv_details_year);
        rateView = findViewById(R.id.tv_details_rate);
        directorView = findViewById(R.id.tv_details_director);
        typeView = findViewById(R.id.tv_details_type);
        actorsView = findViewById(R.id.tv_details_actors);
        playTimesView = findViewById(R.id.tv_details_playTimes);
        areaView = findViewById(R.id.tv_details_area);
        playButton = findViewById(R.id.b_details_play);
        favoriteButton = findViewById(R.id.b_details_favicon);
        collectButton = findViewById(R.id.b_details_colection);
        introduceButton = findViewById(R.id.b_details_introduce);

        popupContentView = popupView.findViewById(R.id.popup_content);
        popupNameView = popupView.findViewById(R.id.popup_name);
        popupRemarksView = popupView.findViewById(R.id.popup_remarks);
        popupActorsView = popupView.findViewById(R.id.popup_actors);

        recommendGrid = findViewById(R.id.recommend_grid);
        rootLayout = findViewById(R.id.ll_root);

        recommendGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sourceRecycler = findViewById(R.id.source_recycler_view);
        sourceRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sourceRecycler.setHasFixedSize(true);
        sourceAdapter = new SourceAdapter(this);
        sourceRecycler.setAdapter(sourceAdapter);
        controlRoot = findViewById(R.id.control_root);

        episodeRecycler = findViewById(R.id.episode_recycler_view);
        episodeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeRecycler.setHasFixedSize(true);
        episodeAdapter = new EpisodeAdapter(this, this);
        episodeRecycler.setAdapter(episodeAdapter);

        partRecycler = findViewById(R.id.part_recycler_view);
        partRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        partRecycler.setHasFixedSize(true);
        partAdapter = new PartAdapter(this, this);
        partRecycler.setAdapter(partAdapter);

        // 按类型显示收藏按钮或追剧按钮
        (albumType.equals(decode(311,316, 4936)) ? favoriteButton : collectButton).setVisibility(View.VISIBLE);
    }

    /**
     * Both album buttons toggle a saved record. Type id 1 is used for the favorite button and 0
     * for the collect button. The button background shows the new state.
     */
    protected void setClickListeners() {
        NativeBridge.log(getString(R.string.app_name));
        addFocusScrollListener(sourceRecycler);
        playButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedChars = {-4620,-11350,-9452,15341,-9166,-4931,16675,-2443,5772,-3757,-15908,27714};
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void onClick(View v) {
                // Does nothing until details have loaded and set vodId.
                if (vodId == null) return; // 判断这部vod的id是否为空
                if (albumDao.hasAlbum(vodId, 1)) {
                    albumDao.deleteByAlbum(vodId, albumType, 1);
                    favoriteButton.setBackgroundResource(R.drawable.video_details_favicon_selector);
                    AppUtils2.showToast(context2, decode(0,7, -16862), R.drawable.toast_smile);
                } else {
                    Album a = new Album();
                    a.setAlbumId(vodId);
                    a.setAlbumType(albumType);
                    a.setTypeId(1);
                    a.setAlbumState(albumState);
                    a.setNextLink(nextLink);
                    a.setAlbumPic(posterUrl);
                    a.setAlbumTitle(vodTitle);
                    albumDao.saveAlbum(a);
                    favoriteButton.setBackgroundResource(R.drawable.video_details_yifavicon_selector);
                    AppUtils2.showToast(context2, decode(7,12, -27837), R.drawable.toast_smile);
                }
            }
        });

        collectButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedChars = {-15251,-1485,6214,-14884,-2645,-15068,26810,12830,-4220,-8205,-4228,17122};
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void onClick(View v) {
                if (vodId == null) return;
                if (albumDao.hasAlbum(vodId, 0)) {
                    albumDao.deleteByAlbum(vodId, albumType, 0);
                    collectButton.setBackgroundResource(R.drawable.video_details_zhuiju_selector);
                    AppUtils2.showToast(context2, decode(0,7, -26693), R.drawable.toast_smile);
                } else {
                    Album a = new Album();
                    a.setAlbumId(vodId);
                    a.setAlbumType(albumType);
                    a.setAlbumState(albumState);
                    a.setNextLink(nextLink);
                    a.setTypeId(0);
                    a.setAlbumPic(posterUrl);
                    a.setAlbumTitle(vodTitle);
                    albumDao.saveAlbum(a);
                    collectButton.setBackgroundResource(R.drawable.video_details_yizhuiju_selector);
                    AppUtils2.showToast(context2, decode(7,12, -16925), R.drawable.toast_smile);
                }
            }
        });

        introduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is stretched to the full screen size read by readScreenSize.
                if (popupWindow != null) {
                    popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                    popupWindow.update(0, 0, displayWidth, displayHeight);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n") // 解析data响应的详细信息
    private void bindDetailInfo(String encryptedJson) {
        NativeBridge.log(getString(R.string.app_name));
        String json = NativeBridge.unwrap(encryptedJson);
        VideoDetailInfo detail = new Gson().fromJson(json, VideoDetailInfo.class);
        if (detail != null) {
            vodTitle = detail.getTitle(); // 影片名称
            vodId = detail.getId(); // vod的id

            // Playback history is stored under type 2. The first record restores the source,
            // episode, speed, jump points and resume position, which are later sent to the player.
            albumList = albumDao.findAlbums(vodId, 2); // 判断在相应的类型里 保存了播放记录
            if (albumList != null && albumList.size() > 0) { // 判断查出的播放历史是否大于0
                currentAlbum = albumList.get(0);
                sourceIndex = currentAlbum.getAlbumSourceType();
                episodeIndex = currentAlbum.getPlayIndex();
                albumSpeed = currentAlbum.getAlbumSpeed();
                albumJumpEndPos = currentAlbum.getAlbumjumpendpos();
                albumJumpStartPos = currentAlbum.getAlbumjumpstartpos();
                albumJumpStart = currentAlbum.getAlbumjumpstart();
                albumJumpEnd = currentAlbum.getAlbumjumpend();
                playPosition = currentAlbum.getCollectionTime();
            }

            nameView.setText(vodTitle); // 标题
            popupNameView.setText(vodTitle);

            // 导演
            directorView.setText(Arrays.toString(detail.getDirector()).
                    replace(decode(283, 284, 3866), "")
                    .replace(decode(284, 285, 4586), "")
                    .replace(decode(285, 286, 2052), decode(286, 289, 11248))
                    .replace(decode(289, 293, 2683), decode(293, 295, 11593)));

            // 类型
            typeView.setText(Arrays.toString(detail.getType()).
                    replace(decode(283, 284, 3866), "")
                    .replace(decode(284, 285, 4586), "")
                    .replace(decode(285, 286, 2052), decode(286, 289, 11248))
                    .replace(decode(289, 293, 2683), decode(293, 295, 11593)));

            // 演员
            actorsView.setText(Arrays.toString(detail.getActor()).
                    replace(decode(283, 284, 3866), "")
                    .replace(decode(284, 285, 4586), "")
                    .replace(decode(285, 286, 2052), decode(286, 289, 11248))
                    .replace(decode(289, 293, 2683), decode(293, 295, 11593)));
            popupActorsView.setText(decode(295, 298, 4392) + Arrays.toString(detail.getActor()).
                    replace(decode(283, 284, 3866), "")
                    .replace(decode(284, 285, 4586), "")
                    .replace(decode(285, 286, 2052), decode(286, 289, 11248))
                    .replace(decode(289, 293, 2683), decode(293, 295, 11593)));

            // 地区
            areaView.setText(Arrays.toString(detail.getArea()).
                    replace(decode(283, 284, 3866), "")
                    .replace(decode(284, 285, 4586), "")
                    .replace(decode(285, 286, 2052), decode(286, 289, 11248))
                    .replace(decode(289, 293, 2683), decode(293, 295, 11593)));

            // 剧情简介
            popupContentView.setText((detail.getIntro() != null && !"".equals(detail.getIntro()) ? decode(298, 301, 4540) + detail.getIntro().replace(decode(289, 293, 2683), decode(293, 295, 11593)) : decode(301,306, 457)));

            posterUrl = detail.getImg_url(); // vod的海报地址
            imageLoader.displayImage(posterUrl, posterView, imageOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // Every outcome replaces the poster with a blurred copy of whatever the view
                    // is currently showing, either the placeholder or the loaded image.
                    Bitmap bitmap = BitmapUtil.toBitmap(posterView.getDrawable());
                    posterView.setImageBitmap(BitmapBlur.blur(bitmap, 60, false));
                }
                @Override
                public void onLoadingCancelled(String s, View view) {
                    Bitmap bitmap = BitmapUtil.toBitmap(posterView.getDrawable());
                    posterView.setImageBitmap(BitmapBlur.blur(bitmap, 60, false));
                }
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    bitmap = BitmapUtil.toBitmap(posterView.getDrawable());
                    posterView.setImageBitmap(BitmapBlur.blur(bitmap, 60, false));
                }
            });
            videoLists = detail.getVideolist();
            if (albumType.equals(decode(306,311, 6944))) {
                favoriteButton.setBackgroundResource(albumDao.hasAlbum(vodId, 1) ?
                        R.drawable.video_details_yifavicon_selector : R.drawable.video_details_favicon_selector);
                yearView.setText(detail.getPubtime());
                playTimesView.setText(detail.getPubtime());
            } else {
                collectButton.setBackgroundResource(albumDao.hasAlbum(vodId, 0) ? R.drawable.video_details_yizhuiju_selector :
                        R.drawable.video_details_zhuiju_selector); // 判断是否是追剧

                yearView.setText(detail.getPubtime()); // 年份
                playTimesView.setText(detail.getPubtime());

                // The trunk text is shown only when a current episode is present. It also fills
                // albumState when the intent gave none, so saved albums record it.
                if (detail.getCur_episode() != null){
                    String trunk = detail.getTrunk();
                    if (albumState == null || "".equals(albumState))
                        albumState = trunk;
                    rateView.setText(trunk);
                    popupRemarksView.setText(trunk);
                } else {
                    rateView.setText("");
                    popupRemarksView.setText("");
                }
            }

            AboutInfo about = detail.getAbout();
            if (about != null) {
                // Similar titles are preferred, and actor recommendations are used only when there
                // are no similar titles. If neither list has items, recommendAdapter keeps its
                // previous value, which may be null.
                ArrayList<VodDataInfo> similaryList = (ArrayList<VodDataInfo>) about.getSimilary(); // 拿到当前电影的 同类推荐
                ArrayList<VodDataInfo> actorList = (ArrayList<VodDataInfo>) about.getActor(); // 拿到当前电影的 演员推荐
                if (similaryList != null && similaryList.size() > 0) {
                    vodDataList = similaryList;
                    recommendAdapter = new RecommendAdapter(context2, vodDataList, imageLoader, true);
                } else {
                    if (actorList != null && actorList.size() > 0) {
                        vodDataList = actorList;
                        recommendAdapter = new RecommendAdapter(context2, vodDataList, imageLoader, true);
                    }
                }
            }
 
            // Sources are bound before the recommend grid, so playback of the restored source
            // starts as soon as details arrive.
            initSourceList(); // 加载显示播放源
            recommendGrid.setAdapter(recommendAdapter); // 为推荐列表设置适配器
            recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Opening a recommendation releases the player, rebuilds the page for the new
                    // link and clears the saved indices, speed and skip points. suppressSelect makes
                    // the next grid selection clear the highlight instead of marking an item.
                    if (vodDataList != null && vodDataList.size() > 0) { // 判断推荐是否为空
                        nextLink = vodDataList.get(i).getNextlink(); // 下一个链接
                        currentAlbum = null;
                        playerFragment.releasePlayer();
                        setupPage();
                        playPosition = 0;
                        episodeIndex = 0;
                        sourceIndex = 0;
                        albumSpeed = 2;
                        albumJumpEndPos = albumJumpStartPos = albumJumpStart = albumJumpEnd = 0;
                        suppressSelect = true;
                    }
                }
            });

            recommendGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (suppressSelect){
                        recommendAdapter.setSelected(-1,suppressSelect);
                        suppressSelect = false;
                    }else{
                        recommendAdapter.setSelected(position,suppressSelect);
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    recommendAdapter.setSelected(-1,false);
                }
            });
        }
        dismissProgress();
        suppressSelect = false;
        playButton.postDelayed(() -> playButton.requestFocus(), 200); //播放按钮获取焦点
    }

    /**
     * The preview layout params are captured on first use, so leaving fullscreen restores the
     * original size. Every surrounding view is hidden while the player fills the frame.
     */
    private void toggleFullscreen() {
        if (previewLayoutParams == null) previewLayoutParams = previewContainer.getLayoutParams();
        if (fullscreenLayoutParams == null)
            fullscreenLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        fullscreen = !fullscreen;
        previewContainer.setLayoutParams(fullscreen ? fullscreenLayoutParams : previewLayoutParams);
        previewBlock.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        sourceRecycler.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        controlRoot.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        episodeRecycler.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        partRecycler.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        recommendGrid.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        playButton.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        if (!fullscreen) {
            playButton.postDelayed(() -> playButton.requestFocus(), 200);
        }
        playerFragment.setFullScreen(fullscreen);
    }

    // 读取接口信息
    protected void loadDetail(RequestVo vo) {
        NativeBridge.log(getString(R.string.app_name));
        showLoading();
        GetRequest<String> request = OkGo.<String>get(vo.requestUrl).tag(decode(316,331, 7433));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgress();
                        AppUtils2.showToast(context2, getString(R.string.str_data_loading_error), R.drawable.toast_err); // 提示加载资料出错
                    }
                });
            }

            @Override
            public void onSuccess(Response<String> response) {
                final String result = response.body();
                if (result != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            bindDetailInfo(result); // 绑定资料详情
                        }
                    });
                } else {
                    runOnUiThread(() -> dismissProgress());
                }
            }
        });
    }


    /**
     * The order matters. The popup must exist before views are bound, and the listeners and the
     * request need the bound views.
     */
    protected void setupPage() {
        NativeBridge.log(getString(R.string.app_name));
        readScreenSize();
        initPopup();
        bindViews();
        setClickListeners();
        requestDetail();
    }

    // 初始化剧情简介的popup
    protected void initPopup() {
        NativeBridge.log(getString(R.string.app_name));
        popupView = View.inflate(NewVodDetailsActivity.this, R.layout.tv_content_view, null);
        popupWindow = new PopupWindow(popupView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    // 信息页接口请求
    protected void requestDetail() {
        NativeBridge.log(getString(R.string.app_name));
        RequestVo vo = new RequestVo();
        vo.context = context2;
        // Without a next link no request is sent, and the loading dialog is never shown.
        if (nextLink != null) {
            String timestamp = DateUtils.currentTimeSeconds();
            // The URL is signed with the current time in seconds, and the same timestamp is
            // appended.
            vo.requestUrl = nextLink + decode(331,338, 2806) + AppUtils2.buildSign(context2, timestamp) + decode(338,347, 3379) + timestamp; // 请求页面资料 & 影片地址
            loadDetail(vo);
        }
    }

    @Override
    public void onBackPressed() {
        NativeBridge.log(getString(R.string.app_name));
        // In fullscreen, back goes to the player first. If the player does not handle it, back
        // leaves fullscreen instead of closing the screen.
        if (fullscreen) {
            if (playerFragment.handleBack()) return;
            toggleFullscreen();
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events go to the player first. Only unhandled events reach the normal dispatch.
        if (event != null && playerFragment != null && playerFragment.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If verification fails, the process exits before super.onCreate runs.
        if (!AppGuard.verify(this)) {
            System.exit(0);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        if (NativeBridge.isTampered(this)) {
            Process.killProcess(Process.myPid());
        }
        if (DebugChecker.checkDebugger() || DebugChecker.checkHook() ||
            DebugChecker.checkRoot() || DebugChecker.checkEmulator()) {
            Process.killProcess(Process.myPid());
        }
        NativeBridge.log(getString(R.string.app_name));
        setContentView(R.layout.new_video_details); // 设置电影详情布局
        ApkEditorLoader.load(this);
        context2 = NewVodDetailsActivity.this; // activity的上下文
        userAgent = AppUtils2.getUserAgent();

        //数据库操作dao
        albumDao = new AlbumDao(this);
        // The intent extras must be read before setupPage, because bindViews and requestDetail
        // depend on albumType and nextLink.
        readIntentExtras();
        setupPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (NativeBridge.isTampered(this)) {
            Process.killProcess(Process.myPid());
        }
        if (DebugChecker.checkDebugger() || DebugChecker.checkHook() ||
            DebugChecker.checkRoot() || DebugChecker.checkEmulator()) {
            Process.killProcess(Process.myPid());
        }
        NativeBridge.log(getString(R.string.app_name));
        MobclickAgent.onPageEnd(decode(347,368, -6639));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendHeartbeat();
        if (NativeBridge.isTampered(this)) {
            Process.killProcess(Process.myPid());
        }
        if (DebugChecker.checkDebugger() || DebugChecker.checkHook() ||
            DebugChecker.checkRoot() || DebugChecker.checkEmulator()) {
            Process.killProcess(Process.myPid());
        }
        NativeBridge.log(getString(R.string.app_name));
        MobclickAgent.onPageStart(decode(368,389, -16528));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (NativeBridge.isTampered(this)) {
            Process.killProcess(Process.myPid());
        }
        if (DebugChecker.checkDebugger() || DebugChecker.checkHook() ||
            DebugChecker.checkRoot() || DebugChecker.checkEmulator()) {
            Process.killProcess(Process.myPid());
        }
        NativeBridge.log(getString(R.string.app_name));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void showLoading() {
        AppUtils2.showLoading(this, R.string.str_data_loading);
    }
}
