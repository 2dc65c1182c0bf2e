/*
 * Shows hot-search label strings in a grid, with one text view per cell. setLabels keeps the
 * caller's list by reference and refreshes the view. getView reuses cells through a tagged holder,
 * and getCount and getItem report empty while no list is set.
 */
package com.pritanex.activities.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.skyours.tourguide.R;

import java.util.List;

public class HostLabelAdapter extends BaseListAdapter {

    private List<String> labels = null;

    public HostLabelAdapter(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        super.clear();
        // The list is the one passed to setLabels, so clearing it also empties that same list for
        // its owner, such as the search screen's label list.
        if (labels != null) {
            labels.clear();
        }
        labels = null;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels == null ? null : labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder = null;
        if (convertView == null) {
            holder = new LabelViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.host_label_item, null, false);
            holder.labelText = (TextView) convertView.findViewById(R.id.myaccount_cpio);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder)convertView.getTag();
        }
        // The grid calls this only for positions below getCount, so labels is non-null here.
        holder.labelText.setText(labels.get(position));

        return convertView;
    }

    class LabelViewHolder {
        public TextView labelText = null;
    }

}
