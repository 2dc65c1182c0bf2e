package com.pritanex.network.netdata.coupons;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 我的优惠券
 *
 */
public class CLConPonRequest extends CLBaseRequestModel {

}
