/*
 * Empty base for socket response models; createWithModel bounds its model class by this type.
 */
package com.pritanex.network.socket.response;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLSocketBaseResponseModel extends CLBaseResponseModel {
}
