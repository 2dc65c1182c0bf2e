package com.pritanex.network.netdata.complaint;

import com.pritanex.network.response.CLBaseResponseModel;

/**
 * 投诉
 *
 */
public class CLComplaintResponse extends CLBaseResponseModel {

	
}
