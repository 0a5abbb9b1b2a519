/*
 * Shows the about screen and runs a manual update check. initData fills the title and version
 * label and wires the back button. Tapping stv_16 runs isNew, which posts a signed version
 * request, and tapping stv_17 opens the privacy page in MyWebViewActivity. The status the server
 * returns decides the outcome: 1 offers an optional update dialog, 2 shows a dialog that cannot be
 * cancelled, and any other value shows the server message as a toast. Confirming either dialog
 * passes the returned link to GoToSystemChrome, which hands the download to AllenVersionChecker.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.download.RqChrome;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.LogUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.view.dialog.MyAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends BaseActivity {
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
    @BindView(R.id.versioncode)
    TextView versioncode;
    @BindView(R.id.stv_16)
    SuperTextView stvCheckUpdate;
    @BindView(R.id.stv_17)
    SuperTextView stvPrivacy;
    private String downLoadUrl = "https://cdn.edu-app.example/apk/20190710/fd4d64682dadac5e3e4e4876d62a0d92.apk";
    /**
     * Holds the most recent download builder; each confirmed update replaces it.
     */
    private DownloadBuilder builder;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        tvTitle.setText("关于我们");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
        // Two tab characters separate the word Version from the version name that AppUtils
        // reports.
        versioncode.setText("Version\t\t" + AppUtils.getVersionName(MyApplication.getInstance()));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler through the generated
        // AboutActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * The generated binding routes both ids to this one method, so the switch on the view id picks
     * the action.
     */
    @OnClick({R.id.stv_16, R.id.stv_17})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_16:
                isNew();
                break;
            case R.id.stv_17:
                MyWebViewActivity.GoToHere(this, "https://oia.edu-app.example/privacy","隐私协议",1);
                break;
        }
    }

    /**
     * Sends the installed version code with the platform type and current time, signs the request,
     * and reacts to the update status the server returns.
     */
    private void isNew() {
        LogUtil.e("APP信息", "app--" + "应用程序版本号" + AppUtils.getVersionCode(MyApplication.getInstance()));
        Map<String, Object> map = new HashMap<>();
        map.put("type", "Android");
        map.put("version", AppUtils.getVersionCode(MyApplication.getInstance()));
        map.put("time", TimeUtil.getNow());
        // The sign is computed after type, version and time are already in the map, so all three
        // go into it; any entry added after this line would be left out of the map passed to
        // mapToSign.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiUpdateversion(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestType) {

            }

            @Override
            public void onRequestEnd(int requestType) {

            }

            @Override
            public void onReceivedData(int requestType, Object data, int stateCode) {
                // A null response, or one whose isOK is false, is ignored without any message to
                // the user.
                if (null != data) {
                    RqChrome rqChrome = (RqChrome) data;
                    if (rqChrome.isOK()) {
                        RqChrome.ResultBean resultBean = rqChrome.getResult();
                        int statues = resultBean.getStatus();
                        // Status 1 is an optional update: the dialog is cancellable and has a
                        // Cancel button whose handler does nothing itself.
                        if (statues == 1) {
                            MyAlertDialog myAlertDialog = new MyAlertDialog(AboutActivity.this)
                                    .builder()
                                    .setTitle("提示")
                                    .setMsg("发现最新版本号,是否更新?")
                                    .setCancelable(true)
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    })
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            GoToSystemChrome(resultBean.getLink());
                                        }
                                    });
                            myAlertDialog.show();
                        } else if (statues == 2) {
                            MyAlertDialog myAlertDialog = new MyAlertDialog(AboutActivity.this)
                                    .builder()
                                    .setTitle("提示")
                                    .setMsg("发现最新版本号,请立即更新!")
                                    .setCancelable(false)
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            GoToSystemChrome(resultBean.getLink());
                                        }
                                    });
                            myAlertDialog.show();
                        } else {
                            showToast("" + rqChrome.getResult().getMsg());
                        }
                    }
                }
            }
        });
    }


    /**
     * Starts a download-only job for the given APK link. It builds the UI text, sets the save
     * folder and a cancel toast, then runs the job on this activity. No version request is made
     * here because the check already happened in isNew.
     */
    public void GoToSystemChrome(String url) {
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        createUIData(url)
                );
        // Files are saved under ALLEN/AllenVersionPath2/ at the root of external storage.
        builder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + "/ALLEN/" + "AllenVersionPath" + "2" + "/");
        builder.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel() {
                AboutActivity.this.showToast("下载取消");
            }
        });
        builder.executeMission(AboutActivity.this);
    }


    /**
     * Builds the content shown for the download: the title and body come from string resources,
     * and url is the link the library downloads.
     */
    private UIData createUIData(String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.update_title));
        uiData.setDownloadUrl(url);
        uiData.setContent(getString(R.string.updatecontent));
        return uiData;
    }
}
