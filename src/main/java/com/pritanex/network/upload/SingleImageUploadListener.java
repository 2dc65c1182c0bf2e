/*
 * Adapts the OSS upload listener for one file. It passes the first object key and a caller-chosen
 * tag to a SingleUploadCallback, and on failure it only shows a toast.
 */
package com.pritanex.network.upload;

import com.pritanex.network.upload.oss.CLPutObjectSamples;
import com.pritanex.utils.ToastUtils;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 类描述：单个文件上传接口回调
 */

public class SingleImageUploadListener implements CLPutObjectSamples.SamplesListener {

    private Object tag;
    private SingleUploadCallback callback;

    public SingleImageUploadListener(String tag, SingleUploadCallback callback) {
        super();
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onSuccess(List<String> objectKeys) {
        if (callback != null) {
            // A null or empty key list returns without calling back, and only the first key is
            // passed on.
            if (objectKeys == null || objectKeys.size() <= 0)
                return;
            callback.onUploaded(tag, objectKeys.get(0));
        }
    }

    @Override
    public void onFailure() {
        // The callback has no failure method, so a failure reaches callers only as this toast.
        ToastUtils.show(R.string.marked_words128);
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {

    }

    /**
     * 类描述：单个文件上传接口回调
     */
    public interface SingleUploadCallback {
        void onUploaded(Object tag, String objectKey);
    }

}
