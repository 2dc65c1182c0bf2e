/*
 * Serializable summary of comment counts (good, middle, bad and couNum).
 * CLTouristEvaluationFragment copies these counts from a first-page response and places the
 * summary first in its list, ahead of the comments.
 */
package com.pritanex.activities.butlerservice.fragment;

import java.io.Serializable;

public class CLEvaluateDataInfo implements Serializable
{
	private int goodNum;
	private int badNum;
	private int middNum;
	private int couNum;

	public int getGoodNum()
	{
		return goodNum;
	}

	public int getBadNum()
	{
		return badNum;
	}

	public int getMiddNum()
	{
		return middNum;
	}

	public int getCouNum()
	{
		return couNum;
	}

	public void setGoodNum(int goodNum)
	{
		this.goodNum = goodNum;
	}

	public void setBadNum(int badNum)
	{
		this.badNum = badNum;
	}

	public void setMiddNum(int middNum)
	{
		this.middNum = middNum;
	}

	public void setCouNum(int couNum)
	{
		this.couNum = couNum;
	}
}
