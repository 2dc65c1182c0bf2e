/*
 * Edits a travel person's phone number. The field is prefilled from "travel_person_phone" and
 * capped at 11 characters. The title button returns the trimmed number under the same key only if
 * CardTypeUtil accepts it; otherwise it shows a toast and the screen stays open.
 */
package com.pritanex.activities.person.travel_person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

/**
 * 类名称：CLTravelPersonPhoneActivity 类描述：手机号设置
 *
 */
public class CLTravelPersonPhoneActivity extends CLBaseActivity {

	/**
	 * 编辑框控件
	 */
	private CLEditText phoneEdit = null;

	@Override
	protected void setupTitle(String pageTitle, Boolean request,
			int mainLayoutId, int titleLayoutId) {

		super.setupTitle(getString(R.string.phono_num), true,
				R.layout.travel_person_phone_activity,
				R.layout.full_name_title);
		phoneEdit = (CLEditText) findViewById(R.id.id_travel_person_phone_activity_edittext);
		// The 11-character cap limits input length only; the same hint string doubles as the error
		// toast in onClick.
		phoneEdit.setEditTextMaxLength(11);
		phoneEdit.setHint(R.string.marked_words1_1);
		TextView stateButton = (TextView) findViewById(R.id.id_full_name_title_state_button);
		stateButton.setOnClickListener(this);

		Bundle bundle = getIntentParams();
		if (bundle != null && bundle.containsKey("travel_person_phone")) {
			// A key mapped to null prefills the text "null" through String.valueOf; the cursor is
			// then placed at the end.
			phoneEdit.setText(new StringBuilder(String.valueOf(bundle.getString("travel_person_phone"))).toString());
			phoneEdit.setSelection(phoneEdit.getText().length());
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.id_full_name_title_state_button:

			String phone = phoneEdit.getEditableText().toString().trim();

			// Blank input and input that isValidPhoneNumber rejects both show the same toast and
			// keep the screen open; only a passing number is returned.
			if (TextUtils.isEmpty(phone)
					|| !CardTypeUtil.isValidPhoneNumber(phone)) {
				ToastUtils.show(R.string.marked_words1_1);
				return;
			}

			Bundle bundle = new Bundle();
			bundle.putString("travel_person_phone", phone);
			ActivityNavigator.finishWithResult(bundle);
			break;
		}
	}
}
