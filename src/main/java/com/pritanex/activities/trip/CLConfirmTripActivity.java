/*
 * Shows the priced summary of a customized trip and leads on to payment or customer chat. onCreate
 * takes the serialized CLCustomizedTripRequest from the intent params. setupTitle binds the views
 * and posts that request to the save-route endpoint. The CLTripFirstEvent response handler stores
 * the order id, total and coupon values, then fills four sections: the day-by-day expandable list,
 * the hotel and other price lists, and the value-added services copied from the original request.
 * Clicks collapse or expand sections, open payment with the stored order values, or open chat.
 */
package com.pritanex.activities.trip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.trip.adapter.CustomizedAdapter;
import com.pritanex.activities.trip.adapter.HotelPriceAdapter;
import com.pritanex.activities.trip.adapter.OtherServicePriceAdapter;
import com.pritanex.activities.trip.adapter.TripExpandableAdapter;
import com.pritanex.activities.trip.event.CLTripFirstEvent;
import com.pritanex.base.CLCustomExpandableListView;
import com.pritanex.base.CLListViewForScrollView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.custom.CLCustomized;
import com.pritanex.network.netdata.custom.CLCustomizedTripRequest;
import com.pritanex.network.netdata.custom.CLHotelPriceInfo;
import com.pritanex.network.netdata.custom.CLHotes;
import com.pritanex.network.netdata.custom.CLOtherPriceItem;
import com.pritanex.network.netdata.custom.CLRoadDays;
import com.pritanex.network.netdata.custom.CLconfirmTripResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 * **/
public class CLConfirmTripActivity extends CLBaseActivity implements EventProducer {
	
	//路线名字
	private TextView tripNameText = null;
	
	//查看每天具体行程
	private CLCustomExpandableListView roadDaysList;
	
    /**
     * One map per day, with keys dayName and dayPrice, serving as the expandable list's group
     * rows.
     */
    private List<Map<String, String>> dayItems = new ArrayList<Map<String, String>>();
	/**
	 * A child list per day, kept at the same index as its group in dayItems.
	 */
	private List<List<Map<String, String>>> dayHotelItems = new ArrayList<List<Map<String, String>>>();
	
	//总价
	private TextView totalPriceText;
	/**
	 * Filled from the response's countPrice. It is shown after the currency mark and passed to
	 * payment as "money".
	 */
	private double totalPrice = 0d;
	
	//优惠券使用返回的参数，下单时需要
	private double couponPrice;
	/**
	 * Comes from the response and is passed to payment along with couponPrice.
	 */
	private int couponId;
	
	/**
	 * Created in onCreate and filled from the response's road days.
	 */
	private List<CLRoadDays> roadDays;
	
	private TripExpandableAdapter roadDaysAdapter;
	
	//基本配置
	private List<CLOtherPriceItem> otherPrices;
	/**
	 * Adapter built fresh in the response handler over otherPrices.
	 */
	private OtherServicePriceAdapter otherPriceAdapter;
	private CLListViewForScrollView otherServiceList;
	
	//增值服务
	private TextView addServiceMoney;
	/**
	 * Filled from tripRequest, not from the response.
	 */
	private List<CLCustomized> increaseServices;
	private CustomizedAdapter increaseServiceAdapter;
	private CLListViewForScrollView increaseServiceList;
	
	//酒店价格
	private List<CLHotelPriceInfo> hotelPrices;
	/**
	 * Adapter built in the response handler over hotelPrices.
	 */
	private HotelPriceAdapter hotelAdapter;
	private CLListViewForScrollView hotelList;
	
	/**
	 * Header row for the hotel section. It is shown only when the response has hotels, and tapping
	 * it collapses or expands hotelList.
	 */
	private RelativeLayout hotelLayout;
	/**
	 * Header row for the value-added section. It is shown only when the request carries services,
	 * and tapping it collapses or expands increaseServiceList.
	 */
	private RelativeLayout increaseTitleLayout;
	
	private ImageView increaseArrow;
	private ImageView hotelArrow;
	
	private LinearLayout confirmButton;
	private LinearLayout callCustomerButton;
	
	/**
	 * Stays null when the intent lacks "tripRequest". In that case the request body is null, no
	 * services are shown and the confirm button does nothing.
	 */
	private CLCustomizedTripRequest tripRequest = null;
	
	//其他全局变量
	private int orderId;//下单时返回的订单ID
	
	@Override
    protected void setupTitle(String title, Boolean isoptions, int mode,
                              int mFlagNoBackNoMore) {
        // The passed title, options flag and mode are replaced by a fixed title and the
        // confirm_trip layout; only mFlagNoBackNoMore is forwarded.
        super.setupTitle(getString(R.string.confirm_trip), true,R.layout.confirm_trip, mFlagNoBackNoMore);
        tripNameText =(TextView)findViewById(R.id.id_confirm_trip_name_text);
        roadDaysList = (CLCustomExpandableListView)findViewById(R.id.look_nake_trip_day);
        totalPriceText = (TextView)findViewById(R.id.all_cnout_price_text);
        
        addServiceMoney = (TextView)findViewById(R.id.add_service_money);
        
        hotelList = (CLListViewForScrollView)findViewById(R.id.comfirm_listview); 
        otherServiceList = (CLListViewForScrollView)findViewById(R.id.other_service_listview);
        increaseServiceList = (CLListViewForScrollView)findViewById(R.id.increase_service_listview);
        
        confirmButton = (LinearLayout)findViewById(R.id.confirm_button);
        callCustomerButton = (LinearLayout)findViewById(R.id.call_customer_button);
        
        increaseTitleLayout = (RelativeLayout)findViewById(R.id.id_increase_list_title);
        hotelLayout = (RelativeLayout)findViewById(R.id.id_confirm_trips_hotel);
        
        increaseArrow = (ImageView)findViewById(R.id.id_confirm_trip_increase_arrow);
        hotelArrow = (ImageView)findViewById(R.id.id_confirm_trip_hotel_arrow);
        
        //点击事件
        increaseTitleLayout.setOnClickListener(this);
        hotelLayout.setOnClickListener(this);
        callCustomerButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        
        // Sent after every view is bound, since the response handler writes into them.
        requestConfirmTrip();
        
    }
	
	/**
	 * Builds two parallel structures for the expandable adapter. For example, two days with 3 and
	 * 1 hotels give dayItems of 2 maps and dayHotelItems of [3 maps, 1 map]. Rows are appended to
	 * the existing lists, so a second call with the same days would duplicate every group.
	 */
	private void bindRoadDays(List<CLRoadDays> roadDays){
		for(int i = 0 ; i < roadDays.size(); i++){
			
			CLRoadDays  roadDayItem = roadDays.get(i);
			
			Map<String, String> groupMap = new HashMap<String, String>();
			
			groupMap.put("dayName", roadDayItem.getDayDesc());
			
			groupMap.put("dayPrice", String.valueOf(roadDayItem.getDayPrice()));
			
			List<CLHotes> hotelList = roadDayItem.getLayEnts();
			
			List<Map<String, String>> childList = new ArrayList<Map<String, String>>();
			for(int j = 0 ; j < hotelList.size(); j++){
				
				CLHotes dayItmeHotel = hotelList.get(j);
				
				Map<String, String> childMap = new HashMap<String, String>();
				childMap.put("dayNum", String.valueOf(dayItmeHotel.getDayNum()));
				childMap.put("proPrice", String.valueOf(dayItmeHotel.getProPrice()));
				childMap.put("sequence", String.valueOf(dayItmeHotel.getSequence()));
				// String.valueOf turns a null description into the text "null".
				childMap.put("shortDesc", String.valueOf(dayItmeHotel.getShortDesc()));
				
				childList.add(childMap);
			}
			
			dayHotelItems.add(childList);
			
            dayItems.add(groupMap);
        }
        
        // A new adapter is created on each call over the shared lists.
        roadDaysAdapter = new TripExpandableAdapter(this,
                dayItems, dayHotelItems);
		
		roadDaysList.setAdapter(roadDaysAdapter);
	}
	
	//请求确认订单接口
	private void requestConfirmTrip(){
		
		// The response is parsed as CLconfirmTripResponse and posted as a CLTripFirstEvent, which
		// returnDataHandle receives.
		ResponseWrapper builder = ResponseWrapper.create(
				this, false, CLconfirmTripResponse.class, getBaseEvent());
        // The request body is tripRequest exactly as received from the intent.
        NetworkRequester.getInstance().sendJavaRequest(
                CLBaseRequest.<CLCustomizedTripRequest>createEncrypted(ApiUrls.getSaveRouteOneUrl(), tripRequest),
                builder);
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLTripFirstEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String eventTag) {
		return null;
	}
	
	@Subscribe
	public void returnDataHandle(CLTripFirstEvent event){
		
		Object target = event.getTarget();
		
		if(target != null){
			CLconfirmTripResponse response = (CLconfirmTripResponse) target;
			if(response != null){
				
				// Kept for the payment bundle.
				orderId = response.getOrderId();
				
				totalPrice = response.getCountPrice();

                String yuan = getResources().getString(R.string.money_mark);
                // The double is printed through String.valueOf, so for example 1280 displays as
                // the currency mark followed by "1280.0".
                totalPriceText.setText(yuan + String.valueOf(totalPrice));
				
				couponPrice = response.getCoupPrice();
				
				couponId = response.getCouponId();
				
				addServiceMoney.setText(String.valueOf(response.getIncres()));
				
                // The response's days are appended to roadDays, and the whole list is then
                // expanded into rows.
                roadDays.addAll(response.getRoadDays());
                bindRoadDays(roadDays);
                
                //酒店
                if((response.getHotelEnts() != null) && (response.getHotelEnts().size() > 0)){
                	hotelPrices.addAll(response.getHotelEnts());
                	hotelLayout.setVisibility(View.VISIBLE);
                }else{
                	hotelLayout.setVisibility(View.GONE);
                }
                
                //基本配置
                if(response.getOtherPrices() != null)
                {
                	// A null list of other prices leaves otherPrices empty rather than failing.
                	otherPrices.addAll(response.getOtherPrices());
                }
                
                //酒店价格
                hotelAdapter = new HotelPriceAdapter(this, hotelPrices);
                hotelList.setAdapter(hotelAdapter);
                
                //其他套餐配置价格
                otherPriceAdapter = new OtherServicePriceAdapter(this, otherPrices);
                otherServiceList.setAdapter(otherPriceAdapter);
                
                //增值
                if((tripRequest != null) && (tripRequest.getIncreSer() != null) && (tripRequest.getIncreSer().size() > 0)){
                	increaseServices.addAll(tripRequest.getIncreSer());
                	increaseServiceAdapter = new CustomizedAdapter(this, increaseServices);
                	increaseServiceList.setAdapter(increaseServiceAdapter);
                	increaseTitleLayout.setVisibility(View.VISIBLE);
                }else{
                	increaseTitleLayout.setVisibility(View.GONE);
                }
                
				// Appending "" makes a null route name display as "null".
				tripNameText.setText(response.getRoadName() + "");
				
			}
		}
	}

	@Override
    public void onClick(View v) {
    	super.onClick(v);
    	// One bundle is shared by whichever click case fills it.
    	Bundle b = new Bundle();
    	switch (v.getId()) {
			case R.id.id_increase_list_title:
				// Each header click flips its list between VISIBLE and GONE and sets the arrow to
				// match: up when open, down when closed.
				if(increaseServiceList.getVisibility() == View.VISIBLE){
					increaseArrow.setImageResource(R.drawable.icon_arrow_down);
					increaseServiceList.setVisibility(View.GONE);
				}else{
					increaseArrow.setImageResource(R.drawable.icon_arrow_up);
					increaseServiceList.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.id_confirm_trips_hotel:
				if(hotelList.getVisibility() == View.VISIBLE){
					hotelArrow.setImageResource(R.drawable.icon_arrow_down);
					hotelList.setVisibility(View.GONE);
				}else{
					hotelArrow.setImageResource(R.drawable.icon_arrow_up);
					hotelList.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.confirm_button:
				// Payment opens only when a trip request exists. Besides the order values it
				// carries type 1, the displayed name and the request's traveller ids.
				if(tripRequest != null){
					b.putInt("orderId", orderId);
					b.putInt("type", 1);
					b.putInt("couponId", couponId);
					b.putDouble("coupPrice", couponPrice);
					b.putDouble("money",totalPrice);
					b.putString("name",tripNameText.getText()+"");
					b.putIntegerArrayList("travelUids", (ArrayList<Integer>) tripRequest.getTravelUids());
					ActivityNavigator.startActivity(CLActivityNames.CLPAYMONEYACTIVITY,b);
				}
				break;
			case R.id.call_customer_button:
				// Chat opens only when requireLogin() returns false.
				if(!UserSession.getInstance().requireLogin()){
					b.putString("fromname", getString(R.string.cancel_order10));
					b.putString("fromhead", "http://img.jjoobb.cn/upload/companylogo/201212/11/229693.jpg");
					// Fixed sender fields for the customer-service chat.
					b.putString("fromid", "100");
					ActivityNavigator.startActivity(CLActivityNames.CHAT_ACTIVITY, b);
				}
				break;
		}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Read before super.onCreate, so tripRequest is already set if the base class's setup
		// calls setupTitle, which sends it.
		Bundle bundle = getIntentParams();
		if (bundle != null && bundle.containsKey("tripRequest")){
			tripRequest = (CLCustomizedTripRequest) bundle.getSerializable("tripRequest");
		}
		super.onCreate(savedInstanceState);
		
		// These lists are created after super.onCreate and receive data only in the response
		// handler.
		roadDays = new ArrayList<CLRoadDays>();
		hotelPrices = new ArrayList<CLHotelPriceInfo>();
		otherPrices = new ArrayList<CLOtherPriceItem>();
		increaseServices = new ArrayList<CLCustomized>();
	}

	@Override
	protected void onDestroy() {
		
		// The lists are emptied before super.onDestroy; after it, the view and list references are
		// dropped.
		if(dayItems != null){
			dayItems.clear();
		}
		if(dayHotelItems != null){
			dayHotelItems.clear();
		}
		if(roadDays != null){
			roadDays.clear();
		}
		if(hotelPrices != null){
			hotelPrices.clear();
		}
		super.onDestroy();
		
		// Only these fields are nulled. The other price and service lists and their adapters keep
		// their references.
		roadDaysList = null;
		dayItems = null;
		dayHotelItems = null;
		totalPriceText = null;
		tripNameText = null;
		roadDays = null;
		roadDaysAdapter = null;
		addServiceMoney = null;
		
		hotelList = null;
		hotelAdapter = null;
		hotelPrices = null;
		confirmButton = null;
		callCustomerButton = null;
	}
	
	
}
