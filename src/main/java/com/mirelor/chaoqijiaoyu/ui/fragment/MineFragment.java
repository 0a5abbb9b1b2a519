/*
 * Builds the profile tab. It fetches the user's profile and order counts from the server, fills
 * the header, membership badges and order badges from them, and shows a menu whose entries open
 * native screens or in-app web pages. MsgHttp and OrderHttp both run on every onResume and on each
 * swipe-to-refresh, and whichever returns data first stops the refresh spinner. A failed profile
 * result writes the login placeholder text into the name view. Every login check in the click
 * handlers compares against that text, so the name view serves as the shared login flag. Each
 * request map is signed after its other entries are added.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.MoreActivity;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.MineAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseFragment;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.bean.RqOrderNum;
import com.mirelor.chaoqijiaoyu.chat.ToChatActivity;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.AboutActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.CustomerServiceActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.ExchangeActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.MembersActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.NewPromoteActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.wallet.MyWalletActivity;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.FlashlightUtils;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.view.StripTypePurpleProgressBar;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {

	/**
	 * The full menu, shown only when the profile status is above 2. It differs from baseItems only
	 * by the "邀请好友加入" entry.
	 */
	private String[] items = new String[]{"课程兑换","我的钱包", "我的成员", "我的学堂","我的活动","一起创业","邀请好友加入", "VIP商学院", "我的客服"};
	/**
	 * The menu for logged-out users and for statuses 1 and 2, with eight entries; it is also shown
	 * before the first profile response arrives.
	 */
	private String[] baseItems = new String[]{"课程兑换","我的钱包", "我的成员", "我的学堂","我的活动","一起创业", "VIP商学院", "我的客服"};
	Unbinder unbinder;
	@BindView(R.id.img_icon)
	ImageView imgIcon;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.tv_viptag)
	TextView tvViptag;
	@BindView(R.id.ll_1)
	RelativeLayout llUnpaid;
	@BindView(R.id.ll_2)
	RelativeLayout llDelivery;
	@BindView(R.id.ll_3)
	RelativeLayout llSign;
	@BindView(R.id.ll_4)
	RelativeLayout llEvaluation;
	@BindView(R.id.ll_5)
	RelativeLayout llRefund;
	@BindView(R.id.ll_unknown)
	LinearLayout llUnknown;
	@BindView(R.id.scroll)
	ScrollView scroll;
	@BindView(R.id.swift)
	SwipeRefreshLayout swift;
	@BindView(R.id.tv_top)
	TextView tvTop;
	@BindView(R.id.img_vip4)
	ImageView imgVip4;
	@BindView(R.id.stv_pt)
	SuperTextView stvPt;
	@BindView(R.id.stv_visp)
	SuperTextView stvVisp;
	@BindView(R.id.progress)
	StripTypePurpleProgressBar progress;
	@BindView(R.id.tv_jfk)
	TextView tvJfk;
	@BindView(R.id.ll_vps)
	LinearLayout llVps;
	@BindView(R.id.tv_nums)
	TextView tvNums;
	@BindView(R.id.codes)
	TextView codes;
	@BindView(R.id.img_mpbck)
	ImageView imgMpbck;
	@BindView(R.id.gy_miner)
	RelativeLayout gyMiner;
	@BindView(R.id.ig_c)
	ImageView igC;
	@BindView(R.id.rl_shows)
	RelativeLayout rlShows;
	@BindView(R.id.sp_1)
	SuperTextView spUnpaid;
	@BindView(R.id.sp_2)
	SuperTextView spDelivery;
	@BindView(R.id.sp_3)
	SuperTextView spSign;
	@BindView(R.id.sp_4)
	SuperTextView spEvaluation;
	@BindView(R.id.sp_5)
	SuperTextView spRefund;
	@BindView(R.id.rl_newclick)
	RelativeLayout rlNewclick;
	@BindView(R.id.rec_mine)
	RecyclerView recMine;
	@BindView(R.id.seekBar)
	SeekBar mSeekBar;
	public final static String default_icon = "http://imgsrc.baidu.com/imgad/pic/item/cdbf6c81800a19d835c0a81039fa828ba71e46e7.jpg";


	private FlashlightUtils flashlight = new FlashlightUtils();
	private int ligntNum = 0;

	/**
	 * The arguments bundle is empty, so the fragment reads nothing from it.
	 */
	public static MineFragment newInstance() {
		Bundle args = new Bundle();
		MineFragment fragment = new MineFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	protected void initView() {
	}


	@Override
	protected void initDato() {
		// Shows the smaller menu first; MsgHttp swaps in the full menu later if the status is
		// above 2.
		presentAt(baseItems);

		swift.setColorSchemeResources(R.color.colorRed, R.color.noname, R.color.ucrop_color_toolbar);
		swift.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Both requests are sent together; neither waits for the other, so the spinner can
				// stop before the second response lands.
				MsgHttp();
				OrderHttp();
			}
		});

		// Shows the app's version name with a leading "v".
		codes.setText("v" + AppUtils.getVersionName(MyApplication.getInstance()));
	}


	/**
	 * Reloading on every resume means the header and badges update after returning from the login
	 * page or any page launched from here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.e("返回的", "MineFragment-onResume()");
		MsgHttp();
		OrderHttp();
	}

	/**
	 * Builds a new adapter on every call, so each successful profile load replaces the list
	 * instead of updating it.
	 */
	private void presentAt(String[] items) {
		MineAdapter adapter = new MineAdapter(items);
		recMine.setLayoutManager(new LinearLayoutManager(getContext()));
		recMine.setAdapter(adapter);
		// Lets the enclosing ScrollView do the scrolling, so the list lays out at full height
		// inside it.
		recMine.setNestedScrollingEnabled(false);
		adapter.OnMainClick(new MineAdapter.OnLineClick() {
			@Override
			public void onItemC(View view, int position) {
				// Any menu tap while the name view holds the login placeholder goes to login
				// instead of the chosen entry.
				if (tvUserName.getText().toString().equals("点击/登录")) {
					startActivity(new Intent(getContext(), LoginActivity.class));
					return;
				}
				// Dispatches on the label text, not the position, and uses the array this adapter
				// was built with. For example, position 6 is the invite entry in the full menu but
				// "VIP商学院" in the eight-entry one. Renaming a label in the arrays needs the
				// matching case here.
				switch (items[position]) {
					case "我的钱包":
						startActivity(new Intent(getActivity(), MyWalletActivity.class));
						break;
					case "我的成员":
						startActivity(new Intent(getActivity(), MembersActivity.class));
						break;
					case "我的学堂":
						startActivity(new Intent(getActivity(), MoreActivity.class));
						break;
					case "我的活动":
						MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/activities",
								"我的活动", 1);
						break;
					case "一起创业":
						MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/applyJoin",
								"申请加盟", 1);
						break;
					case "邀请好友加入":
						startActivity(new Intent(getActivity(), NewPromoteActivity.class));
						break;
					case "课程兑换":
						startActivity(new Intent(getActivity(), ExchangeActivity.class));
						break;
					case "VIP商学院":
						MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/help",
								"VIP商学院", 1);
						break;
					case "环信测试":
						startActivity(new Intent(getContext(), ToChatActivity.class));
						break;

					case "我的客服":
						startActivity(new Intent(getContext(), CustomerServiceActivity.class));
						break;
					case "关于我们":
						startActivity(new Intent(getContext(), AboutActivity.class));
						break;
				}
			}
		});


	}


	/**
	 * Opens an input dialog whose text is sent as the new status. A successful reply closes the
	 * dialog and reloads the profile, which then re-picks the menu and badges.
	 */
	private void OnTestPlayer() {
		new ComClickDialog(getContext(), R.layout.dialog_input) {
			EditText et;
			View cancel, enter;

			@Override
			public void initView() {
				View view = getContentView();
				et = view.findViewById(R.id.et_username);
				cancel = view.findViewById(R.id.te_canc);
				enter = view.findViewById(R.id.te_ok);
			}

			@Override
			public void initEvent() {
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				enter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Empty input sends nothing and keeps the dialog open.
						if (TextUtils.isEmpty(et.getText().toString())) {
							return;
						}
						MineFragment.this.showDialog("修改中");
						Map<String, Object> map = new HashMap<>();
						map.put("status", et.getText().toString());
						map.put("time", TimeUtil.getNow());
						// The sign is computed over the map as it stands at this point, covering
						// status and time, so it must be added last.
						map.put("sign", HttpUtils.mapToSign(map));

						RetrofitService.getInstance().ApiChangeVIP(map, new HttpEngine.DataListener() {
							@Override
							public void onRequestStart(int event) {

							}

							@Override
							public void onReceivedData(int event, Object data, int type) {
								// A null result leaves the loading dialog showing.
								if (data == null) {
									return;
								}
								// The loading dialog closes on any non-null reply, but the input
								// dialog closes only when the reply is OK.
								MineFragment.this.dismissDialog();
								ResultBean rq = (ResultBean) data;
								if (rq.isOk()) {
									dismiss();
									MsgHttp();
								}
							}

							@Override
							public void onRequestEnd(int event) {

							}
						});
					}
				});
			}
		}.show();
	}


	@OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5,R.id.rl_newclick,
			R.id.tv_user_name, R.id.tv_viptag, R.id.ll_unknown, R.id.rl_shows})
	public void OnViewClicked(View view) {
		// Settings entries open without a login check, while order, refund and name taps require a
		// logged-in state first.
		switch (view.getId()) {
			case R.id.ll_unknown:
				MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/set",
						"设置", 1);
				break;
			// Order list tabs are chosen by tabIndex: 0 here for all orders, then 1 to 4 for ll_1
			// through ll_4.
			case R.id.rl_shows:
				if (tvUserName.getText().toString().equals("点击/登录")) {
					startActivity(new Intent(getContext(), LoginActivity.class));
					return;
				}
				MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/orderList?tabIndex=0",
						"我的订单", 1);
				break;
			// ll_1 to ll_4 pair with the unpaid, delivery, sign and evaluation badges that
			// OrderHttp fills.
			case R.id.ll_1:
				if (tvUserName.getText().toString().equals("点击/登录")) {
					startActivity(new Intent(getContext(), LoginActivity.class));
					return;
				}
				MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/orderList?tabIndex=1",
						"我的订单", 1);
				break;
			case R.id.ll_2:
				if (tvUserName.getText().toString().equals("点击/登录")) {
					startActivity(new Intent(getContext(), LoginActivity.class));
					return;
				}
				MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/orderList?tabIndex=2",
						"我的订单", 1);
				break;
			case R.id.ll_3:
				if (tvUserName.getText().toString().equals("点击/登录")) {
					startActivity(new Intent(getContext(), LoginActivity.class));
					return;
				}
				MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/orderList?tabIndex=3",
						"我的订单", 1);
				break;
			case R.id.ll_4:
				if (tvUserName.getText().toString().equals("点击/登录")) {
					startActivity(new Intent(getContext(), LoginActivity.class));
					return;
				}
				MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/orderList?tabIndex=4",
						"我的订单", 1);
				break;
			case R.id.ll_5:
				if (tvUserName.getText().toString().equals("点击/登录")) {
					startActivity(new Intent(getContext(), LoginActivity.class));
					return;
				}
				MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/refundList",
						"退款", 1);
				break;
			case R.id.rl_newclick:
				MyWebViewActivity.GoToHere(getContext(), "https://www.edu-portal.example/web/#/set",
						"设置", 1);
				break;
			// When logged in, tapping the name does nothing.
			case R.id.tv_user_name:
				if (tvUserName.getText().toString().equals("点击/登录")) {
					startActivity(new Intent(getContext(), LoginActivity.class));
				}
				break;
			case R.id.tv_viptag:
				// 两个地址相同，点击不做处理
				if ("https://www.edu-portal.example/api/".equals("https://www.edu-portal.example/api/")) {
					return;
				}
				break;

		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds every @BindView field and @OnClick handler to the inflated view; the returned
		// Unbinder is kept for onDestroyView.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings made in onCreateView.
		unbinder.unbind();
	}


	/**
	 * 获取订单信息数量
	 */
	private void OrderHttp() {
		Map map = new HashMap<String, Object>();
		map.put("time", TimeUtil.getNow());
		// The sign covers only the time entry, since it is computed before being added.
		map.put("sign", HttpUtils.mapToSign(map));
		Log.e("HttpUtil", "time:  " + TimeUtil.getNow());
		Log.e("HttpUtil", "sign:  " + HttpUtils.mapToSign(map));
		RetrofitService.getInstance().ApiOrderNum(map, new HttpEngine.DataListener() {
			@Override
			public void onRequestStart(int event) {

			}

			@Override
			public void onReceivedData(int event, Object data, int type) {
				// A null result returns before the spinner is reset, so only a non-null reply
				// stops the refresh.
				if (data == null) {
					return;
				}
				if (swift.isRefreshing()) {
					swift.setRefreshing(false);
				}
				RqOrderNum rq = (RqOrderNum) data;
				if (rq.isOK()) {

					int unpaid = rq.getResult().getUnpaid();
					int delivery = rq.getResult().getDelivery();
					int sign = rq.getResult().getSign();
					int evaluation = rq.getResult().getEvaluation();
					int refund = rq.getResult().getRefund();
					// Each count shows its badge with the number when positive and hides it
					// otherwise. For example, unpaid 3 shows "3", while 0 or a negative value
					// hides the badge.
					if (unpaid > 0) {
						spUnpaid.setVisibility(View.VISIBLE);
						spUnpaid.setText("" + unpaid);
					} else {
						spUnpaid.setVisibility(View.GONE);
					}
					if (delivery > 0) {
						spDelivery.setVisibility(View.VISIBLE);
						spDelivery.setText("" + delivery);
					} else {
						spDelivery.setVisibility(View.GONE);
					}
					if (sign > 0) {
						spSign.setVisibility(View.VISIBLE);
						spSign.setText("" + sign);
					} else {
						spSign.setVisibility(View.GONE);
					}
					if (evaluation > 0) {
						spEvaluation.setVisibility(View.VISIBLE);
						spEvaluation.setText("" + evaluation);
					} else {
						spEvaluation.setVisibility(View.GONE);
					}
					if (refund > 0) {
						spRefund.setVisibility(View.VISIBLE);
						spRefund.setText("" + refund);
					} else {
						spRefund.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onRequestEnd(int event) {

			}
		});
	}

	/**
	 * 获取个人信息
	 */
	private void MsgHttp() {
		Map map = new HashMap<String, Object>();
		map.put("time", TimeUtil.getNow());
		// Signed the same way as OrderHttp: time first, then a sign computed over that map.
		map.put("sign", HttpUtils.mapToSign(map));
		Log.e("HttpUtil", "time:  " + TimeUtil.getNow());
		Log.e("HttpUtil", "sign:  " + HttpUtils.mapToSign(map));
		RetrofitService.getInstance().ApiGetMineMsg(map, new HttpEngine.DataListener() {
			@Override
			public void onRequestStart(int event) {

			}

			@Override
			public void onReceivedData(int event, Object data, int type) {
				if (data == null) {
					return;
				}
				if (swift.isRefreshing()) {
					swift.setRefreshing(false);
				}
				// The OK flag decides login state. A non-OK reply is treated as logged out and
				// resets the header below.
				RqPersional rq = (RqPersional) data;
				if (rq.isOk()) {
					Persional result = rq.getResult();
					tvUserName.setText(result.getNickname());
					GlideUtil.putRollImg(getContext(), result.getAvatar(), imgIcon);
					SPUtil.putBoolean("is_password", result.isIs_set_password());
					// Password-set flag, service phone and user id are persisted through SPUtil on
					// each successful load.
					SPUtil.putString("kf_tel", result.getService_tel());
					SPUtil.putInt("user_id", result.getUser_id());
					tvViptag.setText("" + result.getStatus_msg());
					int status = result.getStatus();
					// Statuses 3, 4 and 5 get the nine-entry menu with the invite entry; 1, 2 and
					// any other value get the base menu.
					if (status > 2) {
						presentAt(items);
					}else{
						presentAt(baseItems);
					}
					stvPt.setText(result.getStatus_msg());
					stvVisp.setText(result.getStatus_msg());
					// Statuses 1 and 2 show the plain badge, 3 and 4 the VIP badge with the points
					// row, and 5 only the top-tier image. Any other value leaves the badges as
					// they were.
					if (status == 1) {
						stvPt.setVisibility(View.VISIBLE);
						stvVisp.setVisibility(View.GONE);
						llVps.setVisibility(View.GONE);
						imgVip4.setVisibility(View.GONE);
					} else if (status == 2) {
						stvPt.setVisibility(View.VISIBLE);
						stvVisp.setVisibility(View.GONE);
						llVps.setVisibility(View.GONE);
						imgVip4.setVisibility(View.GONE);
					} else if (status == 3) {
						stvPt.setVisibility(View.GONE);
						stvVisp.setVisibility(View.VISIBLE);
						llVps.setVisibility(View.VISIBLE);
						// Points text is cost_money over parent_harness after a tab. For example,
						// 120 and 500 give "积分\t120/500".
						tvJfk.setText("积分\t" + result.getCost_money() + "/" + result.getParent_harness());
						// The ratio is scaled to a percentage and truncated. For example, 0.25
						// gives 25 and 0.999 gives 99.
						progress.setAnimProgress((int) (100 * result.getSchedule_ratio()));
						imgVip4.setVisibility(View.GONE);
					} else if (status == 4) {
						stvPt.setVisibility(View.GONE);
						stvVisp.setVisibility(View.VISIBLE);
						llVps.setVisibility(View.VISIBLE);
						tvJfk.setText("积分\t" + result.getCost_money() + "/" + result.getParent_harness());
						progress.setAnimProgress((int) (100 * result.getSchedule_ratio()));
						imgVip4.setVisibility(View.GONE);
					} else if (status == 5) {
						stvVisp.setVisibility(View.GONE);
						stvPt.setVisibility(View.GONE);
						llVps.setVisibility(View.GONE);
						imgVip4.setVisibility(View.VISIBLE);
					}

				} else {

					// The logged-out reset writes the placeholder that every login check compares
					// against.
					presentAt(baseItems);

					tvUserName.setText("点击/登录");
					stvVisp.setVisibility(View.GONE);
					stvPt.setVisibility(View.VISIBLE);
					stvPt.setText("普通用户");
					llVps.setVisibility(View.GONE);
					imgVip4.setVisibility(View.GONE);

				}
			}

			@Override
			public void onRequestEnd(int event) {

			}
		});
	}


	/**
	 * Only 1 enables the seek bar, turning on clickable, enabled, selected and focusable; any
	 * other value turns all four off.
	 */
	private void setSeekBarClickable(int clickable) {
		if (clickable == 1) {
			mSeekBar.setClickable(true);
			mSeekBar.setEnabled(true);
			mSeekBar.setSelected(true);
			mSeekBar.setFocusable(true);
		} else {
			mSeekBar.setClickable(false);
			mSeekBar.setEnabled(false);
			mSeekBar.setSelected(false);
			mSeekBar.setFocusable(false);
		}
	}

	@Override
	protected int setLayoutId() {
		return R.layout.frg_mine_layout;
	}


}
