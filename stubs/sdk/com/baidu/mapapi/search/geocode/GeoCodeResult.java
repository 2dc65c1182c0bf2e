// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): the answer to an
// address-to-point search. The callers only receive it; this stand-in's GeoCoder makes no
// such searches, as no caller asks for one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
