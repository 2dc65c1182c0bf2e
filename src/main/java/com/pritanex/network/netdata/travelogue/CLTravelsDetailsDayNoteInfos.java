/*
 * Serializable holder for one day of a travelogue: ids, counters, creation time and travel date,
 * plus a list of note summaries, all exposed through unchecked getters and setters.
 */
package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;
import java.util.List;

public class CLTravelsDetailsDayNoteInfos implements Serializable{

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
	 * removing a field breaks reading previously serialized instances.
	 */
	private int admNum = 0 ;
	private int admUid = 0 ;
	/**
	 * String fields start as empty strings while the note list starts as null, so on an unset bean
	 * only the list needs a null check.
	 */
	private String createTime = "" ;
	private int id = 0 ;
	private int noteId = 0 ;
	
	/**
	 * 游记简介模型
	 */
	private List<CLTravelNoteInfos> noteInfos = null ;
	private String travelDate = "" ;
	public int getAdmNum() {
		return admNum;
	}
	public int getAdmUid() {
		return admUid;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
	}
	public int getNoteId() {
		return noteId;
	}
	public List<CLTravelNoteInfos> getNoteInfos() {
		return noteInfos;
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
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNoteId(int noteId) {
		this.noteId = noteId;
	}
	public void setNoteInfos(List<CLTravelNoteInfos> noteInfos) {
		this.noteInfos = noteInfos;
	}
	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}
	
	
}
