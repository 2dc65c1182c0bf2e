/*
 * Feeds a list of order entries to a list view, binding each one to a shared row layout and
 * styling the row by its integer order status. Rows are built in getView with a view holder cached
 * in the row tag, so a recycled row keeps the widget state of an earlier order, and each status
 * branch sets which of the day, day-change, icon and button views show. The list is appended by
 * addOrders, changed in place by markReviewed and emptied by release, and each change calls
 * notifyDataSetChanged so the list view asks getView again. A row's button opens the payment or
 * complaint screen, chosen by the status read when it is clicked.
 */
package com.pritanex.activities.person.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.order.CLOrderEnts;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 订单界面适配器
 */
public class OrderAdapter extends BaseListAdapter {

	/*
	 * 订单集合
	 */
	private List<CLOrderEnts> orders = null;
	/**
	 * Used to inflate rows and to read strings and colours while binding.
	 */
	private Context context;

	/**
	 * The list is kept by reference, not copied, so later addOrders and release also act on the
	 * caller's list; a null list shows as an empty view.
	 */
	public OrderAdapter(Context context, List<CLOrderEnts> orders) {
		super(context);
		this.context = context;
		this.orders = orders;

	}

	@Override
	public void release() {
		super.release();
		// Clearing empties the held list itself, which is the caller's list when it came from the
		// constructor or addOrders; setting null afterwards makes getCount return 0.
		if (orders != null) {
			orders.clear();
		}
		orders = null;

	}

	/**
	 * 指定订单设置已评价
	 * 
	 * @param orderId
	 */
	public void markReviewed(int orderId) {
		// Linear search for the first order with this id; only that order changes, and an unknown
		// id leaves both the list and the view untouched.
		if (null != orders && orders.size() > 0) {
			for (CLOrderEnts ent : orders) {
				if (ent.getOrderId() == orderId) {
					// Status 4 is the branch getView styles with the yipingjia text and grey
					// button, and the click handler does nothing for it.
					ent.setOrderStatus(4);
					notifyDataSetChanged();
					// Stopping at the first match means one call triggers one redraw, even if ids
					// repeat.
					return;
				}
			}
		}
	}

	/**
	 * 添加订单集合
	 * 
	 * @param orders2
	 */
	public void addOrders(List<CLOrderEnts> orders2) {
		// With no list held, the argument list is adopted as is; otherwise its items are appended,
		// and then it must not be null because addAll needs a collection.
		if (this.orders == null) {
			this.orders = orders2;
		} else {
			orders.addAll(orders2);
		}

		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {

		// The null branch only covers a released or never-set list; a position past the end fails
		// inside List.get.
		return orders == null ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is just the position, so it does not stay with an order when items are added
		// ahead of it or removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		// A new row is inflated without attaching it to the parent, and its child views are looked
		// up once and stored in the tag; recycled rows take that holder back.
		if (convertView == null) {
			holder = new OrderViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.all_adapter_item, null, false);
			holder.title = (TextView) convertView
					.findViewById(R.id.all_adapter_title);
			holder.money = (TextView) convertView
					.findViewById(R.id.all_adapter_money);
			holder.day = (TextView) convertView
					.findViewById(R.id.all_adapter_day);
			holder.button = (TextView) convertView
					.findViewById(R.id.all_adapter_button);
			holder.image = (CLGlideImageView) convertView
					.findViewById(R.id.all_adapter_imageview);
			holder.dayChange = (TextView) convertView
					.findViewById(R.id.all_adapter_day_ischange);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.ia_all_adapter_icon_image);

			convertView.setTag(holder);

		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		final CLOrderEnts o = (CLOrderEnts) getItem(position);
		// With no list held, the unfilled row is returned as it is.
		if (o == null) {
			return convertView;
		}
		holder.title.setText(o.getRoadName());
		holder.money.setText(context.getResources()
				.getString(R.string.trip_string35)
				+ o.getCountPrice() + "元");
		holder.day.setText(context.getResources()
				.getString(R.string.trip_string34) + o.getDayNum());
		holder.image.resetLoading();
		// Appending an empty string turns a null URL into the text null before it reaches the
		// image view.
		holder.image.setBitmapSource(o.getImgUrl() + "");
		// Reset to visible because a recycled row may come from a branch that hid it; the branches
		// below hide it again where they need to.
		holder.day.setVisibility(View.VISIBLE);

		// Each branch sets the button, icon and day-change visibility explicitly because a
		// recycled row keeps whatever its previous order set; a status outside 1 to 8 changes none
		// of them.
		switch (o.getOrderStatus()) {
		case 1:// 待付款
			holder.icon.setVisibility(View.GONE);
			holder.button.setText(R.string.cancel_order9);
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setBackgroundColor(Color.parseColor("#81d8d0"));
			holder.dayChange.setVisibility(View.GONE);
			break;
		case 2:// 待消费
			holder.icon.setVisibility(View.VISIBLE);
			holder.button.setVisibility(View.GONE);
			holder.dayChange.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundResource(R.drawable.order_item_weixiaofei);
			holder.day.setVisibility(View.GONE);
			holder.dayChange.setVisibility(View.VISIBLE);
			// For example, 3 days shows the trip_string34 text followed by 3天 in the day-change
			// view, which takes the place of the hidden plain day view.
			holder.dayChange.setText(context.getResources().getString(
					R.string.trip_string34)
					+ o.getDayNum() + "天");
			break;
		case 3:// 待评价
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setText(R.string.pingjia);
			holder.icon.setVisibility(View.VISIBLE);
			holder.dayChange.setVisibility(View.GONE);
			holder.icon.setBackgroundResource(R.drawable.order_item_yixiaofei);
			holder.button.setBackgroundColor(Color.parseColor("#81d8d0"));
			break;
		case 4:// 已评价
			holder.button.setText(R.string.yipingjia);
			holder.button.setVisibility(View.VISIBLE);
			holder.dayChange.setVisibility(View.GONE);
			holder.button.setBackgroundColor(context.getResources().getColor(R.color.pure_eaeaea));
			holder.icon.setVisibility(View.GONE);
			break;
		case 5:// 退款中
			holder.button.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundResource(R.drawable.order_item_tuikuanz);
			holder.dayChange.setVisibility(View.VISIBLE);
			holder.day.setVisibility(View.GONE);
			holder.dayChange.setText(context.getResources().getString(
					R.string.trip_string34)
					+ o.getDayNum() + "天");
			break;
		case 6:// 已退款
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundResource(R.drawable.order_item_yituikuan);
			holder.button.setVisibility(View.GONE);
			holder.dayChange.setVisibility(View.VISIBLE);
			holder.day.setVisibility(View.GONE);
			holder.dayChange.setText(context.getResources().getString(
					R.string.trip_string34)
					+ o.getDayNum() + "天");
			break;
		case 7:
			holder.icon.setVisibility(View.GONE);
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setText(R.string.marked_words140);
			holder.dayChange.setVisibility(View.GONE);
			holder.button.setBackgroundColor(context.getResources().getColor(R.color.pure_eaeaea));

			break;
		case 8:
			holder.button.setVisibility(View.GONE);
			holder.button.setText(R.string.pingjia);
			holder.icon.setVisibility(View.VISIBLE);
			holder.dayChange.setVisibility(View.GONE);
			holder.icon.setBackgroundResource(R.drawable.order_item_yixiaofei);
			holder.button.setBackgroundColor(Color.parseColor("#81d8d0"));

			break;
		default:
			break;
		}
		// A new listener is set on every bind so a recycled button never acts for the previous
		// order; the status is read at click time, not at bind time.
		holder.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				switch (o.getOrderStatus()) {
				// Orders awaiting payment pass their id, coupon and total price to the payment
				// screen.
				case 1:
					bundle.putInt("orderId", o.getOrderId());
					bundle.putInt("type", 1);
					bundle.putInt("couponId", o.getCouponId());
					bundle.putDouble("coupPrice", o.getCoupPrice());
					bundle.putDouble("money", o.getCountPrice());
					bundle.putString("name", o.getRoadName());
					ActivityNavigator.startActivity(CLActivityNames.CLPAYMONEYACTIVITY,
							bundle);
					break;
				case 3:
					bundle.putInt("orderId", o.getOrderId());
					// Orders awaiting review open the complaint screen with only the order id, for
					// a result with request code 1.
					ActivityNavigator.startActivityForResult(
							CLActivityNames.CLCOMPLAINTACTIVITY, bundle, 1);
					break;
				default:
					break;
				}

			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views found in getView so rebinding a recycled row skips the lookups.
	 */
	class OrderViewHolder {

		public TextView title = null;
		public TextView money = null;
		public TextView day = null;
		public TextView button = null;
		public CLGlideImageView image = null;
		public TextView dayChange = null;
		private ImageView icon = null;
	}

}
