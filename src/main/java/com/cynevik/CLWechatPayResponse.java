package com.cynevik;

import com.pritanex.network.response.CLBaseResponseModel;

/**
 * 微信支付预付单：调起微信支付所需的参数
 */
public class CLWechatPayResponse extends CLBaseResponseModel
{
	/**
	 * @Fields prepayId 预支付交易会话ID
	 */
	private String prepayId = "";
	/**
	 * @Fields nonceStr 随机字符串
	 */
	private String nonceStr = "";
	/**
	 * @Fields timeStamp 时间戳(秒)
	 */
	private String timeStamp = "";
	/**
	 * @Fields sign 签名
	 */
	private String sign = "";

	public String getPrepayId()
	{
		return prepayId;
	}

	public String getNonceStr()
	{
		return nonceStr;
	}

	public String getTimeStamp()
	{
		return timeStamp;
	}

	public String getSign()
	{
		return sign;
	}
}
