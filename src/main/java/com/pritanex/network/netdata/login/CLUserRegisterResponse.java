/*
 * Declares a response type that adds nothing to CLBaseResponseModel beyond its own name.
 */
package com.pritanex.network.netdata.login;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLUserRegisterResponse extends CLBaseResponseModel {

}
