/*
 * Lets a customer rate an order on three star bars, write text and attach up to six photos, then
 * sends the rating to the evaluation endpoint. On start it asks the server for the order's rating
 * state. That reply reaches returnComplaintHandle as a CLOrderComappraslEvent, and it either
 * closes the page because the order is already rated or shows the complaint link when no complaint
 * exists. Photos come from the camera through onActivityResult or from the picture selector
 * through setOnPictureSelectionCallBack, and imagePaths stays index-aligned with the imageControls
 * slots. Submitting uploads the photos one at a time, collects the returned URLs in uploadedUrls
 * and then calls submitComplaint, whose reply arrives in returnDataHandle.
 */
package com.pritanex.activities.person.complaint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pritanex.activities.person.complaint.event.CLComplaintEvent;
import com.pritanex.activities.person.complaint.event.CLOrderComappraslEvent;
import com.pritanex.base.CLAddImageControl;
import com.pritanex.base.CLEditText;
import com.pritanex.base.CLUploadProgressAssembly;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.complaint.CLComplaintRequest;
import com.pritanex.network.netdata.complaint.CLComplaintResponse;
import com.pritanex.network.netdata.complaint.CLOrderComplaintResponseModel;
import com.pritanex.network.netdata.order.detail.CLOrderDetailResquest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.upload.CLNewGeneralUploadFile;
import com.pritanex.network.upload.FeedbackUploadListener;
import com.pritanex.utils.ImageUtil;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.lidroid.xutils.exception.HttpException;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Description: 客户评价页面的逻辑文件
 */
@SuppressLint("InflateParams")
public class CLComplaintActivity extends CLBaseActivity implements RatingBar.OnRatingBarChangeListener,CLAddImageControl.ImageAddListener,EventProducer,PictureSelector.PictureSelectionCallBack
{
	//顶部按钮点击投诉
	private TextView clickComplaintView;
	//评论的内容
	private CLEditText complaintEdit;
	//此处是顾导态度的评分
	private RatingBar attitudeRating;
	//此处是顾导服务的评分
	private RatingBar serviceRating;
	//此处是顾导行程的评分
	private RatingBar scheduleRating;
	//评论图片
	private LinearLayout imageLayout1;
	/**
	 * Second row of image slots, kept GONE until addImagePath's next free slot index exceeds
	 * imageThreshold.
	 */
	private LinearLayout imageLayout2;
	// PopupWindow对象
	private PopupWindow popupWindow;
	// 提交评论的按钮
	private Button ensureButton;
	// 最多评论上传的图片个数
	private final int maxImages = 6;
	// 超过3张图片，第二行就开始显现
	private final int imageThreshold = 2;
	//图片控件集合
	private List<CLAddImageControl> imageControls = null;
	//图片路径集合
	private ArrayList<String> imagePaths = new ArrayList<String>();
	//这是上传图片后返回图片的地址，需要提交到服务器的地址
	private ArrayList<String> uploadedUrls = new ArrayList<String>();
	// 系统相机的照片存储路径
	private String pendingPhotoPath = "";
	//订单ID
	private int orderId;
	// 顾导态度评分
	private int attitudeScore = 0;
	// 顾导服务评分
	private int serviceScore = 0;
	// 行程安排评分
	private int scheduleScore = 0;
	//图片上传进度条
	private CLUploadProgressAssembly uploadProgress = null;
	/**
	 * Builds the page: reads orderId from the intent bundle, fires the order-state request, then
	 * inflates and wires the views; requestWindowFeature has to come before setContentView.
	 */
	@Override
	protected void setupTitle(String title, Boolean needReset, int resId, int screenDirection) {
		Bundle bundle = this.getIntentParams();
		// Bundle.getInt gives 0 when the key is absent, and that 0 is then used as the order id in
		// every request.
		orderId = bundle.getInt("orderId");
		//请求订单详情,查看是否需要投诉显示投诉按钮
		this.requestOrderDetail();
		//给当前窗口设置样式
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflated with a null parent, which is why the class suppresses the InflateParams lint
		// warning.
		rootView = LayoutInflater.from(this).inflate(R.layout.complaint_activity, null, false);
		this.setContentView(rootView);
		//初始化顶部标题
		titleView = (TextView) findViewById(R.id.id_TitleTextView);
		titleView.setText(R.string.pingjia);
		//初始化顶部返回按钮									
		backButton = (ImageButton) findViewById(R.id.title_return_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		//找到右上角的投诉按钮
		clickComplaintView = (TextView) findViewById(R.id.text_click_complaint);
		// Stays hidden until returnComplaintHandle learns that the order has no complaint yet.
		clickComplaintView.setVisibility(View.GONE);
		//找到评价内容的edittext
		complaintEdit = (CLEditText) findViewById(R.id.complaint_edittext);
		//找到评价的rating
		attitudeRating = (RatingBar) findViewById(R.id.rating_attitude);
		serviceRating = (RatingBar) findViewById(R.id.rating_service);
		scheduleRating = (RatingBar) findViewById(R.id.rating_schedule);
		//找到图片填充的布局
		imageLayout1 = (LinearLayout) findViewById(R.id.id_publish_post_activity_addimagelayout1);
		imageLayout2 = (LinearLayout) findViewById(R.id.id_publish_post_activity_addimagelayout2);
		//找到提交评论按钮
		ensureButton = (Button) findViewById(R.id.id_complaint_ensure);
		//初始化图片布局填充
		initImageLayout(imageLayout1); 
		//初始化图片布局填充
		initImageLayout(imageLayout2);
		//第二行图片布局在加载时是默认消失掉状态的，直到添加到第4张才显示
		imageLayout2.setVisibility(View.GONE);
		//右上角投诉按钮的点击监听器
		clickComplaintView.setOnClickListener(this);
		//评分监听器
		attitudeRating.setOnRatingBarChangeListener(this);
		ensureButton.setOnClickListener(this);
		serviceRating.setOnRatingBarChangeListener(this);
		scheduleRating.setOnRatingBarChangeListener(this);
		// onBackClicked reads this view to decide whether back is allowed.
		uploadProgress = (CLUploadProgressAssembly) this.findViewById(R.id.id_complaint_activity_uploadprogressassembly);
	}
	
	@Override
	protected void onBackClicked() {
		// Back is ignored while the upload progress view is showing, so the page cannot be left in
		// the middle of an upload.
		if(!uploadProgress.getViewShow())
		{
			super.onBackClicked();
		}
	}
	
	/**
	 * Description: 请求订单中心详情
	 */
	private void requestOrderDetail()
	{
		//评价详情的resquest
		CLOrderDetailResquest resquest = new CLOrderDetailResquest();
		resquest.setOrderId(orderId);
		// The reply is published as the CLOrderComappraslEvent made by getBaseEvent(String), which
		// returnComplaintHandle receives.
		ResponseWrapper wrapper = ResponseWrapper.create(this, false, CLOrderComplaintResponseModel.class, this.getBaseEvent(""));
		CLBaseRequest baseRequest = CLBaseRequest.createEncrypted(ApiUrls.getComAppPrasUrl(),resquest);
	    NetworkRequester.getInstance().sendJavaRequest(baseRequest,wrapper);
	}
	
	/**
	 * Description: 此函数格式化图片布局中的业务逻辑
	 * @param imageLayout
	 */
	private void initImageLayout(LinearLayout imageLayout) {
		// Called once per row; the list is created on the first call, so both rows append into one
		// list with slot indexes running through row 1 and then row 2, the order addImagePath
		// relies on.
		if (imageControls == null)
			imageControls = new ArrayList<CLAddImageControl>();
		int count = imageLayout.getChildCount();
		CLAddImageControl addImageControl = null;
		for (int i = 0; i < count; ++i) {
			addImageControl = (CLAddImageControl) imageLayout.getChildAt(i);
			if (addImageControl != null) {
				addImageControl.setOnAddImageSuccessListener(this);
				addImageControl.setOnClickListener(this);
				imageControls.add(addImageControl);
				// Only the first child of each row starts visible; later slots appear as earlier
				// ones are filled.
				if (i != 0)
					addImageControl.setVisibility(View.INVISIBLE);
			}
		}
	}
		
	// 提交评价的返回事件
	@Override
	public CLBaseEvent getBaseEvent() {
		// Used for the rating submission; the event reaches returnDataHandle.
		return new CLComplaintEvent();
	}
	
	// 订单评价状态的返回事件
	@Override
	public CLBaseEvent getBaseEvent(String append) {
		return new CLOrderComappraslEvent();
	}
	
	// [START] 图片操作相关 [start]

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Two kinds of result arrive here: the complaint screen's bundle carrying first_state, and
		// the camera result with request code 2, the code used in takePhoto.
		Bundle bundle = this.getReturnData(data);
		if(bundle != null&&bundle.containsKey("first_state"))
		{
			Boolean firstState = bundle.getBoolean("first_state");
			// true means the complaint was filed, so the complaint link is not offered again.
			if(firstState)
			{
				//如果投诉成功让投诉按钮隐藏
				clickComplaintView.setVisibility(View.GONE);
			}
		}else
		{
			// 拍照成功后把照片添加到图片列表中
			if (resultCode == Activity.RESULT_OK && requestCode == 2 && !TextUtils.isEmpty(pendingPhotoPath)) {
				addImagePath(pendingPhotoPath);
				ImageUtil.insertImageToGallery(pendingPhotoPath);
			}
			// Cleared after every camera-branch result, including a cancelled one, so a later
			// result cannot add this stale path.
			pendingPhotoPath = "";
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 拍照
	 */
	@SuppressWarnings("deprecation")
	private void takePhoto() {
		// openCamera returns the file the photo will be written to; it is held until
		// onActivityResult reports success.
		pendingPhotoPath = ActivityNavigator.openCamera(2);
	}

	/**
	 * 打开相册选取多张图片
	 */
	@SuppressWarnings("unchecked")
	private void openGallery() {
		// Passes the current paths and the six-image cap; the chosen list comes back through
		// setOnPictureSelectionCallBack and replaces every slot.
		PictureSelector.getInstance().selectPictures(this, maxImages, this.imagePaths, this);
	}

	// 添加一张图片，并显示下一个添加图片的位置
	private void addImagePath(String path) {
		// The path count is the index of the next free slot, which keeps imagePaths aligned with
		// imageControls. Example: with two pictures, the new one goes to slot 2 and the index
		// becomes 3; 3 exceeds imageThreshold (2), so slot 3 is made visible and the second row is
		// shown. A seventh path is ignored.
		int index = imagePaths.size();
		if (index < maxImages && !path.equals("") && path != null) {
			imagePaths.add(path);
			CLAddImageControl imageControl = imageControls.get(index);
			if (imageControl != null) {
				imageControl.setBitmapSource(path);
			}
			index = index + 1;
			// After the sixth picture the index is 6, and no further slot is revealed.
			if (index < maxImages) {
				imageControls.get(index).setVisibility(View.VISIBLE);
				if (index > imageThreshold) {
					imageLayout2.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 重新选取图片时，先清空之后再添加新选择的全部图片
	 */
	private void replaceImages(List<String> paths) {
		// Clearing first makes the selector's list the whole new set rather than an addition;
		// addImagePath drops any path past the sixth.
		clearImages();
		for (String path : paths) {
			addImagePath(path);
		}
	}

	/**
	 * 清空所有的图片选择
	 */
	private void clearImages() {
		if(imagePaths!=null)
		{
			imagePaths.clear();
		}
		// Empties every slot and leaves only slot 0 visible as the next place to add.
		int i = 0;
		for (CLAddImageControl imageControl : imageControls) {
			imageControl.setBitmapSource(null);
			if (i != 0)
				imageControl.setVisibility(View.INVISIBLE);
			else
				imageControl.setVisibility(View.VISIBLE);
			i = i + 1;
		}
	}

	// [END] 图片操作相关 [end]
	
	@Override
	protected void onDestroy() {
		// The lists are emptied before super.onDestroy, and every view and collection field is
		// nulled after it.
		if(imageControls != null)
			imageControls.clear();
		if(imagePaths != null)
			imagePaths.clear();
		if(uploadedUrls != null)
			uploadedUrls.clear();
		super.onDestroy();
		clickComplaintView = null;
		complaintEdit = null;
		attitudeRating = null;
		serviceRating = null;
		scheduleRating = null;
		imageControls = null;
		imagePaths = null;
		uploadedUrls = null;
		imageLayout1 = null;
		imageLayout2 = null;
		pendingPhotoPath = null;
		popupWindow = null;
		ensureButton = null;
		uploadProgress = null;
	}
	
	/**
	 * 
	 * Description: 点击事件处理
	 * @param v
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// Submission needs all three ratings to be at least 1; checking stops at the first missing
		// one and shows that rating's own message.
		case R.id.id_complaint_ensure:
			//三项评分都必须有值，没有值则不提交
			if(attitudeScore <= 0)
			{
				//未选择顾导态度评分
				ToastUtils.show(R.string.marked_words202);
				break;
			}
			if(serviceScore <= 0)
			{
				//未选择顾导服务评分
				ToastUtils.show(R.string.marked_words203);
				break;
			}
			if(scheduleScore <= 0)
			{
				//未选择行程安排评分
				ToastUtils.show(R.string.marked_words204);
				break;
			}
			//清除上一次提交时上传的图片地址
			uploadedUrls.clear();
			if(imagePaths.size() > 0 && imagePaths != null)
			{
				//上传图片...
				uploadProgress.setProgress(0);
				// With pictures, the rating is sent only after the last upload succeeds; without
				// them it goes out at once with the empty URL list.
				this.uploadImages(imagePaths, 0);
			}else
			{
				//直接提交记录到服务器
				this.submitComplaint(this.uploadedUrls);
			}
			break;
		//顶部投诉按钮
		case R.id.text_click_complaint:
			Bundle bundle = new Bundle();
			bundle.putInt("orderId", orderId);
			// Opens the complaint screen with request code 1; its first_state result is handled in
			// onActivityResult.
			ActivityNavigator.startActivityForResult(CLActivityNames.CLCOMPLAINTFIRSTACTIVITY, bundle, 1); 
			break;
		// These three ids belong to the photo popup built in showPhotoPopup, which registers this
		// activity as their click listener.
		case R.id.letme_takingPictures:
			// 调用相机
			takePhoto();
			break;
		case R.id.letme_takingFromAlbum:
			// 调用从相册
			openGallery();
			break;
		case R.id.letme_dismiss:
			if (popupWindow != null && popupWindow.isShowing())
				popupWindow.dismiss();
			break;
		default:
			// 重新选取之前的图片，也可以叫更新
			if (v instanceof CLAddImageControl) {
				handleImageClick((CLAddImageControl) v);
			}
			break;
		}
	}
	
	/**
	 * Description: 逐张上传图片到服务器，全部上传完成后提交评价
	 * @param filePathList
	 * @param index
	 */
	private void uploadImages(List<String> filePathList,int index)
	{
		// Stop condition: with no pictures, or an index past the end, it hides the progress view
		// and submits with whatever URLs were collected.
		if(filePathList == null || filePathList.size() <= 0 ||filePathList.size()<=index)
		{
			uploadProgress.hide();
			submitComplaint(uploadedUrls);
			return;
		}
		FeedbackUploadListener listener = new FeedbackUploadListener(filePathList, 0,index);
		listener.setListener(new FeedbackUploadListener.FeedbackUploadCallback() {
			
			@Override
			public void onFeedbackUploaded(List<String> pathList, List<String> urlList, int pathSize, int index) {
				TourLog.logDebug(""+urlList.get(0));
				if(urlList != null && urlList.size() > 0)
				{
					// Progress is the share of files done. Example: index 1 of 3 paths gives (2 /
					// 3) × 100 = 66.67, cast to 66.
					uploadProgress.setProgress((int)(((index + 1F) / pathList.size()) * 100F));
					uploadedUrls.add(urlList.get(0));
					// Uploads are chained, and the next file starts only from this callback, so
					// they run strictly in order and the URLs keep the pictures' order.
					if(uploadedUrls.size() >= pathList.size())
					{
						uploadProgress.hide();
						submitComplaint(uploadedUrls);
					}else
					{
						uploadImages(pathList, index + 1);
					}
				}
			}
			@Override
			public void onError(HttpException exception, String strMsg) {
				// A failed upload only hides the progress view; nothing is submitted, and the
				// collected URLs stay until the next submit clears them.
				uploadProgress.hide();
			}
		});
		//上传图片
		CLNewGeneralUploadFile.uploadSingleImage(filePathList.get(index), 60, 0, listener);
	}
	
	/**
	 * Description: 提交评价到服务器逻辑
	 */
	private void submitComplaint(List<String> uploadedUrls)
	{
		String content = complaintEdit.getText().toString().trim();
		// Rejected only when the trimmed text is empty and no picture URL exists; the ratings were
		// already checked in onClick.
		if (TextUtils.isEmpty(content)&&(uploadedUrls == null || uploadedUrls.size() <= 0) ) {
			ToastUtils.show(R.string.marked_words201);
		}else
		{
			CLComplaintRequest request = new CLComplaintRequest();
			request.setContent(content);
			request.setGuidAtt(attitudeScore);
			request.setGuidSer(serviceScore);
			request.setOrderId(orderId);
			request.setRoadArr(scheduleScore);
			// URLs are attached only when at least one picture was uploaded.
			if(this.uploadedUrls != null && this.uploadedUrls.size() > 0)
			{
				request.setUrl(uploadedUrls);
			}
			// The reply comes back as the CLComplaintEvent from getBaseEvent() and is handled by
			// returnDataHandle.
			ResponseWrapper wrapper = ResponseWrapper.create(this, false, CLComplaintResponse.class, getBaseEvent());
			CLBaseRequest baseRequest = CLBaseRequest.createEncrypted(ApiUrls.getEvaluationUrl(),request);
		    NetworkRequester.getInstance().sendJavaRequest(baseRequest,wrapper);
		}
	}
	/**
	 * Description: 显示popup窗体
	 * @param view
	 */
	@SuppressLint("InflateParams")
	private void showPhotoPopup(CLAddImageControl view) {
		View contentView = getLayoutInflater().inflate(R.layout.update_head_portrait, null, false);
		// Full-width, content-height, focusable window built from the photo-source layout.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		contentView.measure(0, 0);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation((View) findViewById(R.id.complaint), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		
		// A touch that reaches the content view itself dismisses the popup and clears the field;
		// returning false leaves the event unconsumed.
		contentView.setOnTouchListener(new View.OnTouchListener(){
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(popupWindow != null && popupWindow.isShowing())
				{
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});

		popupWindow.showAsDropDown(view);
		LinearLayout takingLL = (LinearLayout) contentView.findViewById(R.id.letme_dismiss);
		LinearLayout takingPicturesLL = (LinearLayout) contentView.findViewById(R.id.letme_takingPictures);
		LinearLayout albumLL = (LinearLayout) contentView.findViewById(R.id.letme_takingFromAlbum);
		// Clicks on the three choices are routed to onClick.
		takingLL.setOnClickListener(this);
		takingPicturesLL.setOnClickListener(this);
		albumLL.setOnClickListener(this);
	}

	/**
	 * Description: 图片控件的点击处理
	 * @param view
	 */
	private void handleImageClick(CLAddImageControl view) {
		// 已有图片则预览，否则弹出选择图片来源的窗体
		if(view.getISImage())
		{
			// The slot's tag, parsed as a number, is the starting position of the preview within
			// imagePaths.
			String viewTag = (String)view.getTag();
			int path = NumberUtils.parseInt(viewTag);
			PictureSelector.getInstance().previewImages(this, imagePaths, this,path);
		}else
		{
			this.showPhotoPopup(view);
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float score, boolean fromUser) {
		// One listener serves all three bars, which are told apart by view id.
		if(ratingBar.getId() == R.id.rating_attitude)
		{
			//此处由于我们取到的值可能是0.5... 的分值，因此此处直接截掉小数位
			attitudeScore = (int) score;
			TourLog.logDebug("ratingAttitude"+attitudeScore);
		}else if(ratingBar.getId() == R.id.rating_service)
		{
			serviceScore = (int) score;
			TourLog.logDebug("ratingService"+serviceScore);
		}else if(ratingBar.getId() == R.id.rating_schedule)
		{
			scheduleScore = (int) score;
			TourLog.logDebug("ratingSchedule"+scheduleScore);
		}
	}
	
	/**
	 * Description: 请求订单评价状态之后返回逻辑
	 * @param event
	 */
	@Subscribe
	public void returnComplaintHandle(CLOrderComappraslEvent event)
	{
		Object object = event.getTarget();
		if(object != null)
		{
			CLOrderComplaintResponseModel responseModel = (CLOrderComplaintResponseModel)object;
			// A positive rating type means the order is already rated: the user is told, and the
			// page closes through onBackClicked.
			if(responseModel.getAppraType() > 0)
			{
				//已评价提示用户并退出当前页面
				ToastUtils.show(R.string.marked_words207);
				this.onBackClicked();
			}else
			{
				//判断是否投诉过，如果投诉了就隐去
				clickComplaintView.setVisibility(responseModel.getCompType()>0?View.GONE:View.VISIBLE);
			}
		}
	}
	
	/**
	 * Description: 提交评价的返回逻辑
	 * @param event
	 */
	@Subscribe
	public  void returnDataHandle(CLComplaintEvent event)
	{
		Object object = event.getTarget();
		if(object != null)
		{
			CLComplaintResponse responseModel = (CLComplaintResponse)object;
			// Status 0 counts as success and finishes the page, returning the order id under
			// evaluate_ID; any other status leaves the page open with no message.
			if(responseModel.getStatus() == 0)
			{
				ToastUtils.show(R.string.pingjia_suss);
				//传递orderId请求
				Bundle bundle = new Bundle();
				bundle.putInt("evaluate_ID", orderId);
				ActivityNavigator.finishWithResult(bundle);
			}
		}
	}

	@Override
	public void setOnPictureSelectionCallBack(List<String> pathes)
	{
		// The selector's list replaces the current pictures entirely.
		replaceImages(pathes);
	}
}
