/*
 * Backs a travelogue list whose first row is a header picture and whose other rows are entries.
 * addData builds the backing list with a null placeholder at position 0 and appends entries after
 * it. getItemViewType maps position 0 to type 0 and every other position to type 1. getView then
 * inflates travels_picture_item, or a travels_item bound through a TravelsViewHolder, to match.
 * release empties the list, so the next addData starts over with a fresh placeholder.
 */
package com.pritanex.activities.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.base.list.ListAdapterInterface;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.travelogue.CLTravelsListNews;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游记列表适配器
 */
public class TravelsListAdapter extends BaseListAdapter implements ListAdapterInterface{
	private Context  context = null;
    private List<CLTravelsListNews> travels = null;
    private int      thumbWidth = 0;

	public TravelsListAdapter(Context context) {
		super(context);
		this.context=context;
		thumbWidth = (int)context.getResources().getDimension(R.dimen.ratio_140px);
	}
	
	/**
	 * After this call, getCount returns 0 until addData runs again.
	 */
	@Override
	public void release() {
		super.release();
		if(travels != null){
			travels.clear();
		}
		travels = null;
	}
	
	public void addData(List<CLTravelsListNews> list){
	    // The first call creates the adapter's own list and puts null at index 0 for the header.
	    // Entries are copied in after it, so entry k lands at position k+1. If the first list
	    // passed is empty, getCount is 1: the header alone.
	    if(travels == null){
            travels = new ArrayList<CLTravelsListNews>();
            // 第一项为顶部图片占位
            travels.add(null);
        }
        travels.addAll(list);
        notifyDataSetChanged();
	}

	@Override
	public int getCount() {
	    return travels == null ? 0 : travels.size();
	}

	@Override
	public Object getItem(int position) {
		return travels == null ? null : travels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
	    return (position > 0) ? 1 : 0;
	}
	
	@Override
	public int getViewTypeCount() {
	    // Declaring two types makes the list recycle header and entry views separately. A
	    // convertView passed in for type 1 therefore came from travels_item and carries a holder.
	    return 2;
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	       int itemViewType = getItemViewType(position);
	        TravelsViewHolder holder = null;
	        if(convertView == null){
	            LayoutInflater inflater = LayoutInflater.from(context);
	            switch(itemViewType){
	            // The header view gets no holder, so holder stays null for position 0.
	            case 0:
	                convertView = inflater.inflate(R.layout.travels_picture_item, null, false);
	                break;
	            case 1:
	                holder = new TravelsViewHolder();
	                convertView = inflater.inflate(R.layout.travels_item, null, false);
	                holder.headIcon = (CLGlideHeadImageView)convertView.findViewById(R.id.id_travels_item_headimageview);
	                holder.contentText = (TextView)convertView.findViewById(R.id.id_travels_item_textview);
	                holder.praiseBox = (LinearLayout)convertView.findViewById(R.id.id_travels_item_praise_box);
	                holder.commentBox = (LinearLayout)convertView.findViewById(R.id.id_travels_item_comment_box);
	                holder.photoImage = (CLGlideImageView)convertView.findViewById(R.id.id_travels_item_imageview);
	                holder.nameText = (TextView)convertView.findViewById(R.id.id_travels_item_name_text);
	                holder.timerText = (TextView)convertView.findViewById(R.id.id_travels_item_timer_text);
	                holder.praiseText = (TextView)convertView.findViewById(R.id.id_travels_item_praise_text);
	                holder.commentText = (TextView)convertView.findViewById(R.id.id_travels_item_comment_text);
	                convertView.setTag(holder);
	                break;
	            }
	        }else{
	            switch(itemViewType){
	            case 0:
	                break;
	            case 1:
	                holder = (TravelsViewHolder)convertView.getTag();
	                break;
	            }
	        }
			CLTravelsListNews item = travels.get(position);
			// Binding runs only when there is a holder, which skips position 0 and keeps its null
			// placeholder from being read.
			if(holder != null){
                holder.nameText.setText(new StringBuilder().append(item.getName()).toString());
                holder.timerText.setText(new StringBuilder().append(item.getNotesDate()).toString());
                holder.praiseText.setText(new StringBuilder().append(item.getNoteAdm()).toString());
                holder.commentText.setText(new StringBuilder().append(item.getNoteCom()).toString());
                holder.contentText.setText(new StringBuilder().append(item.getNotesTitle()).toString());
                holder.headIcon.resetLoading();
                holder.headIcon.setBitmapSource(new StringBuilder().append(item.getPhoto()).toString());
                holder.photoImage.resetLoading();
                
                String bgImage = item.getBackImg();
                // The background field may hold several images joined by !##!, and only the first
                // is shown: a!##!b loads a. A value without the separator loads as it is.
                String []bgImages=bgImage.split("!##!",2);
                if(bgImages.length>=2){
                	holder.photoImage.setBitmapSource(bgImages[0]);
                }else{
                	 holder.photoImage.setBitmapSource(bgImage);
                }
                
            }
	        return convertView;
	}
	
	class TravelsViewHolder{
		public CLGlideHeadImageView headIcon = null;
		public TextView contentText = null;
		public TextView nameText = null;
		public LinearLayout praiseBox = null;
		public LinearLayout commentBox = null;
		public TextView timerText = null;
		public TextView praiseText = null;
		public TextView commentText = null;
		public CLGlideImageView photoImage = null;
		
	}
	
	

}
