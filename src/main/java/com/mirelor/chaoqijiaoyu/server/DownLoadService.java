package com.mirelor.chaoqijiaoyu.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound download service. A bound screen takes its DownLoadBinder as the sign that the service is
 * ready before it starts a download.
 */
public class DownLoadService extends Service {
    private DownLoadBinder binder = new DownLoadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownLoadBinder extends Binder {
    }
}
