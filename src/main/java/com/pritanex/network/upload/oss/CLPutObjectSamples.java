/*
 * Gives callers one entry point for uploads: uploadFile, uploadFileResumable, uploadImages and
 * uploadBytes record the mode, folder prefix and listener, then start a CLOSSImageUploadThread. If
 * CLNewGeneralUploadFile has no OSS client yet, they request credentials instead, and
 * ossNewestDataHander starts the stored job once the CLOSSDataEvent response arrives. As the
 * thread's UploadCallback, this class passes each report to the SamplesListener. That happens
 * through mainHandler when the upload was started on the main looper, and directly on the
 * reporting thread otherwise. In bulk mode it collects one link per input path and reports them
 * all together.
 */
package com.pritanex.network.upload.oss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.sdk.android.oss.OSS;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.oss.CLOSSDataResponseModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.upload.CLNewGeneralUploadFile;
import com.pritanex.utils.TourLog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CLPutObjectSamples implements EventProducer, CLOSSImageUploadThread.UploadCallback {

    //文件夹
    private static String objectPrefix = "user/";

    //上传单个文件
    private String filePath = "";
    private byte[] byteData = null;
    /**
     * ossNewestDataHander reads this to decide which upload to start after credentials arrive, and
     * success handling reads it to choose between single and bulk results.
     */
    private int uploadType = 0; //0表示不是分片上传,1表示分片上传,2表示批量上传,3表示字节流上传
    private int quality = 0;

    //上传多个文件
    private int imageCount = 0;
    private List<String> imageUrls = null;
    private SamplesListener callback = null;
    /**
     * Has one slot per input path, in input order; each slot is replaced by its uploaded link as
     * successes arrive.
     */
    private List<String> resultUrls = null;
    /**
     * Counts bulk successes only; uploadImages resets it so a new batch starts from zero.
     */
    private int completedCount = 0;
    /**
     * Set by each start method from the looper of the calling thread, and read by the
     * UploadCallback methods to choose between the handler and a direct call.
     */
    private Boolean mainThread = false;

    public interface SamplesListener {

        /**
         * @param currentSize 当前上传的进度
         * @param totalSize   一共需要上传的文件大小
         */
        public void onProgress(long currentSize, long totalSize);

        public void onSuccess(List<String> imageUrls);

        public void onFailure();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * message-based reports run on that thread. Message codes are 0 for progress, 1 for success
     * and 2 for failure.
     */
    private Handler mainHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    CLProgressData proData = (CLProgressData) msg.obj;

                    if (callback != null) {

                        callback.onProgress(proData.currentSize, proData.totalSize);
                    }
                    break;
                case 1:

                    CLSuccessData successData = (CLSuccessData) msg.obj;
                    // Modes 0, 1 and 3 produce one link, wrapped in a one-element list.
                    if (uploadType == 0 || uploadType == 1 || uploadType == 3) {

                        if (callback != null) {

                            List<String> imageUrls = new ArrayList<String>();
                            imageUrls.add(successData.imageUrl);

                            callback.onSuccess(imageUrls);
                        }
                    } else {

                        completedCount = completedCount + 1;

                        // location is the input index, so with three paths whose successes arrive
                        // as 2, 0, 1, the third success fills the last slot and reports all links
                        // in input order.
                        resultUrls.set(successData.location, successData.imageUrl);
                        TourLog.logDebug("BBBBB", successData.location + ">>>>>>>>>>>>>>" + callback);
                        if (completedCount >= imageUrls.size() && callback != null) {

                            callback.onSuccess(resultUrls);
                        }
                    }
                    break;
                case 2:

                    if (callback != null) {

                        callback.onFailure();
                    }
                    break;
            }
        }
    };

    /**
     * Fetches credentials with an encrypted request to the certification URL. The response is
     * tagged with getBaseEvent(), which yields the CLOSSDataEvent type that ossNewestDataHander
     * subscribes to.
     */
    private void requestOssData() {
        ResponseWrapper responseWrapper = ResponseWrapper.create(this, true, CLOSSDataResponseModel.class, this.getBaseEvent());

        CLBaseRequest requester = CLBaseRequest.createEncrypted(ApiUrls.getCertificationUrl(), null);
        NetworkRequester.getInstance().sendJavaRequest(requester, responseWrapper);
    }

    @Override
    public void onUploadFailure() {
        TourLog.logDebug("上传失败2");

        // Each failure is forwarded, so in bulk mode every failing image calls onFailure once.
        if (this.mainThread) {

            Message msg = new Message();
            msg.what = 2;

            this.mainHandler.sendMessage(msg);
        } else {

            if (callback != null) {

                callback.onFailure();
            }
        }
    }

    public void startBulkUpload(OSS oss) {
        // True only when called on the main thread; this decides how all later reports for this
        // job reach the listener.
        mainThread = (Looper.getMainLooper() == Looper.myLooper());
        Thread thread = new Thread(new CLOSSImageUploadThread(oss, imageUrls, quality, objectPrefix, this));
        thread.start();
    }

    public void startByteUpload(OSS oss, byte[] data) {

        mainThread = (Looper.getMainLooper() == Looper.myLooper());
        Thread thread = new Thread(new CLOSSImageUploadThread(oss, data, objectPrefix, this));
        thread.start();
    }

    @Override
    public void onUploadProgress(CLProgressData progressData) {

        if (mainThread) {

            Message msg = new Message();
            msg.what = 0;
            msg.obj = progressData;

            this.mainHandler.sendMessage(msg);
        } else {

            if (callback != null) {

                callback.onProgress(progressData.currentSize, progressData.totalSize);
            }
        }
    }

    @Override
    public void onUploadSuccess(CLSuccessData resp) {

        TourLog.logDebug("BBBBB", resp.location + ">>>>>>>到这里了>>>>>>>" + uploadType);
        if (mainThread) {

            Message msg = new Message();
            msg.what = 1;
            msg.obj = resp;

            this.mainHandler.sendMessage(msg);
        } else {

            if (uploadType == 0 || uploadType == 1 || uploadType == 3) {
                if (callback != null) {

                    List<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(resp.imageUrl);

                    callback.onSuccess(imageUrls);
                }
            } else {

                // Same bulk accounting as the handler's case 1, but it runs directly on the thread
                // that delivered the success.
                completedCount = completedCount + 1;

                resultUrls.set(resp.location, resp.imageUrl);
                TourLog.logDebug("BBBBB", resp.location + ">>>>>>>>>>>>>>" + callback);
                if (completedCount >= imageUrls.size() && callback != null) {

                    callback.onSuccess(resultUrls);
                }
            }
        }
    }

    //上传单文件
    public void uploadFile(String file,int type,int quality, SamplesListener callback) {
        // Mode 0: the worker compresses the file at the given quality and uploads the bytes under
        // a random name.
        uploadType = 0;
        this.quality = quality;
        filePath = file;
        //上传文件夹前缀
        if (type == 0) {
            // objectPrefix is static, so setting it here changes the prefix for every instance,
            // not just this one.
            objectPrefix = "user/";
        } else {
            objectPrefix = "im/";
        }
        this.callback = callback;

        // A null client means no usable credentials yet; the upload then starts from
        // ossNewestDataHander after the credential response.
        OSS oss = CLNewGeneralUploadFile.getInitOSS();
        if (oss != null) {
            startUpload(oss);
        } else {
            requestOssData();
        }
    }

    //分片上传
    public void uploadFileResumable(String file,int type, SamplesListener callback) {
        uploadType = 1;
        //上传文件夹前缀
        if (type == 0) {
            objectPrefix = "user/";
        } else {
            objectPrefix = "im/";
        }

        filePath = file;
        this.callback = callback;

        OSS oss = CLNewGeneralUploadFile.getInitOSS();
        if (oss != null) {

            startResumableUpload(oss);
        } else {
            requestOssData();
        }
    }

    //上传多文件
    public void uploadImages(List<String> paths, int quality,int type, SamplesListener callback) {
        this.quality = quality;
        uploadType = 2;

        //上传文件夹前缀
        if (type == 0) {
            objectPrefix = "user/";
        } else {
            objectPrefix = "im/";
        }

        imageUrls = paths;
        completedCount = 0;

        // Pre-filled with the input paths so that set(location, url) always has a slot for each
        // index; a slot whose upload never succeeds keeps its path.
        resultUrls = new ArrayList<String>();
        resultUrls.addAll(paths);

        this.callback = callback;

        OSS oss = CLNewGeneralUploadFile.getInitOSS();
        if (oss != null) {

            startBulkUpload(oss);
        } else {
            requestOssData();
        }
    }

    public void uploadBytes(byte[] data,int type, SamplesListener callback) {
        uploadType = 3;

        // Kept in a field so ossNewestDataHander can still start this byte upload after
        // credentials arrive.
        byteData = data;

        //上传文件夹前缀
        if (type == 0) {
            objectPrefix = "user/";
        } else {
            objectPrefix = "im/";
        }

        this.callback = callback;

        OSS oss = CLNewGeneralUploadFile.getInitOSS();
        if (oss != null) {
            startByteUpload(oss, byteData);
        } else {
            requestOssData();
        }
    }

    public void startUpload(OSS oss) {
        mainThread = (Looper.getMainLooper() == Looper.myLooper());
        Thread thread = new Thread(new CLOSSImageUploadThread(oss, filePath, objectPrefix, this, uploadType, quality));
        thread.start();
    }

    protected void startResumableUpload(OSS oss) {

        mainThread = (Looper.getMainLooper() == Looper.myLooper());
        // Passes 1 as quality, which the resumable path never reads.
        Thread thread = new Thread(new CLOSSImageUploadThread(oss, filePath, objectPrefix, this, uploadType, 1));
        thread.start();
    }

    @Override
    public CLBaseEvent getBaseEvent() {
        // Each call returns a new CLOSSDataEvent, used as the event type that carries the
        // credential response.
        return new CLOSSDataEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String outTime) {
        // Not used by requestOssData, which only calls the no-argument overload.
        return null;
    }

    @Subscribe
    public void ossNewestDataHander(CLOSSDataEvent event) {
        // Stores the received credential model, rebuilds the client and then starts whichever
        // upload uploadType records. A missing model or client ends the job with one onFailure
        // call.
        CLOSSDataResponseModel ossDataResponseModel = (CLOSSDataResponseModel) event.getTarget();

        if (ossDataResponseModel != null) {

            CLNewGeneralUploadFile.setResponseModel(ossDataResponseModel);

            OSS oss = CLNewGeneralUploadFile.getInitOSS();
            if (oss != null) {

                // Uses the same fields as the original call, so a second upload request made
                // before the response arrives replaces the first one's settings.
                if (uploadType == 1) {
                    startResumableUpload(oss);
                } else if (uploadType == 0) {

                    startUpload(oss);

                } else if (uploadType == 2) {

                    startBulkUpload(oss);
                } else if (uploadType == 3) {
                    startByteUpload(oss, byteData);
                }
            } else if (callback != null) {
                callback.onFailure();
            }
        } else if (callback != null) {
            callback.onFailure();
        }
    }
}
