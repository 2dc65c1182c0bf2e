/*
 * Serializable summary of one travelogue entry in a list: title, date, background image, author
 * name and photo, ids and two counters, each with a plain getter and setter.
 */
package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and any field change
 * invalidates older serialized copies.
 */
public class CLTravelsListNews implements Serializable {

	/**
	 * Every String starts as an empty string and every int as 0, so a partly filled entry never
	 * returns null unless a setter was given null.
	 */
	private String backImg = "";
	private String name = "";
	private int noteAdm = 0;
	private int noteCom = 0;
	private String notesDate = "";
	private int notesId = 0;
	private String notesTitle = "";
	private String photo = "";
	private int uid = 0;
	
	public String getBackImg() {
		return backImg;
	}
	public String getName() {
		return name;
	}
	public int getNoteAdm() {
		return noteAdm;
	}
	public int getNoteCom() {
		return noteCom;
	}
	public String getNotesDate() {
		return notesDate;
	}
	public int getNotesId() {
		return notesId;
	}
	public String getNotesTitle() {
		return notesTitle;
	}
	public String getPhoto() {
		return photo;
	}
	public int getUid() {
		return uid;
	}
	public void setBackImg(String backImg) {
		this.backImg = backImg;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNoteAdm(int noteAdm) {
		this.noteAdm = noteAdm;
	}
	public void setNoteCom(int noteCom) {
		this.noteCom = noteCom;
	}
	public void setNotesDate(String notesDate) {
		this.notesDate = notesDate;
	}
	public void setNotesId(int notesId) {
		this.notesId = notesId;
	}
	public void setNotesTitle(String notesTitle) {
		this.notesTitle = notesTitle;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	
	
	
}
