/*
 * Shows one lesson article in a web view and lets the user like it, comment on it, open the full
 * comment list and share it. The article is picked by the integer id passed under the "Art_ID"
 * extra. initData reads that id, wires the back row and the comment box, and starts ShareHttp; the
 * share callback stores the data and passes it through shareHandler to initPopup. ArticleHttp
 * loads the body, title, like state and comment count, and runs from initView and again on every
 * onResume. LikeHttp and CommentHttp send user actions, and a successful comment closes the input
 * dialog and reloads the article.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.webs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zhouyou.http.EasyHttp;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Article;
import com.mirelor.chaoqijiaoyu.bean.RqArticle;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqComment;
import com.mirelor.chaoqijiaoyu.newbean.RqLick;
import com.mirelor.chaoqijiaoyu.newbean.RqShare;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.AllCOmmentsActivity;
import com.mirelor.chaoqijiaoyu.util.ShareUtil;
import com.mirelor.chaoqijiaoyu.util.SoftInputUtils;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.util.Utils;
import com.mirelor.chaoqijiaoyu.view.MyWebView;
import com.mirelor.chaoqijiaoyu.view.dialog.ComPopupDialog;
import com.mirelor.chaoqijiaoyu.view.popup.CommonPopupWindow;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ArticleActivity extends BaseActivity {
    private static float mScreenW = -1;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.web_myweb)
    MyWebView webView;
    @BindView(R.id.tv_numsT)
    TextView tvNumsT;
    @BindView(R.id.rl_pl)
    RelativeLayout rlPl;
    @BindView(R.id.cb_lick)
    CheckBox cbLick;
    @BindView(R.id.onitem)
    ImageView onitem;
    @BindView(R.id.ll_fx)
    RelativeLayout llFx;
    @BindView(R.id.layout_main)
    View layoutMain;
    /**
     * Popup built by initPopup once share data arrives; it stays null until the first successful
     * ShareHttp response has been handled by shareHandler.
     */
    private CommonPopupWindow window;
    /**
     * Id of the shown lesson, sent as "lesson_id" by every request here; it is 0 when the intent
     * carried no "Art_ID" extra.
     */
    private int article_id;
    /**
     * Null until ShareHttp gets an ok response; the share row reads it at click time.
     */
    private RqShare.Share share;
    /**
     * Mirrors is_praise from the latest ArticleHttp response, where 1 means the user has liked the
     * lesson.
     */
    private int likeState = 0;
    /**
     * Comment dialog from the most recent plDialog call. CommentHttp dismisses it on success, and
     * CommentHttp is only reached from that dialog's editor listener, so it is set by then.
     */
    ComPopupDialog dialog;
    private Disposable disposable;

    private View mDecorView;
    private float mStartX = 0f;
    private static final int MIN_EDGE_DISTANCE = 100;
    private static final float PRESENT_TO_FINISH = 0.3f;
    private boolean mIsScrollEnable = false;

    /**
     * Callers open the screen through this method so the id always travels under the "Art_ID" key
     * that initData reads back.
     */
    public static void GoToArticle(Context context, int article_id) {
        context.startActivity(new Intent(context, ArticleActivity.class).putExtra("Art_ID", article_id));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call, so initData, initView and the
        // listeners depend on it having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which is then sent to the server as lesson_id as is.
        article_id = getIntent().getIntExtra("Art_ID", 0);
        BaseActivity.setMargin(viewTitle);
        // Fixed heading that ArticleHttp replaces with the lesson title once the response is ok.
        tvTitle.setText("育儿要点");
        ShareHttp(article_id);
        // The back row walks the web view's own history first and only closes the screen when
        // there is no earlier page, the same as the hardware back key in onKeyDown.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // This et_pl is the one in the activity layout and only opens the comment dialog; the text
        // is typed into the dialog's own et_pl.
        findViewById(R.id.et_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plDialog();
            }
        });
    }

    private void ShareHttp(int articleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", articleId);
        map.put("time", TimeUtil.getNow());
        // The sign is computed before "sign" is put into the map, so it covers only lesson_id and
        // time; ArticleHttp and CommentHttp build their signs the same way.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiShareClass(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestId, Object data, int error_code) {
                // A null result or a response that is not ok leaves share null, and the share row
                // then opens nothing.
                if (data != null) {
                    RqShare rqShare = (RqShare) data;
                    if (rqShare.isOk()) {
                        share = rqShare.getResult().getShare_data();
                        // The share is handed to shareHandler so that initPopup runs on that
                        // handler's looper rather than inside the network callback.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = share;
                        shareHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        });
    }

    /**
     * Created with no explicit looper, so it uses the looper of the thread that builds the
     * activity. Only what == 2 is handled; any other message is ignored.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    initPopup((RqShare.Share) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings the like state and comment count back in sync after
        // returning, for example from the all-comments screen.
        ArticleHttp();
    }

    @Override
    protected void initView() {
        // initView also starts a load, so the article is requested both here and from onResume.
        ArticleHttp();
        rlPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen gets the same article_id, so it lists comments for this
                // lesson.
                AllCOmmentsActivity.GoToAllComments(ArticleActivity.this, article_id);
            }
        });
        cbLick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox toggles locally before the server answers. A failed like only shows
                // a toast, and the box is not reverted until the next ArticleHttp.
                LikeHttp(article_id);
            }
        });
        llFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog reads the current share field when a button is clicked, not when the
                // dialog is built, so it opens only once ShareHttp has stored non-null data.
                if (share == null) {
                    return;
                }
                // A new dialog is built on each click. Each button starts the share and then
                // dismisses the dialog right away, so the outcome only shows later as a toast from
                // the listener.
                ComPopupDialog dialog = new ComPopupDialog(ArticleActivity.this, R.layout.pop_window_share) {
                    LinearLayout ll_pyq, ll_hy;

                    @Override
                    public void initView() {
                        View contentView = getContentView();
                        ll_pyq = contentView.findViewById(R.id.ll_pyq);
                        ll_hy = contentView.findViewById(R.id.ll_hy);
                    }

                    @Override
                    public void initEvent() {
                        ll_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showToastCenter("分享到朋友圈");
                                ShareUtil.ShareToArrorPT(ArticleActivity.this, share.getUrl(), "", share.getTitle(), share.getContent(), share.getPicture(), 2,//分享到微信朋友圈
                                        new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                showToast("分享成功!");
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                showToast("分享出错");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                showToast("分享取消");
                                            }
                                        });
                                dismiss();
                            }
                        });
                        ll_hy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showToastCenter("分享给微信好友");
                                ShareUtil.ShareToArrorPT(ArticleActivity.this, share.getUrl(), "", share.getTitle(), share.getContent(), share.getPicture(), 0,//分享给微信好友
                                        new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                Log.e("分享-分享成功", platform.toString());
                                                showToast("分享成功");
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                Log.e("分享-分享出错", platform.toString());
                                                showToast("分享出错");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                Log.e("分享-分享取消", platform.toString());
                                                showToast("分享取消");
                                            }
                                        });
                                dismiss();
                            }
                        });
                    }
                };
                dialog.show();
            }
        });
    }

    /**
     * The popup height is 40% of the screen height, truncated by the int cast; for example, 1920
     * pixels gives 768. The share parameter shadows the field, so these buttons use the data
     * passed in from shareHandler.
     */
    private void initPopup(RqShare.Share share) {
        int heightPixels;
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
        window = new CommonPopupWindow(this, R.layout.pop_window_share, ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightPixels * 0.4)) {
            LinearLayout ll_pyq, ll_hy;

            @Override
            protected void initView() {
                View contentView = getContentView();
                ll_pyq = contentView.findViewById(R.id.ll_pyq);
                ll_hy = contentView.findViewById(R.id.ll_hy);
            }

            @Override
            protected void initEvent() {
                ll_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToastCenter("分享到朋友圈");
                        ShareUtil.ShareToArrorPT(ArticleActivity.this, share.getUrl(), "", share.getTitle(), share.getContent(), share.getPicture(), 2,//分享到微信朋友圈
                                new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        showToast("分享成功!");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        showToast("分享出错");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        showToast("分享取消");
                                    }
                                });
                        // Dismissing the popup fires the dismiss listener set in initWindow, which
                        // undoes the dimming.
                        window.getPopupWindow().dismiss();
                    }
                });
                ll_hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToastCenter("分享给微信好友");
                        ShareUtil.ShareToArrorPT(ArticleActivity.this, share.getUrl(), "", share.getTitle(), share.getContent(), share.getPicture(), 0,
                                new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Log.e("分享-分享成功", platform.toString());
                                        showToast("分享成功了呢!");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        Log.e("分享-分享出错", platform.toString());
                                        showToast("分享出错了呢!");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        Log.e("分享-分享取消", platform.toString());
                                        showToast("分享取消了呢!");
                                    }
                                });
                        window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // On dismiss the window alpha is reset to 1 and FLAG_DIM_BEHIND is cleared, so the
                // activity is no longer dimmed after the popup closes.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams layoutParams = ArticleActivity.this.getWindow().getAttributes();
                        layoutParams.alpha = 1f;
                        ArticleActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        ArticleActivity.this.getWindow().setAttributes(layoutParams);
                    }
                });
            }
        };
    }

    private void ArticleHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", article_id);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // Only the signed map is passed to ApiArticle. The response fills the web view, title,
        // like checkbox and comment badge.
        RetrofitService.getInstance().ApiArticle(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestId, Object data, int error_code) {
                if (data != null) {
                    RqArticle rqArticle = (RqArticle) data;
                    if (rqArticle.isOK()) {
                        Article result = rqArticle.getResult();
                        // A null content leaves the web view as it was, while the title, like
                        // state and count below are still updated.
                        if (result.getLesson_info().getContent() != null)
                            webView.loadDataWithBaseURL(null, Utils.getHtmlData(result.getLesson_info().getContent()), "text/html", "utf-8", null);
                        tvTitle.setText(result.getLesson_info().getTitle());
                        likeState = result.getLesson_info().getIs_praise();
                        // Only is_praise == 1 checks the box and any other value clears it. This
                        // overwrites whatever local toggle the user made since the last load.
                        if (likeState == 1)
                            cbLick.setChecked(true);
                        else
                            cbLick.setChecked(false);
                        // A count of 0 or less hides the badge with INVISIBLE, which keeps its
                        // space in the layout so nothing around it shifts.
                        if (result.getLesson_info().getComment_count() > 0) {
                            tvNumsT.setVisibility(View.VISIBLE);
                            tvNumsT.setText(result.getLesson_info().getComment_count() + "");
                        } else
                            tvNumsT.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        });
    }

    /**
     * Only the lesson id is sent, and the request does not say whether to like or unlike. The
     * response is shown as a toast and does not change likeState or the checkbox.
     */
    private void LikeHttp(int article_id) {
        RqLick rqLick = new RqLick();
        rqLick.setLesson_id(article_id);
        RetrofitService.getInstance().ApiGiveLike(new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestId, Object data, int error_code) {
                if (data != null) {
                    ResultBean bean = (ResultBean) data;
                    // Success and failure both show the server's reason text; the branches differ
                    // only in the check.
                    if (bean.getError_code().equals("SUCCESS")) {
                        ToastUtils.showToastCenter(bean.getReason());
                    } else
                        ToastUtils.showToastCenter(bean.getReason());
                }
            }

            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        }, rqLick);
    }

    /**
     * The comment is sent as the signed map, where the sign covers content, lesson_id and time.
     */
    private void CommentHttp(int article_id, String content) {
        RqComment comment = new RqComment();
        comment.setContent(content);
        comment.setLesson_id(article_id);
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("lesson_id", article_id);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiArticleComment(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestId, Object data, int error_code) {
                if (data != null) {
                    ResultBean bean = (ResultBean) data;
                    if (bean.getError_code().equals("SUCCESS")) {
                        ToastUtils.showToastCenter(bean.getReason());
                        // On success the dialog closes first and then ArticleHttp reloads, so the
                        // comment badge shows the new count.
                        dialog.dismiss();
                        ArticleHttp();
                    } else
                        ToastUtils.showToastCenter(bean.getReason());
                }
            }

            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while one exists; otherwise the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyHttp.cancelSubscription(disposable);
        // The web view is destroyed after super.onDestroy so it does not keep holding its
        // resources once the activity is gone.
        webView.destroy();
    }

    /**
     * Each call builds a fresh dialog and overwrites the dialog field, which CommentHttp later
     * dismisses.
     */
    private void plDialog() {
        dialog = new ComPopupDialog(ArticleActivity.this, R.layout.dialog_pl) {
            EditText text;
            TextView number;

            @Override
            public void initView() {
                View contentView = getContentView();
                text = contentView.findViewById(R.id.et_pl);
                number = contentView.findViewById(R.id.tv_numsT);
                // The dialog copies the badge text when it opens. If the badge was hidden, the
                // copy shows whatever text it last held.
                number.setText(tvNumsT.getText().toString());
            }

            @Override
            public void initEvent() {
                text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // IME actions arrive with a null event, so the Enter key check guards for
                        // null and fires only on key down, not on key up as well.
                        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                            String content = text.getText().toString();
                            if (!TextUtils.isEmpty(content)) {
                                CommentHttp(article_id, content);
                            } else {
                                ToastUtils.showToastCenter("请不要发布空评论!");
                            }
                            // The action is consumed even when the text is empty, so the keyboard
                            // does not also run its default action.
                            return true;
                        }
                        return false;
                    }

                });
            }
        };

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The soft keyboard is requested only once the dialog is on screen, so it can
                // attach to the dialog's text field.
                SoftInputUtils.showSoftInput(ArticleActivity.this);
            }
        });

        dialog.show();


    }
}
