/*
 * Declares a response type that adds nothing to CLBaseResponseModel beyond its own name.
 */
package com.pritanex.network.netdata.feed;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLPersonalCenterResponse extends CLBaseResponseModel {

}
