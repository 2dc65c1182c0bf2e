/*
 * Feeds a list view from a caller-supplied list that mixes three kinds of row. A String entry
 * shows a placeholder layout. A non-String entry at position 0 shows three counters read from a
 * CLEvaluateDataInfo, and any later non-String entry shows an AppraiseView bound to a
 * CLAppraiseEnts. setItems stores the list and triggers a redraw. For each row, getItemViewType
 * picks the kind, and getView inflates a new row or reuses a recycled one, keeping the counter
 * views in a ViewHolder tag.
 */
package com.pritanex.activities.butlerservice.fragment.evaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.activities.butlerservice.fragment.CLEvaluateDataInfo;
import com.pritanex.base.AppraiseView;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.comment.CLAppraiseEnts;
import com.skyours.tourguide.R;

import java.util.List;

public class TouristEvaluateAdapter extends BaseListAdapter {
	/**
	 * Rows to display; while null the adapter reports zero rows and getItem returns null.
	 */
	private List<Object> items = null;
	public TouristEvaluateAdapter(Context context) {
		super(context);
	}
	
	@Override
	public void clear() {
	    // setItems keeps the caller's list reference, so clearing here empties that same list
	    // object, not a copy.
	    super.clear();
	    if (items!=null) {
	    	items.clear();
	    }
	}

	public void setItems(List<Object> items) {
	    this.items = items;
	    notifyDataSetChanged();
	}
	
	public List<Object> getItems() {
	    return items;
	}
	
	@Override
	public int getCount() {
	    return items == null ? 0 : items.size();
	}
	
	@Override
	public Object getItem(int position) {
	    return items == null ? null : items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
	    return position;
	}
	
	@Override
	public int getViewTypeCount() {
	    // Must equal the number of distinct values getItemViewType can return (0, 1, 2) so
	    // recycled rows are only handed back for the same kind.
	    return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
	    //为了满足多种类型的列表，我们判断当前位置的数据类型返回正确的类型
		Object object = items.get(position);
		if (object instanceof String) {
			return 2;
		} else {
			if (position==0) {
		    	return 0;
		    } else {
		    	return 1;
		    }
		}
   } 
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder viewHolder = null;
	    AppraiseView appraiseView = null;
	    int type = getItemViewType(position);
	    // No recycled row: build one matching the type, tagging the counter row with its holder so
	    // later reuse can skip the findViewById lookups.
	    if (convertView == null) {
	    	LayoutInflater inflater = LayoutInflater.from(context); 
	    	switch (type) {
	    		case 0:
		            viewHolder = new ViewHolder();
					convertView = inflater.inflate(R.layout.tourist_evalua_item, null,false);
					viewHolder.goodText = (TextView) convertView.findViewById(R.id.id_tourist_evalua_item_tv);
					viewHolder.middText =  (TextView) convertView.findViewById(R.id.id_tourist_evalua_item_tv2);
					viewHolder.badText =  (TextView) convertView.findViewById(R.id.id_tourist_evalua_item_tv3);
					convertView.setTag(viewHolder);
		            break;
		        case 1:
		        	appraiseView = new AppraiseView(context);
		        	convertView = appraiseView;
		            break;
		        case 2:
		        	convertView = inflater.inflate(R.layout.no_comment_layout, null,false);
		        	break;
	    	}
	    } else {
	    	// Reused row: only types 0 and 1 need their holder or view back; the placeholder has
	    	// nothing to bind.
	    	switch (type) {
	    	case 0:
				viewHolder = (ViewHolder) convertView.getTag();
				break;
			case 1:
				appraiseView = (AppraiseView) convertView;
				break;
			default:
				break;
	    	}
	    }
	    Object object = items.get(position);
	    // The placeholder String and null entries have no data to bind, so the row is returned as
	    // is.
	    if (object == null || object.equals("no_data")) {
	    	return convertView;
	    }
	    if (object instanceof CLAppraiseEnts) {
	    	CLAppraiseEnts appraiseEnts = (CLAppraiseEnts) object;
			appraiseView.bind(appraiseEnts, false);
		} else {
			// Any non-String entry that is not a CLAppraiseEnts is handled as the counter summary.
			CLEvaluateDataInfo clEvaluateDataInfo = (CLEvaluateDataInfo) object;
			// Appending "" turns each count into a String before it is shown.
			viewHolder.goodText.setText(clEvaluateDataInfo.getGoodNum()+"");
			viewHolder.middText.setText(clEvaluateDataInfo.getMiddNum()+"");
			viewHolder.badText.setText(clEvaluateDataInfo.getBadNum()+"");
		}
		return convertView;
	}
	/**
	 * Caches the good, middle and bad counter text views of a type-0 row; stored as that row's
	 * tag.
	 */
	class ViewHolder {
		private TextView goodText;
		private TextView middText;
		private TextView badText;
	}
}
