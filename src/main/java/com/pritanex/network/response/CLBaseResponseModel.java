package com.pritanex.network.response;

import java.io.Serializable;

/**
 * 服务器返回数据的基类，status为0表示成功
 */
public class CLBaseResponseModel implements Serializable {

	private int status = 0;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
