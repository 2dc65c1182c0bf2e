// Stand-in for the Baidu location SDK (com.baidu.location): receiver of the fixes a
// LocationClient hands out on the main looper.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
