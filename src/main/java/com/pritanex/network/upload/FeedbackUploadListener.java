/*
 * Adapts the OSS upload listener for multi-file uploads. It keeps the caller's file list, type and
 * index and returns them, with the uploaded object keys, to a FeedbackUploadCallback. On failure
 * it shows a toast and then reports an error with a null exception and an empty message. Progress
 * is ignored.
 */
package com.pritanex.network.upload;

import com.pritanex.network.upload.oss.CLPutObjectSamples;
import com.pritanex.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.skyours.tourguide.R;

import java.util.List;

public class FeedbackUploadListener implements CLPutObjectSamples.SamplesListener {

    private FeedbackUploadCallback listener;
    private int type = 0;
    private int index = 0;
    private List<String> files = null;

    /**
     * The list, type and index are only stored and echoed back on success, so the callback can
     * match results to its request.
     */
    public FeedbackUploadListener(List<String> files, int type, int index) {
        super();
        this.files = files;
        this.type = type;
        this.index = index;
    }

    public void setListener(FeedbackUploadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<String> objectKeys) {
        // Without a callback set through setListener, a success is dropped silently.
        if (listener != null) {
            listener.onFeedbackUploaded(files, objectKeys, type, index);
        }
    }

    @Override
    public void onFailure() {
        // The toast is shown even when no callback is set.
        ToastUtils.show(R.string.marked_words167);
        if (listener != null) {
            listener.onError(null, "");
        }
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
    }

    /**
     * 类描述：多个文件上传接口回调
     */
    public interface FeedbackUploadCallback {
        void onFeedbackUploaded(List<String> attachmentArray, List<String> objectKeys, int type,
                                int index);

        void onError(HttpException error, String msg);
    }

}
