/*
 * Builds addresses for the /home endpoints on NetworkConfig.phpRoot, for /rest/view pages on
 * NetworkConfig.webRoot, and for static HTML pages on NetworkConfig.webPageRoot. Many results end
 * in an open query such as "?id=" or "?roadId=", so the caller appends the value directly. For
 * example, with id 42, getRoadDetailUrl() yields webRoot + "/rest/view/road/detail?id=42". The
 * static page paths keep their slashes percent-encoded as %2F inside the literal. The app icon
 * address is fixed rather than derived from any root.
 */
package com.pritanex.network;

public class WebUrls {

	/**
	 * 微信支付
	 */
	public static String getWechatPayUrl() {
		return NetworkConfig.phpRoot+"/home/PaymentWeChatAppPay/index";
	}
	
	/**
	 * 支付宝支付通知
	 */
	public static String getPaymentNotifyUrl() {
		return NetworkConfig.phpRoot+"/home/PaymentAliPay/notify";
	}
	
	
	/**
	 * 预定串码
	 */
	public static String getAlipayOrderNoUrl() {
		return NetworkConfig.phpRoot+"/home/PaymentAliPay/get_order_no";
	}
	
	/**
	 * 
	 * 银联支付
	 */
	public static String getUpmpTnUrl() {

		// Appended with no slash, so the result is phpRoot directly followed by "UpmpPay/get_TN".
		return NetworkConfig.phpRoot+"UpmpPay/get_TN";
	
	}
	
	/**
	 * 
	 * app应用头像
	 */
	public static String getAppIconUrl() {
		// Does not use NetworkConfig, so it stays the same whatever roots are configured.
		return "http://assets.example/static%2Fapp_icon.png";
	}
	
	/**
	 * 检查版本更新
	 */
	public static String getVersionUrl(){
		return NetworkConfig.phpRoot+"/home/VersionManager/get_version";
	}
	
	/**
	 * 分享注册/推荐有礼
	 */
	public static String getShareInfoUrl(){
		return NetworkConfig.phpRoot+"/home/AppShare/get_share_info";
	}
	
	
	/**
	 * 特色定制路线
	 */
	public static String getCustomizeRoadUrl(){
		// The road id is appended after "roadId=". Nothing here encodes it, so a value containing
		// reserved characters needs encoding by the caller.
		return NetworkConfig.webRoot+"/rest/view/road/customizeroads/v2?roadId=";
	}
	
	/**
	 * 首页
	 */
	public static String getHomeUrl(){
		return NetworkConfig.webRoot+"/rest/view/home/index/v2";
	}
	
	//注册协议
	public static String getUserNotesUrl(){
		// The %2F sequences are part of the literal, and nothing here decodes them.
		return NetworkConfig.webPageRoot+"/view%2Fcommon%2Fhtml%2Fabout_us%2Fhtml%2FUser_notes.html";
	}
	
	//关于我们
	public static String getAboutUsUrl(){
		return NetworkConfig.webPageRoot+"/view%2Fcommon%2Fhtml%2Fabout_us%2Fhtml%2Fabout.html";
	}
	
	//活动说明
	public static String getActivityDescriptionUrl(){
		return NetworkConfig.webPageRoot+"/view%2Fcommon%2Fhtml%2Factivity_description%2Factivity2.html";
	}
	
	//使用帮助
	public static String getTouristHelpUrl(){
		return NetworkConfig.webPageRoot+"/view%2Fcommon%2Fhtml%2Fuse_help%2Fhtml%2FtouristUse_help.html";

	}
	
	public static String getRoadIndexUrl(){//路线的所有城市的列表
		return NetworkConfig.webRoot+"/rest/view/road/index/v2?id=";
	}
	
	//服务管家
	public static String getGuideServiceUrl(){
		return NetworkConfig.webRoot+"/rest/view/guideser/servesteward/v2?roadId=";
	}
	//服务内容
	public static String getServiceLineUrl(){
		return NetworkConfig.webRoot+"/rest/view/guideser/serveline/v2?roadId=";
	}
	//服务出价
	public static String getServicePriceUrl(){
		return NetworkConfig.webRoot+"/rest/view/guideser/serveprice/v2?roadId=";
	}
	
	//服务内容
	public static String getServiceExpUrl(){
		// These three order pages take an order id, appended after "?orderId=", rather than a road
		// id.
		return NetworkConfig.webRoot+"/rest/view/order/serviceexp/v2?orderId=";
	}
	//行程明细
	public static String getRoadExpUrl(){
		return NetworkConfig.webRoot+"/rest/view/order/roadexp/v2?orderId=";
	}
	//服务出价
	public static String getPriceExpUrl(){
		return NetworkConfig.webRoot+"/rest/view/order/priceexp/v2?orderId=";
	}
	
	//路线详情
	public static String getRoadDetailUrl(){
		return NetworkConfig.webRoot+"/rest/view/road/detail?id=";
	}
	
	//玩的所有城市列表
	public static String getPlayIndexUrl(){
		return NetworkConfig.webRoot+"/rest/view/play/index?id=";
	}
	
	//玩的详情
	public static String getPlayDetailUrl(){
		return NetworkConfig.webRoot+"/rest/view/play/detail?id=";
	}
	
	//美食城市列表
	public static String getFoodIndexUrl(){
		return NetworkConfig.webRoot+"/rest/view/food/index?id=";
	}
	//美食详情
	public static String getFoodDetailUrl(){
		return NetworkConfig.webRoot+"/rest/view/food/detail?id=";
	}
	
	//情景城市列表
	public static String getSceneIndexUrl(){
		return NetworkConfig.webRoot+"/rest/view/scene/index?id=";
	}
	
	//推荐管家列表
	public static String getHousekeeperListUrl(){
		// Expects a city number appended after "cityNo=".
		return NetworkConfig.webRoot+"/rest/view/guide/housekeeperlist?cityNo=";
	}
	
	//导游详情信息
	public static String getGuideInfosUrl(){
		return NetworkConfig.webRoot+"/rest/view/guide/guideInfos?guideId=";
	}
	
	//情景详情
	public static String getSceneDetailUrl(){
		return NetworkConfig.webRoot+"/rest/view/scene/detail?id=";
	}
	
	
	//酒店城市列表
	public static String getHotelIndexUrl(){
		return NetworkConfig.webRoot+"/rest/view/hotel/index?id=";
	}
	//酒店详情
	public static String getHotelDetailUrl(){
		return NetworkConfig.webRoot+"/rest/view/hotel/detail?id=";
	}
	
	
	//搜索导游信息
	public static String getSearchGuideUrl(){
		// The search text is appended raw after "searname=", so spaces or non-ASCII text need
		// encoding by the caller first.
		return NetworkConfig.webRoot+"/rest/view/guideser/searchguide?searname=";
	}

	/**
	 * 得到忘记密码的啊界面
	 */
	public static String getForgetPwdUrl(){
		return NetworkConfig.webRoot+"/rest/view/account/html/forget_pwd.html";
	}
	
	
	/**
	 * 得到登录页面的地址
	 */
	public static String getLoginUrl(){
		// The login page and the first registration page take a value after "did=". The second
		// registration page takes a phone number after "phone=".
		return NetworkConfig.webRoot+"/rest/view/account/html/login.html?did=";
	}
	
	/**
	 * 得到注册页面的地址
	 */
	public static String getRegister2Url(){
		return NetworkConfig.webRoot+"/rest/view/account/html/register2.html?phone=";
	}
	
	/**
	 * 得到注册页面的地址
	 */
	public static String getRegister1Url(){
		return NetworkConfig.webRoot+"/rest/view/account/html/register1.html?did=";
	}
	
	/**
	 * 根据路线线路的ID来获取路线线路的详情
	 */
	public static String getRoadDetailByIdUrl(){
		// Returns exactly the same string as getRoadDetailUrl, so the two are interchangeable.
		return NetworkConfig.webRoot+"/rest/view/road/detail?id=";
	}
	
	/**
	 * 打开城市选择的页面的连接
	 */
	public static String getCityLineUrl(){
		// Unlike most webRoot view addresses here, this one has no open query, so any parameter
		// has to be added with its own "?".
		return NetworkConfig.webRoot+"/rest/view/city/linecity";
	}
	
}
