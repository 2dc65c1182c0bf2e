/*
 * Edits an existing travel note or a saved draft as a two-level list, where group 0 holds the
 * cover image and one header entry with title and description, and every later group is a day
 * whose title is a date. Group titles and entry lists live in the adapter, which this activity
 * changes in place and then refreshes. Data comes from the intent in onCreate, or from the JSON
 * draft in onFirstResume, and going back saves a new draft. Publishing runs releaseTravels, then
 * the OSS config reply, then the background uploader, then uploadHandler, then submitTravels, and
 * finally releaseTravelsHander, which clears the draft and finishes.
 */
package com.pritanex.activities.travels;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.pritanex.activities.travels.adapter.TravelProjectAdapter;
import com.pritanex.activities.travels.base.CLExpandableListView;
import com.pritanex.activities.travels.event.CLReleaseTravelsEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.base.CLUploadProgressAssembly;
import com.pritanex.base.dialog.ActionSheetDialog;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.complaint.CLComplaintResponse;
import com.pritanex.network.netdata.oss.CLOSSDataResponseModel;
import com.pritanex.network.netdata.travelogue.CLTravelDayNews;
import com.pritanex.network.netdata.travelogue.CLTravelNoteInfos;
import com.pritanex.network.netdata.travelogue.CLTravelTitleNews;
import com.pritanex.network.netdata.travelogue.CLTravelUploadDataInfo;
import com.pritanex.network.netdata.travelogue.CLTravelWriteRequestModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.upload.CLNewGeneralUploadFile;
import com.pritanex.network.upload.oss.CLOSSDataEvent;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.CLDateUtil;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.DraftStore;
import com.pritanex.utils.ImageUtil;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.google.gson.Gson;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CLTravelsModifyActivity extends CLBaseActivity implements View.OnLayoutChangeListener, ExpandableListView.OnGroupClickListener
		,CLExpandableListView.ScrollStateListener,CLEditText.FocusAcquisitionListener,CLEditText.ChangeListener , ActionSheetDialog.Builder.OnOptionSelectedListener, EventProducer, PictureSelector.PictureSelectionCallBack {
	
	private CLExpandableListView expandableListView = null;
	private TravelProjectAdapter travelsAdapter = null;
	/**
	 * Labels for the cover-image action sheet, built lazily in onGroupClick; onPause and onDestroy
	 * drop them, so they are rebuilt on the next click.
	 */
	private ArrayList<String> optionItems;		//图片操作选择
	/**
	 * Path of the camera shot or the first picked picture; cleared when a result comes back not
	 * OK.
	 */
	private String photoPath="";				//拍照图片
	/**
	 * Set from outside through setImagePath and added to an entry's image list when a result with
	 * a request code of idStride or more arrives.
	 */
	private String uploadedImagePath = "";
	/**
	 * Cap on images per entry; once six are stored, a further path is dropped without notice.
	 */
	private int maxImageCount = 6;
	/**
	 * idStride packs a position into one int as group * 100000 + child, so 200003 decodes to group
	 * 2, child 3. Request codes of idStride or more are read as image requests for that position.
	 */
	private final int photoRequestCode = 100,idStride=100000;	//photoRequestCode = 拍照请求码。
	/**
	 * Day group waiting for the date picker, or -1 when none is pending.
	 */
	private int pendingDatePosition = -1;
	private int itemWidth = 0;
	private ImageView addDayButton = null;
	private List<String> cachedTitles = null;
	private List<List<CLTravelNoteInfos>> cachedChildren = null;
	/**
	 * The uploader is built in releaseTravels but started on uploadThread only when OSS config
	 * arrives; it is cancelled when it is replaced, when it finishes, or in onDestroy.
	 */
	private Thread uploadThread = null;
	private TravelNoteUploader uploadTask = null;
	/**
	 * True when opened with data in the intent; this stops onFirstResume from loading the draft
	 * over it.
	 */
	private Boolean isModifying = false;
	/**
	 * Comes from the intent data or the draft, is saved back into the draft, and is sent as the
	 * notes id on submit.
	 */
	private int noteId = 0;
	
	/**
	 * While this view is shown, dispatchTouchEvent blocks every touch.
	 */
	private CLUploadProgressAssembly uploadProgress = null;

    /**
     * 获取配置文件等信息。
     */
    private void requestOssConfig() {
        // getBaseEvent(url) maps this URL to CLOSSDataEvent, so the reply reaches
        // ossNewestDataHander, which starts the pending upload.
        ResponseWrapper responseWrapper = ResponseWrapper.create(this, true, CLOSSDataResponseModel.class, getBaseEvent(ApiUrls.getCertificationUrl()));
        NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getCertificationUrl(), null), responseWrapper);
    }

	/**
	 * Decodes targetId, adds an empty entry at the end of that group, then scrolls. Example:
	 * 100002 with three groups gives group 1, which is below 2, so child 2 is selected; the last
	 * group scrolls to the bottom instead. A group index out of range adds nothing.
	 */
	public void scrollToId(int targetId) {
		
		setFocusView(null);
		
		final int group = targetId / idStride;
		final int child = targetId % idStride;
		
		List<List<CLTravelNoteInfos>> _childLists = travelsAdapter.getChildNotes();
		addChildItem(_childLists, group);
		travelsAdapter.notifyDataSetChanged();
		
		if(group >= travelsAdapter.getGroupCount() - 1) {
			expandableListView.smoothScrollToPosition(expandableListView.getBottom());
		} else {
			expandableListView.setSelectedChild(group, child, false);
		}
	}
	
	@Override
	public void onFocusAcquired(View view, boolean acquired) {
		// Only focus gains are passed on; losing focus changes nothing here.
		if(acquired) {
			setFocusView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll-state change hides the keyboard and moves focus to the root view, which also
		// shows the add-day button again.
		CardTypeUtil.hideKeyboard(this, rootView);
		setViewFocus(rootView);
	}

	@Override
	public void onTextChanged2(CLEditText editText) {
		
		final List<List<CLTravelNoteInfos>> _childLists = travelsAdapter.getChildNotes();
		final CLTravelNoteInfos _child = (CLTravelNoteInfos)travelsAdapter.getChild(0, 0);
		// Needs a non-null tag; only the two header fields of group 0, child 0 are updated, and
		// any other tag leaves the data unchanged.
		if(editText.getTag().equals("title_editText")) {
			_child.setInfoTitle(editText.getText().toString());
		} else if(editText.getTag().equals("synopsis_editText")) {
			_child.setInfoDesc(editText.getText().toString());
		}
		_childLists.get(0).set(0, _child);
	}

	@Override
	protected void setupTitle(String title, Boolean showTitle, int leftImageRedId, int rightImageResId) {
		
		// The arguments are ignored: the write-blogs title and these two layouts are always used.
		// The adapter and list set up below must exist before onCreate and onFirstResume fill
		// them.
		super.setupTitle(this.getString(R.string.write_blogs), true, R.layout.travels_compile_activity, R.layout.travels_compile_title);
		
        TextView view = (TextView)findViewById(R.id.id_travels_compile_release_textview);
        view.setOnClickListener(this);
        
        expandableListView = (CLExpandableListView)findViewById(R.id.id_travels_compile_activity_expandablelistview);
        addDayButton = (ImageView)findViewById(R.id.id_travels_compile_activity_add_day_button);
        addDayButton.setOnClickListener(this);
        travelsAdapter = new TravelProjectAdapter(this, this, this);
        expandableListView.setAdapter(travelsAdapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setVerticalScrollBarEnabled(false);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnScrollStateChangedListener(this);
        itemWidth = AppConfig.getHeightPixels() / 3;
        // Registered here and removed in onDestroy; the callback itself does nothing.
        rootView.addOnLayoutChangeListener(this);
        
        uploadProgress = (CLUploadProgressAssembly)findViewById(R.id.id_travels_compile_activity_uploadprogressassembly);
        
        rootView.setOnClickListener(this);
    }
	
	/**
	 * With position -1 it adds a new group holding one entry whose id is groupCount * idStride, so
	 * with two groups already present the id is 200000. Otherwise it adds to that group with id
	 * position * idStride + current size, so group 1 with three entries gets 100003. A null list
	 * starts a new one; a position out of range changes nothing, but the list is still handed to
	 * the adapter.
	 */
	protected void addChildItem(List<List<CLTravelNoteInfos>> childLists, int position) {
		
		if(childLists == null) {
			childLists = new ArrayList<List<CLTravelNoteInfos>>();
		}
		
		if(position == -1) {

			final List<CLTravelNoteInfos> _indoorChildList = new ArrayList<CLTravelNoteInfos>();
			final CLTravelNoteInfos _child = new CLTravelNoteInfos();
			_child.setId(childLists.size() * idStride + _indoorChildList.size());
			_indoorChildList.add(_child);
			childLists.add(_indoorChildList);
			
		} else if(childLists.size() > position) {
			
			List<CLTravelNoteInfos> _indoorChildList = childLists.get(position);
			
			final CLTravelNoteInfos _child = new CLTravelNoteInfos();
			_child.setId(position * idStride + _indoorChildList.size());
			_indoorChildList.add(_child);

			childLists.set(position, _indoorChildList);
		}
		
		travelsAdapter.setChildNotes(childLists);
	}
	
	@Override
	protected void onBackClicked() {
		// The draft is saved even when editing an existing note, under the same key that
		// onFirstResume reads and that a successful publish clears.
		super.onBackClicked();
		
		if(travelsAdapter!=null){
			Gson gson = new Gson();		
			CLTravelUploadDataInfo cldatainfo=new CLTravelUploadDataInfo();
			cldatainfo.setReleaseGroupLists(travelsAdapter.getGroupTitles());
			cldatainfo.setReleaseChildrenLists(travelsAdapter.getChildNotes());
			cldatainfo.setNoteId(noteId);
			DraftStore.putString("travels_modify_data", gson.toJson(cldatainfo));
		}
	}

	@Override
	public void onPhotoOptionSelected(String login) {

		// The choice is matched against the same string resources that fill optionItems. The
		// camera path is stored now, because the result returns only photoRequestCode.
		if(login.equals(this.getString(R.string.person_paizhao))){//拍照
			photoPath = ActivityNavigator.openCamera(photoRequestCode);
		} else if(login.equals(this.getString(R.string.get_call))){//相册
            ArrayList<String> imgPath=new ArrayList<String>();
            if(!TextUtils.isEmpty(photoPath)) {
                imgPath.add(photoPath);
            }
            // Single-picture selection, with the previous photo passed in as preselected; the
            // result arrives in setOnPictureSelectionCallBack.
            PictureSelector.getInstance().selectPictures(CLTravelsModifyActivity.this,1, imgPath, CLTravelsModifyActivity.this);
		}
	}

	@Override
	protected void onFirstResume() {
		
		super.onFirstResume();
		
		// In edit mode onCreate has already loaded the data, so neither the draft nor the empty
		// defaults are applied.
		if(!isModifying) {
			
            final String infoStr = DraftStore.getString("travels_modify_data");
            if(!TextUtils.isEmpty(infoStr)) {
            	Gson gson = new Gson();
            	CLTravelUploadDataInfo cldatainfo = gson.fromJson(infoStr, CLTravelUploadDataInfo.class);
            	noteId = cldatainfo.getNoteId();
            	
            	List<String> _groupTitles = cldatainfo.getReleaseGroupLists();
				travelsAdapter.setGroupTitles(_groupTitles);
				List<List<CLTravelNoteInfos>> _childLists = cldatainfo.getReleaseChildrenLists();
				travelsAdapter.setChildNotes(_childLists);
				
				for(int index=0; index < travelsAdapter.getGroupCount(); index++) {
					expandableListView.expandGroup(index);
				}
            } else {
            	
				// With no draft it creates the cover group and a first day, each holding one empty
				// entry with ids 0 and 100000.
				List<String> _groupTitles = travelsAdapter.getGroupTitles();
				if(_groupTitles == null) {
					_groupTitles = new ArrayList<String>();
				}
				
				_groupTitles.add("");
				_groupTitles.add("");
				travelsAdapter.setGroupTitles(_groupTitles);
				
				addChildItem(travelsAdapter.getChildNotes(), -1);
				addChildItem(travelsAdapter.getChildNotes(), -1);
				
				for(int index=0; index < travelsAdapter.getGroupCount(); index++) {
					expandableListView.expandGroup(index);
				}
            }
		}

		// Sets focus on the root view, which also makes the add-day button visible.
		setViewFocus(rootView);
	}
	
	protected void releaseTravels() {
		
		if(cachedTitles != null) {
			cachedTitles.clear();
		}
		cachedTitles = null;
		if(cachedChildren != null) {
			cachedChildren.clear();	
		}
		cachedChildren = null;
		
		// Titles and every entry are copied into fresh objects, so the uploader works on lists
		// separate from the ones the adapter keeps editing.
		final List<String> groupTitles = new ArrayList<String>();
		groupTitles.addAll(travelsAdapter.getGroupTitles());
		final List<List<CLTravelNoteInfos>> treeGroups = travelsAdapter.getChildNotes();
		List<List<CLTravelNoteInfos>> _indoorChildNotes = new ArrayList<List<CLTravelNoteInfos>>();
		for(List<CLTravelNoteInfos> children : treeGroups) {
			List<CLTravelNoteInfos> tempChildren = new ArrayList<CLTravelNoteInfos>();
			for(CLTravelNoteInfos childNote : children) {
				CLTravelNoteInfos cl = new CLTravelNoteInfos();
				cl.setId(childNote.getId());
				cl.setInfoPlace(childNote.getInfoPlace());
				cl.setInfoDesc(childNote.getInfoDesc());
				cl.setInfoTitle(childNote.getInfoTitle());
				cl.setImgurls(childNote.getImgurls());
				cl.setTraveDateId(childNote.getTraveDateId());
	
				tempChildren.add(cl);
			}
			_indoorChildNotes.add(tempChildren);
		}
		
		// Checks run in order: header title, header description, then the cover title. The first
		// failure shows its toast and stops. trim() needs the title and description to be
		// non-null.
		CLTravelNoteInfos _info = _indoorChildNotes.get(0).get(0);
		
		if(_info != null) {

			if(TextUtils.isEmpty(_info.getInfoTitle().trim())) {
				ToastUtils.show(R.string.marked_words161);
			} else if(TextUtils.isEmpty(_info.getInfoDesc().trim())) {
				ToastUtils.show(R.string.marked_words160);
			} else if(TextUtils.isEmpty(groupTitles.get(0))) {
				ToastUtils.show(R.string.marked_words159);
			} else {
				
				// Any earlier task is cancelled; the new one does not start until requestOssConfig
				// gets its reply.
				uploadProgress.setProgress(0);
				if(uploadTask != null) {
					uploadTask.setCancelled(true);
				}
				uploadTask = null;
				uploadTask = new TravelNoteUploader(uploadHandler, groupTitles, _indoorChildNotes);
				requestOssConfig();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Returning false while uploading means no view receives touches, which blocks edits
		// during the upload.
		if(uploadProgress.getViewShow()) {
			return false;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}
	
	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLReleaseTravelsEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String url) {
		CLBaseEvent event = null;
		// Any other URL yields null.
		if(url.equals(ApiUrls.getCertificationUrl())) {
			event = new CLOSSDataEvent();
		}
		return event;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Three result paths: a place pick carrying returnString and targetId, a camera shot for
		// the cover, or an image for an entry.
		if(resultCode == RESULT_OK) {
			Bundle bundle = getReturnData(data);
			if(bundle != null && bundle.containsKey("returnString") && bundle.containsKey("targetId")) {
				
				final String poi = bundle.getString("returnString");
				final int targetId = bundle.getInt("targetId");
				// Example: targetId 300001 sets the place of group 3, child 1. This path returns
				// early and skips the superclass call.
				final int group = targetId / idStride;
				final int child = targetId % idStride;
				
				final List<List<CLTravelNoteInfos>> childNotes = travelsAdapter.getChildNotes();
				CLTravelNoteInfos _child = (CLTravelNoteInfos)travelsAdapter.getChild(group, child);
				_child.setInfoPlace(poi);
				childNotes.get(group).set(child, _child);

				travelsAdapter.notifyDataSetChanged();
				return;
			} else {
			
				if(requestCode==photoRequestCode) {
					if(TextUtils.isEmpty(photoPath)) {
						return;
					}

					ImageUtil.insertImageToGallery(photoPath);
					List<String> _groupTitles = travelsAdapter.getGroupTitles();
					if(_groupTitles == null) {
						_groupTitles = new ArrayList<String>();
					}

					// The cover is stored in the group-0 title as the path, then "!##!", then the
					// size text from ImageUtil.
					_groupTitles.set(0, photoPath + "!##!" + ImageUtil.readImageSize(photoPath));
					travelsAdapter.notifyDataSetChanged();
				} else if(requestCode >= idStride) {
					if(TextUtils.isEmpty(uploadedImagePath)) {
						return;
					}
					
					// Example: request code 100001 adds the image to group 1, child 1.
					final int group = requestCode / idStride;
					final int child = requestCode % idStride;
					
					final List<List<CLTravelNoteInfos>> childNotes = travelsAdapter.getChildNotes();
					CLTravelNoteInfos _child = (CLTravelNoteInfos)travelsAdapter.getChild(group, child);
					List<String> _imageData = _child.getImgurls();
					if(_imageData == null) {
						_imageData = new ArrayList<String>();
					}
					if(_imageData.size() < maxImageCount) {
						_imageData.add(uploadedImagePath);
					}
					_child.setImgurls(_imageData);
					childNotes.get(group).set(child, _child);
					
					travelsAdapter.notifyDataSetChanged();
				}
			}
		} else {
			// A cancelled or failed result clears both image paths, so stale paths are not reused.
			uploadedImagePath = "";
			photoPath = "";
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.id_travels_compile_release_textview:
			CardTypeUtil.hideKeyboard(CLTravelsModifyActivity.this, rootView);
			releaseTravels();
			break;
		case R.id.id_travels_compile_activity_add_day_button:
			setFocusView(null);
			
			List<String> _groupTitles = travelsAdapter.getGroupTitles();
			if(_groupTitles == null) {
				_groupTitles = new ArrayList<String>();
			}
			
			// Looks at the first entry of the last group, so that group must hold at least one
			// entry.
			final CLTravelNoteInfos _title = (CLTravelNoteInfos)travelsAdapter.getChild(_groupTitles.size() - 1, 0);
			// A new day is added only after the last day has a description or an image; an empty
			// new day cannot be followed by another.
			if(!TextUtils.isEmpty(_title.getInfoDesc())
					|| (_title.getImgurls() != null && _title.getImgurls().size() > 0)) {
				_groupTitles.add("");
				addChildItem(travelsAdapter.getChildNotes(), -1);
				for(int index=0; index < travelsAdapter.getGroupCount(); index++) {
					expandableListView.expandGroup(index);
				}
				expandableListView.smoothScrollToPosition(expandableListView.getBottom());
			}
			break;
		default:
			// Every other click, including the root view, hides the keyboard and shows the add-day
			// button.
			CardTypeUtil.hideKeyboard(CLTravelsModifyActivity.this, rootView);
			setViewFocus(rootView);
			break;
		}
	}
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // travelsAdapter and expandableListView must already be set up by setupTitle before this
        // code runs.
        Bundle bundle = getIntentParams();
        if(bundle!=null && bundle.containsKey("modifyDataInfo")) {
        	// The intent data is used instead of the draft, and the flag keeps onFirstResume from
        	// replacing it.
        	isModifying = true;
        	CLTravelUploadDataInfo cldatainfo=(CLTravelUploadDataInfo) bundle.getSerializable("modifyDataInfo");
        	
        	noteId = cldatainfo.getNoteId();
        	
        	List<String> _grouptTitles = cldatainfo.getReleaseGroupLists();
			travelsAdapter.setGroupTitles(_grouptTitles);
			List<List<CLTravelNoteInfos>> childNotes = cldatainfo.getReleaseChildrenLists();
			travelsAdapter.setChildNotes(childNotes);
			
			for(int index=0; index < travelsAdapter.getGroupCount(); index++) {
				expandableListView.expandGroup(index);
			}
        }
	}

	@Override
	protected void onDestroy() {
		
		// Cancels and stops the upload before releasing the picker and caches; the layout listener
		// is removed before the superclass runs.
		if(uploadTask != null) {
			uploadTask.setCancelled(true);
		}
		uploadTask = null;
		if(uploadThread != null) {
			try {
				uploadThread.stop();
			} catch (Exception e) {}
		}
		
        PictureSelector.getInstance().release(this);
		
		if(cachedTitles != null) {
			cachedTitles.clear();
		}
		cachedTitles = null;
		
		if(cachedChildren != null) {
			cachedChildren.clear();
		}
		cachedChildren = null;
		
		if(optionItems != null) {
			optionItems.clear();
		}
		optionItems = null;
		
		rootView.removeOnLayoutChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

		// Returning true consumes every group click, so tapping a header never collapses or
		// expands the group. Group 0 opens the cover-image sheet; other groups open a date picker.
		if(id > -1) {

			if(groupPosition == 0) {
				if (null == optionItems) {
					optionItems = new ArrayList<String>();
					optionItems.add(getString(R.string.person_paizhao));
					optionItems.add(getString(R.string.get_call));
				}
				
				ActionSheetDialog.Builder dialog = new ActionSheetDialog.Builder(CLTravelsModifyActivity.this);
				dialog.setOnOptionSelectedListener(this);
				dialog.setOptions(optionItems, true);
				dialog.create().show();
			} else {
				
				// Stored because the picker reports its choice later; the listener resets it to -1
				// once used.
				pendingDatePosition = groupPosition;
				
				TimePickerView pickerView = new TimePickerView(CLTravelsModifyActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
				
				int _maxYear = NumberUtils.parseInt(CLDateUtil.getCurrentYear() + "");
				// The years offered run from 100 years before the current year up to the current
				// year, starting at today's date.
				int _minYear = _maxYear - 100;
				pickerView.setRange(_minYear, _maxYear);
				pickerView.setTime(CLDateUtil.getDateObj());
				pickerView.a(true);
				pickerView.b(true);
				
				pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

					@Override
					public void onTimeSelect(Date date) {
						
						if(pendingDatePosition >= 0) {
							
							List<String> _groupTitles = travelsAdapter.getGroupTitles();
							if(_groupTitles == null) {
								_groupTitles = new ArrayList<String>();
							}
							
							String _temp = CLDateUtil.getFormatDate(date);
							// Example: picking a date for group 2 replaces title 2 with the
							// formatted date, which submitTravels later sends as that day's date.
							_groupTitles.set(pendingDatePosition, _temp);
							travelsAdapter.notifyDataSetChanged();
							pendingDatePosition = -1;
						}
					}});
				
				pickerView.d();
			}
		}

		return true;
	}

	@Override
	protected void onPause() {
		
		// The same caches are cleared in releaseTravels and onDestroy; optionItems is rebuilt on
		// the next cover click.
		if(cachedTitles != null) {
			cachedTitles.clear();
		}
		cachedTitles = null;
		if(cachedChildren != null) {
			cachedChildren.clear();	
		}
		cachedChildren = null;
		
		if(optionItems != null) {
			optionItems.clear();
		}
		optionItems = null;
		super.onPause();
	}
	
	@Subscribe public void ossNewestDataHander(CLOSSDataEvent e) {
	        CLOSSDataResponseModel loginResponse = (CLOSSDataResponseModel) e.getTarget();
	        // With a null reply nothing is stored and nothing starts. With no task pending, the
	        // config is stored and no thread is created.
	        if (null != loginResponse) {
	        	CLNewGeneralUploadFile.setResponseModel(loginResponse);
	        	
	    		if(uploadTask != null) {
	    			uploadThread = new Thread(uploadTask);
	    			uploadThread.start();
	    		}
	        }
	}
	
	@Subscribe public void releaseTravelsHander(CLReleaseTravelsEvent e) {
		
		// A successful publish drops the adapter, clears the saved draft, and returns
		// instant_refresh = 1 to the caller.
		ToastUtils.show(R.string.marked_words163);
		travelsAdapter = null;
		DraftStore.putString("travels_modify_data", (String) null);//发布成功后清除缓存数据
		Bundle bundle=new Bundle();  
        bundle.putInt("instant_refresh", 1);  
		ActivityNavigator.finishWithResult(bundle);
	}

	/**
	 * Builds the update request from the uploader's result: groups 1 and up become days, and group
	 * 0, child 0 supplies the note title and description.
	 */
	protected void submitTravels(CLTravelUploadDataInfo data) {
		
		final String uploadImageUrl = data.getUploadImageUrl();
		final List<String> groupTitles = data.getReleaseGroupLists();
		final List<List<CLTravelNoteInfos>> treeGroups = data.getReleaseChildrenLists();
		
		List<CLTravelDayNews> timesLists = new ArrayList<CLTravelDayNews>();
		
		int size = groupTitles.size();
		// Groups with no entries are skipped. Example: with four groups where group 2 is empty,
		// only days 1 and 3 are sent. Each day takes its date id from its first entry.
		for(int index=1; index < size; index++) {
			final List<CLTravelNoteInfos> _child = treeGroups.get(index);
			if(_child != null && _child.size() > 0) {
				final CLTravelDayNews daysNews = new CLTravelDayNews();
				daysNews.setTravelDate(groupTitles.get(index) + "");
				daysNews.setInfosResps(_child);
				daysNews.setTraveDateId(_child.get(0).getTraveDateId());
				timesLists.add(daysNews);
			}
		}
		
		CLTravelNoteInfos infos = treeGroups.get(0).get(0);
		
		CLTravelWriteRequestModel wrRequestModel=new CLTravelWriteRequestModel();
		
		CLTravelTitleNews titleNews=new CLTravelTitleNews();
		titleNews.setNotesId(noteId);
		titleNews.setBackImg(uploadImageUrl);
		wrRequestModel.setTimeRsps(timesLists);
		titleNews.setNotesDesc(infos.getInfoDesc().trim());
		titleNews.setNotesTitle(infos.getInfoTitle().trim());//标题
		wrRequestModel.setNotesResp(titleNews);
		
		// The reply is wrapped with CLReleaseTravelsEvent from getBaseEvent(), so success reaches
		// releaseTravelsHander.
		ResponseWrapper responseWrapper2 = ResponseWrapper.create(this, false, CLComplaintResponse.class, getBaseEvent());
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getUpdateTravelNotesUrl(), wrRequestModel), responseWrapper2);
	}
	
	/**
	 * Receives the uploader's messages on the thread that created the activity: 1 means finished
	 * and carries the data, 2 is progress, and 3 is failure.
	 */
	private Handler uploadHandler = new Handler() {
		@Override
		public void handleMessage(
				Message msg) {

			switch (msg.what) {
			case 1:
				CLTravelUploadDataInfo _tempData = (CLTravelUploadDataInfo)msg.obj;
				submitTravels(_tempData);
				uploadProgress.hide();
				
				if(uploadTask != null) {
					uploadTask.setCancelled(true);
				}
				uploadTask = null;
				break;
			case 2:
				// The progress value is parsed from its text and truncated, so 42.7 shows as 42.
				double progress = NumberUtils.parseDouble(msg.obj + "");
				uploadProgress.setProgress((int)progress);
				break;
			case 3:
				uploadProgress.hide();
				ToastUtils.show(R.string.marked_words167);
				break;
			}
			
			super.handleMessage(msg);
		}
	};

	public void updateChildDesc(String desc, int position) {
		
		// Uses the same group * idStride + child encoding as the entry ids.
		int group = position / idStride;
		int child = position % idStride;
		
		TourLog.logDebug("NNNNN", group + "<><<<<<<<>" + child);
		
		final List<List<CLTravelNoteInfos>> _childNotes = travelsAdapter.getChildNotes();
		CLTravelNoteInfos _child = (CLTravelNoteInfos)travelsAdapter.getChild(group, child);
		_child.setInfoDesc(desc);
		_childNotes.get(group).set(child, _child);
	}
	
	public void setImagePath(String path) {
		// Must be called before the result for the image request arrives; if it is empty, that
		// result is ignored.
		uploadedImagePath = path;
	}

	/*
	 * 选择图片后的回调
	 */
	@Override
	public void setOnPictureSelectionCallBack(List<String> pathLists) {
		// Only the first picked path is used; it becomes the cover the same way a camera shot
		// does. An empty list changes nothing.
		if(pathLists.size()>0){
			photoPath=pathLists.get(0);
    		List<String> _groupTitles = travelsAdapter.getGroupTitles();
			if(_groupTitles == null) {
				_groupTitles = new ArrayList<String>();
			}
			_groupTitles.set(0, photoPath + "!##!" + ImageUtil.readImageSize(photoPath));
			travelsAdapter.notifyDataSetChanged();
    	}
	}

	public void setFocusView(View rootView) {
		
		// Hides the add-day button and hands the view to the adapter as the focused one; passing
		// null clears it.
		addDayButton.setVisibility(View.GONE);
		if(rootView == null || addDayButton.getVisibility() == View.GONE) {
			travelsAdapter.setFocusedView(rootView);
		}
	}
	
	/**
	 * 设置view获得焦点，并显示添加天数按钮
	 */
	public void setViewFocus(View v){
		// A null view falls back to the root view. Showing the button here undoes the hiding done
		// by setFocusView.
		if (v == null) {
			v = rootView;
		}

		v.setFocusable(true);
		v.setFocusableInTouchMode(true);

		v.requestFocus();
		v.requestFocusFromTouch();
		
		addDayButton.setVisibility(View.VISIBLE);
	}

}
