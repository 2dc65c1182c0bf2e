/*
 * Shows a travel note's detail page as one mixed list: day headings, photo entries with a
 * description, user comments, and a placeholder row for "no_data". The items are plain Objects, so
 * getItemViewType picks the row type from each item's class or value. getView then inflates, tags
 * and binds the matching layout. Android reuses a convertView only for rows of the same view type,
 * which keeps each tag cast in getView matched to its holder.
 */
package com.pritanex.activities.travels.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.base.CLTextviewEnhance;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.travelogue.CLTravelsCommentBean;
import com.pritanex.network.netdata.travelogue.CLTravelsConcreteDetailBean;
import com.pritanex.network.netdata.travelogue.PicInfo;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class TravelCommentAdapter extends BaseListAdapter
{
	/**
	 * Holds String headings, the "no_data" marker string and CLTravelsConcreteDetailBean entries.
	 * Anything else is treated as a CLTravelsCommentBean.
	 */
	private List<Object> items = null;

	public TravelCommentAdapter(Context context)
	{
		super(context);
		this.context = context;
	}
	
	@Override
	public void clear()
	{
		super.clear();
		if (items != null)
			items.clear();
		
		items = null;
	}
	
	public void addItems(List<Object> comments)
	{
		if (items == null)
			items = new ArrayList<Object>();
	
		items.addAll(comments);
		notifyDataSetChanged();
	}
	
	class DayHolder
	{
		public TextView dayView;
	}
	
	class PhotoCommentHolder
	{
		public CLGlideImageView picView = null;
		public TextView countView = null;
		public TextView descView = null;
	}
	
	class CommentUserHolder
	{
		public CLGlideHeadImageView portraitView;
		public TextView nicknameView;
		public TextView dateView;
		public CLTextviewEnhance contentView;
	}
	
	
	
	
	//-----------------------------------------------------实现整个覆盖方法
	@Override
	public boolean areAllItemsEnabled()
	{
		// Every row counts as enabled and clickable, headings and the placeholder included.
		return true;
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items == null ? null : items.get(position);
	}
	
	@Override
	public int getViewTypeCount()
	{
		// Three more than the base count. Each of the numbers 0 to 3 returned by getItemViewType
		// must fall below this total.
		return super.getViewTypeCount() + 3;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// Returns 0 for a String heading, 3 for the exact string "no_data", 1 for a detail bean
		// and 2 for anything else. getView casts type 2 items to CLTravelsCommentBean.
		Object item = items.get(position);
		if (item instanceof String)
		{
			return item.equals("no_data")?3:0;
		}
		if (item instanceof CLTravelsConcreteDetailBean)
		{
			return 1;
		}
		else return 2;
	}
	

	@Override
	public boolean isEnabled(int position)
	{
		// Agrees with areAllItemsEnabled, so no position is disabled.
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		int type = getItemViewType(position);
		
		if (convertView == null)
		{
			switch(type)
			{
			case 0:
				DayHolder dayHolder = new DayHolder();
				convertView = View.inflate(context, R.layout.travel_comment_item_1, null);
				dayHolder.dayView = (TextView) convertView.findViewById(R.id.tvTravelCommentItemDay);
				convertView.setTag(dayHolder);
				break;
			case 1:
				PhotoCommentHolder photoHolder = new PhotoCommentHolder();
				convertView = View.inflate(context, R.layout.travel_comment_item_2, null);
				photoHolder.picView = (CLGlideImageView) convertView.findViewById(R.id.ivTravelCommentItemPic);
				photoHolder.descView = (TextView) convertView.findViewById(R.id.tvTravelCommentItemContent);
				photoHolder.countView = (TextView) convertView.findViewById(R.id.tvTravelCommentItemNumber);
				convertView.setTag(photoHolder);
				break;
			case 2:
				CommentUserHolder userHolder = new CommentUserHolder();
				convertView = View.inflate(context, R.layout.travel_comment_item_3, null);
				userHolder.portraitView = (CLGlideHeadImageView) convertView.findViewById(R.id.ivTravelCommentItemPortrait);
				userHolder.contentView = (CLTextviewEnhance) convertView.findViewById(R.id.tvTravelCommentItemComment);
				userHolder.nicknameView = (TextView) convertView.findViewById(R.id.tvTravelCommentItemNickname);
				userHolder.dateView = (TextView) convertView.findViewById(R.id.tvTravelCommentItemPublishDate);
				convertView.setTag(userHolder);
				break;
			// The placeholder row gets no tag, and the binding switch has no case for it, so it
			// shows its layout unchanged.
			case 3:
				convertView = View.inflate(context, R.layout.no_travel_comment_layout, null);
				break;
			}
		}
		
		switch(type)
		{
		case 0:
			String day = (String) items.get(position);
			DayHolder dayHolder = (DayHolder) convertView.getTag();
			dayHolder.dayView.setText(day);
			break;
		case 1:
			CLTravelsConcreteDetailBean concrete = (CLTravelsConcreteDetailBean) items.get(position);

			PhotoCommentHolder photoHolder = (PhotoCommentHolder) convertView.getTag();
			final List<PicInfo> pics = concrete.getInfoPics();
			// A non-null list is taken to hold at least one picture. The first picture is shown as
			// the thumbnail and the count shows how many there are.
			if (pics != null)
			{
				photoHolder.picView.setVisibility(View.VISIBLE);
				photoHolder.countView.setVisibility(View.VISIBLE);
				photoHolder.picView.resetLoading();//重置状态
				photoHolder.picView.setBitmapSource(pics.get(0).getImgUrl());
				// Set on every bind, so a recycled view previews the current row's pictures and
				// not an earlier row's.
				photoHolder.picView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ArrayList<String> urls = new ArrayList<String>();
						for(int i=0;i<pics.size();i++)
						urls.add(pics.get(i).getImgUrl());
						// Opens the preview with all of this entry's pictures, starting from the
						// first.
						PictureSelector.getInstance().preview(urls, 0);
					}
				});

				photoHolder.countView.setText(pics.size()+"");
			}
			else
			{
				photoHolder.picView.setVisibility(View.GONE);
				photoHolder.countView.setVisibility(View.GONE);
			}
			
			photoHolder.descView.setText(concrete.getInfoDesc());
			break;
		case 2:
			CLTravelsCommentBean comment = (CLTravelsCommentBean) items.get(position);
			CommentUserHolder userHolder = (CommentUserHolder) convertView.getTag();
			userHolder.portraitView.resetLoading();//重置状态
			// Appending "" makes a String even from null, which then reads "null".
			userHolder.portraitView.setBitmapSource(comment.getComPho()+"");
			userHolder.nicknameView.setText(comment.getComNick());
			userHolder.dateView.setText(comment.getComtime());
			String replyUser = comment.getReptoNick();
			// Without a reply target, the comment text is shown as it is.
			if (TextUtils.isEmpty(replyUser))
				userHolder.contentView.setText(comment.getComCont());
			else
			{
				String tip = context.getString(R.string.comment);
				String content = tip+replyUser+" :"+comment.getComCont();
				// Highlights only the reply target's name, which follows the tip prefix. Example:
				// with a 2-character tip and "Tom", the range 2 to 5 is passed.
				userHolder.contentView.setHighlightText(content, tip.length(), tip.length() + replyUser.length());
			}
			break;
		}

		return convertView;
	}
}
