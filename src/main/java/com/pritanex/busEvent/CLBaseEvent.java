/*
 * Serializable event payload holding any target object and a string mark; the target defaults to
 * null and the mark to an empty string.
 */
package com.pritanex.busEvent;

import java.io.Serializable;

public class CLBaseEvent implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String packageMark = "";
	
	private Object target = null;

	public String getPackageMark() {
		return packageMark;
	}

	public Object getTarget() {
		return target;
	}

	public void setPackageMark(String packageMark) {
		this.packageMark = packageMark;
	}

	public void setTarget(Object target) {
		this.target = target;
	} 
	
	public CLBaseEvent()
	{
		
	}
	
	public CLBaseEvent(Object target)
	{
		setTarget(target);
	}
	
	/**
	 * Uses the setters, so both values stay changeable after construction.
	 */
	public CLBaseEvent(Object target,String packageMark)
	{
		setTarget(target);
		setPackageMark(packageMark);
	}
}
