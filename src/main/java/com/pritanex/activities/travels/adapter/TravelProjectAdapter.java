/*
 * Backs an expandable travelogue editor from parallel lists of group titles and per-group note
 * infos that callers can read back through the getters. Group 0 shows a cover image taken from its
 * title, and its children are rows with title and synopsis edit fields wired to the change and
 * focus callbacks given to the constructor. Later groups show a time header, and their children
 * are project items, with only the last one in each group showing a hidden prompt. A single
 * remembered focused view, set through setFocusedView, is passed to project items on each bind and
 * used to return focus and the cursor to the synopsis field when its row is rebuilt.
 */
package com.pritanex.activities.travels.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pritanex.activities.travels.base.CLTravelsProjectItem;
import com.pritanex.base.CLEditText;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.network.netdata.travelogue.CLTravelNoteInfos;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 游记创建详情专用适配器
 * 
 */
public class TravelProjectAdapter extends BaseExpandableListAdapter {
	private Context context = null;
	private List<String> groupTitles = null;
	private List<List<CLTravelNoteInfos>> childNotes = null;
	/**
	 * 输入内容变化回调
	 */
	private CLEditText.ChangeListener changeCallBack = null;
	/**
	 * 焦点获取监听器
	 */
	private CLEditText.FocusAcquisitionListener focusListener = null;
	/**
	 * 当前获取焦点的editText
	 */
	private View focusedView = null;

	/**
	 * The two listeners are attached to every edit field created in getChildView; changing them
	 * later does not affect rows already inflated.
	 */
	public TravelProjectAdapter(Context context, CLEditText.ChangeListener changeCallBack, CLEditText.FocusAcquisitionListener focusListener) {
		this.context = context;
		this.changeCallBack = changeCallBack;
		this.focusListener = focusListener;
	}

	/**
	 * Enables focus in touch mode before requesting it, and requests focus both normally and from
	 * touch so it still lands while the list is in touch mode.
	 */
	private void requestFocusView(View editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.requestFocusFromTouch();
	}

	public List<String> getGroupTitles() {
		return groupTitles;
	}

	/**
	 * Null clears the stored view. A non-null view replaces it only when nothing is stored or the
	 * tags differ, so a second view with the same tag (for example "synopsis_editText") keeps the
	 * first one. The stored view's tag must be non-null for the comparison.
	 */
	public void setFocusedView(View focusedView) {
		if (null == focusedView) {
			this.focusedView = null;
		} else if (null == this.focusedView || !this.focusedView.getTag().equals(focusedView.getTag())) {
			this.focusedView = focusedView;
		}
	}

	public void setGroupTitles(List<String> groupTitles) {
		this.groupTitles = groupTitles;
	}

	public List<List<CLTravelNoteInfos>> getChildNotes() {
		return childNotes;
	}

	public void setChildNotes(List<List<CLTravelNoteInfos>> childNotes) {
		this.childNotes = childNotes;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null == this.childNotes ? null : this.childNotes.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// The type depends only on the group, so every child of group 0 is an edit row and every
		// other child is a project item.
		return groupPosition > 0 ? 1 : 0;
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ProjectChildHolder projectHolder = null;
		EditChildHolder editHolder = null;
		int type = getChildType(groupPosition, childPosition);
		if (null == convertView) {
			LayoutInflater layoutInflater = LayoutInflater.from(this.context);
			switch (type) {
			case 0:
				editHolder = new EditChildHolder();
				convertView = layoutInflater.inflate(R.layout.travels_project_child_item_2, null, false);
				editHolder.editTitle = (CLEditText) convertView.findViewById(R.id.id_travels_project_child_item_2_title_textview);
				// The string tags on the two fields let setFocusedView tell title focus from
				// synopsis focus, while the row's own tag holds the holder.
				editHolder.editTitle.setTag("title_editText");
				editHolder.editTitle.setOnChangeCallBack(this.changeCallBack);
				editHolder.editTitle.setOnFocusAcquisitionListener(this.focusListener);
				editHolder.editTitle.setIsHideKeyboard(false);
				editHolder.editSynopsis = (CLEditText) convertView.findViewById(R.id.id_travels_project_child_item_2_synopsis_textview);
				editHolder.editSynopsis.setTag("synopsis_editText");
				editHolder.editSynopsis.setOnChangeCallBack(this.changeCallBack);
				editHolder.editSynopsis.setOnFocusAcquisitionListener(this.focusListener);
				editHolder.editSynopsis.setIsHideKeyboard(false);
				convertView.setTag(editHolder);
				break;

			case 1:
				projectHolder = new ProjectChildHolder();
				convertView = layoutInflater.inflate(R.layout.travels_project_child_item, null, false);
				projectHolder.projectItem = (CLTravelsProjectItem) convertView.findViewById(R.id.id_travels_project_child_item_travelsprojectitem);
				convertView.setTag(projectHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				editHolder = (EditChildHolder) convertView.getTag();
				break;

			case 1:
				projectHolder = (ProjectChildHolder) convertView.getTag();
				break;
			}
		}
		CLTravelNoteInfos notes = this.childNotes.get(groupPosition).get(childPosition);
		if (null != notes) {
			if (null != projectHolder) {
				// With three children, positions 0 and 1 hide the prompt and position 2 shows it;
				// the flag is set on every bind because rows are reused.
				if (childPosition < this.childNotes.get(groupPosition).size() - 1) {
					projectHolder.projectItem.setShowHiddenPromptItem(false);
				} else {
					projectHolder.projectItem.setShowHiddenPromptItem(true);
				}
				// Data and the remembered focused view are handed to the item on every bind.
				projectHolder.projectItem.setItemData(notes, this.focusedView);
			} else {
				editHolder.editTitle.setText(notes.getInfoTitle());
				editHolder.editSynopsis.setText(notes.getInfoDesc());
				if (null != this.focusedView) {
					// Matched by view id rather than tag, and only the synopsis field gets focus
					// back here; a focused title field is not restored.
					if (this.focusedView.getId() == editHolder.editSynopsis.getId()) {
						requestFocusView(editHolder.editSynopsis);
						String text = editHolder.editSynopsis.getText().toString();
						// Places the cursor after the last character, so the text reset just above
						// does not leave it at the start.
						editHolder.editSynopsis.setSelection(text.length());
					}
				}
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
		return groupPosition > 0 ? 1 : 0;
	}

	@Override
	public int getGroupTypeCount() {
		// Must cover both values returned by getGroupType so cover and time headers are never
		// swapped on reuse.
		return 2;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CoverGroupHolder coverHolder = null;
		TimerGroupHolder timerHolder = null;
		int type = getGroupType(groupPosition);
		if (null == convertView) {
			LayoutInflater layoutInflater = LayoutInflater.from(this.context);
			switch (type) {
			case 0:
				coverHolder = new CoverGroupHolder();
				convertView = layoutInflater.inflate(R.layout.travels_project_group_item_2, null, false);
				coverHolder.coverImage = (CLGlideImageView) convertView.findViewById(R.id.id_travels_project_group_item_2_cover_imageview);
				convertView.setTag(coverHolder);
				break;

			case 1:
				timerHolder = new TimerGroupHolder();
				convertView = layoutInflater.inflate(R.layout.travels_project_group_item, null, false);
				timerHolder.timerText = (TextView) convertView.findViewById(R.id.id_travels_project_group_item_timer_text);
				timerHolder.dividersView = convertView.findViewById(R.id.id_travels_project_group_item_dividers_view);
				convertView.setTag(timerHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				coverHolder = (CoverGroupHolder) convertView.getTag();
				break;

			case 1:
				timerHolder = (TimerGroupHolder) convertView.getTag();
				break;
			}
		}
		String title = this.groupTitles.get(groupPosition);
		if (null != timerHolder) {
			// A null or empty title shows a fixed string resource instead.
			if (TextUtils.isEmpty(title)) {
				timerHolder.timerText.setText(R.string.marked_words155);
			} else {
				timerHolder.timerText.setText(title);
			}
			// The divider is hidden only on the first time header, the one right after the cover
			// group.
			timerHolder.dividersView.setVisibility(groupPosition == 1 ? View.GONE : View.VISIBLE);
		} else if (!TextUtils.isEmpty(title)) {
			coverHolder.coverImage.resetLoading();
			// title格式：图片地址!##!附加内容，仅取图片地址部分
			String cover[] = title.split("!##!", 2);
			// For example, "a.jpg!##!x" splits into "a.jpg" and "x", and "a.jpg!##!" still yields
			// two parts because a positive limit keeps the trailing empty part; a title without
			// the separator is used whole.
			if (cover.length >= 2) {
				coverHolder.coverImage.setBitmapSource(cover[0] + "");
			} else {
				coverHolder.coverImage.setBitmapSource(title);
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which change when lists are replaced, so they are not reported
		// stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Holders cache the views looked up at inflation and live in each row's tag, matched to the
	 * row type.
	 */
	class CoverGroupHolder {
		public CLGlideImageView coverImage = null;
	}

	class TimerGroupHolder {
		public TextView timerText = null;
		public View dividersView = null;
	}

	class EditChildHolder {
		public CLEditText editTitle = null;
		public CLEditText editSynopsis = null;
	}

	class ProjectChildHolder {
		public CLTravelsProjectItem projectItem = null;
	}
}
