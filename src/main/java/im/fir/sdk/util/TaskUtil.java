/*
 * Runs an AsyncTask on the shared thread pool from API 11 on, and with plain execute on older
 * versions.
 */
package im.fir.sdk.util;

import android.os.AsyncTask;
import android.os.Build;

public final class TaskUtil {
    public static void executeTask(AsyncTask task, Object... params) {
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }
}
