/*
 * Maps each screen to its Activity class and gives it a numeric ID and a name, so callers can find
 * a screen by ID or by class simple name. IDs come from the shared ActivityIdCounter, one per
 * constant in declaration order while the enum loads. After all constants are built, the static
 * block fills two lookup tables, one keyed by simple name and one by ID, and both lookups return
 * null for an unknown key. NONE has no class, so its name is empty and its class null.
 */
package com.pritanex.windows;

import android.util.SparseArray;

import com.pritanex.activities.butlerservice.CLButlerListActivity;
import com.pritanex.activities.butlerservice.CLButlerServiceActivity;
import com.pritanex.activities.butlerservice.CLButlerSpaceActivity;
import com.pritanex.activities.butlerservice.CLGuideInfosDetailsActivity;
import com.pritanex.activities.chat.CLChatActivity;
import com.pritanex.activities.comments.CLCommentsActivity;
import com.pritanex.activities.dateselection.CLDateSelectionActivity;
import com.pritanex.activities.domestic.CLDetermineTripDetail;
import com.pritanex.activities.domestic.CLMakePromptActivity;
import com.pritanex.activities.domestic.CLMakeRouteActivity;
import com.pritanex.activities.domestic.CLMakeTravelActivity;
import com.pritanex.activities.domestic.CLTripRouteActivity;
import com.pritanex.activities.guide.CLGuideActivity;
import com.pritanex.activities.homepage.CLFoundActivity;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.activities.linkaddress.CLModifyUrlActivity;
import com.pritanex.activities.local.detail.CLAccommodationDetailActivity;
import com.pritanex.activities.local.detail.CLDeliciousFoodDetailActivity;
import com.pritanex.activities.local.detail.CLFunDetailActivity;
import com.pritanex.activities.local.detail.CLSceneryDetailActivity;
import com.pritanex.activities.login.CLBandingPhoneActivity;
import com.pritanex.activities.login.CLLoginActivity;
import com.pritanex.activities.login.CLRegisterPasswordActivity;
import com.pritanex.activities.login.CLRegisterPhoneActivity;
import com.pritanex.activities.login.CLRetrievePasswordActivity;
import com.pritanex.activities.maps.CLBaiDuMapsActivity;
import com.pritanex.activities.maps.CLGoogleMapsActivity;
import com.pritanex.activities.pay.CLPayMoneyActivity;
import com.pritanex.activities.person.CLPersonDataInfoActivity;
import com.pritanex.activities.person.complaint.CLComplaintActivity;
import com.pritanex.activities.person.complaint.CLComplaintFirstActivity;
import com.pritanex.activities.person.coupons.CLMyCouponsActivity;
import com.pritanex.activities.person.coupons.CLNoAvailableActivity;
import com.pritanex.activities.person.feedback.CLFeedBackActivity;
import com.pritanex.activities.person.motifpassword.CLModifyPasswordActivity;
import com.pritanex.activities.person.motifpassword.CLSettingPasswordActivity;
import com.pritanex.activities.person.motifphone.CLModifyPhoneNumActivity;
import com.pritanex.activities.person.motifphone.CLVerifiPassWordActivity;
import com.pritanex.activities.person.myaccount.CLMyAccountActivity;
import com.pritanex.activities.person.myaccount.CLRechargeMoneyActivity;
import com.pritanex.activities.person.nickname.CLNickNameActivity;
import com.pritanex.activities.person.order.CLCancelOrderActivity;
import com.pritanex.activities.person.order.CLMyOrderActivity;
import com.pritanex.activities.person.order.CLOrderDetailActivity;
import com.pritanex.activities.person.service.CLServiceCentreActivity;
import com.pritanex.activities.person.setting.CLSettingActivity;
import com.pritanex.activities.person.travel_person.CLAddTravelPersonActivity;
import com.pritanex.activities.person.travel_person.CLTravelPersonActivity;
import com.pritanex.activities.person.travel_person.CLTravelPersonCertificateActivity;
import com.pritanex.activities.person.travel_person.CLTravelPersonNameActivity;
import com.pritanex.activities.person.travel_person.CLTravelPersonPhoneActivity;
import com.pritanex.activities.recommend.CLRecommendActivity;
import com.pritanex.activities.search.CLMoreCityWebActivity;
import com.pritanex.activities.search.CLSearchHousekeeperActivity;
import com.pritanex.activities.search.CLSerchButlerActivity;
import com.pritanex.activities.travels.CLCustomPlaceActivity;
import com.pritanex.activities.travels.CLMyTravelActivity;
import com.pritanex.activities.travels.CLTravelSeachPlaceActivity;
import com.pritanex.activities.travels.CLTravelsCommentActivity;
import com.pritanex.activities.travels.CLTravelsCompileActivity;
import com.pritanex.activities.travels.CLTravelsDetailsActivity;
import com.pritanex.activities.travels.CLTravelsModifyActivity;
import com.pritanex.activities.trip.CLConfirmTripActivity;
import com.pritanex.activities.trip.CLCustomizedTripActivity;
import com.pritanex.activities.trip.CLSelectionGuideActivity2;
import com.pritanex.activities.trip.CLTouristInformActivity;
import com.pritanex.baseclass.CLBaseWebViewActivity;
import com.melvozo.CLAlbumActivity;
import com.melvozo.CLGalleryActivity;
import com.melvozo.CLImageFileActivity;
import com.melvozo.CLPreviewActivity;
import com.melvozo.CLShowAllPhotoActivity;

import java.util.EnumSet;
import java.util.HashMap;

public enum CLActivityNames
{
	/**
	 * NONE still takes an ID: the counter's value when the enum loads, which is 0 unless other
	 * code has changed ActivityIdCounter first.
	 */
	NONE(null),
	/**
	 * Each constant's ID is one more than the ID of the constant above it, so HOME_PAGE_ACTIVITY
	 * gets NONE's ID plus 1. Inserting or reordering constants therefore shifts the IDs of every
	 * constant that follows.
	 */
	HOME_PAGE_ACTIVITY(CLHomePageActivity.class),
	BROWESER(CLBaseWebViewActivity.class),				//h5页面
	RETRIEVE_PASSWORD_WEB(CLRetrievePasswordActivity.class),//h5页面(忘记密码)
	//原生页面
	LOGINWEB(CLLoginActivity.class),                    //登录
	PERSONDATAINFOACTIVITY(CLPersonDataInfoActivity.class),//个人信息
	REGISTERPASSWORDWEB(CLRegisterPasswordActivity.class),//注册密码页
	SETTINGACTIVITY(CLSettingActivity.class),           //设置页面
	MYACCOUNTACTIVITY(CLMyAccountActivity.class),       //我的账户
	MYCOUPONSACTIVITY(CLMyCouponsActivity.class),       //我的优惠券
	CHAT_ACTIVITY(CLChatActivity.class),                //聊天页面
	MYORDERACTIVITY(CLMyOrderActivity.class),			// 我的订单
	CLNOAVAILABLEACTIVITY(CLNoAvailableActivity.class),	// 无优惠券
	CLFEEDBACKACTIVITY(CLFeedBackActivity.class),		// 意见反馈
	CLSERVICECENTREACTIVITY(CLServiceCentreActivity.class),// 服务中心
	IMAGEFILE(CLImageFileActivity.class),               //图片文件夹页面
	ALBUM(CLAlbumActivity.class),                       //图片选择页面
	SHOWALLPHOTO(CLShowAllPhotoActivity.class),         //遍历全部图片的页面
	GALLERY(CLGalleryActivity.class),
	CLPREVIEWACTIVITY(CLPreviewActivity.class),         //预览页面
	CLNICKNAMEACTIVITY(CLNickNameActivity.class),		// 修改昵称
	CLMODIFYPASSWORDACTIVITY(CLModifyPasswordActivity.class),// 修改密码
	CLSETTINGPASSWORDACTIVITY(CLSettingPasswordActivity.class),// 设置密码
	CLMODIFYPHONENUMACTIVITY(CLModifyPhoneNumActivity.class),// 更改绑定手机
	CLVERIFIPASSWORDACTIVITY(CLVerifiPassWordActivity.class),// 身份验证页
	CLMAKETRAVELACTIVITY(CLMakeTravelActivity.class),// 定制行程
	CLMAKEPROMPTACTIVITY(CLMakePromptActivity.class),// 行程提醒
	CLDETERMINETRIPDETAIL(CLDetermineTripDetail.class),// 确定行程
	CLRECHARGEMONEYACTIVITY(CLRechargeMoneyActivity.class),// 充值
	CLTRIPROUTEACTIVITY(CLTripRouteActivity.class),// 路线显示
	CLBUTLERSERVICEACTIVITY(CLButlerServiceActivity.class),// 管家服务
	CLDELICIOUSFOODDETAILACTIVITY(CLDeliciousFoodDetailActivity.class),// 美食详情
	CLACCOMMODATIONDETAILACTIVITY(CLAccommodationDetailActivity.class),// 住宿详情
	CLSCENERYDETAILACTIVITY(CLSceneryDetailActivity.class),	// 景点详情
	CLFUNDETAILACTIVITY(CLFunDetailActivity.class),	// 娱乐详情
	CLCOMPLAINTACTIVITY(CLComplaintActivity.class),		// 订单投诉
	CLCOMPLAINTFIRSTACTIVITY(CLComplaintFirstActivity.class),// 订单投诉
	CLCANCELORDERACTIVITY(CLCancelOrderActivity.class),	// 取消订单
	DATESELECTIONACTIVITY(CLDateSelectionActivity.class), // 日期选择
	CLSEARCHHOUSEKEEPERACTIVITY(CLSearchHousekeeperActivity.class), // 管家搜索
	CLMORECITYWEBACTIVITY(CLMoreCityWebActivity.class), // 搜索更多城市H5
	CLSERCHBUTLERACTIVITY(CLSerchButlerActivity.class),// 管家搜索
	CLCONFIRMTRIPACTIVITY(CLConfirmTripActivity.class),// 自由行
	CLCUSTOMIZEDTRIPACTIVITY(CLCustomizedTripActivity.class),// 自由行
	GOOGLEMAPSACTIVITY(CLGoogleMapsActivity.class),// 谷歌地图
	BAIDUMAPSACTIVITY(CLBaiDuMapsActivity.class),// 百度地图
	CLPAYMONEYACTIVITY(CLPayMoneyActivity.class),// 支付页面
	CLBUTLERSPACEACTIVITY(CLButlerSpaceActivity.class),// 管家空间
	CLGUIDEINFOSDETAILSACTIVITY(CLGuideInfosDetailsActivity.class),// 管家信息
	CLBUTLERLISTACTIVITY(CLButlerListActivity.class),// 管家列表
	CLORDERDETAILACTIVITY(CLOrderDetailActivity.class),//订单详情
	CLCOMMENTSACTIVITY(CLCommentsActivity.class),//评论
	CLTRAVELSEACHPLACEACTIVITY(CLTravelSeachPlaceActivity.class),//游记地点搜索
	CLCUSTOMPLACEACTIVITY(CLCustomPlaceActivity.class),//自定义地点
	TRAVELSCOMPILEACTIVITY(CLTravelsCompileActivity.class),//游记编辑
	TRAVELSDETAILSACTIVITY(CLTravelsDetailsActivity.class),//游记详情
	MYTRAVELACTIVITY(CLMyTravelActivity.class),			// 我的游记
	TRAVELCOMMENTACTIVITY(CLTravelsCommentActivity.class),// 游记评论
	TRAVELSMODIFYACTIVITY(CLTravelsModifyActivity.class),//游记编辑
	GUIDE(CLGuideActivity.class),//引导页
	TRAVEL_PERSON_ACTIVITY(CLTravelPersonActivity.class),//游客页面
	ADD_TRAVEL_PERSON_ACTIVITY(CLAddTravelPersonActivity.class),//添加游客
	TRAVEL_PERSON_PHONE_ACTIVITY(CLTravelPersonPhoneActivity.class),//游客电话
	TRAVEL_PERSON_CERTIFICATE_ACTIVITY(CLTravelPersonCertificateActivity.class),//游客证件
	TRAVEL_PERSON_NAME_ACTIVITY(CLTravelPersonNameActivity.class),//游客姓名
	TOURIST_INFORM_ACTIVITY(CLTouristInformActivity.class),//游客页面
	SELECTION_GUIDE_ACTIVITY(CLSelectionGuideActivity2.class),//管家选择页面
	MAKE_ROUTE_ACTIVITY(CLMakeRouteActivity.class),//路线编辑器
	MODIFY_URL_ACTIVITY(CLModifyUrlActivity.class),//修改链接地址
	REGISTERPHONEWEB(CLRegisterPhoneActivity.class),      //注册页
	RECOMMEND_ACTIVITY(CLRecommendActivity.class),//推荐
	BANDPHONE_ACTIVITY(CLBandingPhoneActivity.class),//绑定手机
	/**
	 * FOUND_ACTIVITY is last, so it holds the highest ID; constants added after it leave all
	 * earlier IDs unchanged.
	 */
	FOUND_ACTIVITY(CLFoundActivity.class),
	
	
	
	
	/**
	 * The semicolon ends the constant list; everything below it is shared by all constants.
	 */
	;
	
	/**
	 * Looks up a constant by ID through SparseArray.get, which returns null when no constant has
	 * that ID.
	 */
	public static CLActivityNames getEnumWithID(int id)
	{
		return configIDMap.get(id);
	}
	
	/**
	 * Looks up by simple class name such as CLLoginActivity, not the fully qualified name. An
	 * unknown name returns null, and the empty string returns NONE.
	 */
	public static CLActivityNames getEnumWithName(String name)
	{
		return configClassNameMap.get(name);
	}
	
	/**
	 * Set once in the constructor from ActivityIdCounter, in declaration order.
	 */
	public final int activityID;
	/**
	 * Class simple name, or empty for NONE; it is the key in configClassNameMap.
	 */
	final String 	activityName;
	/**
	 * Null only for NONE.
	 */
	final Class<?> 	activityClass;
	
	/**
	 * These tables are declared after the constants, so they are created only after every
	 * constructor has run. The constructor cannot use them, but they exist before the static block
	 * fills them.
	 */
	private static HashMap<String,CLActivityNames> configClassNameMap = new HashMap<String,CLActivityNames>();
	private static SparseArray<CLActivityNames> configIDMap = new SparseArray<CLActivityNames>();
	
	static {
		// EnumSet.allOf iterates in declaration order, so IDs reach configIDMap in ascending
		// order.
		EnumSet<CLActivityNames> configTimeFormatSet = EnumSet.allOf(CLActivityNames.class);
		
		for(CLActivityNames th : configTimeFormatSet)
		{
			// If two constants shared a simple name, the later one would replace the earlier one
			// in this table.
			configClassNameMap.put(th.activityName, th);
			// append suits keys larger than any key already present, which holds here because IDs
			// rise with declaration order.
			configIDMap.append(th.activityID, th);
		}
	}
	
	/**
	 * Runs once per constant while the enum loads, before any static field of the enum is set.
	 */
	CLActivityNames(Class<?> activity)
	{
		if(null != activity)
		{
			// getSimpleName drops the package, so only the bare class name is stored.
			activityName  = activity.getSimpleName();
			activityClass = activity;
		}
		else
		{
			// NONE's empty name becomes its key in configClassNameMap.
			activityName  = "";
			activityClass = null;
		}
		
		// Read, then increment: each constant takes the current value and leaves the next value
		// for the constant after it.
		activityID = ActivityIdCounter.activityIdCounter;
		ActivityIdCounter.activityIdCounter ++;
	}
	
}
