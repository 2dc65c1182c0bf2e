/*
 * Lists value-added service items, each row showing a checkbox, name, price and quantity with
 * reduce and add buttons and a link that opens a detail dialog. Quantity clicks write straight
 * into the row's CLCustomized object and call notifyDataSetChanged so the row redraws with the new
 * number. Adding is gated twice: by the limit given through setLimit and by the item's isShow
 * flag, which also drives the checkbox. release empties and drops the item list.
 */
package com.pritanex.activities.trip.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.custom.CLCustomized;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.util.List;

public class IncreServiceAdapter extends BaseListAdapter {

	/**
	 * Starts at 0, so the add button refuses until setLimit supplies a positive value; it is only
	 * compared with zero, never with the quantity.
	 */
	private int limit;
	private Context context;
	class ViewHolder
	{
		public CheckBox  checkBox                 = null;         //是否选中事件
		public RelativeLayout detailLayout        = null;         //服务详情
		public TextView priceText                 = null;         //服务价格
		public TextView numText                   = null;         //服务数量
		public TextView nameText                  = null;         //服务名称
		public TextView reduceButton              = null;         //减数按钮
		public TextView addButton                 = null;         //加数按钮
	}

	/**
	 * One dialog field is shared by all rows; each detail click replaces it, so the dismiss cases
	 * act on the most recently opened dialog.
	 */
	private Dialog detailDialog = null;   //服务详情Dialog
	private List<CLCustomized> items = null;

	public IncreServiceAdapter(Context context, List<CLCustomized> items)
	{
		super(context);
		this.context = context;
		// The caller's list is kept by reference, so quantity changes and release act on that same
		// list.
		this.items = items;
	}
	
	@Override
	public void release()
	{
		super.release();

		if(items != null){
			// Clearing before dropping the reference empties the caller's list as well; afterwards
			// getCount returns 0.
			items.clear();
		}

		items = null;
	}

	//上限不大于0时不可增加服务
	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public int getCount()
	{
		return (items == null) ? 0 : items.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return (items == null) ? null : items.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final ViewHolder viewHolder;

		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.increservice_adapter, null, false);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.increservice_checkbox);
			viewHolder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.id_add_value_look_detail);
			viewHolder.numText = (TextView) convertView.findViewById(R.id.id_add_value_num);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.id_add_value_price);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.increservice_checkbox_name);
			viewHolder.reduceButton = (TextView) convertView.findViewById(R.id.id_add_value_title_reduce);
			viewHolder.addButton = (TextView) convertView.findViewById(R.id.id_add_value_title_add);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final CLCustomized item = items.get(position);
		viewHolder.numText.setText(item.getIncreNum() + "");
		viewHolder.nameText.setText(item.getIncreName());
		// The shown price is the money_mark string followed directly by the item's price.
		viewHolder.priceText.setText(new StringBuilder(context.getResources().getString(R.string.money_mark)).append(item.getIncrePrice()).toString());
		// New listeners are made on every bind so each captures this row's item; on a recycled
		// view they replace the previous row's listeners.
		viewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// One listener object serves both opening and closing: the detail link hits the
				// open case, and the same object is attached to the dialog's top text and close
				// image, whose ids hit the dismiss cases.
				switch (v.getId()) {

				case R.id.id_other_service_detail_top_layout:
				case R.id.id_other_service_detail_bottom_layout:
				case R.id.id_other_service_detail_close:
					if(detailDialog != null)
					{
						detailDialog.dismiss();
					}
					break;

				case R.id.id_add_value_look_detail:
					// A new dialog is built on the activity ActivityNavigator reports as current,
					// using the selfDialog style.
					detailDialog = new Dialog(ActivityNavigator.getCurrentActivity(), R.style.selfDialog);
					View view = LayoutInflater.from(ActivityNavigator.getCurrentActivity()).inflate(R.layout.other_service_detail, null);
					detailDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

					TextView topLayout = (TextView) view.findViewById(R.id.id_other_service_detail_top_layout);
					TextView desText   = (TextView) view.findViewById(R.id.id_other_service_detail_des);
					ImageView close    = (ImageView) view.findViewById(R.id.id_other_service_detail_close);
					TextView nameText = (TextView) view.findViewById(R.id.id_other_service_detail_name);
					desText.setText(item.getIncreDesc());
					nameText.setText(item.getIncreName());
					// Here this is the anonymous listener itself, so clicks on these views come
					// back into this switch and dismiss the dialog.
					topLayout.setOnClickListener(this);
					close.setOnClickListener(this);
					detailDialog.show();
					break;

				default:
					break;
				}
			}
		});

		//客户增值服务删减
		viewHolder.reduceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The count never goes below 0, and no refresh is triggered when it is already 0.
				if(item.getIncreNum() <= 0){
					item.setIncreNum(0);
				}else{
					int num = item.getIncreNum();
					item.setIncreNum(--num);
					notifyDataSetChanged();
				}
			}
		});

		//客户增值服务增加
		viewHolder.addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The limit check comes before the shown check, so with no limit the limit toast
				// appears even for shown items.
				if(limit <= 0){
					ToastUtils.show(R.string.marked_words188);
					return;
				}

				if(item.isShow()){
					int num = item.getIncreNum();
					// Quantity is capped at 8: 7 becomes 8, and 8 stays 8 though the refresh still
					// runs.
					item.setIncreNum(num<8?++num:8);
					notifyDataSetChanged();
				}else{
					ToastUtils.show(R.string.title_service_add);
				}
			}
		});
		
		// The checked state is set on every bind because a recycled view keeps the previous row's
		// state.
		if(item.isShow()){
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}
		
		return convertView;
	}

}
