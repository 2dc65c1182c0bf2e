/*
 * Adapts the OSS upload listener to an UploadResultCallback with success and failure methods. It
 * forwards non-empty results and every failure, and ignores progress.
 */
package com.pritanex.network.upload;

import com.pritanex.network.upload.oss.CLPutObjectSamples;
import com.pritanex.utils.TourLog;

import java.util.List;

public class UploadSuccessListener implements CLPutObjectSamples.SamplesListener {

    private UploadResultCallback listener;

    public void setListener(UploadResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<String> resultArray) {
        // A null or empty result list is dropped, and onFailure is not called for it either.
        if (listener != null && resultArray != null && resultArray.size() > 0) {
            listener.onSuccess(resultArray);
        }
    }

    @Override
    public void onFailure() {
        // Failure is forwarded when a callback is set and is logged in every case.
        if (listener != null) {
            listener.onFailure();
        }
        TourLog.logDebug("上传失败3");
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {

    }

    /**
     * 类描述：上传文件成功或失败后回调
     */
    public interface UploadResultCallback {
        void onSuccess(List<String> resultArray);

        void onFailure();
    }

}
