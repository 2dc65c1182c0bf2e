/*
 * Catches uncaught exceptions app-wide, saves a crash report to a file, then hands the exception
 * on to the handler installed before it. The constructor first posts crash files stored earlier,
 * then records the previous default handler and installs itself, so a saved crash is sent on a
 * later construction.
 */
package im.fir.sdk.crash;

import android.content.Context;
import android.util.Log;

import im.fir.sdk.util.CrashUtil;
import im.fir.sdk.util.Logger;

import java.util.UUID;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * When true, reports get manual_commit 1 instead of 0.
     */
    public static boolean manualCommit = false;

    public CrashHandler(Context context) {
        this.context = context;
        CrashUtil.sendCrashes(this.context);
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        try {
            Context context = this.context;
            boolean userParams = manualCommit;
            if (ex != null) {
                // The id is both the report's request_id and its file name, so the server's
                // repeated-id reply and the delete handlers refer to the same file.
                String requestId = UUID.randomUUID().toString();

                String errorReport;
                if (userParams) {
                    errorReport = CrashUtil.buildCrashReport(context, ex, requestId, 1);
                } else {
                    errorReport = CrashUtil.buildCrashReport(context, ex, requestId, 0);
                }
                String path = context.getFilesDir() + "/crashLog/";
                String fileNmae = requestId;
                Logger.logInfo("crash---> " + errorReport);
                CrashUtil.writeFile(path, fileNmae, errorReport);
            }

            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, ex);
            } else {
                Log.e("BUGHD", "FirCrashHandler is disable,please check.");
            }
        } catch (Throwable e) {
            // Even if building or writing the report fails, the exception still reaches the
            // previous handler.
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, ex);
            }

        }
    }
}
