/*
 * Backs a list of travel persons for an Android list view and can show a check box on each row
 * that reflects whether that person is in a separate selected list. Rows are added or replaced by
 * id through addOrUpdate, appended in bulk through appendPersons, or removed by index. getView
 * reuses row holders and matches each row against the selected list by id. The supplied check
 * listener receives check changes, and each box's tag holds its row position as a string.
 */
package com.pritanex.activities.person.travel_person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.travel_person.CLTravelPersonDataInfo;
import com.pritanex.utils.CardTypeUtil;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class TravelPersonAdapter extends BaseListAdapter{

	/**
	 * The displayed rows; stays null until the first add or append, and getCount then reports 0.
	 */
	private List<CLTravelPersonDataInfo> persons = null;
	/**
	 * Persons whose ids mark rows as checked; it is matched by id, not by object identity, and
	 * must be non-null whenever checkable is true and rows are drawn.
	 */
	private List<CLTravelPersonDataInfo> selectedPersons = null;
	private Boolean checkable = false;
	private CompoundButton.OnCheckedChangeListener checkListener = null;

	public TravelPersonAdapter(Context context,Boolean checkable,List<CLTravelPersonDataInfo> selectedPersons,
			CompoundButton.OnCheckedChangeListener checkListener){
		super(context);
		this.checkable = checkable;
		this.selectedPersons = selectedPersons;
		this.checkListener = checkListener;
	}

	/**
	 * Linear search that returns the first position in selectedPersons with the given id, or -1
	 * when none matches.
	 */
	private int indexOfId(int id){
		int index = -1;
		int count = this.selectedPersons.size();
		for(int i = 0; i < count; i++){
			if(id == this.selectedPersons.get(i).getId()){
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Removes and returns the row at index, or returns null before any rows exist; an out-of-range
	 * index throws, and the list view is not refreshed here, so the caller must notify it.
	 */
	public CLTravelPersonDataInfo removeItem(int index){
		CLTravelPersonDataInfo entity = null;
		if(this.persons == null){
			return null;
		}
		entity = this.persons.remove(index);
		return entity;
	}

	@Override
	public void clear(){
		super.clear();
		if(this.persons != null){
			this.persons.clear();
		}
	}

	/**
	 * Replaces the row with the same id in place, or inserts a new one at the top. For example,
	 * with ids [5, 7], adding id 7 replaces position 1, and adding id 9 gives [9, 5, 7].
	 */
	public void addOrUpdate(CLTravelPersonDataInfo entity){
		int index = 0;
		Boolean needToUpdate = false;
		if(this.persons == null){
			this.persons = new ArrayList<>();
		}
		int count = this.persons.size();
		int id = entity.getId();
		for(int i = 0; i < count; i++){
			if(id == this.persons.get(i).getId()){
				index = i;
				needToUpdate = true;
				break;
			}
		}
		// Only the first match is updated, so if duplicate ids were appended earlier, the later
		// copies stay.
		if(needToUpdate == false){
			this.persons.add(0, entity);
		}
		else{
			this.persons.set(index, entity);
		}

		this.notifyDataSetChanged();
	}

	/**
	 * The first call adopts the caller's list object itself, so later appends and removals also
	 * change that list.
	 */
	public void appendPersons(List<CLTravelPersonDataInfo> persons){
		if(this.persons == null){
			this.persons = persons;
		}
		else{
			this.persons.addAll(persons);
		}

		this.notifyDataSetChanged();
	}

	/**
	 * Swaps the selection reference and redraws so every check box is recomputed.
	 */
	public void setSelectedPersons(List<CLTravelPersonDataInfo> arrays){
		this.selectedPersons = arrays;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.persons == null ? 0 : this.persons.size();
	}

	@Override
	public Object getItem(int position) {
		return this.persons == null ? null : this.persons.get(position);
	}

	/**
	 * Row ids are just positions, so an id is only meaningful until the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public CheckBox checkBox;
		public TextView nameText;
		public TextView papersText;
		public TextView numText;

		public ViewHolder(){
			this.checkBox = null;
			this.nameText = null;
			this.papersText = null;
			this.numText = null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(this.context).inflate(R.layout.travel_person_item, null,false);

			holder.checkBox = (CheckBox) convertView.findViewById(R.id.id_travel_person_item_checkBox);

			holder.nameText = (TextView) convertView.findViewById(R.id.id_travel_person_item_name_text);

			holder.papersText = (TextView) convertView.findViewById(R.id.id_travel_person_item_papers_text);

			holder.numText = (TextView) convertView.findViewById(R.id.id_travel_person_item_num_text);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getView is only reached when getCount is above 0, which implies persons is non-null.
		CLTravelPersonDataInfo entity = this.persons.get(position);
		if(entity != null) {

			// The position tag lets the shared check listener tell which row a box belongs to.
			holder.checkBox.setTag(position + "");
			holder.checkBox.setVisibility(View.GONE);
			if(this.checkable){
				// The listener is detached before setChecked so that restoring state on a recycled
				// row does not report a change the user never made.
				holder.checkBox.setOnCheckedChangeListener(null);
				holder.checkBox.setVisibility(View.VISIBLE);

				int index = this.indexOfId(entity.getId());
				holder.checkBox.setChecked(index != -1 ? true : false);
				holder.checkBox.setOnCheckedChangeListener(this.checkListener);
			}

			holder.nameText.setText(entity.getTravelName() + "");

			// The card type code is turned into a readable certificate name using the context.
			holder.papersText.setText(CardTypeUtil.getCertificateName(context,entity.getTravelCardType()));

			holder.numText.setText(entity.getTravelCardNo() + "");

		}

		return convertView;
	}
}
