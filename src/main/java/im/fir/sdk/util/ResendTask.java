/*
 * Loads stored count files on a background thread and posts each to the android_opening endpoint
 * once loading ends. doInBackground returns the file name to content map from
 * CrashUtil.loadCounts; onPostExecute, on the main thread, sends each entry with a
 * CountSendHandler holding this task for its context and the file name as key.
 */
package im.fir.sdk.util;

import android.content.Context;
import android.os.AsyncTask;

import im.fir.sdk.api.CollectorClient;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.entity.StringEntity;

final class ResendTask extends AsyncTask {
    final Context context;

    ResendTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return CrashUtil.loadCounts(this.context);
    }

    @Override
    protected final void onPostExecute(Object result) {
        HashMap counts = (HashMap) result;
        Iterator iterator = counts.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String parementJson = (String) counts.get(key);
            Logger.logInfo(parementJson);
            StringEntity entity = null;
            try {
                CollectorClient client = CollectorClient.getInstance();
                entity = new StringEntity(parementJson);
                client.postOpening(this.context, entity, new CountSendHandler(
                        this, key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPostExecute(result);
    }
}
