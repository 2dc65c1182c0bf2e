/*
 * Shows usable coupons, one row each with the deadline and a whole-number amount. The adapter
 * holds the caller's list object directly. clear() empties that object in place and then drops it,
 * so a list given to the constructor or to setCoupons is emptied on the caller's side too.
 * setCoupons clears first, then stores the new reference and notifies the view.
 */
package com.pritanex.activities.person.coupons.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.coupons.CLCoupons;
import com.skyours.tourguide.R;

import java.util.List;

public class MyCouponsAdapter extends BaseListAdapter {
	/**
	 * Holds each row's two text views, stored on the row as its tag so reused rows skip
	 * findViewById.
	 */
	class ViewHolder {
		public TextView moneyView = null;
		public TextView deadlineView = null;
	}

	private List<CLCoupons> coupons = null;
	private Context context;

	public MyCouponsAdapter(Context context, List<CLCoupons> coupons) {
		super(context);
		this.context = context;
		this.coupons = coupons;
	}

	@Override
	public void clear() {
		super.clear();
		if (this.coupons != null) {
			this.coupons.clear();
		}
		// After this, getCount is 0 and getItem returns null until setCoupons runs.
		this.coupons = null;
	}

	public void setCoupons( List<CLCoupons> coupons ) {
		clear();
		this.coupons = coupons;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return this.coupons == null ? 0 : this.coupons.size();
	}

	public Object getItem(int position) {
		return this.coupons == null ? null : this.coupons.get(position);
	}

	/**
	 * The id equals the position, which CLMyCouponsActivity uses as the index when a row is
	 * tapped.
	 */
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@SuppressLint("NewApi")
	public View getView(int paramInt, View view, ViewGroup paramViewGroup) {
		ViewHolder viewHolder;
		// New rows are inflated and tagged with a holder, while recycled rows reuse the holder
		// from their tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.my_conpons_item, null, false);
			viewHolder.deadlineView = (TextView) view
					.findViewById(R.id.coupon_deadline);
			viewHolder.moneyView = (TextView) view
					.findViewById(R.id.coupons_money);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final CLCoupons coupons = (CLCoupons) this.getItem(paramInt);
		viewHolder.deadlineView.setText(coupons.getEndTime());
		// The price is cast to int, so any fractional part is dropped before display.
		viewHolder.moneyView.setText(String.valueOf((int) coupons.getCouPrice()));
		return view;

	}
}
