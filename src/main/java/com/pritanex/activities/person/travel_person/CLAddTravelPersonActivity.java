/*
 * Runs a form for adding a new travel person or editing one passed in through the intent bundle.
 * Name, certificate number and phone are each entered on a separate screen, and their results come
 * back through onActivityResult. Certificate type and birth date are chosen with in-place pickers,
 * and the chosen type controls whether the birth row is shown. Submit checks every field, then
 * sends an encrypted add or update request whose parsed response arrives as a
 * CLAddTravelPersonEvent in returnDataHandle, which hands the saved person back to the caller and
 * finishes.
 */
package com.pritanex.activities.person.travel_person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.pritanex.activities.person.travel_person.event.CLAddTravelPersonEvent;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.travel_person.CLAddTravelPersonRequestModel;
import com.pritanex.network.netdata.travel_person.CLAddTravelPersonResponseModel;
import com.pritanex.network.netdata.travel_person.CLTravelPersonDataInfo;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CLDateUtil;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.IdCardValidator;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;

public class CLAddTravelPersonActivity extends CLBaseActivity implements
		EventProducer {

	private TextView nameText = null;
	private TextView certificateText = null;
	private TextView certificateNumText = null;
	private TextView birthText = null;
	private TextView phoneText = null;
	private LinearLayout birthLayout;
	/**
	 * Display names in picker order; fillForm maps a stored card type to index type minus one, so
	 * type 1 shows the first entry and type 4 the fourth.
	 */
	private ArrayList<String> certificateTypes = null;

	private OptionsPickerView certificatePicker = null;

	/**
	 * Non-null only when an existing person was passed in; it switches the form to edit mode,
	 * makes submit use the update URL and supplies the id sent with it.
	 */
	CLTravelPersonDataInfo travelPerson = null;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bundle is read before super.onCreate so travelPerson is already in place for
		// fillForm, which setupTitle calls.
		Bundle bundle = getIntentParams();
		if (bundle != null) {
			if (bundle.containsKey("travelpersondatainfo")) {
				travelPerson = (CLTravelPersonDataInfo) bundle
						.getSerializable("travelpersondatainfo");
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupTitle(String title, Boolean hasTranslanteTitle,
			int resId, int titleResId) {
		// The caller's arguments are ignored; this form always uses its own title string, body
		// layout and title layout that holds the finish button.
		super.setupTitle(getString(R.string.marked_words184), true,
				R.layout.add_travel_person_activity,
				R.layout.add_travel_person_title);
		LinearLayout LinearLayout1 = (LinearLayout) findViewById(R.id.id_add_travel_person_activity_name_layout);// 姓名
		LinearLayout LinearLayout2 = (LinearLayout) findViewById(R.id.id_add_travel_person_activity_certificate_layout);// 证件类型
		LinearLayout LinearLayout3 = (LinearLayout) findViewById(R.id.id_add_travel_person_activity_certificate_num_layout);// 证件号码
		birthLayout = (LinearLayout) findViewById(R.id.id_add_travel_person_activity_date_birth_layout);// 出生日期
		LinearLayout LinearLayout5 = (LinearLayout) findViewById(R.id.id_add_travel_person_activity_phone_layout);// 手机
		LinearLayout1.setOnClickListener(this);
		LinearLayout2.setOnClickListener(this);
		LinearLayout3.setOnClickListener(this);
		birthLayout.setOnClickListener(this);
		LinearLayout5.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.id_add_travel_person_activity_name_text);
		certificateText = (TextView) findViewById(R.id.id_add_travel_person_activity_certificate_text);
		certificateNumText = (TextView) findViewById(R.id.id_add_travel_person_activity_certificate_num_text);
		birthText = (TextView) findViewById(R.id.id_add_travel_person_activity_date_birth_text);
		phoneText = (TextView) findViewById(R.id.id_add_travel_person_activity_phone_text);
		TextView finishBtn = ((TextView) findViewById(R.id.id_add_travel_person_title_finish_button));
		finishBtn.setOnClickListener(this);

		// The list is built only once, so a repeated setup keeps the same instance the certificate
		// picker already holds.
		if (certificateTypes == null) {
			certificateTypes = new ArrayList<String>();
			certificateTypes.add(getString(R.string.certificate_1));// "身份证"
			certificateTypes.add(getString(R.string.certificate_2));// 港澳通行证
			certificateTypes.add(getString(R.string.certificate_3));// 台湾通行证
			certificateTypes.add(getString(R.string.certificate_4));// 护照
		}

		// 填充表单
		fillForm();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All three sub-screens use request code 1, so results are told apart by the key their
		// bundle holds. Keys are checked in the order name, phone, certificate number, and only
		// the first one found is applied.
		Bundle bundle = getReturnData(data);

		if (bundle != null) {
			// 姓名
			if (bundle.containsKey("travel_person_name")) {
				nameText.setText(bundle.getString("travel_person_name"));
			}
			// 联系人电话
			else if (bundle.containsKey("travel_person_phone")) {
				phoneText.setText(bundle.getString("travel_person_phone"));
			} else if (bundle.containsKey("travel_person_certificate")) {
				certificateNumText.setText(bundle
						.getString("travel_person_certificate"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 填充给定的联系人数据到表单上
	 */
	private void fillForm() {
		// With no travelPerson the fields are left untouched and the form starts empty for adding.
		if (travelPerson != null) {
			// 姓名
			nameText.setText(travelPerson.getTravelName() + "");
			// 证件类型
			certificateText.setText(certificateTypes.get(travelPerson
					.getTravelCardType() - 1));// 0.身份证，1.港澳通行证2.台湾通行证3.护照
			// 证件号
			certificateNumText.setText(travelPerson.getTravelCardNo() + "");

			// 出生日期
			if (travelPerson.getTravelCardType() == 1)// 1.身份证
			{
				birthLayout.setVisibility(View.GONE);
			} else {
				birthLayout.setVisibility(View.VISIBLE);
				birthText.setText(travelPerson.getTravelBirth() + "");
			}
			// 手机
			phoneText.setText(travelPerson.getTravelPhone() + "");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// These three fields open separate screens and come back through onActivityResult; type
		// and birth use the pickers below instead.
		case R.id.id_add_travel_person_activity_name_layout:
			ActivityNavigator
					.startActivityForResult(CLActivityNames.TRAVEL_PERSON_NAME_ACTIVITY, null, 1);
			break;
		case R.id.id_add_travel_person_activity_certificate_layout:
			showCertificatePicker();
			break;
		case R.id.id_add_travel_person_activity_certificate_num_layout:
			ActivityNavigator
					.startActivityForResult(CLActivityNames.TRAVEL_PERSON_CERTIFICATE_ACTIVITY, null, 1);
			break;
		case R.id.id_add_travel_person_activity_date_birth_layout:
			showBirthPicker();
			break;
		case R.id.id_add_travel_person_activity_phone_layout:
			ActivityNavigator
					.startActivityForResult(CLActivityNames.TRAVEL_PERSON_PHONE_ACTIVITY, null, 1);
			break;
		case R.id.id_add_travel_person_title_finish_button:
			submit();
			break;
		}
	}

	/**
	 * 提交
	 */
	private void submit() {
		// 姓名
		String name = nameText.getText().toString();
		// Each check shows a toast and stops at the first failure, in the order name, type,
		// number, ID format, birth, phone. Text equal to the matching prompt string counts as
		// empty.
		if (TextUtils.isEmpty(name)
				|| name.equals(getString(R.string.marked_words179))) {
			ToastUtils.show(R.string.marked_words185);
			return;
		}

		// 证件类型
		String certificateType = certificateText.getText().toString();

		if (TextUtils.isEmpty(certificateType)
				|| certificateType.equals(getString(R.string.marked_words180))) {
			ToastUtils.show(R.string.marked_words180);
			return;
		}

		// 证件号
		String certificateNum = certificateNumText.getText().toString();
		if (TextUtils.isEmpty(certificateNum)
				|| certificateNum.equals(getString(R.string.marked_words181))) {
			ToastUtils.show(R.string.marked_words181);
			return;
		}
		// 判断身份证格式是否正确
		if (isInvalidCertificate(certificateType, certificateNum))
			return;
		// 生日
		String birth = birthText.getText().toString();
		// Birth is required only while its row is visible; when the row is hidden, whatever text
		// it holds is still put into the request.
		if ((TextUtils.isEmpty(birth) || birth
				.equals(getString(R.string.marked_words182)))
				&& birthLayout.getVisibility() == View.VISIBLE) {
			ToastUtils.show(R.string.marked_words182);
			return;
		}

		// 电话
		String phone = phoneText.getText().toString();
		if (TextUtils.isEmpty(phone)
				|| phone.equals(getString(R.string.marked_words1_1))) {
			ToastUtils.show(R.string.marked_words1_1);
			return;
		}

		// 创建请求模型
		CLAddTravelPersonRequestModel reqModel = new CLAddTravelPersonRequestModel();
		reqModel.setTravelBirth(birth);
		reqModel.setTravelCardNo(certificateNum);
		// 证件类型
		int cardType = CardTypeUtil.getCertificateIndex(this, certificateType);
		reqModel.setTravelCardType(cardType);
		// 姓名
		reqModel.setTravelName(name);
		// 手机
		reqModel.setTravelPhone(phone);
		// 访问的url
		String postFix = "";
		// 编辑出行人
		if (travelPerson != null) {
			reqModel.setTravelPerId(travelPerson.getId());

			postFix = ApiUrls.getUpdateTravelPerUrl();
		}
		// 添加出行人
		else {
			postFix = ApiUrls.getAddTravelPerUrl();
		}
		// 包装响应
		ResponseWrapper responseWrapper = ResponseWrapper.create(this, true,
				CLAddTravelPersonResponseModel.class, getBaseEvent());
		// 发送请求
		NetworkRequester.getInstance().sendJavaRequest(
				CLBaseRequest.createEncrypted(postFix, reqModel),
				responseWrapper);
	}

	/**
	 * 显示证件类型选择器
	 */
	private void showCertificatePicker() {
		// The picker is built on first use and kept, so later taps reuse it with its list and
		// listener already set.
		if (certificatePicker != null) {
			certificatePicker.d();
		} else {
			certificatePicker = new OptionsPickerView(this);
			certificatePicker.setTitle(getString(R.string.marked_words180));
			certificatePicker.setPicker(certificateTypes);
			// The first entry is preselected when the picker is created.
			certificatePicker.setSelectOptions(0);
			certificatePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

				@Override
				public void onOptionsSelect(int option1Index, int option2Index,
						int option3Index) {
					String certificate = certificateTypes.get(option1Index);
					certificateText.setText(certificate);
					// Index 0, the first certificate type, hides the birth row; any other index
					// shows it, matching the rule fillForm applies to stored type 1.
					if (option1Index > 0) {
						birthLayout.setVisibility(View.VISIBLE);
					} else {
						birthLayout.setVisibility(View.GONE);
					}

				}
			});

			certificatePicker.d();
		}
	}

	/**
	 * 显示出生日期选择器
	 */
	private void showBirthPicker() {
		// A new picker is built on every tap, so its range is recomputed each time.
		TimePickerView timePickerView = new TimePickerView(this,
				TimePickerView.Type.YEAR_MONTH_DAY);
		// The range spans 100 years ending at the year CLDateUtil.getBeforeYear gives: for year Y
		// it runs from Y-100 to Y, and the initial selection is month 1, day 1 of Y.
		int startYear = NumberUtils.parseInt(CLDateUtil.getBeforeYear() + "");
		int endYear = startYear - 100;
		timePickerView.setRange(endYear, startYear);
		timePickerView.setTime(CLDateUtil.getDateObj(startYear, 1, 1));

		timePickerView.a(true);
		timePickerView.b(true);

		timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				// The chosen date is formatted by CLDateUtil and shown as text; submit sends that
				// text unchanged as the birth value.
				String time = CLDateUtil.getFormatDate(date);
				birthText.setText(time + "");
			}
		});
		timePickerView.d();
	}

	/**
	 * 判断身份证是否正确
	 */
	protected  Boolean isInvalidCertificate(String certificateType,
			String certificateNum) {
		IdCardValidator idCardValidator = new IdCardValidator();

		// 0.身份证，1.港澳通行证2.台湾通行证3.护照
		if (certificateType.equals(getString(R.string.certificate_1))) {
			// The variable holds the validator's result, true for an accepted number, hence the
			// negation below.
			boolean isinvalid = idCardValidator.isValid(certificateNum);
			if (!isinvalid) {
				ToastUtils.show(R.string.marked_words181);
				return true;
			}
		}
		return false;
	}

	@Subscribe
	public void returnDataHandle(CLAddTravelPersonEvent e) {
		// A null model leaves the screen open; otherwise the saved person is returned to the
		// caller under add_travelperson and this activity finishes.
		CLAddTravelPersonResponseModel model = (CLAddTravelPersonResponseModel) e
				.getTarget();
		if (model != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("add_travelperson", model.getPersonEnt());
			ActivityNavigator.finishWithResult(bundle);
		}
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		// A new event is created on each call, so each request gets its own instance.
		return new CLAddTravelPersonEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String eventId) {
		// This overload returns no event for any id.
		return null;
	}
}
