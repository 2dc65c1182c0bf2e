/*
 * Top-level shape of the site configuration JSON: a list of address sets, a note and an optional
 * serverState. Gson reads each field from the key of the same name.
 */
package com.jalsatro.website;

import java.io.Serializable;
import java.util.List;

public class CLWebSiteListDataInfo implements Serializable{

	private List<CLWebSiteDataInfo> list = null;
	private String note = "";
	
	private CLMarkedWordsDataInfo serverState = null;
	
	public List<CLWebSiteDataInfo> getList() {
		return list;
	}
	public String getNote() {
		return note;
	}
	
	public CLMarkedWordsDataInfo getServerState() {
		return serverState;
	}
	public void setList(List<CLWebSiteDataInfo> list) {
		this.list = list;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setServerState(CLMarkedWordsDataInfo serverState) {
		this.serverState = serverState;
	}
}
