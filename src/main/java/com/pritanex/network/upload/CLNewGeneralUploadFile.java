/*
 * Static entry point for Alibaba Cloud OSS uploads. Each public upload method passes through a
 * private helper to a new CLPutObjectSamples, covering single files, file lists, byte arrays and
 * resumable audio, along with the caller's listener. getInitOSS builds an OSSClient from the
 * temporary credentials stored by setResponseModel. It returns null until those credentials are
 * set, or once their timeout has passed.
 */
package com.pritanex.network.upload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.pritanex.network.NetworkConfig;
import com.pritanex.network.netdata.oss.CLOSSDataResponseModel;
import com.pritanex.network.upload.oss.CLPutObjectSamples;
import com.pritanex.network.upload.oss.OssFederationTokenProvider;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.CLDateUtil;

import java.util.List;

public class CLNewGeneralUploadFile {


    /*************************
     * 阿里云初始化
     ************************/
    private static OSS oss = null;
    /**
     * Credentials from the most recent setResponseModel call, shared by every getInitOSS call.
     */
    private static CLOSSDataResponseModel responseModel = null;

    /*************************
     * 阿里云单文件上传
     ************************/
    private static <T extends CLPutObjectSamples.SamplesListener> void sendRequest(
            String localFile, int type, T listener, int quality) {
        // Argument order changes here: quality comes before type for uploadFile.
        new CLPutObjectSamples().uploadFile(localFile, type, quality, listener);
    }

    /*************************
     * 阿里云音频上传
     ************************/
    private static <T extends CLPutObjectSamples.SamplesListener> void sendVoiceRequest(String localFile, int type,
                                                                                        T listener) {
        // Audio takes the resumable upload path and takes no quality value.
        new CLPutObjectSamples().uploadFileResumable(localFile, type, listener);
    }

    /*************************
     * 阿里云客服反馈上传
     ************************/
    private static <T extends CLPutObjectSamples.SamplesListener> void sendRequest(
            List<String> localFile, int type, T listener, int quality) {
        // uploadImages also takes quality before type.
        new CLPutObjectSamples().uploadImages(localFile, quality, type, listener);
    }

    /*************************
     * 阿里云字节文件上传
     ************************/
    private static <T extends CLPutObjectSamples.SamplesListener> void sendRequest(
            byte[] localFile, int type, T listener) {
        // Byte uploads take no quality value.
        new CLPutObjectSamples().uploadBytes(localFile, type, listener);
    }

    public static void setResponseModel(CLOSSDataResponseModel model) {
        responseModel = model;
    }

    public static OSS getInitOSS() {
        // Once CLDateUtil.getTimeInMillis() reaches the stored timeout, null is returned until a
        // newer model is set.
        if (responseModel != null && CLDateUtil.getTimeInMillis() < responseModel.getTimeout()) {
            // The token provider receives the key id, secret, security token and expiration from
            // the same model.
            OssFederationTokenProvider credentialProvider = new OssFederationTokenProvider(
                    responseModel.getAccessKeyId(), responseModel
                    .getAccessKeySecret(), responseModel
                    .getSecurityToken(), responseModel.getExpiration());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(6); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            // Turns on OSS SDK logging each time a client is built.
            OSSLog.enableLog();
            // A new client is built and stored in the static oss on every valid call; an earlier
            // one is not reused.
            oss = new OSSClient(AppConfig.appContext, NetworkConfig.ossUploadPath, credentialProvider, conf);
            return oss;
        }
        return null;
    }

    /*************************
     * 音频上传
     ************************/
    public static <T extends CLPutObjectSamples.SamplesListener> void uploadVoiceFile(String localFile,
                                                                                      int type, T listener) {
        sendVoiceRequest(localFile, type, listener);
    }

    /*************************
     * 阿里云单文件上传
     ************************/
    public static <T extends CLPutObjectSamples.SamplesListener> void uploadSingleImage(
            String localFile, int quality, int type, T listener) {
        // Public order is quality then type, while the helper takes type then quality.
        sendRequest(localFile, type, listener, quality);
    }

    /*************************
     * 阿里云单字节文件上传
     ************************/
    public static <T extends CLPutObjectSamples.SamplesListener> void uploadSingleImageByte(
            byte[] localFile, int type, T listener) {
        sendRequest(localFile, type, listener);
    }

    /*************************
     * 阿里云客服上传
     ************************/
    public static <T extends CLPutObjectSamples.SamplesListener> void uploadFeedback(
            List<String> localFile, int quality, int type, T listener) {
        // Same reordering as uploadSingleImage: quality, then type, into the list helper.
        sendRequest(localFile, type, listener, quality);
    }

}
