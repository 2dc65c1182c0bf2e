package com.pritanex.services.realtimelocation;

import android.content.Intent;
import android.os.IBinder;

import com.pritanex.account.login.LoginInfo;
import com.pritanex.baseclass.CLBaseService;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.DraftStore;
import com.pritanex.utils.TourLog;
import com.xinge.PushManager;

/**
 * 实时计位服务，与 CLSuardService 互相守护
 *
 */
public class CLRealTimeLocationService extends CLBaseService {

    private RealTimeWatchdog watchdog=null;

    public CLRealTimeLocationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (watchdog!=null){
            watchdog.setRunning(false);
        }
        TourLog.logDebug("VVVVV", "到onDestroy()了");
        super.onDestroy();

        watchdog = null;
    }

    /*
    在这里启动守护线程
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 停止上一次启动的守护线程
        if (watchdog != null) {
            watchdog.setRunning(false);
        }
        watchdog = new RealTimeWatchdog();
        new Thread(watchdog).start();

        return START_REDELIVER_INTENT;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /*
    实现监听循环
     */
    class RealTimeWatchdog implements Runnable {
        private Boolean running=true;
        public void setRunning(Boolean running){
            this.running=running;
        }

        @Override
        public void run() {
            while (running) {
                if (!CardTypeUtil.isServiceRunning(CLRealTimeLocationService.this, "com.pritanex.services.realtimelocation.CLSuardService")) {
                    Intent i = new Intent(CLRealTimeLocationService.this, CLSuardService.class);
                    startService(i);
                }
                if (CardTypeUtil.isServiceRunning(CLRealTimeLocationService.this,"com.tencent.android.tpush.service.XGPushService")==false){
                    LoginInfo loginInfo = new LoginInfo();
                    DraftStore.loadLoginInfo(loginInfo);
                    // 未登录时结束守护线程
                    if (loginInfo.token.equals("")){
                        return;
                    }
                   PushManager.getInstance().setEnabled(CLRealTimeLocationService.this,true);
                }
                try {
                    Thread.sleep(1000 * 0 + 100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
