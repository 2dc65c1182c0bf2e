/*
 * Binds a list of guide records into cover-flow item views, each showing a head image, a name, a
 * signature line and a row of star icons drawn from a dotted rating string. The constructor reads
 * two dimension resources once and builds a single FancyCoverFlow.a_2 size object, which every
 * newly inflated item receives. Views are recycled through a ViewHolder kept in the view tag, so
 * each bind must reset every star before marking the current rating. setGuides swaps in a new list
 * and triggers a refresh; getCount keeps the list unread while it is null.
 */
package com.pritanex.activities.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.network.netdata.custom.CLGuideDataInfo;
import com.pritanex.utils.NumberUtils;
import com.skyours.tourguide.R;
import com.technikum.mti.fancycoverflow.FancyCoverFlow;
import com.technikum.mti.fancycoverflow.a_2;

import java.util.ArrayList;
import java.util.List;

public class GuideCoverFlowAdapter extends a_2 {

	class ViewHolder
	{
		public CLGlideHeadImageView headImage = null;
		public TextView nameText              = null;
		public List<ImageView> starImages        = null;
		public TextView introText             = null;
	}
	
	private List<CLGuideDataInfo> guides = null;
	private FancyCoverFlow.a_2  itemLayoutParams = null;
	
	public GuideCoverFlowAdapter(Context context)
	{
		super(context);
		// Casting the dimension to int truncates any fractional pixel part.
		final int width  = (int) context.getResources().getDimension(R.dimen.ratio_584px);
		final int height = (int) context.getResources().getDimension(R.dimen.ratio_816px);
		itemLayoutParams = new FancyCoverFlow.a_2(width, height);
	}
	
	@Override
	public View a(int i, View convertView, ViewGroup parent) 
	{
		final ViewHolder viewHolder;
		
		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(a).inflate(R.layout.selection_guide_item, null, false);
			viewHolder.headImage = (CLGlideHeadImageView) convertView.findViewById(R.id.id_selection_guide_item_headimageview);
			viewHolder.nameText  = (TextView) convertView.findViewById(R.id.id_selection_guide_item_name_text);
			viewHolder.introText = (TextView) convertView.findViewById(R.id.id_selection_guide_item_introduce_textview);
			LinearLayout layout  = (LinearLayout) convertView.findViewById(R.id.id_selection_guide_item_star_layout);
			// Stars are collected in child order, so index 0 is the first star and the number of
			// stars follows the layout rather than a constant.
			viewHolder.starImages = new ArrayList<ImageView>();
			int startIndex = 0;
			final int starCount = layout.getChildCount();
			while (startIndex < starCount) 
			{
				viewHolder.starImages.add((ImageView) layout.getChildAt(startIndex));
				++startIndex;
			}
			// Only freshly inflated views get the fixed size; recycled views already carry it.
			convertView.setLayoutParams(itemLayoutParams);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Positions come from getCount, which is 0 while guides is null, so the list is non-null
		// whenever this runs.
		final CLGuideDataInfo info = guides.get(i);
		if(info != null)
		{
			viewHolder.headImage.resetLoading();
			// Appending "" turns a null value into the text "null" rather than passing null on.
			viewHolder.headImage.setBitmapSource(info.getBackImg() + "");
			viewHolder.nameText.setText(info.getName() + "");
			viewHolder.introText.setText(info.getSignature() + "");
			String sysNum = info.getSysNum() + "";
			List<ImageView> imageViews  = viewHolder.starImages;
			// Splitting at the first dot with limit 2 turns "3.5" into "3" and "5"; a rating with
			// no dot yields one part and returns early, leaving the stars of a recycled view
			// untouched.
			String[] starNum = sysNum.split("\\.", 2);
			if(starNum.length < 2){
				return convertView;
			}
		    final int integerCount = NumberUtils.parseInt(starNum[0] + "");		       
		    final int decimalCount  = NumberUtils.parseInt(starNum[1] + "");
			int count = 0;
			for (ImageView image : imageViews) 
			{
				// Every star is reset to the empty icon first so a recycled view does not keep the
				// previous guide's marks.
				image.setImageResource(R.drawable.evaluate_icon_3);
			}
			count = 0;
			// For "3.5", stars 0 to 2 get icon_1, then the decimal 5 is above 0 and count 3 is
			// below 5, so star 3 gets icon_2; "4.0" gives four full stars and no half star.
			while (count < integerCount) 
			{
				imageViews.get(count).setImageResource(R.drawable.evaluate_icon_1);
				count ++;
			}
			if((decimalCount > 0) && (count < 5))
			{
				imageViews.get(count).setImageResource(R.drawable.evaluate_icon_2);
			}
		}
		return convertView;
	}	
	
	public void setGuides(List<CLGuideDataInfo> guides) 
	{
		// The list is kept by reference, not copied.
		this.guides = guides;
		this.notifyDataSetChanged();
	}

	public List<CLGuideDataInfo> getGuides() 
	{
		return this.guides;
	}

	@Override
	public int getCount() 
	{
		return (guides == null) ? 0 : guides.size();
	}

	@Override
	public Object getItem(int i) 
	{		
		return (guides == null) ? null : guides.get(i);
	}

	@Override
	public long getItemId(int i) 
	{
		return i;
	}

}
