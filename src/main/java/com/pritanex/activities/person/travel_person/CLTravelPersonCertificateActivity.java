/*
 * Edits a travel person's certificate number. The field is prefilled from
 * "travel_person_certificate" in the intent. The title button returns the trimmed text under the
 * same key, or shows a hint toast and stays open when the text is empty.
 */
package com.pritanex.activities.person.travel_person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

/**
 * 类名称：CLTravelPersonCertificateActivity
 * 类描述：证件号
 *
 */
public class CLTravelPersonCertificateActivity extends CLBaseActivity {

	/**
	 * 证件号编辑框
	 */
	private CLEditText certificateEdit = null;

	@Override
	protected void setupTitle(String pageTitle, Boolean request,
			int mainLayoutId, int titleLayoutId) {

		super.setupTitle(getString(R.string.certificate_num), true,
				R.layout.travel_person_certificate_activity,
				R.layout.full_name_title);
		certificateEdit = (CLEditText) findViewById(R.id.id_travel_person_certificate_activity_edittext);
		// Input is capped at 18 characters; the same hint string is reused as the error toast in
		// onClick.
		certificateEdit.setEditTextMaxLength(18);
		certificateEdit.setHint(R.string.marked_words181);
		TextView stateButton = (TextView) findViewById(R.id.id_full_name_title_state_button);
		stateButton.setOnClickListener(this);

		Bundle bundle = getIntentParams();
		if (bundle != null && bundle.containsKey("travel_person_certificate")) {
			// If the key maps to null, String.valueOf yields the text "null"; the cursor is then
			// placed at the end of the prefilled text.
			certificateEdit.setText(new StringBuilder(String.valueOf(bundle.getString("travel_person_certificate"))).toString());
			certificateEdit.setSelection(certificateEdit.getText().length());
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.id_full_name_title_state_button:

			// Text that is only whitespace counts as empty after trim; no other check is made
			// before returning.
			String name = certificateEdit.getEditableText().toString().trim();

			if (TextUtils.isEmpty(name)) {
				ToastUtils.show(R.string.marked_words181);
				return;
			}

			Bundle bundle = new Bundle();
			bundle.putString("travel_person_certificate", name);
			ActivityNavigator.finishWithResult(bundle);
			break;
		}
	}
}
