/*
 * Holds the parts of a request signature and builds it as the MD5 of five parts plus the data,
 * sorted and then joined. Only A, B, C, F and D take part, and the constructor never sets C or F,
 * so they stay empty.
 */
package com.pritanex.vo;

import im.fir.sdk.util.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignedParams 
{
	public String signPartA = "";
	public String signPartB = "";
	public String signPartC = "";
	public String signPartF = "";
	public String signPartD = "";
	public String signPartE = "";
	public String signPartG = "";
	public int    signPartH = 0;
	public int    signPartI = 1;

	public SignedParams(String time, int channel, String token, String session, String rule, String appkey,int i)
	{
		super();
		signPartE = appkey;
		signPartD = session;
		signPartB = token;
		signPartA = time;
		signPartG = rule;
		signPartI = i;
		signPartH = channel;
	}
	
	//构造签名：各部分排序后拼接，再计算摘要
	public String computeSignature(String data)
	{
		List<String> tList = new ArrayList<String>();
		tList.add(this.signPartA);
		tList.add(this.signPartB);
		tList.add(this.signPartC);
		tList.add(this.signPartF);
		tList.add(this.signPartD);
		tList.add(data);
		// Sorting makes the result independent of the order of the adds; for example, parts b and
		// a join as ab.
		Collections.sort(tList);
		String tStr = "";
		for (int i = 0; i < tList.size(); i++)
		{
			tStr = tStr + tList.get(i);
			
		}
		return Md5Util.md5(tStr);
	}
	



	
}
