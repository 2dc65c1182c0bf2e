/*
 * Asks the server for the latest app version and, when the user agrees, downloads the APK and
 * opens the installer while showing progress in a notification. checkVersion sends a request whose
 * response comes back as a CLCheckVersionEvent in responseHandle, which compares versions and
 * shows the update dialog. Accepting runs DownloadTask, which compares a cached file's size with
 * the server's Content-Length and then either downloads through HttpUtils or opens the installer
 * at once. Download progress and completion reach progressHandler as messages. A connectivity
 * receiver registered at construction restarts the download on Wi-Fi and cancels it on mobile data
 * until the user confirms. reset unregisters the receiver and clears the shared instance.
 */
package com.jalsatro.update;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;

import im.fir.sdk.util.Md5Util;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.php.CLAppVersionUpdateRequest;
import com.pritanex.network.netdata.php.CLAppVersionUpdateResponse;
import com.pritanex.network.request.CLBodyRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.FileUtils;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CLUpdateChecker implements EventProducer
{
    /**
     * One id is used for every notify and cancel call, so each progress update replaces the same
     * notification.
     */
    final private int notificationId = 111111;
    /**
     * The last percentage shown; -1 means no progress yet, which handleCheckResult uses to decide
     * whether to create the notification.
     */
    private int downloadProgress = -1;
    /**
     * Taken from the current activity at construction; reset clears it.
     */
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private AlertDialog downloadDialog;
    /**
     * Set from the server response; when true, declining the update finishes all activities and
     * exits the process.
     */
    private Boolean forceUpdate = false;
    private HttpHandler<File> downloadHandler = null;
    /**
     * Remembered so a restart after a network change or a mobile-data confirmation uses the same
     * URL; empty means there is nothing to download.
     */
    private String downloadUrl = "";
    /**
     * Holds "", "wifi_network", "gprs_network" or "no_network". The connectivity receiver sets it,
     * reset clears it, and it is checked before a download starts from the update dialog.
     */
    private String networkType = "";
    private NetworkChangeReceiver networkReceiver = null;
    /**
     * True from the first download start until reset; it gates progress handling and the
     * mobile-data confirmation.
     */
    private Boolean downloading = false;
    /**
     * Read when the response shows no newer version, to decide whether to show a dialog anyway.
     */
    private boolean manualCheck;

    /**
     * reset sets this to null, so the next getInstance builds a new checker that registers a new
     * receiver.
     */
    private static CLUpdateChecker instance;

    /**
     * The server's content length, fetched once per instance. It stays -1 until known, and also
     * when the probe fails or the status is not 200.
     */
    private long totalLength = -1;

    /**
     * Registering the receiver here requires a current activity whenever a checker is constructed.
     */
    public CLUpdateChecker()
    {
        this.registerNetworkReceiver();
    }

    public static CLUpdateChecker getInstance()
    {
        if (instance == null)
            instance = new CLUpdateChecker();
        return instance;
    }

    /**
     * The response arrives asynchronously as the event built by getBaseEvent and is handled in
     * responseHandle.
     */
    public void checkVersion(boolean manualCheck)
    {
        this.manualCheck = manualCheck;

        if (context == null)
            context = ActivityNavigator.getCurrentActivity();

        CLAppVersionUpdateRequest request = new CLAppVersionUpdateRequest();
        request.setChannel("");
        ResponseWrapper wrapper = ResponseWrapper.create(this, CLAppVersionUpdateResponse.class, getBaseEvent());
        NetworkRequester.getInstance().sendPhpRequest(CLBodyRequest.create2(WebUrls.getVersionUrl(), request), wrapper);
    }

    /**
     * The size probe runs off the main thread in doInBackground; the download or installer launch
     * follows on the main thread in onPostExecute.
     */
    class DownloadTask extends AsyncTask<String, Void, Map<String, Object>>
    {
        @Override
        protected Map<String, Object> doInBackground(String... params)
        {
            return checkNeedUpdate(params);
        }

        @Override
        protected void onPostExecute(Map<String, Object> result)
        {
            handleCheckResult(result);
        }

        protected Map<String, Object> checkNeedUpdate(String... params)
        {
            final String urlString = params[0];
            String path = FileUtils.getDirectoryPath("AppUpdateCheckerUpdate", null);

            // The cache name is the MD5 of the URL, so the same URL always maps to the same local
            // file across attempts; length is 0 when no file exists yet.
            String filePath = Md5Util.md5(urlString) + ".apk";
            File file = new File(path + "/" + filePath);
            long length = file.isFile() && file.exists() ? file.length() : 0;

            final Map<String, Object> result = new HashMap<String, Object>();
            result.put("urlString", urlString);
            result.put("file", file);

            // The length probe runs only while totalLength is unknown; later tasks on the same
            // instance reuse the stored value.
            if (totalLength < 0)
            {
                try
                {
                    // 从服务器获取升级包总长度
                    URL url = new URL(urlString);
                    HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                    httpConnection.setRequestMethod("GET");

                    // 不支持压缩
                    httpConnection.setRequestProperty("Accept-Encoding", "identity");
                    // Identity encoding keeps Content-Length equal to the number of bytes written
                    // to disk, which the size comparison below depends on.
                    httpConnection.setRequestProperty("Referer", urlString);
                    httpConnection.setRequestProperty("Charset", "UTF-8");
                    httpConnection.setRequestProperty("Connection", "Keep-Alive");

                    httpConnection.connect();

                    int responseCode = httpConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK)
                        totalLength = httpConnection.getContentLength();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // A failed probe leaves totalLength at -1.
                    ToastUtils.show(R.string.marked_words79);
                }
            }

            // Equal sizes mean the file is complete; a shorter file still needs downloading; a
            // longer one is deleted and fetched again. For example, totalLength 5000000 with a
            // 3000000-byte file gives true. If the probe failed, totalLength is -1, so even a
            // missing file of length 0 ends up in the last branch.
            if (length == totalLength)
            {
                result.put("needupdate", false);
            }
            else if (length < totalLength)
            {
                result.put("needupdate", true);
            }
            else
            {
                if (file.isFile() && file.exists())
                {
                    file.delete();
                }
                result.put("needupdate", true);
            }

            return result;
        }

        protected void handleCheckResult(Map<String, Object> result)
        {
            if (result != null)
            {
                final String urlString = (String) result.get("urlString");
                final File file = (File) result.get("file");

                final Boolean needupdate = (Boolean) result.get("needupdate");
                // Unboxing is fine because every branch of checkNeedUpdate sets this key.
                if (needupdate)
                {
                    // Retries up to 20 times and writes into the cached file; the callback is
                    // given progressHandler, which receives progress and completion.
                    HttpUtils httpUtils = new HttpUtils().configRequestRetryCount(20);
                    UpdateDownloadCallback callback = new UpdateDownloadCallback(progressHandler);
                    downloadHandler = httpUtils.download(urlString, file.getAbsolutePath(), true, true, callback);
                    // The notification is created only while no progress has been shown yet; later
                    // restarts keep updating the existing one.
                    if (downloadProgress < 0)
                        showDownloadNotification();
                    downloading = true;
                }
                else
                {
                    // A complete cached file skips the download and goes straight to the package
                    // installer.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Uses the given URL and remembers it, or falls back to the remembered one. With both empty it
     * returns at once, so the receiver can call it whether or not an update was accepted.
     */
    private void startDownload(String url)
    {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(downloadUrl))
        {
            return;
        }

        if (!TextUtils.isEmpty(url))
            downloadUrl = url;
        else
            url = downloadUrl;

        new DownloadTask().execute(url);
    }

    private void showUpdateDialog(String tipInfo, final String url)
    {
        // The dialog cannot be cancelled, so the user has to choose to update or to decline.
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.software_update)).setCancelable(false)
                .setMessage(tipInfo).setPositiveButton(context.getString(R.string.update), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        downloadUrl = url;
                        // On mobile data the user must confirm first; any other state, including
                        // no network or not yet known, starts the download right away.
                        if (!networkType.equals("gprs_network"))
                        {
                            startDownload(url);
                        }
                        else
                        {
                            showGprsConfirmDialog();
                        }
                    }
                }).setNegativeButton(context.getString(R.string.temporarily_not_updated), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // reset runs before a forced exit, so the receiver is unregistered either
                        // way.
                        reset();
                        if (forceUpdate)
                        {
                            ActivityNavigator.finishAll();
                            System.exit(0);
                        }
                    }
                }).create().show();
    }

    private void registerNetworkReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        this.context = ActivityNavigator.getCurrentActivity();
        networkReceiver = new NetworkChangeReceiver();
        // The receiver is registered on this context, which is why reset unregisters it only while
        // context is still set.
        context.registerReceiver(networkReceiver, filter);
    }

    /**
     * networkType keeps the last seen state, so each branch acts only when the state changes.
     */
    class NetworkChangeReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            boolean hasNetwork = false;

            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION))
            {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // 获取WireLess网络连接状态

                NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State mobile = info.getState();
                if (NetworkInfo.State.CONNECTED == mobile)
                {
                    // Switching to Wi-Fi restarts the download only when none is running, and
                    // startDownload does nothing if no URL was remembered.
                    if (!networkType.equals("wifi_network"))
                    {
                        networkType = "wifi_network";
                        if (downloadHandler == null)
                        {
                            startDownload(downloadUrl);
                        }
                    }

                    hasNetwork = true;
                }

                info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                mobile = info == null ? null : info.getState();
                if (NetworkInfo.State.CONNECTED == mobile)
                {
                    // The first switch to mobile cancels the download; later mobile broadcasts
                    // return early without asking again.
                    if (!networkType.equals("gprs_network"))
                    {
                        cancelDownload();

                        networkType = "gprs_network";
                    }
                    else
                    {
                        return;
                    }

                    // The confirmation appears only if a download was started on this instance.
                    if (!downloading)
                        return;
                    showGprsConfirmDialog();
                    hasNetwork = true;
                }

                // With neither network connected, the download is cancelled and no_network is
                // recorded, so the next Wi-Fi or mobile connection counts as a change.
                if (!hasNetwork)
                {
                    cancelDownload();
                    networkType = "no_network";
                }
            }

        }
    }

    private void showGprsConfirmDialog()
    {

        new AlertDialog.Builder(context).setTitle(context.getString(R.string.marked_words75)).setCancelable(false)
                .setMessage(context.getString(R.string.marked_words76)).setPositiveButton(context.getString(R.string.continue_update), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Continuing runs DownloadTask again on the remembered URL, which checks
                        // the cached file's size first.
                        startDownload(downloadUrl);
                    }
                }).setNegativeButton(context.getString(R.string.temporarily_not_updated), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Declining keeps the download cancelled and sets the notification text to
                        // marked_words77, with the bar left at the last reported percentage.
                        if (notification != null)
                        {
                            notification.contentView.setTextViewText(R.id.content_view_text1, context.getString(R.string.marked_words77));
                            notification.contentView.setProgressBar(R.id.content_view_progress, 100, downloadProgress, false);
                            notificationManager.notify(notificationId, notification);
                        }
                    }
                }).create().show();
    }

    /**
     * The dialog's only button dismisses it; responseHandle shows it when a manual check finds no
     * newer version.
     */
    private void showUpdateProgressDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);

        View view = View.inflate(context, R.layout.dialog_updata, null);
        Button btn_updata_cancel = (Button) view.findViewById(R.id.btn_updata_cancel);
        btn_updata_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                downloadDialog.dismiss();
            }
        });

        builder.setView(view);

        downloadDialog = builder.create();
        downloadDialog.show();
    }

    private void showDownloadNotification()
    {
        // Builds a notification with a custom RemoteViews layout that starts at 0%;
        // progressHandler rewrites the same notification by id.
        notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = context.getString(R.string.app_name) + "-" + context.getString(R.string.start_download);
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.update_notifi_bar);
        notification.contentView.setTextViewText(R.id.content_view_text1, context.getString(R.string.app_name) + " - "
                + context.getString(R.string.file_download) + "：[0%]");
        notificationManager = (NotificationManager) context.getSystemService("notification");
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Created with the thread that constructs the checker, so messages are handled on that
     * thread's looper.
     */
    private Handler progressHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // A what of 1 carries a Float percentage in obj, and 2 carries the downloaded file's
            // Uri. Both are ignored once downloading is false, as it is after reset.
            switch (msg.what)
            {
                case 1:
                    if (downloading)
                    {
                        // Rounding means the notification is redrawn only when the whole
                        // percentage changes; for example 41.6 and 42.3 both round to 42 and cause
                        // a single update.
                        int progress = Math.round((Float) msg.obj);
                        if (downloadProgress != progress)
                        {
                            downloadProgress = progress;
                            notification.contentView.setTextViewText(R.id.content_view_text1, context.getString(R.string.app_name)
                                    + " - " + context.getString(R.string.file_download) + "：[" + downloadProgress + "%]");
                            notification.contentView.setProgressBar(R.id.content_view_progress, 100, downloadProgress, false);
                            notificationManager.notify(notificationId, notification);
                        }
                    }

                    break;

                case 2:
                    if (downloading)
                    {
                        ToastUtils.show(context.getString(R.string.download_success) + "！！");

                        notificationManager.cancel(notificationId);

                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType((Uri) msg.obj, "application/vnd.android.package-archive");
                        context.startActivity(intent);

                        // Resetting after the installer launches tears the checker down, so a
                        // later check starts from a new instance.
                        reset();
                    }
                    break;
            }
        }
    };

    /**
     * Cancels the transfer and detaches its callback before dropping the handle; a null
     * downloadHandler is what lets the Wi-Fi branch start a new download.
     */
    public void cancelDownload()
    {
        if (downloadHandler != null)
        {
            downloadHandler.cancel();
            downloadHandler.setRequestCallBack(null);

            downloadHandler = null;
        }
    }

    /**
     * Unregisters only while context is set, and reset itself sets context to null, so a second
     * call skips unregistering.
     */
    public void reset()
    {
        if (context != null)
        {
            context.unregisterReceiver(networkReceiver);
        }
        cancelDownload();
        downloadHandler = null;
        context = null;
        downloadUrl = "";
        downloading = false;

        // After this, getInstance constructs a new checker, and that new checker registers its own
        // receiver.
        instance = null;
        context = null;
        notificationManager = null;
        notification = null;
        downloadDialog = null;
        downloadHandler = null;
        downloadUrl = "";
        networkType = "";
        networkReceiver = null;

    }

    /**
     * Each check gets a new event object, which carries the response back to responseHandle.
     */
    @Override
    public CLBaseEvent getBaseEvent()
    {
        return new CLCheckVersionEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String afId)
    {
        return null;
    }

    /**
     * Delivered through the Otto bus; targets of any other type are ignored.
     */
    @Subscribe
    public void responseHandle(CLCheckVersionEvent obj)
    {
        Object target = obj.getTarget();
        if (target != null && target instanceof CLAppVersionUpdateResponse)
        {
            CLAppVersionUpdateResponse response = (CLAppVersionUpdateResponse) target;

            String lastestVersion = response.getApp_version();
            String url = response.getAppDownloadUrl();
            String details = response.getDescription();

            // A parsed force_update value above zero makes declining the dialog exit the app.
            forceUpdate = NumberUtils.parseInt(response.getForce_update()) > 0;

            String curVersion = AppConfig.baseValue;

            // Nothing is shown when the local version string is empty.
            if (!TextUtils.isEmpty(curVersion))
            {
                if (CardTypeUtil.isVersionOlder(curVersion, lastestVersion))
                {
                    String tipInfo = context.getString(R.string.current_version) + ":" + curVersion + ", "
                            + context.getString(R.string.found_new_version) + ":" + lastestVersion;
                    if (!TextUtils.isEmpty(details))
                    {
                        tipInfo += "\n" + context.getString(R.string.update_content) + ":\n";
                        // Each caret in the description becomes a line break; the regex escapes it
                        // because a bare ^ would anchor to the start.
                        tipInfo += details.replaceAll("\\^", "\n");
                    }
                    showUpdateDialog(tipInfo, url);
                }
                else
                {
                    if (manualCheck)
                        showUpdateProgressDialog();
                }
            }
        }
    }
}
