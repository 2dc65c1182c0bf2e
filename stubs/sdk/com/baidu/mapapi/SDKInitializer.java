// Stand-in for the Baidu map SDK (com.baidu.mapapi): the SDK start-up. The stand-in map,
// geocoder and POI search need no engine or key, so initializing does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
