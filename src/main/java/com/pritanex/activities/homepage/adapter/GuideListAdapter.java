/*
 * Feeds a list of high-end guides: setData swaps in a whole new list and refreshes, and getView
 * binds each CLGuideDataInfo into a recycled high_guide_item cell held by a GuideViewHolder. Cell
 * and image sizes are read from dimension resources once in the constructor and reused for every
 * cell.
 */
package com.pritanex.activities.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.custom.CLGuideDataInfo;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 高端导游列表适配器
 */
public class GuideListAdapter extends BaseListAdapter{
	private List<CLGuideDataInfo> guides = null;
	/**
	 * A single LayoutParams instance is shared by every newly inflated cell, which fixes each cell
	 * at ratio_216px by ratio_300px.
	 */
	private AbsListView.LayoutParams itemLayoutParams = null;
	/**
	 * Together with imageHeight, this is read from ratio_214px by ratio_196px and applied to the
	 * head image on every bind.
	 */
	private int imageWidth = 0;
	private int imageHeight = 0;
	
	public GuideListAdapter(Context context) {
		super(context);
		int defaultWidth = (int)context.getResources().getDimension(R.dimen.ratio_216px);
		int defaultHeight = (int)context.getResources().getDimension(R.dimen.ratio_300px);
		imageWidth = (int)context.getResources().getDimension(R.dimen.ratio_214px);
		imageHeight = (int)context.getResources().getDimension(R.dimen.ratio_196px);
		itemLayoutParams = new AbsListView.LayoutParams(defaultWidth, defaultHeight);
	}
	
	public void setData(List<CLGuideDataInfo> list){
		// The list is stored by reference and replaces any earlier one; passing null makes
		// getCount return 0.
		this.guides = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return guides == null ? 0 : guides.size();
	}

	@Override
	public Object getItem(int position) {
		return guides == null ? null : guides.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuideViewHolder holder = null;
		if(convertView == null){
			holder = new GuideViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.high_guide_item, null, false);
			holder.headImage = (CLGlideImageView)convertView.findViewById(R.id.id_high_guide_item_headimageview);
			holder.nameText = (TextView)convertView.findViewById(R.id.id_high_guide_item_name_text);
			holder.sexIcon = (ImageView)convertView.findViewById(R.id.id_high_guide_item_sex_icon);
			holder.labelText = (TextView)convertView.findViewById(R.id.id_high_guide_item_label_text);
			// Layout params are set only when a cell is created; recycled cells already carry
			// them.
			convertView.setLayoutParams(itemLayoutParams);
			convertView.setTag(holder);
		}else{
			holder = (GuideViewHolder)convertView.getTag();
		}
		
		CLGuideDataInfo item = guides.get(position);
		if(item != null){
			holder.headImage.resetLoading();
			holder.headImage.setSize(imageWidth, imageHeight);
			holder.headImage.setBitmapSource(new StringBuilder().append(item.getBackImg()).toString());
			holder.nameText.setText(new StringBuilder().append(item.getName()).toString());
			// The labels appear as the string form of whatever getLables returns, in a single text
			// view.
			holder.labelText.setText(new StringBuilder().append(item.getLables()).toString());
			// Only the two exact sex values change the icon; for anything else, a recycled cell
			// keeps its previous icon.
			if(item.getSex().equals("男")){
				holder.sexIcon.setImageResource(R.drawable.nan);
			}else if(item.getSex().equals("女")){
				holder.sexIcon.setImageResource(R.drawable.nv);
			}
		}
		return convertView;
	}
	
	class GuideViewHolder{
		public CLGlideImageView headImage = null;
		public ImageView sexIcon = null;
		public TextView nameText = null;
		public TextView labelText = null;
	}

}
