/*
 * Builds the absolute addresses of the app's REST endpoints by appending a fixed path literal to
 * NetworkConfig.webRoot. Every getter is static, takes no arguments and keeps no state. Each one
 * reads webRoot at the moment it is called, so an address fetched after the base changes uses the
 * new base, while a string fetched earlier keeps the old one. None of the returned strings carries
 * a query part, and some paths end in a /v2 segment that is part of the path itself.
 */
package com.pritanex.network;

public class ApiUrls {

    /**
     * The address is built by concatenation on every call rather than held as a constant, so there
     * is no cached copy to refresh. For example, with a base B the result is B +
     * "/rest/person/im/offline_message_info".
     */
    public static String getOfflineMessageInfoUrl() {
        return NetworkConfig.webRoot + "/rest/person/im/offline_message_info";
    }
    
    public static String getIndexTravelListUrl() {
        return NetworkConfig.webRoot + "/rest/app/indextravlelist";
    }

    public static String getTravelDetailUrl() {
        return NetworkConfig.webRoot + "/rest/app/traveldetail";
    }

    public static String getTravelsListUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/travelslist";

    }
    public static String getTravelAdmUrl() {
        return NetworkConfig.webRoot + "/rest/person/app/traveladm";
    }
    public static String getTravelCollectionsUrl() {
        return NetworkConfig.webRoot + "/rest/person/app/travelscollections";
    }
    public static String getTravelDelUrl() {
        return NetworkConfig.webRoot + "/rest/person/app/traveldel";
    }
    public static String getUpdateTravelNotesUrl() {
        return NetworkConfig.webRoot + "/rest/person/app/updatetravelnotes";
    }
    public static String getTravelCommentsListUrl(){
        return NetworkConfig.webRoot + "/rest/app/travelcommentslist";
    }
    public static String getTravelCommentsUrl() {
        return NetworkConfig.webRoot + "/rest/person/app/travelcomments";
    }
    public static String getCertificationUrl() {
        return NetworkConfig.webRoot + "/rest/person/oss/certification";
    }
    public static String getTravelCollectionListUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/travelscollectionlist";
    }
    public static String getAddTravelPerUrl() {
        return NetworkConfig.webRoot + "/rest/person/app/addtravelper";
    }
    public static String getDelTravelPerUrl() {
        return NetworkConfig.webRoot + "/rest/person/app/deltravelper";
    }
    public static String getTravelPerListUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/travelperlist";
    }
    /**
     * The trailing /v2 is a path segment, not a parameter. Moving to another version means
     * changing this literal, not anything sent with the request.
     */
    public static String getTravelGuideRandomUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/travelguiderandom/v2";
    }

    public static String getHistoryCouponUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/historycoupon";
    }

    public static String getComAppPrasUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/comappras";
    }

    /**
     * The webRoot read here is the same field every other getter reads, so all endpoints always
     * share one host.
     */
    public static String getAppHomeBannerUrl(){
        return NetworkConfig.webRoot + "/rest/app/apphomebanner/v2";
    }

    public static String getPlamLoginUrl(){
        return NetworkConfig.webRoot + "/rest/app/plamlogin";
    }

    public static String getBoundPhoneUrl(){
        return NetworkConfig.webRoot + "/rest/app/boundphone";
    }

    public static String getIncreServiceUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/increservice/v2";
    }
    /**修改出行人信息
     */
    public static String getUpdateTravelPerUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/updatetravelper";
    }
    
    /**发送验证码
     */
    public static String getSendCodeUrl(){
        return NetworkConfig.webRoot + "/rest/app/sendcode";
    }

    /**注册
     */
    public static String getRegisterUrl(){
        return NetworkConfig.webRoot + "/rest/app/userregist";
    }

    /**登录
     */
    public static String getUserLoginUrl(){
        return NetworkConfig.webRoot + "/rest/app/userlogin";
    }

    /**自动登录
     */
    public static String getAutoLoginUrl(){
        return NetworkConfig.webRoot + "/rest/app/autologin";
    }

    /**搜索密码
     */
    public static String getSearchPwdUrl(){
        // The path is used exactly as written, and it must match the server route character for
        // character. Change the literal only together with the server.
        return NetworkConfig.webRoot + "/rest/app/serachpwd";
    }

    /**我的优惠券
     */
    public static String getMyCouponUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/mycoupon";
    }

    /**添加反馈信息
     */
    public static String getAddFeedbackUrl(){
        // From here through getObjLabelUrl, the path is appended with no leading slash, so the
        // result is webRoot immediately followed by "rest/...". Whether a separator appears
        // depends on how webRoot itself ends.
        return NetworkConfig.webRoot + "rest/person/app/addfeedback";
    }

    /**修改用户信息
     */
    public static String getUpdatePersonUrl(){
        return NetworkConfig.webRoot + "rest/person/app/updateperson";
    }

    /**投诉
     */
    public static String getComplainUrl(){
        return NetworkConfig.webRoot + "rest/person/app/usrcomplain";
    }

    /**评价
     */
    public static String getEvaluationUrl(){
        return NetworkConfig.webRoot + "rest/person/app/usrevaluation";
    }

    /**获取首页的轮播图
     */
    public static String getBannerImgUrl(){
        return NetworkConfig.webRoot + "rest/app/getbannerimg";
    }

    public static String getObjLabelUrl(){
        return NetworkConfig.webRoot + "rest/app/objlabel";
    }
    
    /**内部人为你安排界面
     */
    public static String getInternalLayDownUrl(){
        // This and the following route and payment getters all end in /v2, while the order-list
        // and city getters below have unversioned paths.
        return NetworkConfig.webRoot + "/rest/person/app/internallaydown/v2";
    }
    
    /**
     * The first and second route-saving endpoints are separate paths. Each getter only supplies an
     * address; it sends nothing.
     */
    public static String getSaveRouteOneUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/saverouteone/v2";
    }
    
    public static String getSaveRouteTwoUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/saveroutetwo/v2";
    }
    
    public static String getPayMoneyUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/paymoney/v2";
    }
    
    public static String getGuideZonTopicUrl(){
        return NetworkConfig.webRoot + "/rest/app/guidezontopic";
    }
    
    public static String getGuideAppraiseUrl(){
        return NetworkConfig.webRoot + "/rest/app/guideappraise";
    }
    
    public static String getOrderListUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/orderlist";
    }
    
    public static String getOrderInfoUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/orderinfo";
    }

    public static String getGuidePlayDaysUrl(){
        return NetworkConfig.webRoot + "/rest/app/guideplaydays";
    }

    public static String getSearchCityUrl(){
        return NetworkConfig.webRoot + "/rest/app/searchcity";
    }

    //获取推荐城市
    public static String getRecomCityUrl(){
        return NetworkConfig.webRoot + "/rest/app/recomcity";
    }
    
    /**
     * Like every getter here it has no parameters and no query part, so any identifier the server
     * needs has to travel outside the URL.
     */
    public static String getAddTravelNotesUrl(){
        return NetworkConfig.webRoot + "/rest/person/app/addtravelnotes";
    }



}
