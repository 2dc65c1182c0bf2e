// Stand-in for the Baidu location SDK (com.baidu.location): the settings a LocationClient
// is made with. The client honours the scan span, the address and the location-describe
// flags; the fixed position is always given in bd09ll, the only coordinate type callers ask.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coorType = "bd09ll";
	private int scanSpan = 0;
	private boolean needAddress = false;
	private boolean openGps = false;
	private boolean locationNotify = false;
	private boolean needLocationDescribe = false;
	private boolean ignoreKillProcess = true;
	private boolean enableSimulateGps = false;

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
		this.needLocationDescribe = needLocationDescribe;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}

	public void setEnableSimulateGps(boolean enableSimulateGps) {
		this.enableSimulateGps = enableSimulateGps;
	}

	int getScanSpan() {
		return scanSpan;
	}

	boolean isNeedAddress() {
		return needAddress;
	}

	boolean isNeedLocationDescribe() {
		return needLocationDescribe;
	}
}
