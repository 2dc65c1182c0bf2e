// Stand-in for the Tencent XG push wrapper (com.xinge): the message a push carries, as JSON
// in the notification's click parameters: bid is the id of the sender (butler), t the type.
package com.xinge.vo;

public class EBOXGServerMsgVO {

	private int bid;
	private int t;

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public void setT(int t) {
		this.t = t;
	}
}
