/*
 * Shows and edits the logged-in user's profile: avatar, nickname, gender and a masked phone
 * number. setupTitle builds the layout and listeners, and each onResume refills the views from
 * UserSession. A gender change sends a modify request. An avatar change runs from the popup to the
 * camera or album, then crop, then upload, then a modify request with the uploaded name. Each
 * response comes back as a bus event chosen by getBaseEvent(tag) and is handled by a
 * returnDataHandle overload, which stores the returned user entity when the status is 0.
 */
package com.pritanex.activities.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.account.login.CLLoginType;
import com.pritanex.account.login.LoginInfo;
import com.pritanex.account.login.UserSession;
import com.pritanex.activities.person.event.CLPersonGenderEvent;
import com.pritanex.activities.person.event.CLPersonPhotoEvent;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLLoginRespons;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.motif.CLModifyRequest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.upload.CLNewGeneralUploadFile;
import com.pritanex.network.upload.oss.CLPutObjectSamples;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

/**
 * 个人资料activity
 * 
 */
public class CLPersonDataInfoActivity extends CLBaseActivity implements EventProducer {
	private CLGlideHeadImageView headView;// 头像
	private TextView nameText; // 昵称
	private LinearLayout nickNameLayout;// 昵称布局
	private LinearLayout passwordLayout; // 改密码
	private RadioGroup sexRadioGroup; // 更改性别
	private RadioButton maleRadio;// 男
	private RadioButton femaleRadio;// 女
	private LinearLayout bindingPhoneLayout; // 绑定手机
	private TextView phoneText; // 手机号
	private RelativeLayout updatePhotoLayout; // 修改头像布局
	private LinearLayout leftLayout; // 返回按钮
	private CLUserEntity user;
	/**
	 * Holds the camera output path after openCamera, then the cropped file path returned by
	 * cropImage; onActivityResult reads it for request codes 2 and 3.
	 */
	private String photoPath;
	private PopupWindow photoPopup;
	private ImageView nameImage; // 昵称箭头
	/**
	 * Loaded in setupTitle; its loginType decides whether the password row shows and which screen
	 * the phone row opens.
	 */
	private LoginInfo loginSession;
	

	/**
	 * Set true at the end of loadUserInfo; SexCheckedListener sends a gender update only while it
	 * is true, so the radio checks made during the first load do not reach the server.
	 */
	private boolean userLoaded = false; // 界面加载完成获取用户信息
	/**
	 * 更新数据
	 */
	private void updateSex(String sex){
		CLModifyRequest request = new CLModifyRequest();
		request.setSex(sex);
		// Tagged UPDATEPERSONSEX, so the response arrives as a CLPersonGenderEvent and is handled
		// by the matching returnDataHandle.
		ResponseWrapper responseWrapper = ResponseWrapper.create(this, false, CLLoginRespons.class,
				getBaseEvent("UPDATEPERSONSEX"));
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getUpdatePersonUrl(), request), responseWrapper);
	}
	/**
	 * 上传头像
	 */
	private void uploadAvatar(String filePath){
		// On success the first returned name becomes the new avatar source and is sent to the
		// server through updatePhoto; on failure only a toast is shown and the profile stays as it
		// was.
		CLNewGeneralUploadFile.uploadSingleImage(filePath, 70, 0, new CLPutObjectSamples.SamplesListener() {
			@Override
			public void onSuccess(List<String> names) {
				TourLog.logDebug(names.get(0)+"");
				String path = null;
				// An empty or null list leaves both the avatar view and the server record
				// unchanged.
				if(names!=null && names.size()>0){
					path = names.get(0);
					headView.resetLoading();
					headView.setBitmapSource(path);
					ToastUtils.show(R.string.upload_suss);
					updatePhoto(path);
				}
			}
			
			@Override
			public void onFailure() {
				ToastUtils.show(R.string.marked_words128);
			}
			
			@Override
			public void onProgress(long progress, long total) {
				
			}
		});
	}

	/**
	 * 装载用户信息
	 */
	private void loadUserInfo() {
	    user = UserSession.getInstance().getUser();
		if (user != null) {  //登录
			String sex=user.getSex();
			TourLog.logDebug(sex);
			String phone=user.getPhone();
			headView.resetLoading();
			// The arrow marking the nickname row as editable is hidden once a nickname exists,
			// matching onClick, which opens the nickname screen only while the nickname is empty.
			if (!TextUtils.isEmpty(user.getNickName())) {
				nameImage.setVisibility(View.GONE);
			}
			nameText.setText(user.getNickName());

			// Any value other than "男", including an empty one, checks the female button; each
			// check here fires SexCheckedListener.
			if (sex.equals("男")) { // 性别
				maleRadio.setChecked(true);
			} else {
				femaleRadio.setChecked(true);
			}
			if(!phone.equals("")){
				//带*号的手机号
				String starPhoneNo=phone.substring(0, 3) + "****" + phone.substring(7);
				phoneText.setText(starPhoneNo);
			}
			headView.resetLoading();
			headView.setBitmapSource(user.getPhoto());
		} else {
			// With no logged-in user the avatar gets an empty source and the other views keep
			// their current contents.
			headView.resetLoading();
			headView.setBitmapSource("");
		}
		userLoaded = true;

	}
	/**
	 * 更新头像
	 */
	private void updatePhoto(String photoPate){
		CLModifyRequest request = new CLModifyRequest();
		request.setPhoto(photoPate);
		// Tagged UPDATEPERSONPHOTO, which getBaseEvent maps to a CLPersonPhotoEvent, so the
		// returned user entity replaces the stored one.
		ResponseWrapper responseWrapper = ResponseWrapper.create(this, false, CLLoginRespons.class,
				getBaseEvent("UPDATEPERSONPHOTO"));
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getUpdatePersonUrl(), request), responseWrapper);
	}

	/**
	 * 修改头像
	 */
	private void togglePhotoPopup() {
		// A new popup is built on every show; dismissing only hides the current one.
		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		} else {
			showPhotoPopup();
		}
	}

	/**
	 * 显示头像pop
	 */
	private void showPhotoPopup() {
		View view = getLayoutInflater().inflate(
				R.layout.update_head_portrait, null, false);
		photoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		photoPopup.setAnimationStyle(R.style.AnimationFade);
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		photoPopup.setTouchable(true);
		photoPopup.setFocusable(true);
		// Anchored to the bottom of the info_main view, spanning the full width.
		photoPopup.showAtLocation((View) findViewById(R.id.info_main), Gravity.BOTTOM
				| Gravity.RIGHT, 0, 0);
		// Any touch on the popup content dismisses it and clears the field; returning false leaves
		// the event unconsumed.
		view.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (photoPopup != null && photoPopup.isShowing()) {
					photoPopup.dismiss();
					photoPopup = null;
				}
				return false;
			}
		});
		photoPopup.showAsDropDown(updatePhotoLayout);
		LinearLayout cancel = (LinearLayout) view
				.findViewById(R.id.letme_dismiss); // 取消
		LinearLayout camera = (LinearLayout) view
				.findViewById(R.id.letme_takingPictures);// 照相
		LinearLayout gallery = (LinearLayout) view
				.findViewById(R.id.letme_select_from_album);// 相册
		// All three rows route to this activity's onClick, which starts the camera, opens the
		// album or dismisses the popup.
		cancel.setOnClickListener(this);
		camera.setOnClickListener(this);
		gallery.setOnClickListener(this);
	}

	@Override
	protected void setupTitle(String title, Boolean isShowTitlebar,
			int leftRsId, int rightRsId) {
		// The whole screen is inflated here rather than in onCreate, which only calls super; every
		// view lookup below depends on this setContentView.
		rootView = LayoutInflater.from(this).inflate(
				R.layout.person_data, null, false);
		setContentView(rootView);
		headView = (CLGlideHeadImageView) findViewById(R.id.person_head_view);
		nickNameLayout = (LinearLayout) findViewById(R.id.person_nickcheng_layout);
		nameText = (TextView) findViewById(R.id.person_name_text);
		maleRadio = (RadioButton) findViewById(R.id.person_sex_nan_radiobutton);
		femaleRadio = (RadioButton) findViewById(R.id.person_sex_nv_radiobutton);
		passwordLayout = (LinearLayout) findViewById(R.id.modify_password);
		bindingPhoneLayout = (LinearLayout) findViewById(R.id.person_layout_binding_phone);
		sexRadioGroup = (RadioGroup) findViewById(R.id.person_sex_radiogroup);
		nameImage = (ImageView) findViewById(R.id.person_name_image);
		phoneText = (TextView) findViewById(R.id.person_phone_num);
		updatePhotoLayout = (RelativeLayout) findViewById(R.id.to_person_update_photo);
		leftLayout = (LinearLayout) findViewById(R.id.person_left);
		loginSession = new LoginInfo();
		loginSession.load();
		// Only SERVER logins keep the change-password row; other login types hide it.
		if(loginSession.loginType != CLLoginType.SERVER){  // 第三方登录
			passwordLayout.setVisibility(View.GONE);
		}
		passwordLayout.setOnClickListener(this);
		bindingPhoneLayout.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		updatePhotoLayout.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		sexRadioGroup
				.setOnCheckedChangeListener(new SexCheckedListener());

	}

	class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The trimmed label text of the checked button is what gets sent as the new gender
			// value.
			if (checkedId == maleRadio.getId()) {
				maleRadio.setClickable(true);
				if (userLoaded) {
					String sex = maleRadio.getText().toString().trim();
					updateSex(sex);
				}

			} else if (checkedId == femaleRadio.getId()) {
				femaleRadio.setClickable(true);
				if (userLoaded) {
					String sex = femaleRadio.getText().toString().trim();
					updateSex(sex);
				}

			}

		}
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		return null;
	}

	@Override
	public CLBaseEvent getBaseEvent(String tag) {
		// Any tag other than UPDATEPERSONSEX yields a photo event, and updatePhoto relies on this
		// fallback.
		if (tag.equals("UPDATEPERSONSEX")) {
			return new CLPersonGenderEvent();
		} else {
			return new CLPersonPhotoEvent();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Album result: the picked Uri is resolved to a file path and checked to exist, then
			// sent to crop at 300 by 300 with request code 3; the crop output path replaces
			// photoPath.
			if (requestCode == 1) { // 相册选图
				if(data==null||"".equals(data)){
			        return;
			   }	
				Uri uri = data.getData();
				if (uri != null) {
					String realFilePath = CardTypeUtil.getFilePathFromUri(uri);
					if (TextUtils.isEmpty(realFilePath)) {
						ToastUtils.show(R.string.marked_words226);
						return;
					}
					File photoFile = new File(realFilePath);
					if (!photoFile.exists()) {
						ToastUtils.show(R.string.marked_words226);
						return;
					}
					Uri imgUri = Uri.fromFile(photoFile);
					photoPath = PictureSelector.getInstance().cropImage(this, imgUri, 300, 300,
							3);
				}
			} else if (requestCode == 2) { // 拍照
				// Camera result: the file at the path stored when the camera opened is cropped the
				// same way, and a missing file ends here without a message.
				if (!TextUtils.isEmpty(photoPath)) {
					File tempFile = new File(photoPath);
					if (!tempFile.exists()) {
						return;
					}
					Uri uri = Uri.fromFile(tempFile);
					photoPath = PictureSelector.getInstance().cropImage(this, uri, 300, 300,
							3);
				}
			} else if(requestCode == 3){ // 裁剪结果
				// A cancelled crop or missing path leaves the avatar untouched; otherwise the
				// cropped image shows locally before uploadAvatar completes.
				if (photoPath == null || resultCode != RESULT_OK) {
					return;
				}
				headView.resetLoading();
				headView.setBitmapSource(photoPath);
				
				uploadAvatar(photoPath);
				
				
			}else{
				// Any other request code restores the stored user's photo.
				headView.resetLoading();
				headView.setBitmapSource(user.getPhoto().equals("") ? "" : user
				.getPhoto());
			}
		} catch (Exception e) {
			// Clearing photoPath makes a later crop result return early at the request code 3
			// check.
			ToastUtils.show("图片加载失败,请稍后再试");
			photoPath = null;
			e.printStackTrace();
		}
		// The early returns above skip this call.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.person_left: // 左键返回
			onBackClicked();
			break;
		case R.id.to_person_update_photo: // 头像修改
			togglePhotoPopup();
			break;

		case R.id.person_nickcheng_layout: // 昵称
			if (TextUtils.isEmpty(user.getNickName())) {
				ActivityNavigator.startActivity(CLActivityNames.CLNICKNAMEACTIVITY);
			}
			break;
		case R.id.person_layout_binding_phone: // 绑定手机
			// Non-SERVER logins go straight to changing the phone number; SERVER logins first pass
			// the password check screen.
			if(loginSession.loginType != CLLoginType.SERVER){  // 第三方登录
				ActivityNavigator.startActivity(CLActivityNames.CLMODIFYPHONENUMACTIVITY);
			}else{
				ActivityNavigator.startActivity(CLActivityNames.CLVERIFIPASSWORDACTIVITY);
			}
			
			break;
		case R.id.modify_password:
			// 跳转到改密码activity
			ActivityNavigator.startActivity(CLActivityNames.CLMODIFYPASSWORDACTIVITY);
			break;

		case R.id.letme_takingPictures:// 照相
			// openCamera returns the path the photo is written to, kept for the request code 2
			// branch of onActivityResult.
			photoPath = ActivityNavigator.openCamera(2);
			break;
		case R.id.letme_select_from_album:// 相册
			// Request code 1 leads to the album branch of onActivityResult.
			PictureSelector.getInstance().openAlbum(1);
			break;
		case R.id.letme_dismiss:// 取消
			if (photoPopup != null && photoPopup.isShowing()) {
				photoPopup.dismiss();
			}
			break;
		default:
			break;

		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops view and state references once the base class has finished its teardown.
		headView=null;
		nameText=null;
		nickNameLayout=null;
		passwordLayout=null;
		sexRadioGroup=null;
		maleRadio=null;
		femaleRadio=null;
		bindingPhoneLayout=null;
		phoneText=null;
		updatePhotoLayout=null;
		leftLayout=null;
		user=null;
		photoPath=null;
		photoPopup=null;
		nameImage=null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so edits made in the nickname, phone or password screens show on
		// return.
		loadUserInfo();

	}
	/**
	 * 修改性别
	 */
	@Subscribe
	public void returnDataHandle(CLPersonGenderEvent responseEvent) {
		Object target = responseEvent.getTarget();
		if (target != null) {
			CLLoginRespons response = (CLLoginRespons) target;
			// Status 0 counts as success: a toast shows and the returned entity replaces the
			// session user; any non-null response sets userLoaded again.
			if(response.getStatus() == 0){
				ToastUtils.show(R.string.modify_suss);
				CLUserEntity entity=response.userEntity;
			    UserSession.getInstance().saveUser(entity);
			}
			userLoaded=true;
		}
	}
	/**
	 * 更新头像
	 */
	@Subscribe
	public void returnDataHandle(CLPersonPhotoEvent resposneEvent) {
		Object target = resposneEvent.getTarget();
		if (target != null) {
			CLLoginRespons response = (CLLoginRespons) target;
			// No toast here, because uploadAvatar already showed one when the upload succeeded.
			if(response.getStatus() == 0){
				CLUserEntity entity=response.userEntity;
				UserSession.getInstance().saveUser(entity);
			}
		}
	}

}
