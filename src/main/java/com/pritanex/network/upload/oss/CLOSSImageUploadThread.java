/*
 * Runs one OSS upload job on a worker thread and reports back through UploadCallback. The
 * constructor used fixes the mode in uploadType, and run() dispatches on it. Mode 0 turns a file
 * into JPEG bytes and uploads them, 1 does a resumable upload of a file, 2 turns several files
 * into JPEG bytes and uploads each one, and 3 uploads bytes that were handed in. Every object key
 * is built as prefix, then the logged-in user's id, then a file name. Each completion callback
 * builds a public link from NetworkConfig.ossUploadPath and the object key.
 */
package com.pritanex.network.upload.oss;

import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.pritanex.account.login.UserSession;
import com.pritanex.network.NetworkConfig;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.utils.ImageUtil;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CLOSSImageUploadThread implements Runnable {

    //上传到oss的文件目录以及文件
    private static String bucketName = "ghrx-travel";
    /**
     * Every constructor overwrites this default with the caller's prefix.
     */
    private String objectPrefix = "user/";

    //上传文件到oss-批量上传需要用到
    private List<String> imageurls = null;
    /**
     * Passed to ImageUtil.readScaledJpegBytes in modes 0 and 2; modes 1 and 3 never read it.
     */
    private int quality = 0;

    private String uploadFilePath = "";
    /**
     * In mode 3 the constructor supplies these bytes; in mode 0 run() fills them from
     * uploadFilePath before uploading.
     */
    private byte[] byteData = null;

    private final int UPLOAD_IMAGE_PROGRESS = 0;
    private final int UPLOAD_IMAGE_SUCCESS = 1;
    private final int UPLOAD_IMAGE_FAILURE = 2;

    /**
     * In mode 2 these callbacks fire once per image, so a caller can see several progress, success
     * or failure calls for one job.
     */
    public interface UploadCallback {
        public void onUploadProgress(CLProgressData progressData);

        public void onUploadSuccess(CLSuccessData resp);

        public void onUploadFailure();
    }

    private UploadCallback handler = null;
    private OSS oss = null;
    /**
     * Only the values 0 to 3 do anything in run(); any other value makes run() return without a
     * callback.
     */
    private int uploadType = 0; //0表示不是分片上传,1表示分片上传,2表示批量上传，3表示数据流上传

    public CLOSSImageUploadThread(OSS oss, String uploadFilePath, String objectPrefix, UploadCallback handler, int type, int quality) {

        // Only values 0 and 1 of type make sense here, since this constructor sets no image list
        // or byte data.
        this.uploadType = type;
        this.oss = oss;
        this.quality = quality;
        this.uploadFilePath = uploadFilePath;
        this.objectPrefix = objectPrefix;
        this.handler = handler;
    }

    //批量文件上传
    public CLOSSImageUploadThread(OSS oss, List<String> imageurls, int quality, String objectPrefix, UploadCallback handler) {

        // Fixes mode 2; uploadFilePath stays empty because each path comes from imageurls.
        this.uploadType = 2;
        this.oss = oss;
        this.imageurls = imageurls;
        this.quality = quality;
        this.objectPrefix = objectPrefix;
        this.handler = handler;
    }

    //流上传
    public CLOSSImageUploadThread(OSS oss, byte[] byteData, String objectPrefix, UploadCallback handler) {

        // Fixes mode 3, so run() uploads byteData exactly as given, without compression.
        this.uploadType = 3;
        this.oss = oss;
        this.byteData = byteData;
        this.objectPrefix = objectPrefix;
        this.handler = handler;
    }

    /**
     * 采用实现OSSProgressCallback接口回调的方式实现进度显示，在onProgress中回调当前上传大小和总共大小
     * 异步上传
     */
    public void asyncPutObjectFromLocalBulkUpload(OSS oss) {
        // With no logged-in user nothing is uploaded and no callback fires. Otherwise each path is
        // compressed and handed to asyncPutObject in turn. The loop does not wait for an upload to
        // finish, so completions can arrive in any order.
        CLUserEntity user = UserSession.getInstance().getUser();
        if (user != null) {

            int count = imageurls.size();
            for (int i = 0; i < count; i++) {
                String path = imageurls.get(i);
                byte[] data = null;
                try {
                    // If compression throws for image i, onUploadFailure fires once and the loop
                    // ends; uploads already started for earlier images keep running.
                    data = ImageUtil.readScaledJpegBytes(path, this.quality);
                } catch (Exception e) {// 当压缩报错时

                    if (this.handler != null) {
                        this.handler.onUploadFailure();
                    }
                    e.printStackTrace();
                    return;
                }

                if (data != null && data.length > 0) {
                    // 构造上传请求
                    PutObjectRequest put = new PutObjectRequest(bucketName, objectPrefix + user.getId() + "/" + UUID.randomUUID().toString() + ".jpg", data);

                    // The index travels with the request as the callback variable "callbackBody"
                    // so onSuccess can tell which input it belongs to; for example, the third path
                    // carries "2".
                    final String position = i + "";
                    put.setCallbackVars(new HashMap<String, String>() {
                        {
                            put("callbackBody", position);
                        }
                    });

                    // 异步上传时可以设置进度回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                            CLProgressData proData = new CLProgressData();
                            proData.currentSize = currentSize;
                            proData.totalSize = totalSize;

                            if (handler != null) {
                                handler.onUploadProgress(proData);
                            }

                            TourLog.logDebug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
                    // Either onFailure or onSuccess reports each started upload on its own, so a
                    // job with three images produces three separate outcomes.
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                            TourLog.logDebug("上传失败");

                            if (handler != null) {

                                handler.onUploadFailure();
                            }

                            // 请求异常
                            if (clientException != null) {
                                // 本地异常如网络异常等
                                clientException.printStackTrace();
                            }

                            if (serviceException != null) {
                                // 服务异常
                                TourLog.logDebug("ErrorCode>>>" + serviceException.getErrorCode());
                                TourLog.logDebug("RequestId>>>" + serviceException.getRequestId());
                                TourLog.logDebug("HostId>>>" + serviceException.getHostId());
                                TourLog.logDebug("RawMessage>>>" + serviceException.getRawMessage());
                            }
                        }

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                            String ossExt = NetworkConfig.ossUploadPath.replace("http://", "http://" + request.getBucketName() + ".");

                            String fileLink = ossExt + "/" + request.getObjectKey();
                            TourLog.logDebug("获取到的图片连接：" + fileLink);

                            // Reads back the index stored before the upload, which
                            // NumberUtils.parseInt turns into the list position the caller uses to
                            // place the link.
                            String position = request.getCallbackVars().get("callbackBody");

                            TourLog.logDebug("获取到的标记：" + position);

                            CLSuccessData successData = new CLSuccessData();
                            successData.imageUrl = fileLink;
                            successData.location = NumberUtils.parseInt(position);

                            if (handler != null) {

                                handler.onUploadSuccess(successData);
                            }
                        }
                    });
                } else {

                    // A null or empty result for an image also ends the loop after a single
                    // failure callback, so later paths are never uploaded.
                    if (this.handler != null) {
                        this.handler.onUploadFailure();
                    }
                    return;
                }
            }
        }
    }

    /**
     * 采用实现OSSProgressCallback接口回调的方式实现进度显示，在onProgress中回调当前上传大小和总共大小
     * 异步上传
     */
    public void asyncPutObjectFromLocalByteArray(OSS oss) {
        // Shared by modes 0 and 3. A missing user or missing or empty byteData gives one failure
        // callback instead of an upload. The key uses a random UUID, so repeated uploads of the
        // same bytes never overwrite each other.
        CLUserEntity user = UserSession.getInstance().getUser();
        if (user != null && this.byteData != null && this.byteData.length > 0) {
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(bucketName, objectPrefix + user.getId() + "/" + UUID.randomUUID().toString() + ".jpg", this.byteData);

            // A single upload has no list position; the stored "1" is only logged, and
            // successData.location keeps its default of 0.
            final String position = 1 + "";
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    put("callbackBody", position);
                }
            });

            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    CLProgressData proData = new CLProgressData();
                    proData.currentSize = currentSize;
                    proData.totalSize = totalSize;

                    if (handler != null) {

                        handler.onUploadProgress(proData);
                    }

                    TourLog.logDebug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                    TourLog.logDebug("上传失败");

                    if (handler != null) {

                        handler.onUploadFailure();
                    }

                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }

                    if (serviceException != null) {
                        // 服务异常
                        TourLog.logDebug("ErrorCode>>>" + serviceException.getErrorCode());
                        TourLog.logDebug("RequestId>>>" + serviceException.getRequestId());
                        TourLog.logDebug("HostId>>>" + serviceException.getHostId());
                        TourLog.logDebug("RawMessage>>>" + serviceException.getRawMessage());
                    }
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // The value read here goes only to the log.
                    String position = request.getCallbackVars().get("callbackBody");

                    TourLog.logDebug("获取到的标记：" + position);

                    String ossExt = NetworkConfig.ossUploadPath.replace("http://", "http://" + request.getBucketName() + ".");

                    String fileLink = ossExt + "/" + request.getObjectKey();

                    TourLog.logDebug("获取到的图片连接：" + fileLink);

                    CLSuccessData successData = new CLSuccessData();
                    successData.imageUrl = fileLink;

                    if (handler != null) {

                        handler.onUploadSuccess(successData);
                    }
                }
            });
        } else {

            if (this.handler != null) {
                this.handler.onUploadFailure();
            }
        }
    }

    /**
     * 分片上传
     */
    protected void resumableUploadWithRecordPathSetting(OSS oss) {
        // With no logged-in user this returns without any callback. The object key keeps the local
        // file name instead of a UUID, so uploading the same name again under the same user gives
        // the same key.
        CLUserEntity user = UserSession.getInstance().getUser();
        if (user != null) {
            // The OSS SDK writes resumable-upload progress records into this directory so an
            // interrupted upload can continue; it is created first if it does not exist yet.
            String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
            File recordDir = new File(recordDirectory);
            // 要保证目录存在，如果不存在则主动创建
            if (!recordDir.exists()) {
                recordDir.mkdirs();
            }

            // Takes the text after the last "/": for "/sdcard/a/b.mp4", lastIndexOf gives 9 and
            // the name is "b.mp4". A path without "/" gives -1 + 1 = 0, so the whole path is used.
            int lastDivide = this.uploadFilePath.lastIndexOf("/") + 1;
            String fileName = this.uploadFilePath.substring(lastDivide);

            ResumableUploadRequest request = new ResumableUploadRequest(bucketName, objectPrefix + user.getId() + "/" + fileName, uploadFilePath, recordDirectory);

            request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                @Override
                public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {

                    CLProgressData proData = new CLProgressData();
                    proData.currentSize = currentSize;
                    proData.totalSize = totalSize;

                    if (handler != null) {

                        handler.onUploadProgress(proData);
                    }

                    TourLog.logDebug("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            // The task is started asynchronously, but the waitUntilFinished call that follows
            // blocks this worker thread until the upload ends. This mode is therefore the only one
            // whose run() returns after its callbacks have fired.
            OSSAsyncTask resumableTask = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {

                @Override
                public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {

                    TourLog.logDebug("上传失败");

                    if (handler != null) {

                        handler.onUploadFailure();
                    }

                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }

                    if (serviceException != null) {
                        // 服务异常
                        TourLog.logDebug("ErrorCode>>>" + serviceException.getErrorCode());
                        TourLog.logDebug("RequestId>>>" + serviceException.getRequestId());
                        TourLog.logDebug("HostId>>>" + serviceException.getHostId());
                        TourLog.logDebug("RawMessage>>>" + serviceException.getRawMessage());
                    }
                }

                @Override
                public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {

                    String ossExt = NetworkConfig.ossUploadPath.replace("http://", "http://" + request.getBucketName() + ".");

                    String fileLink = ossExt + "/" + request.getObjectKey();
                    TourLog.logDebug("获取到的文件连接：" + fileLink);

                    CLSuccessData successData = new CLSuccessData();
                    successData.imageUrl = fileLink;

                    if (handler != null) {

                        handler.onUploadSuccess(successData);
                    }
                }
            });

            // waitUntilFinished 不推荐在ui线程调用
            resumableTask.waitUntilFinished();
        }
    }

    @Override
    public void run() {
        // Dispatches on uploadType: 1 goes to the resumable path, 0 compresses first, 2 goes to
        // the bulk loop, and 3 uploads the given bytes.
        if (uploadType == 1) {
            resumableUploadWithRecordPathSetting(oss);
        } else if (uploadType == 0) {

            try {
                // Mode 0 stores the compressed file in byteData so it can reuse the byte-array
                // upload. If compression throws, one failure callback fires and no request is
                // made.
                this.byteData = ImageUtil.readScaledJpegBytes(this.uploadFilePath, this.quality);
            } catch (Exception e) {

                if (this.handler != null) {
                    this.handler.onUploadFailure();
                }
                e.printStackTrace();
                return;
            }

            asyncPutObjectFromLocalByteArray(oss);

        } else if (uploadType == 2) {
            asyncPutObjectFromLocalBulkUpload(oss);
        } else if (uploadType == 3) {
            asyncPutObjectFromLocalByteArray(oss);
        }
    }
}
