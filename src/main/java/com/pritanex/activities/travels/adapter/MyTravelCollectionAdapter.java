/*
 * Shows the user's collected travel notes in a list, each row with a cover image, title and
 * description. addCollections appends items and removeCollection removes one at a time, each
 * followed by notifyDataSetChanged. clear() empties the list and sets it to null, after which the
 * count is 0. getView reuses row views through a ViewHolder kept in the view's tag.
 */
package com.pritanex.activities.travels.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.travelogue.CLMyTravelsCollectionBean;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class MyTravelCollectionAdapter extends BaseListAdapter
{
    /**
     * Created on the first addCollections call. Null means there are no items.
     */
    private List<CLMyTravelsCollectionBean> collectionList = null;

    public MyTravelCollectionAdapter(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public void clear()
    {
        super.clear();
        if (collectionList != null)
            collectionList.clear();
        collectionList = null;
    }

    public void removeCollection(CLMyTravelsCollectionBean collection)
    {
        if (collectionList != null && collectionList.size() > 0 && collection != null)
        {
            // Removes the first element equal to collection by equals(). The view is refreshed
            // even if no element matched.
            collectionList.remove(collection);
            notifyDataSetChanged();
        }
    }

    public void addCollections(List<CLMyTravelsCollectionBean> collections)
    {
        if (collectionList == null)
            collectionList = new ArrayList<CLMyTravelsCollectionBean>();

        // Copies the references into the adapter's own list, so later changes to the caller's list
        // are not seen.
        collectionList.addAll(collections);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return collectionList == null ? 0 : collectionList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return collectionList == null ? null : collectionList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;

        // The view lookups run only when a row view is first inflated. Recycled views bring their
        // holder in the tag.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.my_travel_collection_item, null);

            viewHolder = new ViewHolder();
            viewHolder.coverView = (CLGlideImageView) convertView.findViewById(R.id.givMyTravelColPic);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvMyTravelColTitle);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.tvMyTravelColContent);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CLMyTravelsCollectionBean colBean = collectionList.get(position);

        // A recycled row may still show the previous item's image, so the loading state is reset
        // before the new source is set.
        viewHolder.coverView.resetLoading();//重置状态
        String url = colBean.getBackImg();

        // The cover text may be "url!##!extra". Only the part before the first marker is loaded,
        // and without a marker the whole string is loaded.
        String[] pieces = url.split("!##!", 2);
        if (pieces.length >= 2)
        {
            viewHolder.coverView.setBitmapSource(pieces[0]);
        }
        else
        {
            viewHolder.coverView.setBitmapSource(url);
        }

        viewHolder.titleView.setText(colBean.getNotesTitle());
        viewHolder.descView.setText(colBean.getNotesDesc());

        return convertView;
    }

    class ViewHolder
    {
        public CLGlideImageView coverView = null;
        public TextView titleView = null;
        public TextView descView = null;
    }
}
