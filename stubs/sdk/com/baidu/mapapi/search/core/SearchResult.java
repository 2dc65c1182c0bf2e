// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.core): what every search result
// carries, its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND,
		NETWORK_ERROR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
