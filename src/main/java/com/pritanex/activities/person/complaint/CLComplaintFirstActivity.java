/*
 * Lets a customer file a complaint about an order with text and up to six photos, then returns a
 * first_state flag to the screen that opened it. Photos come from the camera or the picture
 * selector and fill the slots in imageControls, which stay aligned with imagePaths. Submitting
 * always goes through uploadImages, which uploads the files one after another, gathers their URLs
 * in uploadedUrls and then calls submitComplaint. The server reply arrives as a
 * CLComplaintFirstEvent in returnDataHandle.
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
import android.widget.TextView;

import com.pritanex.activities.person.complaint.event.CLComplaintFirstEvent;
import com.pritanex.base.CLAddImageControl;
import com.pritanex.base.CLEditText;
import com.pritanex.base.CLUploadProgressAssembly;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.complaint.CLComplaintFirstRequest;
import com.pritanex.network.netdata.complaint.CLComplaintFirstResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.upload.CLNewGeneralUploadFile;
import com.pritanex.network.upload.FeedbackUploadListener;
import com.pritanex.utils.ImageUtil;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.lidroid.xutils.exception.HttpException;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Description: 客户投诉页面的逻辑文件
 */
@SuppressLint("InflateParams")
public class CLComplaintFirstActivity extends CLBaseActivity implements CLAddImageControl.ImageAddListener,EventProducer,PictureSelector.PictureSelectionCallBack
{
	// 最多评论上传的图片个数
	private final int maxImages = 6;
	// 超过3张图片，第二行就开始显现
	private final int imageThreshold = 2;
	//图片控件集合
	private List<CLAddImageControl> imageControls = null;
	//图片路径集合
	private ArrayList<String> imagePaths = new ArrayList<String>();
	// 系统相机的照片存储路径
	private String pendingPhotoPath = "";
	//这是上传图片后返回图片的地址，需要提交到服务器的地址
	private List<String> uploadedUrls = null;
	//图片上传进度条
	private CLUploadProgressAssembly uploadProgress = null;
	//提交投诉的按钮
	private Button submitButton;
	//订单ID
	private int orderId = 0;
	//投诉内容
	private CLEditText complaintEdit;
	//找到评论图片
	private LinearLayout imageLayout1;
	/**
	 * Second row of image slots, kept GONE until addImagePath's next free slot index passes
	 * imageThreshold.
	 */
	private LinearLayout imageLayout2;
	//选择图片来源的popupwindow
	private PopupWindow popupWindow;
	
	/**
	 * Builds the page: reads orderId from the intent, then sets up the layout and views;
	 * requestWindowFeature has to precede setContentView.
	 */
	@Override
	protected void setupTitle(String title, Boolean needReset, int resId, int screenDirection) {
		Bundle bundle = this.getIntentParams();
		// Bundle.getInt yields 0 when orderId is absent.
		orderId = bundle.getInt("orderId");
		//给当前窗口设置样式
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = LayoutInflater.from(this).inflate(R.layout.complain_first, null, false);
		this.setContentView(rootView);
		//初始化顶部标题
		titleView = (TextView) findViewById(R.id.id_TitleTextView);
		titleView.setText(R.string.toushu);
		//初始化顶部返回按钮									
		backButton = (ImageButton) findViewById(R.id.title_return_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		submitButton= (Button) findViewById(R.id.ensure_complaint);
		//找到投诉内容的edittext
		complaintEdit = (CLEditText) findViewById(R.id.complaint_edittext);
		//找到图片填充的布局
		imageLayout1 = (LinearLayout) findViewById(R.id.id_publish_post_activity_addimagelayout1);
		imageLayout2 = (LinearLayout) findViewById(R.id.id_publish_post_activity_addimagelayout2);
		//初始化图片布局填充
		initImageLayout(imageLayout1); 
		//初始化图片布局填充
		initImageLayout(imageLayout2);
		//第二行图片布局在加载时是默认消失掉状态的，直到添加到第4张才显示
		imageLayout2.setVisibility(View.GONE);
		//给提交按钮一个点击事件
		submitButton.setOnClickListener(this);
		
		// onBackClicked reads this view to decide whether back is allowed.
		uploadProgress = (CLUploadProgressAssembly) findViewById(R.id.id_complain_first_uploadprogressassembly);
	}
	@Override
	protected void onBackClicked()
	{
		// Back is ignored while the upload progress view is visible.
		if(!uploadProgress.getViewShow())
		{
			super.onBackClicked();
		}
		
	}
	
	/**
	 * Description: 此函数格式化图片布局中的业务逻辑
	 * @param imageLayout
	 */
	private void initImageLayout(LinearLayout imageLayout) {
		// Both rows append into one list, so slot indexes run through row 1 and then row 2, the
		// order addImagePath uses.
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
				if (i != 0)
					addImageControl.setVisibility(View.INVISIBLE);
			}
		}
	}
		
	// 提交投诉的返回事件
	@Override
	public CLBaseEvent getBaseEvent() {
		// Event for the complaint submission; returnDataHandle subscribes to it.
		return new CLComplaintFirstEvent();
	}
	
	@Override
	public CLBaseEvent getBaseEvent(String append) {
		// This screen sends only the complaint request, so the string variant supplies no event.
		return null;
	}
	
	// [START] 图片操作相关 [start]

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 拍照成功后把照片添加到图片列表中
		if (resultCode == Activity.RESULT_OK && requestCode == 2 && !TextUtils.isEmpty(pendingPhotoPath)) {
			// Request code 2 matches takePhoto; a cancelled or failed result skips the add.
			addImagePath(pendingPhotoPath);
			ImageUtil.insertImageToGallery(pendingPhotoPath);
		}
		// Cleared on every result so that a later result cannot add a stale camera path.
		pendingPhotoPath = "";
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 拍照
	 */
	@SuppressWarnings("deprecation")
	private void takePhoto() {
		// The returned path is where the camera writes the photo; onActivityResult adds it on
		// success.
		pendingPhotoPath = ActivityNavigator.openCamera(2);
	}

	/**
	 * 打开相册选取多张图片
	 */
	@SuppressWarnings("unchecked")
	private void openGallery() {
		// Passes the current paths and the six-image cap; the chosen list returns through
		// setOnPictureSelectionCallBack.
		PictureSelector.getInstance().selectPictures(this, maxImages, this.imagePaths, this);
	}

	// 添加一张图片，并显示下一个添加图片的位置
	private void addImagePath(String path) {
		// Example: with five pictures the new one takes slot 5 and the index becomes 6, so no
		// further slot is revealed; a seventh call adds nothing.
		int index = imagePaths.size();
		if (index < maxImages && !path.equals("") && path != null) {
			imagePaths.add(path);
			CLAddImageControl imageControl = imageControls.get(index);
			if (imageControl != null) {
				imageControl.setBitmapSource(path);
			}
			index = index + 1;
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
		// The selection replaces everything rather than adding to it.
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
		int i = 0;
		// Every slot is emptied, and only slot 0 stays visible as the next place to add.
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
		// The picture selector is told to release this activity before the lists are emptied.
		PictureSelector.getInstance().release(this);
		if(imageControls != null)
			imageControls.clear();
		if(imagePaths != null)
			imagePaths.clear();
		if(uploadedUrls != null)
			uploadedUrls.clear();
		super.onDestroy();
		submitButton = null;
		complaintEdit = null;
		imageControls = null;
		imagePaths = null;
		imageLayout1 = null;
		imageLayout2 = null;
		pendingPhotoPath = null;
		popupWindow = null;
		uploadedUrls = null;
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
		//提交投诉
		case R.id.ensure_complaint:
			// The URL list is created on the first submit and emptied on later ones, so a retry
			// does not repeat URLs.
			if(uploadedUrls == null)
			{
				uploadedUrls = new ArrayList<String>();
			}else
			{
				uploadedUrls.clear();
			}
			//上传图片，并显示图片上传进度条
			uploadProgress.setProgress(0);
			// There is no check here; with no pictures, uploadImages submits at once.
			this.uploadImages(imagePaths, 0);
			break;
		//拍照
		case R.id.letme_takingPictures:
			takePhoto();
			break;
		//图库
		case R.id.letme_takingFromAlbum:
			// 调用从相册
			openGallery();
			break;
		//关闭框框
		case R.id.letme_dismiss:
			// These ids come from the popup layout wired in showPhotoPopup.
			if (popupWindow != null && popupWindow.isShowing())
				popupWindow.dismiss();
			break;
		//选择图片
		default:
			// 重新选取之前的图片，也可以叫更新
			if (v instanceof CLAddImageControl) {
				handleImageClick((CLAddImageControl) v);
			}
			break;
		}
	}
	
	/**
	 * Description: 图片选择点击事件
	 * @param imageControl
	 */
	private void handleImageClick(CLAddImageControl imageControl)
	{
		final CLAddImageControl click = imageControl;
		// 已有图片则预览，否则弹出选择图片来源的窗体
		if(imageControl.getISImage())
		{
			// The slot's tag, read as a number, is the preview's starting position.
			String viewTag = (String)imageControl.getTag();
			int path = NumberUtils.parseInt(viewTag);
			PictureSelector.getInstance().previewImages(this, imagePaths, this,path);
		}else
		{
			this.showPhotoPopup(click);
			
		}
	}
	
	/**
	 * Description: 提交投诉到服务器逻辑
	 */
	private void submitComplaint(List<String> uploadedUrls)
	{
		//获取投诉内容
		String content = complaintEdit.getText().toString().trim();
		
		// When the trimmed text is empty and no picture was uploaded, the complaint is not sent.
		if (TextUtils.isEmpty(content) && (uploadedUrls == null || uploadedUrls.size() <= 0) ) {
			ToastUtils.show(R.string.marked_words201);
			return ;
		}else
		{
			CLComplaintFirstRequest request = new CLComplaintFirstRequest();
			request.setContent(content);
			request.setOrderId(orderId);
			// The URL list is sent even when it is empty.
			request.setUrl(uploadedUrls);
			// The reply is delivered as a CLComplaintFirstEvent to returnDataHandle.
			ResponseWrapper wrapper = ResponseWrapper.create(this, true, CLComplaintFirstResponse.class, getBaseEvent());
			CLBaseRequest baseRequest = CLBaseRequest.createEncrypted(ApiUrls.getComplainUrl(),request);
		    NetworkRequester.getInstance().sendJavaRequest(baseRequest,wrapper);
		}
	}
	
	/**
	 * Description: 逐张上传图片到服务器，全部上传完成后提交投诉
	 * @param filePathList
	 * @param index
	 */
	private void uploadImages(List<String> filePathList,int index)
	{
		// End of the chain, or nothing to upload: hides the progress view and submits with the
		// URLs gathered so far.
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
					// Example: the second of four files (index 1) gives (2 / 4) × 100 = 50.
					uploadProgress.setProgress((int)(((index + 1F) / pathList.size()) * 100F));
					uploadedUrls.add(urlList.get(0));
					// Each upload starts the next one only from this callback, so the files go
					// strictly in order.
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
				// On failure the chain stops and nothing is submitted.
				uploadProgress.hide();
			}
		});
		//上传图片
		CLNewGeneralUploadFile.uploadSingleImage(filePathList.get(index), 60, 0, listener);
	}
	/**
	 * Description: 显示popup窗体
	 * @param view
	 */
	@SuppressLint("InflateParams")
	private void showPhotoPopup(CLAddImageControl view) {
		View contentView = getLayoutInflater().inflate(R.layout.update_head_portrait, null, false);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		contentView.measure(0, 0);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation((View) findViewById(R.id.complaint_first), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		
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
	 * Description: 提交投诉的返回逻辑
	 * @param event
	 */
	@Subscribe
	public  void returnDataHandle(CLComplaintFirstEvent event)
	{
		Object object = event.getTarget();
		if(object != null)
		{
			CLComplaintFirstResponse responseModel = (CLComplaintFirstResponse)object;
			// Status 0 is success: the page finishes with first_state true, which
			// CLComplaintActivity uses to hide its complaint link; other statuses leave the page
			// open.
			if(responseModel.getStatus() == 0)
			{
				ToastUtils.show(R.string.tousu_suss);
				//返回投诉成功的状态
				Bundle bundle = new Bundle();
				bundle.putBoolean("first_state", true);
				ActivityNavigator.finishWithResult(bundle);
			}
		}
	}
	
	@Override
	public void setOnPictureSelectionCallBack(List<String> pathes)
	{
		// The picker's result replaces every current picture.
		replaceImages(pathes);
	}
}
