/*
 * Deletes one crash file under crashLog in the application context's files directory when run on a
 * thread; paths that do not exist or are directories are left.
 */
package im.fir.sdk.util;

import android.content.Context;

import java.io.File;

final class CrashFileDeleter implements Runnable {
    final Context context;
    final String fileName;

    CrashFileDeleter(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        String filePath = this.context.getApplicationContext().getFilesDir() + "/crashLog/" + this.fileName;
        Logger.logDebug(filePath);
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }
}
