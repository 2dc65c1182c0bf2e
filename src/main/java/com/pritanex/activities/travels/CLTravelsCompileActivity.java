/*
 * Hosts the screen for writing a travel note. Group 0 of an expandable list holds the cover image
 * in its group title and the note's title and description in child (0,0). Each later group is one
 * day: its title is a date and its children are places with a description and images. Edits go
 * straight into the adapter's lists, which are saved as JSON in DraftStore on pause and restored
 * on first resume. Publishing runs in a fixed order: submitNote validates and builds an uploader,
 * requestOssData fetches upload credentials, their event starts the uploader thread, and a success
 * message through uiHandler calls publishTravelNote, whose server event closes the screen.
 */
package com.pritanex.activities.travels;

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
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.google.gson.Gson;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CLTravelsCompileActivity extends CLBaseActivity implements View.OnLayoutChangeListener,
		ExpandableListView.OnGroupClickListener, CLExpandableListView.ScrollStateListener, CLEditText.FocusAcquisitionListener,
		CLEditText.ChangeListener, ActionSheetDialog.Builder.OnOptionSelectedListener, EventProducer, PictureSelector.PictureSelectionCallBack {
	

	private CLExpandableListView expandableList=null;//扩展列表
	private TravelProjectAdapter adapter=null;//适配器
	private ArrayList<String> options;
	private String photoPath = "";// 拍摄照片的路径
	private String pickedImagePath = "";// 选择图片的地址
	/**
	 * Per-place image cap, enforced in onActivityResult: once a place has 6 images, later picks
	 * are dropped.
	 */
	private int maxImagesPerItem = 6;// 最大图片数
	private final int photoRequestCode = 100;// 拍照请求码
	/**
	 * Packs a group and child position into one int as group * 100000 + child. For example, 200003
	 * decodes to group 2, child 3. Child positions must stay below 100000 for the split to work.
	 */
	private final int itemIndexStride = 100000;// 子项索引步数
	
	/**
	 * Remembers which day group opened the date picker, so the picker's callback knows which title
	 * to overwrite. It is reset to -1 after use.
	 */
	private int pendingDateGroup = -1;// 待处理日期组索引
	private int itemWidth = 0;
	private ImageView addDayButton = null;
	/**
	 * Id of the note being edited; it travels with the draft and is sent as notesId when
	 * publishing.
	 */
	private int noteId = 0;// 游记ID
	
	private List<String> groupCache = null;
	private List<List<CLTravelNoteInfos>> childCache = null;
	private Thread uploadThread = null;
	private TravelNoteUploader uploadTask = null;// 上传任务
	private CLUploadProgressAssembly uploadProgress = null;// 上传进度组件
	
	private final int UPLOAD_STATUS_SUCCESS = 1;
	private final int UPLOAD_STATUS_ERROR = 3;
	private final int UPLOAD_STATUS_UPDATE = 2;
	/**
	 * A Handler built with no Looper argument binds to the thread that creates it. Here that is
	 * the activity's main thread, so messages from the upload thread are handled where views may
	 * be touched.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
                // 上传成功
                case UPLOAD_STATUS_SUCCESS : {
                	CLTravelUploadDataInfo uploadDataResponse = (CLTravelUploadDataInfo)msg.obj;
                	publishTravelNote(uploadDataResponse);
                	uploadProgress.hide();
                	break;
                }
                // 更新进度
                case UPLOAD_STATUS_UPDATE : {
                	// The progress value arrives as an arbitrary object, so it goes through its
                	// string form to a double and is truncated to an int. For example, 42.7 shows
                	// as 42.
                	double progress = NumberUtils.parseDouble("" + msg.obj);
                	uploadProgress.setProgress((int)progress);
                	break;
                }
                // 上传失败
                case UPLOAD_STATUS_ERROR : {
                	uploadProgress.hide();
                	ToastUtils.show(R.string.marked_words167);
                	break;
                }
             }
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void setupTitle(String title, Boolean isLeft,int contentResID,int titleResID) {
		
		// Ignores the incoming arguments and always inflates this screen's own content and title
		// layouts with the write-blog title. The view lookups below depend on those layouts.
		super.setupTitle(getString(R.string.write_blogs), true, R.layout.travels_compile_activity, R.layout.travels_compile_title);
		TextView releaseTextView = (TextView) findViewById(R.id.id_travels_compile_release_textview);
		releaseTextView.setOnClickListener(this);
		
		// 扩展列表
		expandableList = (CLExpandableListView)findViewById(R.id.id_travels_compile_activity_expandablelistview);
		// 新建天按钮
		addDayButton = (ImageView)findViewById(R.id.id_travels_compile_activity_add_day_button);
		addDayButton.setOnClickListener(this);
		// 初始化适配器
		adapter = new TravelProjectAdapter(this, this, this);
		expandableList.setAdapter(adapter);
		expandableList.setGroupIndicator(null);// 群组指示器
		expandableList.setVerticalScrollBarEnabled(false);
		expandableList.setOnGroupClickListener(this);
		expandableList.setOnScrollStateChangedListener(this);
		
		// Derived from screen height, not width: one third of the height in pixels.
		itemWidth =  AppConfig.getHeightPixels() / 3;
		
		rootView.addOnLayoutChangeListener(this);
		// 上传进度条
		uploadProgress = (CLUploadProgressAssembly)findViewById(R.id.id_travels_compile_activity_uploadprogressassembly);
		// A tap on empty root space reaches the default branch of onClick, which hides the
		// keyboard and pulls focus back to the root.
		rootView.setOnClickListener(this);
		
	}
	
	/***
	 * 获取上传服务器证书
	 */
	private void requestOssData(){
		// The response is mapped to a CLOSSDataEvent through getBaseEvent(String), so the result
		// reaches ossNewestDataHander rather than any caller here. The request has no body.
		ResponseWrapper mw = ResponseWrapper.create(this, true, CLOSSDataResponseModel.class,
				getBaseEvent(ApiUrls.getCertificationUrl()));
		
		CLBaseRequest mr = CLBaseRequest.createEncrypted(ApiUrls.getCertificationUrl(), null);
		NetworkRequester.getInstance().sendJavaRequest(mr, mw);
	}
	
	/**
	 * Adds an empty place to the group decoded from an encoded index, then moves the list to it.
	 * For index 100002: a new child is appended to group 1, and the list jumps to child 2 of that
	 * group.
	 */
	public void scrollToPosition(int index) {
		setFocusView(null);
		int firstIndex = index / itemIndexStride;
		int secondIndex = index % itemIndexStride;
		List<List<CLTravelNoteInfos>> originChildNotes = adapter.getChildNotes();
		addItemAt(originChildNotes, firstIndex);
		adapter.notifyDataSetChanged();
		
		// For the last group, the list scrolls toward the add-day button below it instead of
		// selecting the child.
		if (firstIndex >= adapter.getGroupCount() - 1){ // 新增的最后一个分组
			// 滚动到列表底部,即展开下方添加天按钮处 
			expandableList.smoothScrollToPosition(expandableList.getBottom());
		}else{
			// 跳到新增行的位置
	    	expandableList.setSelectedChild(firstIndex, secondIndex, false);
		}
	}
	
	@Override
	public void onFocusAcquired(View view, boolean hasFocus) {
		if (hasFocus == true){
			setFocusView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		CardTypeUtil.hideKeyboard(CLTravelsCompileActivity.this, rootView);
		setViewFocus(rootView);
	}

	/**
	 * Copies the title or synopsis editor text into child (0,0) on every change. The editor's tag
	 * decides which field; any other tag changes nothing.
	 */
	@Override
	public void onTextChanged2(CLEditText view) {
		// 及时记录用户编辑状态
		List<List<CLTravelNoteInfos>> tmpNotes = adapter.getChildNotes();
		CLTravelNoteInfos tmpChild = (CLTravelNoteInfos)adapter.getChild(0, 0);
		
		if (view.getTag().equals("title_editText") == true){
			tmpChild.setInfoTitle(view.getText().toString());
		}else if (view.getTag().equals("synopsis_editText") == true){
			tmpChild.setInfoDesc(view.getText().toString());
		}
		
		tmpNotes.get(0).set(0, tmpChild);
	}

	/***
	 * 发布游记
	 */
	protected void publishTravelNote(CLTravelUploadDataInfo target){
		
		String backImg = target.getUploadImageUrl();
		List<String> groupList = target.getReleaseGroupLists();
		List<List<CLTravelNoteInfos>> childNotesList = target.getReleaseChildrenLists();
		
		List<CLTravelDayNews> dayNews = new ArrayList<CLTravelDayNews>();
		// Starts at 1 because group 0 is the cover/title section, not a day.
		for (int i = 1,groupCount = groupList.size(); i < groupCount; i++) {
			List<CLTravelNoteInfos> list = childNotesList.get(i);// 某天下的地点集合
			// Days with no places are left out of the request.
			if (list != null && list.size() > 0){
				CLTravelDayNews model = new CLTravelDayNews();
				model.setTravelDate(new StringBuilder(String.valueOf(groupList.get(i))).toString());
				model.setInfosResps(list);
				// A day's date id is taken from its first place.
				model.setTraveDateId(list.get(0).getTraveDateId());
				dayNews.add(model);
			}
		}
		
		// Title and description come from child (0,0) and are trimmed. The cover image URL comes
		// from the upload result.
		CLTravelNoteInfos child = childNotesList.get(0).get(0);
		
		CLTravelWriteRequestModel cs = new CLTravelWriteRequestModel();
		CLTravelTitleNews en = new CLTravelTitleNews();
		en.setNotesId(noteId);
		en.setBackImg(backImg);
		cs.setTimeRsps(dayNews);
		en.setNotesDesc(child.getInfoDesc().trim());
		en.setNotesTitle(child.getInfoTitle().trim());
		cs.setNotesResp(en);
		
		ResponseWrapper mw = ResponseWrapper.create(this, false, CLComplaintResponse.class,
				getBaseEvent());
		
		CLBaseRequest mr = CLBaseRequest.createEncrypted(ApiUrls.getAddTravelNotesUrl(), cs);
		NetworkRequester.getInstance().sendJavaRequest(mr, mw);	
	}
	
	/****
	 * 设置图片路径
	 */
	public void setPickedImagePath(String value){
		pickedImagePath = value;
	}
	
	/**
	 * 设置子项描述信息
	 * @param description 地点描述
	 * @param index index = (groupIndex * 100000 + childIndex)
	 */
	public void setChildDescription(String description, int index){
		

		// Same decoding as itemIndexStride: for example, 300001 updates the description of group
		// 3, child 1.
		int firstIndex = index / itemIndexStride;
		int secondIndex = index % itemIndexStride;
		List<List<CLTravelNoteInfos>> tmpNotes = adapter.getChildNotes();
		CLTravelNoteInfos tmpChild = (CLTravelNoteInfos)adapter.getChild(firstIndex, secondIndex);
		tmpChild.setInfoDesc(description);
		tmpNotes.get(firstIndex).set(secondIndex, tmpChild);
	}
	
	@Override
	protected void onPause() {
		// Saves the whole editor state under one DraftStore key on every pause, so onFirstResume
		// can rebuild it. adapter is null only after a successful publish, which keeps the cleared
		// draft from being rewritten.
		if (adapter != null){
			Gson gs = new Gson();
			CLTravelUploadDataInfo tmpData = new CLTravelUploadDataInfo();
			tmpData.setNoteId(noteId);
			tmpData.setReleaseGroupLists(adapter.getGroupTitles());
			tmpData.setReleaseChildrenLists(adapter.getChildNotes());
			String value = gs.toJson(tmpData);
			DraftStore.putString("travels_compile_data", value);
		}
		
		if (groupCache != null) groupCache.clear();
		groupCache = null;
		
		if (childCache != null) childCache.clear();
		childCache = null;
		
		if (options != null) options.clear();
		// Clearing options here makes bindActionSheetDialog rebuild the labels the next time it
		// runs.
		options = null;
		
		super.onPause();
	}
	
	@Override
	protected void onFirstResume() {
		super.onFirstResume();
		
		// An empty or missing draft starts a new note; otherwise the saved id, group titles and
		// children are restored as they were.
		String backupData = DraftStore.getString("travels_compile_data");
		if (!TextUtils.isEmpty(backupData)){
			Gson gs = new Gson();
			CLTravelUploadDataInfo uploadDataResponse = gs.fromJson(backupData, CLTravelUploadDataInfo.class);
			
			noteId = uploadDataResponse.getNoteId();
			adapter.setGroupTitles(uploadDataResponse.getReleaseGroupLists());
			adapter.setChildNotes(uploadDataResponse.getReleaseChildrenLists());

			// 展开所有组
			for (int i = 0,groupCount = adapter.getGroupCount(); i < groupCount; i++) {
				expandableList.expandGroup(i);
			}
		}else{
			// 添加第一天
			List<String> tmpList = adapter.getGroupTitles();
			if (tmpList == null) tmpList = new ArrayList<String>();
			// Two empty titles: group 0 for the cover and group 1 for the first day. The two
			// addItemAt calls give each of them one empty child.
			tmpList.add("");
			tmpList.add("");
			adapter.setGroupTitles(tmpList);
			
			addItemAt(adapter.getChildNotes(), -1);
			addItemAt(adapter.getChildNotes(), -1);
			
			// 展开所有组
			for (int i = 0,groupCount = adapter.getGroupCount(); i < groupCount; i++) {
				expandableList.expandGroup(i);
			}
		}
		
		// Starts with focus on the root so no editor takes focus on entry, and shows the add-day
		// button.
		setViewFocus(rootView);
	}
	
	/***
	 * 向指定索引位置添加子项,firstIndex = -1表示添加一个分组
	 * @param originChildNotes 要操作的子项集合
	 * @param firstIndex 0,1,2,3...
	 */
	protected void addItemAt(List<List<CLTravelNoteInfos>> originChildNotes, int firstIndex) {
		if (originChildNotes == null) originChildNotes = new ArrayList<List<CLTravelNoteInfos>>();
		if (firstIndex == -1){
			List<CLTravelNoteInfos> tmpList = new ArrayList<CLTravelNoteInfos>();
			CLTravelNoteInfos child = new CLTravelNoteInfos();
			child.setId((originChildNotes.size() * itemIndexStride + tmpList.size()));
			tmpList.add(child);
			originChildNotes.add(tmpList);// 添加一个分组
		}else{
			if (originChildNotes.size() > firstIndex){
				List<CLTravelNoteInfos> tmpList = originChildNotes.get(firstIndex);
				CLTravelNoteInfos child = new CLTravelNoteInfos();
				child.setId((firstIndex * itemIndexStride + tmpList.size()));
				tmpList.add(child);
				originChildNotes.set(firstIndex, tmpList);
			}
		}
		
		adapter.setChildNotes(originChildNotes);// 更新数据源
	}

	@Override
	protected void onBackClicked() {
		super.onBackClicked();
		
	}
	
	@Override
	public void onPhotoOptionSelected(String options) {
		if (options.equals(getString(R.string.person_paizhao))){
			photoPath = ActivityNavigator.openCamera(photoRequestCode);
		}else if (options.equals(getString(R.string.get_call))){
			ArrayList<String> tmpList = new ArrayList<String>();
			if (TextUtils.isEmpty(photoPath) == false) tmpList.add(photoPath);
			PictureSelector.getInstance().selectPictures(this, 1, tmpList, this);
		}
	}
	
	/***
	 * 弹出拍照/相册选择框
	 */
	private void bindActionSheetDialog(){
		
		// Labels are built once and reused until onPause or onDestroy clears them. Their text must
		// match the checks in onPhotoOptionSelected.
		if (options == null){
			options = new ArrayList<String>();
			options.add(getString(R.string.person_paizhao));
			options.add(getString(R.string.get_call));
		}
		
		ActionSheetDialog.Builder dialog = new ActionSheetDialog.Builder(this);
		dialog.setOnOptionSelectedListener(CLTravelsCompileActivity.this);
		dialog.setOptions(options, true);
		dialog.create().show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_travels_compile_release_textview:{
			CardTypeUtil.hideKeyboard(this, rootView);
			submitNote();
			break;
		}
		case R.id.id_travels_compile_activity_add_day_button:{
			setFocusView(null);
			List<String> list = adapter.getGroupTitles();
			if (list == null) list = new ArrayList<String>();
			// 获取最后一天的第一个地点
			CLTravelNoteInfos child = (CLTravelNoteInfos)adapter.getChild(list.size() - 1, 0);
			// A new day is added only when the last day's first place has a description or at
			// least one image. Otherwise the tap does nothing.
			if (TextUtils.isEmpty(child.getInfoDesc()) == false
					|| (child.getImgurls() != null && child.getImgurls().size() > 0)){
				// Appends an empty date title to the list the adapter returned, then a matching
				// group with one empty child.
				list.add("");
				addItemAt(adapter.getChildNotes(), -1);
				
				// 展开所有组
				for (int i = 0,groupCount = adapter.getGroupCount(); i < groupCount; i++) {
					expandableList.expandGroup(i);
				}
				
				// 跳到列表最底部
				expandableList.smoothScrollToPosition(expandableList.getBottom());// 滚动到指定位置
			}
			break;
		}
		default:
			CardTypeUtil.hideKeyboard(this, rootView);
			setViewFocus(rootView);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Flags the running uploader as cancelled before its thread is stopped, so a late run sees
		// the flag.
		if (uploadTask != null) uploadTask.setCancelled(true);
		uploadTask = null;
		if (uploadThread != null){
			try {
				uploadThread.stop();
			} catch (Exception e) {}
		}
		
		// Releases the picture selector registration held for this activity.
		PictureSelector.getInstance().release(this);
		if (groupCache != null) groupCache.clear();
		groupCache = null;
		if (childCache != null) childCache.clear();
		childCache = null;
		if (options != null) options.clear();
		options = null;
		rootView.removeOnLayoutChangeListener(this);
		
		if (options != null) options.clear();
		if (groupCache != null) groupCache.clear();
		if (childCache != null) childCache.clear();
		super.onDestroy();
		
		expandableList = null;// 扩展列表
		adapter = null;// 适配器
		options = null; 
		photoPath = null;// 拍摄照片的路径
		pickedImagePath = null;// 选择图片的地址
		addDayButton = null;
		groupCache = null;
		childCache = null;
		uploadThread = null;
		uploadTask = null;
		uploadProgress = null;
	}

	@Override
	public void setOnPictureSelectionCallBack(List<String> assets) {
		if (assets.size() > 0){
			photoPath = assets.get(0);
			List<String> tmpList = adapter.getGroupTitles();
			if (tmpList == null) tmpList = new ArrayList<String>();
			tmpList.set(0, new StringBuilder(String.valueOf(photoPath)).append("!##!").append(ImageUtil.readImageSize(photoPath)).toString());
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK){
			Bundle bundle = getReturnData(data);
			// A result carrying both returnString and targetId is a place pick and takes
			// precedence over the request code. targetId uses the same encoding, so 100002 sets
			// the place of group 1, child 2.
			if (bundle != null && bundle.containsKey("returnString") && bundle.containsKey("targetId")){
				String place = bundle.getString("returnString");
				int targetId = bundle.getInt("targetId");
				int firstIndex = targetId / itemIndexStride;
				int secondIndex = targetId % itemIndexStride;
				List<List<CLTravelNoteInfos>> tmpNotes = adapter.getChildNotes();
				CLTravelNoteInfos tmpChild = (CLTravelNoteInfos)adapter.getChild(firstIndex, secondIndex);
				tmpChild.setInfoPlace(place);
				tmpNotes.get(firstIndex).set(secondIndex, tmpChild);
				adapter.notifyDataSetChanged();
				return;
			}
			// Camera result for the cover: the photo is added to the gallery and stored in group
			// title 0 in the same path!##!size form as a gallery pick.
			if (requestCode == photoRequestCode){// 拍照
				if (TextUtils.isEmpty(photoPath)) return;
				ImageUtil.insertImageToGallery(photoPath);
				List<String> tmpList = adapter.getGroupTitles();
				if (tmpList == null) tmpList = new ArrayList<String>();
				tmpList.set(0, new StringBuilder(String.valueOf(photoPath)).append("!##!").append(ImageUtil.readImageSize(photoPath)).toString());
				adapter.notifyDataSetChanged();
			}else if (requestCode >= itemIndexStride){// 某地点选择或拍摄照片
				if (TextUtils.isEmpty(pickedImagePath)) return;
				
				int firstIndex = requestCode / itemIndexStride;
				int secondIndex = requestCode % itemIndexStride;
				
				List<List<CLTravelNoteInfos>> tmpNotes = adapter.getChildNotes();
				CLTravelNoteInfos tmpChild = (CLTravelNoteInfos)adapter.getChild(firstIndex, secondIndex);
				List<String> tmpList = tmpChild.getImgurls();
				if (tmpList == null) tmpList = new ArrayList<String>();
				if (tmpList.size() < maxImagesPerItem) tmpList.add(pickedImagePath);
				tmpChild.setImgurls(tmpList);
				tmpNotes.get(firstIndex).set(secondIndex, tmpChild);
				adapter.notifyDataSetChanged();
			}
		}else{
			// Any non-OK result discards both pending paths, so a stale path is never attached
			// later.
			pickedImagePath = "";
			photoPath = "";
		}
		// super runs for every result except a place pick, which returns early.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view,
			int groupPosition, long id) {
		// Group 0 opens the photo source sheet. Any other group opens a date picker whose range is
		// the current year minus 100 through the current year. Returning true consumes the click,
		// so the list does not collapse or expand the group.
		if (id > -1) {
			if (groupPosition == 0){
				bindActionSheetDialog();
			}else{
				pendingDateGroup = groupPosition;
				TimePickerView tp = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
				int date = NumberUtils.parseInt("" + CLDateUtil.getCurrentYear());
				tp.setRange(date - 100, date);
				tp.setTime(CLDateUtil.getDateObj());
				tp.a(true);
				tp.b(true);
				tp.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
					
					@Override
					public void onTimeSelect(Date date) {
						if (pendingDateGroup >= 0){
							List<String> tmpList = adapter.getGroupTitles();
							if (tmpList == null) tmpList = new ArrayList<String>();
							// The chosen date replaces that group's title, and the pending index
							// is cleared so a later callback cannot overwrite it again.
							tmpList.set(pendingDateGroup, CLDateUtil.getFormatDate(date));
							adapter.notifyDataSetChanged();
							pendingDateGroup = -1;
						}
					}
				});
				tp.d();
			}
		}
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While the upload progress view is shown, every touch is dropped, so no edit or second
		// submit can start mid-upload.
		if (uploadProgress.getViewShow() == true){
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/***
	 * 提交游记
	 */
	protected void submitNote() {
		// 分组,子组
		if (groupCache != null) groupCache.clear();
		groupCache = null;
		if (childCache != null) childCache.clear();
		childCache = null;
		
		// Group titles are copied into a new list, and each place into a new object, so the
		// uploader works on a snapshot. Later edits in the adapter then do not reach the running
		// upload.
		List<String> tmpGroupList = new ArrayList<String>();
		tmpGroupList.addAll(adapter.getGroupTitles());
		List<List<CLTravelNoteInfos>> tmpChildList = adapter.getChildNotes();
		List<List<CLTravelNoteInfos>> originChildNotes = new ArrayList<List<CLTravelNoteInfos>>();
		
		for (List<CLTravelNoteInfos> list : tmpChildList) {
			List<CLTravelNoteInfos> tmpList = new ArrayList<CLTravelNoteInfos>();
			for (CLTravelNoteInfos item : list) {
				CLTravelNoteInfos child = new CLTravelNoteInfos();
				child.setId(item.getId());
				child.setInfoPlace(item.getInfoPlace());
				child.setInfoDesc(item.getInfoDesc());
				child.setInfoTitle(item.getInfoTitle());
				child.setImgurls(item.getImgurls());
				child.setTraveDateId(item.getTraveDateId());
				tmpList.add(child);
			}
			originChildNotes.add(tmpList);
		}
		
		
		CLTravelNoteInfos child = originChildNotes.get(0).get(0);
		
		// 检查用户填写的内容
		if (child != null){
			if (TextUtils.isEmpty(child.getInfoTitle().trim())){
				ToastUtils.show(R.string.marked_words161);
			}else if (TextUtils.isEmpty(child.getInfoDesc().trim())){
				ToastUtils.show(R.string.marked_words160);
			}else if (TextUtils.isEmpty(tmpGroupList.get(0))){
				ToastUtils.show(R.string.marked_words159);
			}else{
				uploadProgress.setProgress(0);
				// 取消上次任务
				if (uploadTask != null) uploadTask.setCancelled(true);
				uploadTask = null;
				uploadTask = new TravelNoteUploader(uiHandler, tmpGroupList, originChildNotes);
				requestOssData();
			}
		}
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLReleaseTravelsEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String event) {
		// Only the credentials URL maps to an event; any other value returns null.
		if(event.equals(ApiUrls.getCertificationUrl()))
		{
			return new CLOSSDataEvent();
		}else return null;
	}
	
	/***
	 * 上传证书数据返回触发
	 */
	@Subscribe
	public void ossNewestDataHander(CLOSSDataEvent event){
		CLOSSDataResponseModel uploadDataResponse = (CLOSSDataResponseModel)event.getTarget();
		if(uploadDataResponse != null)
		{
			// Credentials are stored on CLNewGeneralUploadFile before the thread starts. With no
			// pending uploader, nothing is started.
			CLNewGeneralUploadFile.setResponseModel(uploadDataResponse);
			if (uploadTask!= null)
			{
				uploadThread = new Thread(uploadTask);
				uploadThread.start();
			}
		}
	}
	
	/***
	 * 添加游记返回
	 */
	@Subscribe
	public void releaseTravelsHander(CLReleaseTravelsEvent event){
		ToastUtils.show(R.string.marked_words163);
		// Clearing the adapter stops onPause from saving the draft again after it is removed here.
		// The screen then closes with instant_refresh = 1 for the caller.
		adapter = null;
		DraftStore.putString("travels_compile_data", null);
		Bundle bundle = new Bundle();
		bundle.putInt("instant_refresh", 1);
		ActivityNavigator.finishWithResult(bundle);
	}

	/**
	 * Hides the add-day button whenever a view gains focus. The view, or null to clear it, is
	 * always forwarded to the adapter: a non-null view has just made the button GONE, so the
	 * condition holds in both cases.
	 */
	public void setFocusView(View view) {
		
		if (view != null){
			addDayButton.setVisibility(View.GONE);
		}
		
		if (view == null || addDayButton.getVisibility() == View.GONE){
			adapter.setFocusedView(view);
		}
	}
	
	/**
	 * Makes the view focusable and pulls focus to it, which takes focus away from any editor. A
	 * null view means the root. The add-day button is shown again.
	 */
	public void setViewFocus(View view){
		if (view == null) view = rootView;
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.requestFocusFromTouch();
		addDayButton.setVisibility(View.VISIBLE);
	}

}
