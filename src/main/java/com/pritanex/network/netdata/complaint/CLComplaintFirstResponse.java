package com.pritanex.network.netdata.complaint;

import com.pritanex.network.response.CLBaseResponseModel;

/**
 * 首次投诉
 *
 */
public class CLComplaintFirstResponse extends CLBaseResponseModel {

	
}
