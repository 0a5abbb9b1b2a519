/**
 * Stand-in for the version checker's DownloadBuilder. executeMission first asks the request URL
 * if there is one (the listener turns the answer into the UIData to offer), then shows the
 * update dialog with the UIData's title and text (skipped for a direct download), and on
 * confirm downloads the APK link through OkHttp on a background thread into the download path,
 * with a progress dialog and a failure dialog. Cancelling the dialog calls the cancel listener.
 * No notification is shown and nothing is installed: the file is left at the download path.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String requestUrl;
    private final RequestVersionListener requestListener;
    private UIData uiData;
    private boolean directDownload;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private OnCancelListener onCancelListener;
    private String downloadAPKPath;

    public DownloadBuilder(String requestUrl, RequestVersionListener requestListener, UIData uiData) {
        this.requestUrl = requestUrl;
        this.requestListener = requestListener;
        this.uiData = uiData;
    }

    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    /** Accepted; this stand-in shows no notification. */
    public DownloadBuilder setShowNotification(boolean showNotification) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    /**
     * When there is a request URL, the request runs on its own thread through the shared OkHttp
     * client. Both outcomes are posted to the main thread through the handler, so the listener may
     * touch views and open dialogs.
     */
    public void executeMission(final Context context) {
        if (requestUrl == null) {
            showVersionDialog(context);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                String error = null;
                try (Response response = CLIENT.newCall(new Request.Builder().url(requestUrl).build()).execute()) {
                    if (response.isSuccessful()) {
                        result = response.body().string();
                    } else {
                        error = response.code() + " " + response.message();
                    }
                } catch (IOException | IllegalArgumentException e) {
                    error = e.getMessage();
                }
                final String answer = result;
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == null) {
                            requestListener.onRequestVersionFailure(failure);
                            return;
                        }
                        // The listener's answer replaces any UIData given earlier, and download
                        // reads the link from it later.
                        uiData = requestListener.onRequestVersionSuccess(answer);
                        if (uiData != null) {
                            showVersionDialog(context);
                        }
                    }
                });
            }
        }).start();
    }

    private void showVersionDialog(final Context context) {
        if (directDownload) {
            download(context);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (onCancelListener != null) {
                            onCancelListener.onCancel();
                        }
                    }
                })
                .show();
    }

    private void download(final Context context) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载...");
        progress.setMax(100);
        progress.setCancelable(false);
        if (showDownloadingDialog) {
            progress.show();
        }
        String name = Uri.parse(uiData.getDownloadUrl()).getLastPathSegment();
        // The file is named after the URL's last path segment, or update.apk when the URL has
        // none; for example, a link ending in /files/app.apk saves as app.apk under the download
        // path.
        final File file = new File(downloadAPKPath, name == null ? "update.apk" : name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try (Response response = CLIENT.newCall(new Request.Builder().url(uiData.getDownloadUrl()).build()).execute()) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        file.getParentFile().mkdirs();
                        long total = body.contentLength();
                        long read = 0;
                        int shown = 0;
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                read += n;
                                // With no known length (contentLength gives -1), the bar stays at
                                // 0. Otherwise a progress update is posted only when the whole
                                // percent changes; for example, 4096 of 8192 bytes posts 50 once.
                                final int percent = total > 0 ? (int) (read * 100 / total) : 0;
                                if (percent != shown) {
                                    shown = percent;
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress.setProgress(percent);
                                        }
                                    });
                                }
                            }
                        }
                        done = true;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Any IOException, bad URL or unsuccessful response leaves this false, so the
                // failure dialog is shown unless it was turned off.
                final boolean success = done;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (success) {
                            Toast.makeText(context, "已下载到 " + file.getPath(), Toast.LENGTH_LONG).show();
                        } else if (showDownloadFailDialog) {
                            new AlertDialog.Builder(context)
                                    .setMessage("下载失败")
                                    .setPositiveButton("确定", null)
                                    .show();
                        }
                    }
                });
            }
        }).start();
    }
}
