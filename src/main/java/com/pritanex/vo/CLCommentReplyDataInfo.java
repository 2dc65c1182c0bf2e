/*
 * Plain value object for a comment reply, holding nickname, content and cT strings; each starts
 * empty and changes only through its setter.
 */
package com.pritanex.vo;

public class CLCommentReplyDataInfo implements CLIBaseJsonInfoVO
{
	//昵称
	private String nickN= "";
	
	//内容
	private String cont= "";
	
	
	private String cT= "";

	public String getCont() {
		return cont;
	}

	public String getNickN() {
		return nickN;
	}

	public String getcT() {
		return cT;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}

	public void setNickN(String nickN) {
		this.nickN = nickN;
	}

	public void setcT(String cT) {
		this.cT = cT;
	}

	
}
