/*
 * Lists orders of the kind given by the "type" argument in an UnpaidOrderAdapter, page by page,
 * and opens order detail for a tapped row. loadOrders sends an encrypted order-list request with a
 * CLToBePaidEvent in its wrapper; returnDataHandle subscribes through Otto to that event class,
 * casts its target to CLOrderResponse, resets the adapter on the first page and adds the orders.
 * refreshIfNeeded requests page 1 from onCreateView or setUserVisible while the view exists, the
 * fragment is visible and nothing has loaded yet.
 */
package com.pritanex.activities.person.order.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pritanex.activities.person.order.adapter.UnpaidOrderAdapter;
import com.pritanex.activities.person.order.event.CLToBePaidEvent;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.order.CLOrderEnts;
import com.pritanex.network.netdata.order.CLOrderRequest;
import com.pritanex.network.netdata.order.CLOrderResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 待支付
 */
public class CLToBePaidFragment extends CLBaseFragment implements AdapterView.OnItemClickListener,CLMsgListView.RefreshListener, EventProducer{

    /**
     * Null until onCreateView builds it over the orders list.
     */
    private UnpaidOrderAdapter adapter;
    private List<CLOrderEnts> orders = null;
    private CLListLayout listLayout;
    private Context context;
    /**
     * Filter sent with each request; a missing "type" argument reads as 0.
     */
    private int orderType;

    // MARK: - Lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
    }

    /**
     * No parent is given to inflate, so container's layout params do not apply; the annotation
     * suppresses that lint check.
     */
    @SuppressLint("InflateParams")
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        orderType = args.getInt("type");
        View view = inflater.inflate(R.layout.refund_order, null, false);
        orders = new ArrayList<CLOrderEnts>();
        listLayout = (CLListLayout)view.findViewById(R.id.refund_listView);
        listLayout.setNoDataLayout(R.layout.no_data_layout_3);
        listLayout.setonRefreshListener(this);
        listLayout.setOnItemClickListener(this);
        adapter = new UnpaidOrderAdapter(context, orders);
        listLayout.setAdapter(adapter);
        // Loads now if the fragment was already visible when its view was created.
        refreshIfNeeded();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void refreshIfNeeded() {
        // All three must hold: view created, fragment visible, and no response received yet in
        // this fragment.
        if (isViewCreated() && getUserVisible() && !visibleFlag) {
            loadOrders(1);
        }
    }

    @Override
    public void onLoadMore(int page) {
        loadOrders(page);
    }

    @Override
    public void setUserVisible(Boolean userVisible) {
        // Calls super first so getUserVisible returns the value just set.
        super.setUserVisible(userVisible);
        refreshIfNeeded();
    }

    @Override
    public void onRefresh(int page) {
        loadOrders(page);
    }

    private void loadOrders(int page) {
        CLOrderRequest request = new CLOrderRequest();
        request.setPageIndex(page);
        request.setType(orderType);
        // The CLToBePaidEvent handed to the wrapper has the class that returnDataHandle subscribes
        // to.
        ResponseWrapper wrapper = ResponseWrapper.create(this, false, CLOrderResponse.class, getBaseEvent());
        CLBaseRequest baseRequest = CLBaseRequest.createEncrypted(ApiUrls.getOrderListUrl(), request);
        NetworkRequester.getInstance().sendJavaRequest(baseRequest, wrapper);
    }

    @Override
    public CLBaseEvent getBaseEvent() {
        return new CLToBePaidEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String eventType) {
        // This variant produces no event and returns null whatever eventType is.
        return null;
    }

    // MARK: -ListView item click method.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with id -1, such as headers or footers, open nothing.
        if (id != -1) {
            int position1 = (int)id;
            // The row id is treated as the adapter index, so header rows do not shift the lookup.
            int orderId = ((CLOrderEnts)adapter.getItem(position1)).getOrderId();
            Bundle bundle = new Bundle();
            bundle.putInt("orderId", orderId);
            ActivityNavigator.startActivity(CLActivityNames.CLORDERDETAILACTIVITY, bundle);
        }
    }

    @Subscribe
    public void returnDataHandle(CLToBePaidEvent event) {
        // The parsed response arrives as the event's target; a null target skips the update.
        Object response = event.getTarget();

        if (response != null) {
        	// Data has now loaded, so refreshIfNeeded no longer requests page 1.
        	visibleFlag = true;
            CLOrderResponse orderResponse = (CLOrderResponse)response;
            // A page index of 1 or lower releases the adapter before the new orders go in; higher
            // pages are added on top.
            if (orderResponse.getPageIndex() <= 1) {
                adapter.release();
            }
            adapter.addOrders(orderResponse.getListEnts());
            // Passes page and total, e.g. 1 of 3, to the list for paging.
            listLayout.setPageInfo(orderResponse.getPageIndex(), orderResponse.getPageTotal());
        }
    }
}
