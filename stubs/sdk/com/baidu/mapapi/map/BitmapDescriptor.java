// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): an image the map draws for a
// marker or for the my-location point.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

	final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
