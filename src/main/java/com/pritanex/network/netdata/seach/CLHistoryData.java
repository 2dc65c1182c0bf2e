package com.pritanex.network.netdata.seach;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索历史记录(本地保存)
 */
public class CLHistoryData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 历史关键字 */
	private List<String> list;

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
