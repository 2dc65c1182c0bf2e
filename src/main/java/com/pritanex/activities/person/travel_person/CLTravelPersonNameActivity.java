/*
 * Edits a travel person's name. The field is prefilled from "travel_person_name", capped at 20
 * characters, and the soft keyboard is requested after a delay. The title button returns the
 * trimmed name under the same key, or shows a toast and stays open when the name is blank.
 */
package com.pritanex.activities.person.travel_person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类名称：CLTravelPersonNameActivity 类描述：姓名设置的Activity
 *
 */
public class CLTravelPersonNameActivity extends CLBaseActivity {

	/**
	 * 名字编辑框
	 */
	private CLEditText nameEdit = null;

	@Override
	protected void setupTitle(String pageTitle, Boolean request,
			int mainLayoutId, int titleLayoutId) {

		super.setupTitle(getString(R.string.travel_person_name), true,
				R.layout.full_name_activity, R.layout.full_name_title);
		nameEdit = (CLEditText) findViewById(R.id.id_full_name_activity_edittext);
		nameEdit.setEditTextMaxLength(20);
		TextView stateButton = (TextView) findViewById(R.id.id_full_name_title_state_button);
		stateButton.setOnClickListener(this);

		Bundle bundle = getIntentParams();
		// The keyboard request runs on a java.util.Timer thread 500 ms after setup, whether or not
		// a name was passed in.
		new Timer().schedule(new TimerTask() {

			@Override
			public void run() {

				((InputMethodManager) nameEdit.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.showSoftInput(nameEdit, 0);// 显示输入法

			}
		}, 500);
		if (bundle != null && bundle.containsKey("travel_person_name")) {
			// A key mapped to null prefills the text "null", since String.valueOf turns null into
			// that string; the cursor then goes to the end.
			nameEdit.setText(new StringBuilder(String.valueOf(bundle.getString("travel_person_name"))).toString());
			nameEdit.setSelection(nameEdit.getText().length());
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.id_full_name_title_state_button:

			// Trimming means a name of only spaces is rejected with the toast below.
			String name = nameEdit.getEditableText().toString().trim();

			if (TextUtils.isEmpty(name)) {
				ToastUtils.show(R.string.marked_words185);
				return;
			}

			Bundle bundle = new Bundle();
			bundle.putString("travel_person_name", name);
			ActivityNavigator.finishWithResult(bundle);
			break;
		}
	}
}
