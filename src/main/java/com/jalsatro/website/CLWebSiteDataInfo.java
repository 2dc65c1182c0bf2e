/*
 * Holds one set of server addresses from the site configuration. Gson fills the fields by name, so
 * each field name must match its JSON key exactly, including spellings such as MATCH_PAPTH.
 * Renaming a field stops that key from being read.
 */
package com.jalsatro.website;

import java.io.Serializable;

public class CLWebSiteDataInfo implements Serializable{

	/**
	 * Each field starts as an empty string, which stays in place when the JSON omits that key.
	 */
	private String SOCKET_SERVER = "";
	private String PHP_ROOT = "";
	private String WEB_PAGE_ROOT = "";
	private String WEB_ROOT = "";
	private String IMG_ROOT = "";
	private String MATCH_PAPTH = "";
	private String UPLOAD_PAPTH = "";
	private String OSS_UPLOAD_PAPTH = "";


	public String getSOCKET_SERVER() {
		return SOCKET_SERVER;
	}

	public String getPHP_ROOT() {
		return PHP_ROOT;
	}

	public String getWEB_PAGE_ROOT() {
		return WEB_PAGE_ROOT;
	}

	public String getWEB_ROOT() {
		return WEB_ROOT;
	}

	public String getIMG_ROOT() {
		return IMG_ROOT;
	}

	public String getMATCH_PAPTH() {
		return MATCH_PAPTH;
	}

	public String getUPLOAD_PAPTH() {
		return UPLOAD_PAPTH;
	}

	public String getOSS_UPLOAD_PAPTH() {
		return OSS_UPLOAD_PAPTH;
	}

	public void setSOCKET_SERVER(String sOCKET_SERVER) {
		SOCKET_SERVER = sOCKET_SERVER;
	}

	public void setPHP_ROOT(String pHP_ROOT) {
		PHP_ROOT = pHP_ROOT;
	}

	public void setWEB_PAGE_ROOT(String wEB_PAGE_ROOT) {
		WEB_PAGE_ROOT = wEB_PAGE_ROOT;
	}

	public void setWEB_ROOT(String wEB_ROOT) {
		WEB_ROOT = wEB_ROOT;
	}

	public void setIMG_ROOT(String iMG_ROOT) {
		IMG_ROOT = iMG_ROOT;
	}

	public void setMATCH_PAPTH(String mATCH_PAPTH) {
		MATCH_PAPTH = mATCH_PAPTH;
	}

	public void setUPLOAD_PAPTH(String uPLOAD_PAPTH) {
		UPLOAD_PAPTH = uPLOAD_PAPTH;
	}

	public void setOSS_UPLOAD_PAPTH(String oSS_UPLOAD_PAPTH) {
		OSS_UPLOAD_PAPTH = oSS_UPLOAD_PAPTH;
	}
}
