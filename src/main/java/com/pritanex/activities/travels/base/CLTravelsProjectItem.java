/*
 * An editable travel-note entry hosted by CLTravelsCompileActivity or CLTravelsModifyActivity,
 * with a place picker, a description editor and up to six add-image slots in two rows. setItemData
 * binds a CLTravelNoteInfos, rebuilds the image slots from its URL list and can restore editor
 * focus. The note must be bound before clicks or text changes, because they read its id. Edits,
 * focus, camera paths and scroll requests go to whichever of the two activities is the context.
 * Picker results return through setOnPictureSelectionCallBack, which stores the paths on the note
 * and rebuilds the slots.
 */
package com.pritanex.activities.travels.base;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.activities.travels.CLTravelsCompileActivity;
import com.pritanex.activities.travels.CLTravelsModifyActivity;
import com.pritanex.base.CLEditText;
import com.pritanex.base.dialog.ActionSheetDialog;
import com.pritanex.network.netdata.travelogue.CLTravelNoteInfos;
import com.pritanex.utils.NumberUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class CLTravelsProjectItem extends FrameLayout implements View.OnClickListener, CLEditText.FocusAcquisitionListener, CLEditText.ChangeListener, ActionSheetDialog.Builder.OnOptionSelectedListener, PictureSelector.PictureSelectionCallBack {

	protected Context context = null;
	// 三个图片添加空间
	private LinearLayout addImageLayout1 = null;
	// 三个图片添加空间
	private LinearLayout addImageLayout2 = null;
	// 景点选择栏空间
	private LinearLayout positionLayout = null;
	// 图片添加空间集合
	private ArrayList<CLTravelsAddImageControl> imageControls = null;
	// 日程编辑区
	private CLEditText synopsisEdit = null;
	// 日程提示区
	private LinearLayout promptLayout = null;
	// 景点文本
	private TextView positionName = null;
	// 当前项对应的旅游日程
	private CLTravelNoteInfos travelNote = null;
	// 图片数据
	private ArrayList<String> imagePaths = null;
	// 图片集选择器选项
	private ArrayList<String> photoOptions;
	// 照片全路径
	private String photoPath = "";
	// 日程 id （照片路径用）
	private int noteId = 2;
	// 最大图片个数
	private final int maxImages = 6;

	public CLTravelsProjectItem(Context context) {
		super(context);
		init(context);
	}

	public CLTravelsProjectItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CLTravelsProjectItem(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}

	// 图片状态重置
	private void resetImageBoxes() {
		// Returns the slots to empty: paths cleared, second row hidden, every control cleared, and
		// only the first control visible as the next add slot.
		if (imagePaths != null) imagePaths.clear();
		addImageLayout2.setVisibility(View.GONE);
		int i = 0;
		for (CLTravelsAddImageControl control : imageControls) {
			control.setBitmapSource(null);
			if (i != 0) {
				control.setVisibility(View.INVISIBLE);
			} else {
				control.setVisibility(View.VISIBLE);
			}
			i++;
		}
	}

	private void init(Context context) {
		this.context = context;
		imagePaths = new ArrayList<String>();
		View view = LayoutInflater.from(context).inflate(R.layout.travels_project_item, null, false);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// 三个图片添加空间
		addImageLayout1 = (LinearLayout) view.findViewById(R.id.id_travels_project_item_addimagelayout1);
		// 三个图片添加空间
		addImageLayout2 = (LinearLayout) view.findViewById(R.id.id_travels_project_item_addimagelayout2);
		// 景点选择栏空间
		positionLayout = (LinearLayout) view.findViewById(R.id.id_travels_project_item_position_text);
		// 景点描述文本 edittext
		synopsisEdit = (CLEditText) view.findViewById(R.id.id_travels_project_item_synopsis_textview);
		// 提示除布置
		promptLayout = (LinearLayout) view.findViewById(R.id.id_travels_project_item_prompt_textview);
		// 提示输入文本框数值
		positionName = (TextView) view.findViewById(R.id.id_travels_project_item_position_name);
		// 父控件提示除布置
		TextView promptTextView = (TextView) view.findViewById(R.id.id_travels_project_item_pptextview);
		promptTextView.setText(Html.fromHtml(context.getString(R.string.marked_words157)));
		// 景点选择栏订阅点击事件
		positionLayout.setOnClickListener(this);
		promptLayout.setOnClickListener(this);
		// 景点描述文本编辑事件订阅
		synopsisEdit.setOnChangeCallBack(this);
		synopsisEdit.setOnFocusAcquisitionListener(this);
		synopsisEdit.setIsHideKeyboard(false);
		// 添加图片控件集合生成
		collectImageControls(addImageLayout1);
		// Called row by row, so row one's controls come before row two's in imageControls. That is
		// the order setBimtapBox fills and previewImages indexes.
		collectImageControls(addImageLayout2);
		// 隐藏第二排图片控件
		addImageLayout2.setVisibility(View.GONE);
	}

	private void collectImageControls(LinearLayout father) {
		if (imageControls == null) imageControls = new ArrayList<CLTravelsAddImageControl>();
		int childCount = father.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = father.getChildAt(i);
			if (v == null) continue;
			if (v instanceof CLTravelsAddImageControl) {
				CLTravelsAddImageControl control = (CLTravelsAddImageControl) v;
				control.setOnClickListener(this);
				imageControls.add(control);
				// i counts the children of this row only, so each row's first child stays visible.
				// The second row is hidden as a whole in init instead.
				if (i != 0) control.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void onAddImageClicked(CLTravelsAddImageControl control) {
		// A filled slot opens a preview of all picked paths, starting at its own position. An
		// empty slot offers camera or gallery through an action sheet whose options are built once
		// and reused.
		if (control.getISImage()) {
			int index = imageControls.indexOf(control);
			PictureSelector.getInstance().previewImages(context, imagePaths, this, index);
		} else {
			if (photoOptions == null) {
				photoOptions = new ArrayList<String>();
				photoOptions.add(context.getString(R.string.person_paizhao));
				photoOptions.add(context.getString(R.string.get_call));
			}
			ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(context);
			builder.setOnOptionSelectedListener(this);
			builder.setOptions(photoOptions, true);
			builder.create().show();
		}
	}

	// 布置图片
	private void setBimtapBox(String str) {
		// The next free slot is the current path count, so slots fill in order. A null or empty
		// string is ignored, and so is a seventh path.
		int index = imagePaths.size();
		if (index < maxImages && str != null && !str.equals("")) {
			imagePaths.add(str);
			CLTravelsAddImageControl control = imageControls.get(index);
			if (control != null) {
				// A packed "path!##!size" entry shows only the part before the separator, while
				// imagePaths keeps the full string.
				if (str.indexOf("!##!") == -1) {
					control.setBitmapSource(str);
				} else {
					String[] paths = str.split("!##!", 2);
					control.setBitmapSource(paths[0] + "");
				}
			}
			index++;
			// Reveals the following slot as the next add button. Example: the third path makes
			// index 3, which shows control 3 and the second row. After the sixth path, index 6
			// reveals nothing.
			if (index < maxImages) {
				imageControls.get(index).setVisibility(View.VISIBLE);
				if (index > 2) {
					addImageLayout2.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void setBimtapBox(List<String> strs) {
		// Clears first, so the list replaces the shown images instead of appending to them.
		resetImageBoxes();
		for (String str : strs) {
			setBimtapBox(str);
		}
	}

	private void setViewFocus(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	@Override
	public void onFocusAcquired(View view, boolean isFocus) {
		// On gaining focus, tells the host activity to treat this description editor as its focus
		// view; other contexts are ignored.
		if (isFocus) {
			// 设置父控件滚动到当前项
			if (context == null) return;
			if (context instanceof CLTravelsCompileActivity) {
				((CLTravelsCompileActivity) context).setFocusView(synopsisEdit);
			} else if (context instanceof CLTravelsModifyActivity) {
				((CLTravelsModifyActivity) context).setFocusView(synopsisEdit);
			}
		}
	}

	@Override
	public void onTextChanged2(CLEditText view) {
		// 旅游信息 描述信息
		if (context == null) return;
		// Each text change pushes the whole description, with the note id, to the host activity;
		// the two activities use differently named methods.
		if (context instanceof CLTravelsCompileActivity) {
			((CLTravelsCompileActivity) context).setChildDescription(view.getText().toString(), travelNote.getId().intValue());
		} else if (context instanceof CLTravelsModifyActivity) {
			((CLTravelsModifyActivity) context).updateChildDesc(view.getText().toString(), travelNote.getId().intValue());
		}
	}

	/**
	 * 设置当前项数据
	 */
	public void setItemData(CLTravelNoteInfos data, View focusView) {
		travelNote = data;
		String title = data.getInfoPlace();
		noteId = data.getId();
		if (!TextUtils.isEmpty(title)) {
			positionName.setText(title);
		} else {
			positionName.setText(R.string.marked_words158);
		}
		int tag = data.getId();
		synopsisEdit.setTag(tag);
		synopsisEdit.setText(data.getInfoDesc());
		// A missing list is treated as empty, which still resets the slots.
		ArrayList<String> urls = (ArrayList<String>) data.getImgurls();
		setBimtapBox(urls == null ? new ArrayList<String>() : urls);
		// Restores focus only when the given view has this editor's view id and a numeric tag
		// equal to this note's id, which is the tag set just above. The two named string tags are
		// skipped. The cursor is then placed at the end of the text.
		if (focusView != null && focusView.getTag() != null) {
			String temp = focusView.getTag() + "";
			if (!temp.equals("title_editText") && !temp.equals("synopsis_editText")) {
				// 景点描述
				int mark = NumberUtils.parseInt(temp);
				if (focusView.getId() == synopsisEdit.getId() && mark == tag) {
					setViewFocus(synopsisEdit);
					String content = synopsisEdit.getText().toString();
					synopsisEdit.setSelection(content.length());
				}
			}
		}
	}

	@Override
	public void onPhotoOptionSelected(String string) {
		if (string.equals(context.getString(R.string.person_paizhao))) {
			// The camera path comes from openCamera with noteId, which stays 2 until setItemData
			// copies the note id. The path is then handed to whichever host activity is the
			// context.
			photoPath = ActivityNavigator.openCamera(noteId);
			if (context == null) return;
			if (context instanceof CLTravelsCompileActivity) {
				((CLTravelsCompileActivity) context).setPickedImagePath(photoPath);
			} else if (context instanceof CLTravelsModifyActivity) {
				((CLTravelsModifyActivity) context).setImagePath(photoPath);
			}
		} else if (string.equals(context.getString(R.string.get_call))) {
			// Gallery picking is capped at maxImages and starts from the current paths. The result
			// arrives in setOnPictureSelectionCallBack.
			PictureSelector.getInstance().selectPictures(context, maxImages, imagePaths, this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_travels_project_item_position_text:
				// 景点选择点击事件，跳转到新的界面
				Bundle bundle = new Bundle();
				bundle.putInt("targetId", travelNote.getId().intValue());
				// Opens the place search for a result with request code 1, passing this note's id
				// as targetId.
				ActivityNavigator.startActivityForResult(CLActivityNames.CLTRAVELSEACHPLACEACTIVITY, bundle, 1);
				break;
			case R.id.id_travels_project_item_prompt_textview:
				String content = synopsisEdit.getText().toString();
				// The prompt scrolls the host to this entry only once the entry has at least one
				// image or some description text.
				if (!(imagePaths.size() <= 0 && content.length() <= 0)) {
					if (context == null) break;

					if (context instanceof CLTravelsCompileActivity) {
						((CLTravelsCompileActivity) context).scrollToPosition(travelNote.getId().intValue());
					} else if (context instanceof CLTravelsModifyActivity) {
						((CLTravelsModifyActivity) context).scrollToId(travelNote.getId().intValue());
					}

				}
				break;
			default:
				// Any other click comes from an add-image control, since collectImageControls
				// registered this view as the listener on each of them.
				if (v instanceof CLTravelsAddImageControl) {
					onAddImageClicked((CLTravelsAddImageControl) v);
				}
				break;
		}
	}

	@Override
	public void setOnPictureSelectionCallBack(List<String> paths) {
		// Stores the picked paths on the note first, so a later rebind sees them, then redraws the
		// slots.
		travelNote.setImgurls(paths);
		setBimtapBox(paths);
	}

	/**
	 * 设置是否显示提示除布置
	 */
	public void setShowHiddenPromptItem(Boolean b) {
		if (b) promptLayout.setVisibility(View.VISIBLE);
		else promptLayout.setVisibility(View.GONE);
	}
}
