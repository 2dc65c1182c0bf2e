/*
 * Builds a paged request for the reviews of one object, sending the object id, the review type and
 * the page index on the shared request base; all three are ints that default to 0.
 */
package com.pritanex.network.netdata.comment;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLCommentRequest extends CLBaseRequestModel {
	/**
	 * @Fields objId 对象id
	 */
	private int objId;
	/**
	 * @Fields pageIndex 当前页数
	 */
	private int pageIndex;
	/**
	 * @Fields type 评论类型
	 */
	private int type;

	public int getObjId() {
		return objId;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getType() {
		return type;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setType(int type) {
		this.type = type;
	}
}
