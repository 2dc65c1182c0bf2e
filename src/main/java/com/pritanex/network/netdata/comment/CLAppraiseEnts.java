/*
 * Represents one review of an order: the reviewer's name and id, the text, creation time, several
 * integer scores, a reply, and images held both as a single string and as a list of CLImgesEnts
 * entries. Nothing here keeps those two image forms in step, because each setter changes only its
 * own field.
 */
package com.pritanex.network.netdata.comment;

import java.io.Serializable;
import java.util.List;

public class CLAppraiseEnts implements Serializable {
	/**
	 * @Fields appraImgs 评论图片地址
	 */
	private String appraImgs;
	/**
	 * @Fields appraName 用户名
	 */
	private String appraName;
	/**
	 * @Fields content 评论内容
	 */
	private String content;
	/**
	 * Holds a bare int that defaults to 0 until set; no range is enforced here.
	 */
	private int cream;
	/**
	 * @Fields createTime 创建时间
	 */
	private String createTime;
	/**
	 * @Fields guidAttitude 导游配合
	 */
	private int guidAttitude;
	/**
	 * @Fields guidService 导游服务
	 */
	private int guidService;
	/**
	 * @Fields id 评论id
	 */
	private int id;
	/**
	 * @Fields imgesEnts 评论图片
	 */
	private List<CLImgesEnts> imgesEnts;
	/**
	 * @Fields orderId 订单id
	 */
	private int orderId;
	/**
	 * Unlike the integer scores, this is a String, so it stays null rather than 0 when absent.
	 */
	private String playType;
	/**
	 * @Fields replCont 回复内容
	 */
	private String replCont;
	/**
	 * @Fields roadArrange 道路安排
	 */
	private int roadArrange;
	/**
	 * @Fields synthAppraise 综合得分
	 */
	private int synthAppraise;
	/**
	 * @Fields uid 评论人id
	 */
	private int uid;

	public String getAppraImgs() {
		return appraImgs;
	}

	public String getAppraName() {
		return appraName;
	}

	public String getContent() {
		return content;
	}

	public int getCream() {
		return cream;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * The scores guidAttitude, guidService, roadArrange and synthAppraise are independent ints.
	 * synthAppraise is not computed from the other three here, and no range is checked, so any int
	 * is accepted.
	 */
	public int getGuidAttitude() {
		return guidAttitude;
	}

	public int getGuidService() {
		return guidService;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the live list, or null until set; its entries carry their own upSort values and are
	 * not sorted by this getter.
	 */
	public List<CLImgesEnts> getImgesEnts() {
		return imgesEnts;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getPlayType() {
		return playType;
	}

	public String getReplCont() {
		return replCont;
	}

	public int getRoadArrange() {
		return roadArrange;
	}

	public int getSynthAppraise() {
		return synthAppraise;
	}

	public int getUid() {
		return uid;
	}

	public void setAppraImgs(String appraImgs) {
		this.appraImgs = appraImgs;
	}

	public void setAppraName(String appraName) {
		this.appraName = appraName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCream(int cream) {
		this.cream = cream;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setGuidAttitude(int guidAttitude) {
		this.guidAttitude = guidAttitude;
	}

	public void setGuidService(int guidService) {
		this.guidService = guidService;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgesEnts(List<CLImgesEnts> imgesEnts) {
		this.imgesEnts = imgesEnts;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setReplCont(String replCont) {
		this.replCont = replCont;
	}

	public void setRoadArrange(int roadArrange) {
		this.roadArrange = roadArrange;
	}

	public void setSynthAppraise(int synthAppraise) {
		this.synthAppraise = synthAppraise;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

}
