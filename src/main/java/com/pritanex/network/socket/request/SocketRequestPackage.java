/*
 * Wraps a request id and a socket request model and renders them as the text that
 * WebSocketManager.send writes. The output is the id, the encryption type and a JSON body, joined
 * by '#'.
 */
package com.pritanex.network.socket.request;

import com.pritanex.utils.AesEncryptor;
import com.pritanex.utils.TourLog;
import com.google.gson.Gson;

public class SocketRequestPackage {
    private int requestId = 0;
    private boolean encrypted;
    private int encryptType = 0;    // 请求加密类型
    private CLSocketBaseRequestModel model; // 请求数据包
    private String tag = null;

    public SocketRequestPackage(int requestId, CLSocketBaseRequestModel model) {
        setRequestId(requestId);
        setModel(model);
    }

    public static SocketRequestPackage create(int requestId, CLSocketBaseRequestModel model) {
        SocketRequestPackage requestPackage = new SocketRequestPackage(
                requestId, model);
        requestPackage.setEncrypted(true);
        return requestPackage;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String toSocketString() {
        // A new Gson is built on every call, and send calls this method twice per package.
        Gson gson = new Gson();
        String jsonString = "";
        if (model != null) {
            jsonString = gson.toJson(model);
        }
        // Only encryptType 1 applies AES; any other value sends the JSON as is. If encryption
        // throws, the exception is logged and the unencrypted JSON is kept.
        if (encryptType == 1) {
            try {
                jsonString = AesEncryptor.getInstance().encrypt("PLACEHOLDER_KEY_", jsonString);
            } catch (Exception e) {
                e.printStackTrace();
                TourLog.logDebug(e.getMessage());
            }
        }
        // Example: requestId 7, encryptType 0 and a null model give "7#0#"; a model serializing to
        // {"a":1} gives "7#0#{"a":1}".
        return String.valueOf(requestId) + "#" + encryptType + "#"
                + jsonString;
    }

    public void setModel(CLSocketBaseRequestModel model) {
        this.model = model;
    }


    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
