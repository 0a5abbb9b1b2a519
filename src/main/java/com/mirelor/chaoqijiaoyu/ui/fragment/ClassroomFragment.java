/*
 * Builds the home classroom screen, loading its content over the network and sending each tap to a
 * detail screen. When data is first set up, and on each swipe refresh, ForHttp fetches the
 * homepage payload and binds it: a banner carousel, a four-column label grid, and two-column grids
 * of new and hot lessons. Each resume re-fetches the unread-message count and the user profile,
 * which drive the badge and the visibility of the scan button. Every request adds a "time" entry
 * to a map, signs it with HttpUtils.mapToSign and adds the result as "sign". Video lessons go
 * through ClassHttp, which loads lesson details before opening the player screen. Views are bound
 * by ButterKnife, so callbacks check a view field for null before using it.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.ClassAdapter;
import com.mirelor.chaoqijiaoyu.adapter.CustomViewHolder;
import com.mirelor.chaoqijiaoyu.adapter.LaberAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseFragment;
import com.mirelor.chaoqijiaoyu.bean.Banner;
import com.mirelor.chaoqijiaoyu.bean.Homepage;
import com.mirelor.chaoqijiaoyu.bean.Hotlesson;
import com.mirelor.chaoqijiaoyu.bean.MessageNum;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.bean.RqClassDetels;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.eventBus.EventPaySuccess;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.NHomepage;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.newbean.VideoMsg;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.MoreClassesActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.NewMsgActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.PreschoolActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.SearchActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.SuperActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.TabActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.webs.ArticleActivity;
import com.mirelor.chaoqijiaoyu.util.LogUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.SoftInputUtils;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.videoview.AfterExchangeActivity;
import com.mirelor.chaoqijiaoyu.videoview.AfterbuyActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The layout comes from setLayoutId, initView and initDato are BaseFragment hooks, and
 * showDialog/dismissDialog around requests are inherited from BaseFragment.
 */
public class ClassroomFragment extends BaseFragment {


    /**
     * Fields below are injected by ButterKnife.bind in onCreateView and set back to null by unbind
     * in onDestroyView, so network callbacks that arrive after the view is gone must test them
     * first.
     */
    @BindView(R.id.Shop_Home_Banner)
    com.ms.banner.Banner banners;
    @BindView(R.id.tv_searches)
    EditText tvSearches;
    @BindView(R.id.img_sys)
    ImageView imgSys;
    @BindView(R.id.rec_laber)
    RecyclerView recLaber;
    @BindView(R.id.tv_new_more)
    TextView tvNewMore;
    @BindView(R.id.rec_new)
    RecyclerView recNew;
    @BindView(R.id.tv_hot_more)
    TextView tvHotMore;
    @BindView(R.id.rec_hot)
    RecyclerView recHot;
    @BindView(R.id.msg_mark)
    RoundedImageView msgMark;
    @BindView(R.id.tv_msgN)
    TextView tvMsgN;
    @BindView(R.id.rl_ts)
    RelativeLayout rlTs;
    @BindView(R.id.swit)
    SwipeRefreshLayout swit;
    @BindView(R.id.mainview)
    NestedScrollView mainview;
    @BindView(R.id.ll_yezs)
    LinearLayout llYezs;
    @BindView(R.id.ll_cqxb)
    LinearLayout llCqxb;
    @BindView(R.id.ll_gdkc)
    LinearLayout llGdkc;
    @BindView(R.id.ll_cqsz)
    LinearLayout llCqsz;


    /**
     * Rebuilt from each successful homepage response; LoadBanners' click listener captures this
     * list and indexes it by carousel position.
     */
    private List<Banner> bannerList;
    /**
     * Each successful ForHttp replaces this list and builds a new adapter over it, so a position
     * reported by the adapter always indexes the same list the adapter shows.
     */
    private List<Hotlesson> newList;
    private List<Hotlesson> hotList;

    /**
     * Request code sent with the scanner intent in sysCode; onActivityResult only treats a result
     * as a scan when this value comes back.
     */
    private int REQUEST_CODE_SCAN = 111;
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";
    private boolean isContinuousScan;
    Unbinder unbinder;
    private Disposable disposable;
    /**
     * Re-read from SPUtil on every click in onViewClicked, so a login or logout in another screen
     * takes effect on the next tap.
     */
    private boolean isLogin;


    /**
     * Creates the fragment with an empty arguments bundle; it needs no arguments because
     * everything it shows is fetched at runtime.
     */
    public static ClassroomFragment newInstance() {
        Bundle args = new Bundle();
        ClassroomFragment fragment = new ClassroomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both requests run on every resume, so the badge and the scan button reflect state that
     * changed while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("返回的", "ClassroomFragment-onResume()");
        MsgNumHttp();   // 1 获取消息条数
        MsgHttp();      // 2 获取个人信息
    }

    /**
     * Fetches the profile, saves user_id and the service phone in SPUtil, and shows the scan
     * button only for status 2 or lower (status 2 shows it, status 3 hides it).
     */
    private void MsgHttp() {
        Map map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        // The signature is computed before "sign" is put in the map, so it covers only the time
        // entry.
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        Log.e("HttpUtil", "time:  " + TimeUtil.getNow());
        Log.e("HttpUtil", "sign:  " + HttpUtils.mapToSign(map));

        RetrofitService.getInstance().ApiGetMineMsg(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {

            }

            @Override
            public void onReceivedData(int status, Object str, int flag) {
                // A null or not-OK response stores nothing and leaves the scan button in whatever
                // state it had.
                if (str == null) {
                    return;
                }
                RqPersional persional = (RqPersional) str;
                if (!persional.isOk()) {
                    return;
                }
                Persional result = persional.getResult();
                // Preferences are written before the view check, so they are saved even when the
                // view has already been destroyed.
                SPUtil.putInt("user_id", result.getUser_id());
                int userStatus = result.getStatus();
                SPUtil.putString("kf_tel", result.getService_tel());
                if (imgSys == null) {
                    return;
                }
                if (userStatus <= 2) {
                    imgSys.setVisibility(View.VISIBLE);
                } else {
                    imgSys.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Asks for the unread count across all messages (filter "all") and shows it on the badge,
     * capped for display.
     */
    private void MsgNumHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("filter", "all");
        map.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        RetrofitService.getInstance().MsgIsReadNum(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {

            }

            @Override
            public void onReceivedData(int status, Object str, int flag) {
                // When the response is null or the badge view is unbound, the badge is left
                // unchanged rather than hidden.
                if (str != null && tvMsgN != null) {
                    MessageNum num = (MessageNum) str;
                    LogUtil.e(str.toString());
                    // A failed response or a count of 0 hides the badge; otherwise 7 shows "7", 99
                    // shows "99", and 100 or more shows "99+".
                    if (num.isOk() && num.getResult().getCount() > 0) {
                        tvMsgN.setVisibility(View.VISIBLE);
                        if (num.getResult().getCount() < 100) {
                            tvMsgN.setText("" + num.getResult().getCount());
                        } else {
                            tvMsgN.setText("99+");
                        }

                    } else {
                        tvMsgN.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    protected void initDato() {
        SoftInputUtils.hideSoftInput(getActivity());
        newList = new ArrayList<>();
        hotList = new ArrayList<>();
        SoftInputUtils.hideInputManager(getContext(), tvSearches);

        tvSearches.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Some keyboards report an IME action and others send a raw Enter key; the
                // ACTION_DOWN check keeps one key press from firing once on down and again on up.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String searches = tvSearches.getText().toString();
                    // Empty text only shows a toast; text made only of spaces is not empty and is
                    // passed to SearchActivity as typed.
                    if (TextUtils.isEmpty(searches)) {
                        ToastUtils.showToastCenter("请不要传递空值");
                    } else {
                        SearchActivity.GoToSearch(getContext(), searches);
                    }

                    // Returning true consumes the action, so the keyboard does not apply its
                    // default handling to it.
                    return true;
                }
                return false;
            }
        });
        // Turning off nested scrolling lets both grids scroll with the outer NestedScrollView
        // instead of scrolling on their own.
        recNew.setNestedScrollingEnabled(false);
        recHot.setNestedScrollingEnabled(false);
        recHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recNew.setLayoutManager(new GridLayoutManager(getContext(), 2));

        ForHttp();
    }

    @Override
    protected void initView() {
        swit.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
        swit.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swit.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ForHttp();
                MsgHttp();
                MsgNumHttp();
            }
        });
    }

    /**
     * Every bound id passes the login gate first, including mainview, so while logged out any of
     * these taps opens LoginActivity instead.
     */
    @OnClick({R.id.rl_ts, R.id.img_sys, R.id.tv_hot_more, R.id.tv_new_more,
            R.id.ll_yezs, R.id.ll_cqxb, R.id.ll_gdkc, R.id.ll_cqsz, R.id.mainview})
    public void onViewClicked(View view) {
        isLogin = SPUtil.getLoginState(getContext());
        if (!isLogin) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.rl_ts:         //  系统消息
                NewMsgActivity.startMesg(getContext(), "all");
                break;
            case R.id.tv_hot_more:
                // The "more" extra picks the list on MoreClassesActivity: 2 for the hot lessons, 1
                // for the new lessons.
                startActivity(new Intent(getActivity(), MoreClassesActivity.class).putExtra("more", 2));
                break;
            case R.id.tv_new_more:
                startActivity(new Intent(getActivity(), MoreClassesActivity.class).putExtra("more", 1));
                break;
            case R.id.img_sys:         //  扫一扫
                // Asks for camera and storage permission; when granted it opens the scanner, and
                // when denied it opens this app's system settings page and shows a toast.
                AndPermission.with(this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                sysCode();
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                // NEW_TASK lets the settings screen start from a fragment context
                                // outside this activity's task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Toast.makeText(getContext(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                            }
                        }).start();
                break;
            case R.id.ll_yezs:
                startActivity(new Intent(getActivity(), PreschoolActivity.class));
                break;
            case R.id.ll_cqxb:
                SuperActivity.GoOnSuper(getContext(), 2, "");
                break;
            case R.id.ll_gdkc:
                startActivity(new Intent(getActivity(), TabActivity.class));
                break;
            case R.id.ll_cqsz:
                SuperActivity.GoOnSuper(getContext(), 1, "");
                break;
            // Once the user is logged in, tapping mainview does nothing; its only effect is the
            // login gate above.
            case R.id.mainview:
                break;
        }
    }

    /**
     * Starts the scanner with no beep or vibration, QR-only decoding (bar codes off) and a framed
     * area rather than full-screen scanning; the result returns to onActivityResult under
     * REQUEST_CODE_SCAN.
     */
    private void sysCode() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(false);
        config.setShake(false);
        config.setDecodeBarCode(false);
        config.setReactColor(R.color.colorAccent);
        config.setFrameLineColor(R.color.transparent);
        config.setScanLineColor(R.color.colorBg);
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout; binding here populates the @BindView fields before
        // initView and initDato use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the request callbacks test swit, tvMsgN
        // and imgSys before touching them.
        unbinder.unbind();
    }

    /**
     * Turns banner pictures into a list in the same order as imgs, so carousel position p maps to
     * imgs.get(p); pages auto-play every 3000 ms.
     */
    private void LoadBanners(final List<Banner> imgs) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            list.add(imgs.get(i).getPicture());
        }
        banners.updateBannerStyle(6);
        banners.setPages(list, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new CustomViewHolder();
            }
        }).setAutoPlay(true).setDelayTime(3000).start();
        banners.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                int link_type = imgs.get(position).getLink_type();
                // Link type 0 does nothing, 1 opens the link in the web view, 2 loads a lesson, 3
                // opens the link in an outside viewer, and 4 opens an article; any other value is
                // ignored.
                if (link_type != 0) {
                    if (link_type == 1) {
                        MyWebViewActivity.GoToHere(getContext(), imgs.get(position).getLink(), "商品详情", 1);
                    } else if (link_type == 2) {
                        // For types 2 and 4 the link string is parsed as an integer id, so a link
                        // of "42" gives lesson or article id 42.
                        ClassHttp(Integer.parseInt(imgs.get(position).getLink()));
                    } else if (link_type == 3) {
                        Intent intent = new Intent();
                        // ACTION_VIEW with the link as data lets the system pick an app, typically
                        // a browser, to open it.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(imgs.get(position).getLink());
                        intent.setData(content_url);
                        startActivity(intent);
                    } else if (link_type == 4) {
                        ArticleActivity.GoToArticle(getContext(), Integer.parseInt(imgs.get(position).getLink()));  //跳文章列表
                    }
                }
            }
        });
    }

    private void showT(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan result that carries data is handled; a cancelled scan or another
        // request code falls through.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("codedContent");
            Log.e("Web_扫描结果", result);
            if (result.startsWith("http://") || result.startsWith("https://") || result.startsWith("www.") || result.startsWith("widevine://")) {
                MyWebViewActivity.GoToHere(getContext(), result, "详情", 1);
            }
        }
    }

    /**
     * Loads the homepage payload and rebuilds the banners, the label grid and both lesson grids,
     * attaching a fresh click handler to each.
     */
    private void ForHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        RetrofitService.getInstance().ApiClassicMP(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {

            }

            @Override
            public void onReceivedData(int status, Object str, int flag) {
                // A null response or a destroyed view returns early, which also leaves a running
                // refresh spinner spinning.
                if (str == null || swit == null) {
                    return;
                }
                // The spinner stops before the isOk check, so a response that arrives but reports
                // failure still ends the refresh.
                swit.setRefreshing(false);

                NHomepage nHomepage = (NHomepage) str;
                if (!nHomepage.isOk()) {
                    return;
                }
                final Homepage homepage = nHomepage.getResult();
                // A new list on every load keeps the banner click listener tied to the banners of
                // this response only.
                bannerList = new ArrayList<>();
                bannerList.addAll(homepage.getLists().getBanner_list());
                LoadBanners(bannerList);

                // The label grid uses four columns; its layout manager and adapter are replaced on
                // every load.
                recLaber.setLayoutManager(new GridLayoutManager(getContext(), 4));
                LaberAdapter laberAdapter = new LaberAdapter(getContext(), homepage.getLists().getLabel_list());
                recLaber.setAdapter(laberAdapter);

                laberAdapter.OnLaberClickListener(new LaberAdapter.LaberInterface() {
                    @Override
                    public void OnClick(View view, int position) {
                        // Label type 1 opens SuperActivity with the label's id and title, 2 opens
                        // TabActivity, 3 opens a web link, and 4 opens PreschoolActivity with the
                        // title; other types do nothing.
                        switch (homepage.getLists().getLabel_list().get(position).getType()) {
                            case 1:
                                SuperActivity.GoOnSuper(getContext(), homepage.getLists().getLabel_list().get(position).getLabel_id(), homepage.getLists().getLabel_list().get(position).getTitle());
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), TabActivity.class));
                                break;
                            case 3:    //   网页链接
                                // A web-link label with an empty link is ignored instead of
                                // opening a blank page.
                                if (TextUtils.isEmpty(homepage.getLists().getLabel_list().get(position).getLink())) {
                                    return;
                                }
                                MyWebViewActivity.GoToHere(getContext(), homepage.getLists().getLabel_list().get(position).getLink(), homepage.getLists().getLabel_list().get(position).getTitle(), 1);

                                break;
                            case 4:
                                startActivity(new Intent(getActivity(), PreschoolActivity.class).putExtra("title", homepage.getLists().getLabel_list().get(position).getTitle()));
                                break;
                        }
                    }
                });
                newList = new ArrayList<>();
                newList.addAll(homepage.getLists().getNew_lesson_list());
                ClassAdapter newadapter = new ClassAdapter(getContext(), newList);
                recNew.setAdapter(newadapter);

                newadapter.OnItemClicked(new ClassAdapter.OnRlClick() {
                    @Override
                    public void onclick(View view, int position) {
                        // Uses the same routing as onHotItemClick: type 3 opens an article, types
                        // 1 and 2 load video details, and any other type is ignored.
                        int file_type = newList.get(position).getFile_type();
                        if (file_type == 3) {
                            ArticleActivity.GoToArticle(getContext(), newList.get(position).getLesson_id());
                        } else if (file_type == 1 || file_type == 2) {
                            ClassHttp(newList.get(position).getLesson_id());
                        }
                    }
                });

                hotList = new ArrayList<>();
                hotList.addAll(homepage.getLists().getHot_lesson_list());
                ClassAdapter hotadapter = new ClassAdapter(getContext(), hotList);
                recHot.setAdapter(hotadapter);
                hotadapter.OnItemClicked(new ClassAdapter.OnRlClick() {
                    @Override
                    public void onclick(View view, int position) {
                        // Hot items go through onHotItemClick, which reads hotList, the list this
                        // adapter was built over.
                        onHotItemClick(position);
                    }
                });
            }
        });
    }


    /**
     * Sends a tapped hot lesson to its detail screen, using the file_type codes noted below.
     */
    private void onHotItemClick(int position) {
        int file_type = hotList.get(position).getFile_type();
        // 3 文章  1  单视频  2 组视频
        if (file_type == 3) {
            ArticleActivity.GoToArticle(getContext(), hotList.get(position).getLesson_id());
        } else if (file_type == 1 || file_type == 2) {
            ClassHttp(hotList.get(position).getLesson_id());
        }
    }

    /**
     * Shows a progress dialog, requests the lesson's details signed over lesson_id and time, and
     * on success opens AfterExchangeActivity with the id, the details and the lesson title.
     */
    private void ClassHttp(final int lesson_id) {
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        map.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        RetrofitService.getInstance().ApiClassDetail(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {

            }

            @Override
            public void onReceivedData(int status, Object str, int flag) {
                // The dialog closes before the response is checked, so it closes even when the
                // result is null or not OK; in those cases nothing opens.
                dismissDialog();
                if (str != null) {
                    RqClassDetels detels = (RqClassDetels) str;
                    if (detels.isOK()) {
                        AfterExchangeActivity.ValueToThere(getContext(), lesson_id, detels.getResult(), detels.getResult().getLesson_info().getTitle());
                    }
                }
            }
        });
    }

    /**
     * Loads lesson details through EasyHttp as a signed JSON POST and opens AfterbuyActivity with
     * them, storing the catalog video URL in SPUtil under VIDEO_URL.
     */
    private void ItHttp(final int lessonId) {
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        map.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        // Turns the signed map into a JSON object, so lesson_id, time and sign are sent as the
        // body fields.
        JSONObject object = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // Sets up EasyHttp's shared headers for this context before the request is built.
        EasyHttpHead.init(getContext());

        EasyHttp.post("school.index/detail")
                .requestBody(requestBody)
                .execute(new CallBackProxy<ApiResult<VideoMsg.ClassInfo>, VideoMsg.ClassInfo>(new SimpleCallBack<VideoMsg.ClassInfo>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        Log.e("ClassFragError", e.getMessage() + "//**//" + e.getCode());
                        // On a 400 or 401, the shared RetrofitService.ToLogin flag lets only the
                        // first such error post EventBusLogin and show the logout toast until
                        // something resets the flag.
                        if ((e.getCode() == 400 || e.getCode() == 401)) {
                            if (!RetrofitService.ToLogin) {
                                RetrofitService.ToLogin = true;
                                EventBus.getDefault().post(new EventBusLogin());
                                ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(VideoMsg.ClassInfo classInfo) {
                        dismissDialog();
                        Log.e("ClassFragSuccess", classInfo.toString());
                        Intent intent = new Intent(getContext(), AfterbuyActivity.class);
                        intent.putExtra("videoInfo", classInfo);
                        intent.putExtra("VIDEO_ID", lessonId);
                        // The video URL is saved before the activity starts, so the player can
                        // read it from preferences as well as from the intent.
                        SPUtil.putString("VIDEO_URL", classInfo.getCatalog_info().getUrl());
                        startActivity(intent);
                    }
                }) {
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess event) {
    }

    /**
     * Supplies the layout that the superclass inflates in onCreateView.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.frg_classroom_now_layout;
    }


}
