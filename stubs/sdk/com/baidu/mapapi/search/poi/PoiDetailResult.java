// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): the answer to a detail search
// on one point of interest. The callers only receive it; no caller asks for one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
