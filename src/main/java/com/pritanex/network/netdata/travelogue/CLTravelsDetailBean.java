/*
 * Serializable data holder for one travelogue detail: five int counters and ids, a date string,
 * and two lists of nested beans, each read and written through plain getters and setters that do
 * no checks.
 */
package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;
import java.util.List;

public class CLTravelsDetailBean implements Serializable {

	
	/**
	 * A fixed version id lets Java serialization keep reading stored instances after compatible
	 * edits to the fields.
	 */
	private static final long serialVersionUID = -4566432621856123512L;
	private int admNum;
	private int admUid;
	private int comNum ;
	private int id ;
	private int noteId ;
	private String travelDate;
	
	/**
	 * Both lists stay null until set. The getters return the stored list itself, so a caller's
	 * changes show up here. Serializing this bean also requires every list element to be
	 * serializable.
	 */
	private List<CLTravelsConcreteDetailBean> noteInfos = null;
	private List<CLTravelsCommentBean> repEnts = null;
	
	
	public int getAdmNum() {
		return admNum;
	}
	public int getAdmUid() {
		return admUid;
	}
	public int getComNum() {
		return comNum;
	}
	public int getId() {
		return id;
	}
	public int getNoteId() {
		return noteId;
	}
	public List<CLTravelsConcreteDetailBean> getNoteInfos() {
		return noteInfos;
	}
	public List<CLTravelsCommentBean> getRepEnts() {
		return repEnts;
	}
	public String getTravelDate() {
		return travelDate;
	}
	public void setAdmNum(int admNum) {
		this.admNum = admNum;
	}
	public void setAdmUid(int admUid) {
		this.admUid = admUid;
	}
	public void setComNum(int comNum) {
		this.comNum = comNum;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNoteId(int noteId) {
		this.noteId = noteId;
	}
	public void setNoteInfos(List<CLTravelsConcreteDetailBean> noteInfos) {
		this.noteInfos = noteInfos;
	}
	public void setRepEnts(List<CLTravelsCommentBean> repEnts) {
		this.repEnts = repEnts;
	}
	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

}
