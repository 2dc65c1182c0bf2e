/*
 * Shows coupon history rows with the deadline, the amount and an icon chosen by coupon type.
 * Unlike MyCouponsAdapter, it builds up rows over time. addCoupons appends to the held list and
 * creates that list on first use when it starts null. clear() empties the list in place but keeps
 * the reference, so later pages are added to the same object. Each change ends in
 * notifyDataSetChanged so the list redraws.
 */
package com.pritanex.activities.person.coupons.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.coupons.CLCoupons;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class NoAvailableCouponsAdapter extends BaseListAdapter {
	/**
	 * Caches the row's text and image views on the row's tag for recycling.
	 */
	class ViewHolder {
		public TextView moneyView = null;
		public TextView deadlineView = null;
		public ImageView imageView=null;
	}

	private List<CLCoupons> coupons = null;
	private Context context;

	public NoAvailableCouponsAdapter(Context context, List<CLCoupons> coupons) {
		super(context);
		this.context = context;
		this.coupons = coupons;
	}

	@Override
	public void clear() {
		// The list object is kept after clearing, so the next addCoupons reuses it instead of
		// creating a new one.
		super.clear();
		if (this.coupons != null) {
			this.coupons.clear();
		}
	}

	public void addCoupons( List<CLCoupons> coupons ) {
		// Covers the case where the constructor received null, as CLNoAvailableActivity passes.
		if( this.coupons == null ){
			this.coupons = new ArrayList<CLCoupons>();
		}
		this.coupons.addAll(coupons);
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return this.coupons == null ? 0 : this.coupons.size();
	}

	public Object getItem(int paramInt) {
		return this.coupons == null ? null : this.coupons.get(paramInt);
	}

	/**
	 * The id is the row position.
	 */
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@SuppressLint("NewApi")
	public View getView(int paramInt, View view, ViewGroup paramViewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.no_youhuiquan, null, false);
			viewHolder.deadlineView = (TextView) view
					.findViewById(R.id.coupon_deadline);
			viewHolder.moneyView = (TextView) view
					.findViewById(R.id.coupons_money);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.id_no_youhuiquan_imageview);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final CLCoupons coupons = (CLCoupons) this.getItem(paramInt);
		viewHolder.deadlineView.setText(coupons.getEndTime());
		// The price is cast to int, so any fractional part is not shown.
		viewHolder.moneyView.setText(String.valueOf((int) coupons.getCouPrice()));
		// A coupon type of 1 gets the no_coupon1 image, and any other type gets no_coupon2, so
		// recycled rows always have their icon reset.
		if(coupons.getCouType()==1){
			viewHolder.imageView.setImageResource(R.drawable.no_coupon1);
		}else{
			viewHolder.imageView.setImageResource(R.drawable.no_coupon2);
		}
		return view;

	}
}
