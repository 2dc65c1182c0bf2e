/*
 * Request body for a complaint on an order. Besides the text, order id and URL list, it carries
 * three more int fields whose meaning is set by the server. Each setter stores its value and each
 * getter returns it unchanged.
 */
package com.pritanex.network.netdata.complaint;

import com.pritanex.network.request.CLBaseRequestModel;

import java.util.List;

/**
 * 投诉
 *
 */
public class CLComplaintRequest extends CLBaseRequestModel {

	private String content;
	/**
	 * guidAtt, guidSer and roadArr default to 0, so a request built without calling their setters
	 * reads them back as 0.
	 */
	private int guidAtt;
	private int guidSer;
	private int orderId;
	private int roadArr;

	private List<String> url;

	public String getContent() {
		return content;
	}

	public int getGuidAtt() {
		return guidAtt;
	}

	public int getGuidSer() {
		return guidSer;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getRoadArr() {
		return roadArr;
	}

	public List<String> getUrl() {
		return url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGuidAtt(int guidAtt) {
		this.guidAtt = guidAtt;
	}

	public void setGuidSer(int guidSer) {
		this.guidSer = guidSer;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setRoadArr(int roadArr) {
		this.roadArr = roadArr;
	}

	public void setUrl(List<String> url) {
		this.url = url;
	}

}
