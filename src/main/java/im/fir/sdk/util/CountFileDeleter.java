/*
 * Deletes one count file from the app's files directory when run on a thread the callers start; a
 * missing path or a directory is left alone.
 */
package im.fir.sdk.util;

import android.content.Context;

import java.io.File;

final class CountFileDeleter implements Runnable {
    final Context context;
    final String fileName;

    CountFileDeleter(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        String path = context.getFilesDir() + "/count/" + fileName;
        Logger.logDebug(path);
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }

    }
}
