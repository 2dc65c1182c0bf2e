/*
 * Response for a travelogue detail: one background model plus a list of per-day models, both null
 * until set, extending CLBaseResponseModel.
 */
package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLTravelsDetailsResponseModel extends CLBaseResponseModel {


	/**
	 * 游记背景模型
	 */
	private CLTravelsBackgroundNoteInfos notesEnt = null ;
	
	/**
	 * 每日游玩情况模型
	 */
	private List<CLTravelsDetailsDayNoteInfos> dateEnts = null ;

	/**
	 * Returns the stored list without copying it; it is null when no days were set, so check
	 * before iterating.
	 */
	public List<CLTravelsDetailsDayNoteInfos> getDateEnts() {
		return dateEnts;
	}

	public CLTravelsBackgroundNoteInfos getNotesEnt() {
		return notesEnt;
	}

	public void setDateEnts(List<CLTravelsDetailsDayNoteInfos> dateEnts) {
		this.dateEnts = dateEnts;
	}

	public void setNotesEnt(CLTravelsBackgroundNoteInfos notesEnt) {
		this.notesEnt = notesEnt;
	}
	
	
}
