/*
 * Feeds a list of city entries to an Android list view, with each row showing the entry's city
 * name, description and country. setCities keeps the caller's list by reference and refreshes the
 * view. getCount and getItem report empty while no list is set. getView reuses rows through a
 * tagged holder, so each row's three text views are looked up only once.
 */
package com.pritanex.activities.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.seach.CLDictEnts;
import com.skyours.tourguide.R;

import java.util.List;

public class CitySearchAdapter extends BaseListAdapter {

    private List<CLDictEnts> cities = null;

    public CitySearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        super.clear();
        // This is the list handed in through setCities, so the caller's own list is emptied too
        // before the reference is dropped.
        if (cities != null) {
            cities.clear();
        }
        cities = null;
    }

    public void setCities(List<CLDictEnts> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seach_city_adapter, null, false);
            holder.cityName = (TextView) convertView.findViewById(R.id.seach_city_name);
            holder.cityDesc = (TextView) convertView.findViewById(R.id.seach_city_citydesc);
            holder.country = (TextView) convertView.findViewById(R.id.seach_city_country);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        // A null entry skips binding, so a recycled row keeps showing the texts of the entry it
        // held before.
        CLDictEnts city = cities.get(position);
        if (city != null) {
            holder.cityName.setText(city.getCityName());
            holder.cityDesc.setText(city.getCityDesc());
            holder.country.setText(city.getCountry());
        }

        return convertView;
    }

    class CityViewHolder {
        public TextView cityName = null;
        public TextView cityDesc = null;
        public TextView country = null;
    }

}
