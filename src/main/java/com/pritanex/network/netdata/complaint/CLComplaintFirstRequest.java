/*
 * Request body for a first complaint on an order. It holds the complaint text, the order's numeric
 * id and a list of URL strings, each stored by its setter and returned unchanged by its getter.
 */
package com.pritanex.network.netdata.complaint;

import com.pritanex.network.request.CLBaseRequestModel;

import java.util.List;

/**
 * 首次投诉
 *
 */
public class CLComplaintFirstRequest extends CLBaseRequestModel {

	private String content;
	private int orderId;
	/**
	 * The setter stores the list reference it is given, so later changes to that list show through
	 * getUrl().
	 */
	private List<String> url;

	public String getContent() {
		return content;
	}

	public int getOrderId() {
		return orderId;
	}

	public List<String> getUrl() {
		return url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setUrl(List<String> url) {
		this.url = url;
	}

	
	
}
