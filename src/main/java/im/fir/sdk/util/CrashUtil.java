/*
 * Builds the JSON reports sent to the collector and moves them through files in the app's private
 * storage. A crash report from buildCrashReport is appended by writeFile under crashLog with its
 * request id as file name, later read back by loadCrashes and posted one by one by sendCrashes,
 * after which CrashSendHandler deletes each accepted file. Count files under count take the same
 * route through sendCounts, ResendTask and CountSendHandler. Each report carries app and device
 * data, a timestamp in seconds, the api key, the request id and a sign made from timestamp and
 * key.
 */
package im.fir.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import im.fir.sdk.SdkConfig;
import im.fir.sdk.api.CollectorClient;
import im.fir.sdk.model.AppInfo;
import im.fir.sdk.model.CrashInfo;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashUtil {

    /**
     * Returns the crash report as a JSON string, or null when JSON building or the package lookup
     * fails. It also overwrites the static AppInfo and CrashInfo fields, so they hold the values
     * of the latest report. customParams becomes manual_commit; any value other than -1 adds the
     * crash block, and the callers shown pass 0 or 1.
     */
    public static String buildCrashReport(Context context, Throwable throwable, String requestId, int customParams) {
        try {
            JSONObject deviceInfo = DeviceInfo.getDeviceJson(context);
            AppInfo.appId = context.getPackageName();
            // build is the versionCode as text and version the versionName; both go into the md5
            // below, so the same trace in a new release hashes differently.
            AppInfo.build = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            AppInfo.version = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0)).versionName;
            JSONObject appInfo = AppInfo.toJson();

            String crashReport = stackTraceOf(throwable);
            String[] crashStacks = null;
            // Each contains test looks for the literal characters of its pattern, while split
            // reads the same string as a regex; when neither test matches, the trace is cut before
            // each newline, tab, at frame line.
            if (crashReport.contains("\\r\\n")) {
                crashStacks = crashReport.split("\\r\\n");
            } else if (crashReport.contains("\\n")) {
                crashStacks = crashReport.split("\\n");
            } else {
                crashStacks = crashReport.split("\\n\\tat");
            }
            StringBuilder crashBuilder = new StringBuilder();
            // The first five stack parts, together with build and version, are hashed into the crash's md5.
            for (int i = 0; i < 5 && i < crashStacks.length; i++) {
                crashBuilder.append(crashStacks[i]);
            }
            JSONObject crashInfoJson = new JSONObject();
            if (customParams != -1) {
                CrashInfo.md5 = Md5Util.md5(crashBuilder.toString() + AppInfo.build + AppInfo.version);
                CrashInfo.title = throwable.toString();
                CrashInfo.stack = crashReport;
                CrashInfo.manualCommit = customParams;
                Bundle crashInfo = new Bundle();
                crashInfo.putString("title", CrashInfo.title);
                crashInfo.putString("md5", CrashInfo.md5);
                crashInfo.putInt("manual_commit", CrashInfo.manualCommit);
                crashInfo.putString("stack", CrashInfo.stack);
                crashInfoJson.put("crash", JsonUtil.fromBundle(crashInfo));
            }

            // Seconds since the epoch, e.g. 12345 ms gives 12; the same text goes into ts and into
            // the sign, so the two always agree.
            long timeStamp = System.currentTimeMillis() / 1000;
            // A null result or an empty object leaves the customize key out.
            if (getCustomJson() != null && getCustomJson().length() > 0) {
                crashInfoJson.put("customize", getCustomJson());
            }
            crashInfoJson.put("app", appInfo);
            crashInfoJson.put("device", deviceInfo);
            crashInfoJson.put("ts", String.valueOf(timeStamp));
            crashInfoJson.put("key", SdkConfig.apiKey);
            crashInfoJson.put("request_id", requestId);
            crashInfoJson.put("sign", SignUtil.sign(String.valueOf(timeStamp), SdkConfig.apiKey));
            return crashInfoJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the throwable's trace, then appends a separate trace for each cause down the chain,
     * all into one string.
     */
    private static String stackTraceOf(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        Throwable cause = throwable.getCause();

        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        return sw.toString();
    }


    /**
     * Converts SdkConfig's custom params map to JSON; any exception, such as from a null map, is
     * caught and gives null.
     */
    private static JSONObject getCustomJson() {
        JSONObject crashJson = null;
        try {
            Map crashMap = SdkConfig.getCustomParams();
            crashMap.putAll(crashMap);
            crashJson = JsonUtil.fromMap(crashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return crashJson;
    }

    /**
     * Without network it only logs, so stored crash files stay for a later call. Otherwise each
     * stored report is posted to the crashes endpoint with a CrashSendHandler keyed by its file
     * name, which decides whether that file is deleted; a failure building one entity skips only
     * that report.
     */
    public static void sendCrashes(Context context) {
        if (!DeviceInfo.isNetworkAvailable(context)) {
            Logger.logErrorWithTag("CrashUtil", "please check your network");
        } else {
            HashMap<String, String> localCrashs = CrashUtil.loadCrashes(context);
            Iterator iterator = localCrashs.keySet().iterator();

            // Getting the instance here also creates the shared HttpClient that postCrash uses.
            CollectorClient client = CollectorClient.getInstance();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String errorReport = localCrashs.get(key);
                Logger.logInfo(errorReport);
                StringEntity entity = null;
                try {
                    entity = new StringEntity(errorReport);
                    client.postCrash(context, entity,
                            new CrashSendHandler(context, key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Appends content to path plus fileName after creating the directory; path must end with a
     * separator, as CrashHandler's does. An existing file is extended, not replaced. Stream errors
     * are printed and any other exception is logged, so no Exception escapes to the caller.
     */
    public static void writeFile(String path, String fileName,
                                 String content) {
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            OutputStream outputStream = null;

            try {
                outputStream = new BufferedOutputStream(
                        new FileOutputStream(path + fileName, true));
                byte[] bytes = null;
                bytes = new String(content).getBytes();
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logger.logError("an error occured while writing file... " + e);
        }
    }

    /**
     * Builds the same envelope as a crash report without the crash and customize blocks; returns
     * null on JSON or package lookup failure and updates AppInfo as a side effect.
     */
    public static String buildDeviceReport(Context context, String requestId) {
        try {
            JSONObject deviceInfo = DeviceInfo.getDeviceJson(context);
            AppInfo.appId = context.getPackageName();
            AppInfo.build = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            AppInfo.version = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0)).versionName;
            JSONObject appInfo = AppInfo.toJson();

            long timeStamp = System.currentTimeMillis() / 1000;
            JSONObject result = new JSONObject();
            result.put("app", appInfo);
            result.put("device", deviceInfo);
            result.put("ts", String.valueOf(timeStamp));
            result.put("key", SdkConfig.apiKey);
            result.put("request_id", requestId);
            result.put("sign", SignUtil.sign(String.valueOf(timeStamp), SdkConfig.apiKey));
            Logger.logInfo(result.toString());
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reading and posting count files runs in ResendTask, so file reads happen off the calling
     * thread; without network it only logs.
     */
    public static void sendCounts(Context context) {
        if (!DeviceInfo.isNetworkAvailable(context)) {
            Logger.logErrorWithTag("CrashUtil", "please check your network");
        } else {
            ResendTask resendTask = new ResendTask(context);
            TaskUtil.executeTask(resendTask);
        }
    }

    /**
     * Deletion runs on a new thread; fileName is relative to the count directory.
     */
    static void deleteCountFile(Context context, String fileName) {
        new Thread(new CountFileDeleter(context, fileName)).start();
    }

    /**
     * Same fields, logging and failure behavior as buildDeviceReport.
     */
    public static String buildCountReport(Context context, String requestId) {
        try {
            JSONObject deviceInfo = DeviceInfo.getDeviceJson(context);
            AppInfo.appId = context.getPackageName();
            AppInfo
                    .build = ""
                    + context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
            AppInfo
                    .version = (context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)).versionName;
            JSONObject appInfo = AppInfo.toJson();

            long timeStamp = System.currentTimeMillis() / 1000;
            JSONObject result = new JSONObject();

            result.put("app", appInfo);
            result.put("device", deviceInfo);
            result.put("ts", String.valueOf(timeStamp));
            result.put("key", SdkConfig.apiKey);
            result.put("request_id", requestId);
            result.put("sign", SignUtil.sign(String.valueOf(timeStamp), SdkConfig.apiKey));
            Logger.logInfo(result.toString());
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    static void deleteCrashFile(Context context, String fileName) {
        new Thread(new CrashFileDeleter(context, fileName))
                .start();
    }

    /**
     * Reads every file in the count directory into a map from file name to text. Each file is
     * sized by available() and read with one read call. An IOException on any file ends the scan
     * and returns the entries read so far; a missing directory gives an empty map.
     */
    static HashMap<String, String> loadCounts(Context context) {
        HashMap<String, String> counts = new HashMap<String, String>();
        String result = null;
        try {
            String path = context.getFilesDir() + "/count";
            File crashLog = new File(path);
            if (crashLog.exists()) {
                File[] children = crashLog.listFiles();
                if (children.length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        File crashRecord = children[i];
                        String crashRecordName = crashRecord.getName();
                        FileInputStream fin = new FileInputStream(path + "/"
                                + crashRecordName);
                        DataInputStream input = new DataInputStream(fin);
                        int length = input.available();
                        byte[] buffer = new byte[length];
                        input.read(buffer);
                        result = EncodingUtils.getString(buffer, "UTF-8");
                        fin.close();
                        counts.put(crashRecordName, result);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return counts;
    }

    /**
     * Same reading as loadCounts over crashLog; the keys are the request ids CrashHandler used as
     * file names, which CrashSendHandler needs to delete the right file.
     */
    private static HashMap<String, String> loadCrashes(Context context) {
        HashMap<String, String> crashes = new HashMap<String, String>();
        String result = null;

        try {
            String path = context.getFilesDir() + "/crashLog";
            File crashLog = new File(path);

            if (crashLog.exists()) {
                File[] children = crashLog.listFiles();
                if (children.length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        File crashRecord = children[i];
                        String crashRecordName = crashRecord.getName();
                        FileInputStream fin = new FileInputStream(path + "/"
                                + crashRecordName);
                        DataInputStream input = new DataInputStream(fin);
                        int length = input.available();
                        byte[] buffer = new byte[length];
                        input.read(buffer);
                        result = EncodingUtils.getString(buffer, "UTF-8");
                        fin.close();
                        crashes.put(crashRecordName, result);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return crashes;
    }
}
