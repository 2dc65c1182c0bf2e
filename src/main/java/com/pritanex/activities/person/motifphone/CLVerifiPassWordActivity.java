/*
 * Asks the user to re-enter their current password before the phone-change screen opens. It takes
 * the lowercase MD5 hex of the typed text and compares it with the password held by
 * CLLoginManager. A match opens CLModifyPhoneNumActivity; otherwise a toast is shown.
 */
package com.pritanex.activities.person.motifphone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import im.fir.sdk.util.Md5Util;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.CLActivityNames;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

/**
 * 校验密码
 * 
 */
public class CLVerifiPassWordActivity extends CLBaseActivity {

	private CLEditText passwordEdit = null;
	private Button ensureButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupTitle(String subject, Boolean showBack, int layoutId,
			int flags) {
		super.setupTitle(getString(R.string.change_phone_num), true,
				R.layout.verifi_password, flags);
		passwordEdit = (CLEditText) findViewById(R.id.person_modify_password);
		ensureButton = (Button) findViewById(R.id.id_phonenum_ensure);

		ensureButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.id_phonenum_ensure:
			String passwordString = passwordEdit.getText().toString().trim();
			verifyPassword(passwordString);
		}
	}

	/**
	 * 核实当前密码
	 */
	@SuppressLint("DefaultLocale")
	private void verifyPassword(String password) {
		// The input is already trimmed, so whitespace-only entries also reach this empty check.
		if (password.equals("")) {
			ToastUtils.show(R.string.marked_words2_6);
		} else {
			
			// The hash is lowercased and compared by exact string equality, so the stored value
			// matches only if it is also lowercase MD5 hex.
			String oldPassword = Md5Util.md5(password).toLowerCase();
			if (oldPassword.equals(CLLoginManager.getInstance().getPassword())) {
				ActivityNavigator.startActivity(CLActivityNames.CLMODIFYPHONENUMACTIVITY);
			}else {
				ToastUtils.show(R.string.input_password);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		passwordEdit = null;
		ensureButton = null;
	}
}
