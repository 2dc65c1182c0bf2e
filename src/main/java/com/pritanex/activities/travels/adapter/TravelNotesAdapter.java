/*
 * Feeds an expandable list from two parallel lists indexed by the same group position: one title
 * per group, and one list of note infos per group. Group 0 renders as a title header whose top
 * margin comes from setTopMargin or a dimension default, and its children are plain text rows.
 * Later groups render as day headers, with note rows for every child except the last, which
 * becomes a like/timer row. Each row keeps a holder in its tag, chosen by the type methods, so
 * rows are reused without repeated view lookups. The child list needs an entry for every group
 * title before the list asks for views.
 */
package com.pritanex.activities.travels.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.activities.travels.base.CLTravelLikeTimerItem;
import com.pritanex.activities.travels.base.CLTravelNotesProjectItem;
import com.pritanex.network.netdata.travelogue.CLTravelNoteInfos;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 游记详情专用适配器
 * 
 * 
 */
public class TravelNotesAdapter extends BaseExpandableListAdapter {
	private Context context = null;
	private List<String> groupTitles = null;
	private List<List<CLTravelNoteInfos>> childNotes = null;
	/**
	 * Any value above -1, including this initial 0, is used as the margin directly, so the
	 * dimension default applies only after a negative value is set.
	 */
	private int topMargin = 0;
	private int defaultMargin = 0;

	public TravelNotesAdapter(Context context) {
		this.context = context;
		// getDimension returns pixels as a float; the cast truncates the fraction.
		this.defaultMargin = (int) this.context.getResources().getDimension(R.dimen.ratio_430px);
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	public void setGroupTitles(List<String> groupTitles) {
		this.groupTitles = groupTitles;
	}

	public void setChildNotes(List<List<CLTravelNoteInfos>> childNotes) {
		this.childNotes = childNotes;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Only the outer list is null-checked; a group or child index out of range still throws.
		return null == this.childNotes ? null : this.childNotes.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is unique only within a group, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		int type = 0;
		// Group 0 always yields type 0. For a later group with three children, positions 0 and 1
		// give type 1 and position 2 gives type 2, and a group with a single child gives only type
		// 2.
		if (groupPosition > 0) {
			if (childPosition >= this.childNotes.get(groupPosition).size() - 1) {
				type = 2;
			} else {
				type = 1;
			}
		}
		return type;
	}

	@Override
	public int getChildTypeCount() {
		// Must cover every value getChildType returns (0 to 2), so a recycled row always matches
		// the type it is cast to below.
		return 3;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextChildHolder textHolder = null;
		NotesChildHolder notesHolder = null;
		LikeTimerHolder likeHolder = null;
		// Computed before the null check so the tag cast in the recycle branch matches the holder
		// stored when the row was inflated.
		int type = getChildType(groupPosition, childPosition);
		if (null == convertView) {
			LayoutInflater layoutInflater = LayoutInflater.from(this.context);
			switch (type) {
			case 0:
				textHolder = new TextChildHolder();
				convertView = layoutInflater.inflate(R.layout.travel_notes_project_item_3, null, false);
				textHolder.textView = (TextView) convertView.findViewById(R.id.id_travel_notes_project_item_3_textview);
				convertView.setTag(textHolder);
				break;

			case 1:
				notesHolder = new NotesChildHolder();
				convertView = layoutInflater.inflate(R.layout.travel_details_child_item, null, false);
				notesHolder.notesItem = (CLTravelNotesProjectItem) convertView.findViewById(R.id.id_travel_details_child_item_travelnotesprojectitem);
				convertView.setTag(notesHolder);
				break;

			case 2:
				likeHolder = new LikeTimerHolder();
				convertView = layoutInflater.inflate(R.layout.travel_details_child_item_2, null, false);
				likeHolder.likeTimerItem = (CLTravelLikeTimerItem) convertView.findViewById(R.id.id_travel_details_child_item_2_travelliketimeritem);
				convertView.setTag(likeHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				textHolder = (TextChildHolder) convertView.getTag();
				break;

			case 1:
				notesHolder = (NotesChildHolder) convertView.getTag();
				break;

			case 2:
				likeHolder = (LikeTimerHolder) convertView.getTag();
				break;
			}
		}
		// A null entry leaves a recycled row showing whatever it displayed before.
		CLTravelNoteInfos notes = this.childNotes.get(groupPosition).get(childPosition);
		if (null != notes) {
			if (null != notesHolder) {
				notesHolder.notesItem.setItemData(notes);
			} else if (null != textHolder) {
				// Concatenating with an empty string makes a null description display as the text
				// "null" instead of passing null.
				textHolder.textView.setText(notes.getInfoDesc() + "");
			} else if (null != likeHolder) {
				likeHolder.likeTimerItem.setItemData(notes);
				// Passes the group position as the day number; the timer row only occurs in groups
				// after 0.
				likeHolder.likeTimerItem.setDay(groupPosition);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return null == this.childNotes ? 0 : this.childNotes.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null == this.groupTitles ? null : this.groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return null == this.groupTitles ? 0 : this.groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupType(int groupPosition) {
		// Must agree with getGroupTypeCount, so that group 0 and day groups never share a recycled
		// view.
		return groupPosition > 0 ? 1 : 0;
	}

	@Override
	public int getGroupTypeCount() {
		return 2;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TitleGroupHolder titleHolder = null;
		DayGroupHolder dayHolder = null;
		int type = getGroupType(groupPosition);
		if (null == convertView) {
			LayoutInflater layoutInflater = LayoutInflater.from(this.context);
			switch (type) {
			case 0:
				titleHolder = new TitleGroupHolder();
				convertView = layoutInflater.inflate(R.layout.travel_notes_group_item, null, false);
				titleHolder.titleText = (TextView) convertView.findViewById(R.id.id_travel_notes_group_item_title_textview);
				convertView.setTag(titleHolder);
				break;

			case 1:
				dayHolder = new DayGroupHolder();
				convertView = layoutInflater.inflate(R.layout.travel_notes_group_item_2, null, false);
				dayHolder.dayText = (TextView) convertView.findViewById(R.id.id_travel_notes_group_item_2_day_textview);
				convertView.setTag(dayHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				titleHolder = (TitleGroupHolder) convertView.getTag();
				break;

			case 1:
				dayHolder = (DayGroupHolder) convertView.getTag();
				break;
			}
		}
		String title = this.groupTitles.get(groupPosition);
		if (null != titleHolder) {
			titleHolder.titleText.setText(title + "");
			// The margin is reapplied on every bind, because a recycled header keeps whatever
			// margin it had before.
			if (this.topMargin > -1) {
				// The cast requires the title TextView to sit directly in a LinearLayout in the
				// header layout.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleHolder.titleText.getLayoutParams();
				layoutParams.setMargins(0, this.topMargin, 0, 0);
				titleHolder.titleText.setLayoutParams(layoutParams);
			} else {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleHolder.titleText.getLayoutParams();
				layoutParams.setMargins(0, this.defaultMargin, 0, 0);
				titleHolder.titleText.setLayoutParams(layoutParams);
			}
		} else {
			// For example, title "Day" at group 3 displays "Day3"; the title is always the prefix
			// and the position is the suffix.
			dayHolder.dayText.setText(title + "" + groupPosition);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// No child row reacts to selection; rows handle their own interaction.
		return false;
	}

	/**
	 * Holders cache the views looked up once at inflation and are stored in each row's tag.
	 */
	class TitleGroupHolder {
		public TextView titleText = null;
	}

	class DayGroupHolder {
		public TextView dayText = null;
	}

	class NotesChildHolder {
		public CLTravelNotesProjectItem notesItem = null;
	}

	class TextChildHolder {
		public TextView textView = null;
	}

	class LikeTimerHolder {
		public CLTravelLikeTimerItem likeTimerItem = null;
	}
}
