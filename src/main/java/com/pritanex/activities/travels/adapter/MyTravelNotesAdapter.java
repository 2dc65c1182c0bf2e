/*
 * Lists the user's travel notes, binding each bean's cover image, title and two counters into a
 * recycled row. addNotes appends into an adapter-owned list that is created on first use.
 * removeNote drops the first bean with a matching notesId, and clear() resets the adapter to no
 * items. Each change calls notifyDataSetChanged.
 */
package com.pritanex.activities.travels.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.travelogue.CLMyNumberTravelBean;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class MyTravelNotesAdapter extends BaseListAdapter
{

    private List<CLMyNumberTravelBean> travelList = null;

    public MyTravelNotesAdapter(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public void clear()
    {
        super.clear();
        if (travelList != null)
            travelList.clear();
        travelList = null;
    }

    public void removeNote(int notesId)
    {
        // Reads travelList directly, so addNotes must have run since the last clear().
        for (CLMyNumberTravelBean bean : travelList)
        {
            if (bean.getNotesId() == notesId)
            {
                // Leaving the loop right after the removal avoids the
                // ConcurrentModificationException the for-each iterator would throw on its next
                // step. Only the first match is removed, and the refresh below runs even when
                // nothing matched.
                travelList.remove(bean);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void addNotes(List<CLMyNumberTravelBean> items)
    {
        if (travelList == null)
            travelList = new ArrayList<CLMyNumberTravelBean>();

        // Copies the references, so the caller's list itself is not kept.
        travelList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return travelList == null ? 0 : travelList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return travelList == null ? null : travelList.get(position);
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
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.my_travel_item, null);

            viewHolder = new ViewHolder();
            viewHolder.coverView = (CLGlideImageView) convertView.findViewById(R.id.my_travels_item_pic_imageview);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.my_travels_item_des_textview);
            viewHolder.favoriteView = (TextView) convertView.findViewById(R.id.my_travels_item_favorite_textview);
            viewHolder.commentView = (TextView) convertView.findViewById(R.id.my_travels_item_comment_textview);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CLMyNumberTravelBean travel = travelList.get(position);

        // Clears the loading state a recycled row carries over from its previous item.
        viewHolder.coverView.resetLoading();

        String url = travel.getBackImg();
        // When the "!##!" marker is present, only the text before it is used as the image source.
        String[] infos = url.split("!##!", 2);
        if (infos.length >= 2)
        {
            infos[1].split(";", 2);
            viewHolder.coverView.setBitmapSource(infos[0]);
        }
        else
        {
            viewHolder.coverView.setBitmapSource(url);
        }

        // Appending "" turns each value into a String. If the values are numbers, setText then
        // shows them as text instead of taking them as a resource id.
        viewHolder.commentView.setText(travel.getComNum() + "");
        viewHolder.descView.setText(travel.getNotesTitle() + "");
        viewHolder.favoriteView.setText(travel.getNoteAdm() + "");

        return convertView;
    }

    class ViewHolder
    {
        public CLGlideImageView coverView = null;
        public TextView descView = null;
        public TextView commentView = null;
        public TextView favoriteView = null;
    }


}
