/*
 * Empty base for socket request models, which SocketRequestPackage serializes with Gson.
 */
package com.pritanex.network.socket.request;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLSocketBaseRequestModel extends CLBaseRequestModel {
}
