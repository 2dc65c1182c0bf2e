/*
 * Lists saved travelers with a checkbox, a delete link and their document type and number. Whether
 * a box is ticked depends on whether the person's id is in checkedPersons. checkedPersons and
 * selectedIds are set by the caller, and the delete link changes both along with the shown list.
 * Ticking a box is reported through the caller's listener, which can find the row from the
 * checkbox tag.
 */
package com.pritanex.activities.trip.adapter;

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

import java.util.List;

public class TravelPersonAdapter extends BaseListAdapter {
	
	private List<CLTravelPersonDataInfo> persons = null;
	/**
	 * Travelers to show as ticked, matched by id rather than by object identity.
	 */
	private List<CLTravelPersonDataInfo> checkedPersons = null;
	/**
	 * Shared by every row's checkbox; it is detached while a row is rebound.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = null;
	/**
	 * Ids kept in step with deletions; the delete link removes from this list, so it must be set
	 * before a row is deleted.
	 */
	private List<Integer> selectedIds;
	
	public TravelPersonAdapter(Context context, List<CLTravelPersonDataInfo> checkedPersons,CompoundButton.OnCheckedChangeListener listener){
		super(context);
		this.checkedPersons = checkedPersons;
		this.checkListener = listener;
	}
	
	class TravelPersonViewHolder {
		public CheckBox checkBox = null;
		public TextView nameText;
		public TextView cardTypeText = null;
		public TextView cardNoText = null;
		public TextView deleteText = null;
	}
	
	public void setSelectedIds(List<Integer> ids){
		this.selectedIds = ids;
	}
	
	/**
	 * The Integer overload removes the matching id value, not the entry at that index.
	 */
	private void removeSelectedId(Integer id){
		selectedIds.remove(id);
	}
	
	public void setCheckedPersons(List<CLTravelPersonDataInfo> checkedPersons){
		this.checkedPersons = checkedPersons;
		notifyDataSetChanged();
	}

	/**
	 * Only the first entry with this id is removed; the loop stops right after the remove, so the
	 * size read earlier is never used past it.
	 */
	private void removeCheckedPerson(int id){
		int length = checkedPersons.size();
		for(int i = 0; i < length; i++){
			CLTravelPersonDataInfo person = checkedPersons.get(i);
			if(person.getId() == id){
				checkedPersons.remove(person);
				break;
			}
		}
	}
	
	/**
	 * Returns the position of the first entry with this id, or -1 when it is absent or no checked
	 * list is set.
	 */
	private int indexOfCheckedPerson(int id){
		int length = 0;
		if(checkedPersons != null){
			length = checkedPersons.size();
			for(int i = 0; i < length; i++){
				if(id == checkedPersons.get(i).getId()){
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Returns null when no list was ever added. Otherwise it removes by position, drops the same
	 * id from checkedPersons, and returns the removed traveler.
	 */
	public CLTravelPersonDataInfo removePerson(int position){
		if(persons == null){
			return null;
		} else {
			CLTravelPersonDataInfo person = persons.remove(position);
			if(checkedPersons != null){
				removeCheckedPerson(person.getId());
			}
			return person;
		}
	}
	
	@Override
	public void clear(){
		super.clear();
		if(persons != null){
			persons.clear();
		}
	}
	
	/**
	 * The first call keeps the passed list itself; later calls append to it, and so change that
	 * same list.
	 */
	public void addPersons(List<CLTravelPersonDataInfo> persons) {
		if (this.persons == null) {
			this.persons = persons;
		} else {
			this.persons.addAll(persons);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return persons == null ? 0 : persons.size();
	}

	@Override
	public Object getItem(int position) {
		return persons == null ? null : persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TravelPersonViewHolder holder;
		if (null == convertView) {
			holder = new TravelPersonViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_customzied_person_item, null, false);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.id_adapter_customzied_person_item_checkBox);
			holder.deleteText = (TextView) convertView
					.findViewById(R.id.id_adapter_customzied_person_item_del_text);
			holder.cardTypeText = (TextView) convertView
					.findViewById(R.id.id_adapter_customzied_person_item_papers_text);
			holder.cardNoText = (TextView) convertView
					.findViewById(R.id.id_adapter_customzied_person_item_num_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.id_adapter_customzied_person_item_checkBox_name);
			convertView.setTag(holder);
		} else {
			holder = (TravelPersonViewHolder) convertView.getTag();
		}
		// The tag holds the row position as text so the shared checkbox listener can tell which
		// row changed.
		final CLTravelPersonDataInfo person = persons.get(position);
		if (person != null) {
			holder.checkBox.setTag(new StringBuilder(String.valueOf(position)).toString());
			// Clearing the listener first stops setChecked on a reused row from reporting a change
			// the user did not make.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setVisibility(View.VISIBLE);
			int checked = indexOfCheckedPerson(person.getId());
			holder.checkBox.setChecked(checked != -1);
			holder.checkBox.setOnCheckedChangeListener(checkListener);
			holder.deleteText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the position and person captured when this row was bound, and then
					// refreshes the list so the rows are rebuilt.
					removePerson(position);
					removeSelectedId(person.getId());
					notifyDataSetChanged();
				}
			});
			holder.nameText.setText(new StringBuilder(String.valueOf(person.getTravelName()))
					.toString());
			holder.cardTypeText.setText(CardTypeUtil.getCertificateName(context, person.getTravelCardType()));
			holder.cardNoText.setText(new StringBuilder(String.valueOf(person.getTravelCardNo()))
					.toString());
		}
		return convertView;
	}
}
