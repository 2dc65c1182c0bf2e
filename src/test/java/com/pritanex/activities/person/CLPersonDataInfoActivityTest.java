package com.pritanex.activities.person;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.activities.person.motifpassword.CLModifyPasswordActivity;
import com.pritanex.activities.person.motifphone.CLModifyPhoneNumActivity;
import com.pritanex.activities.person.motifphone.CLVerifiPassWordActivity;
import com.pritanex.activities.person.nickname.CLNickNameActivity;
import com.pritanex.utils.ImageUtil;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import im.fir.sdk.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/** The profile screen, from the person centre: gender, avatar, nickname, password and phone. */
@RunWith(RobolectricTestRunner.class)
public class CLPersonDataInfoActivityTest {

	private StubServer server;
	private Activity home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	/** Starts the app as a new user and opens the profile from the person centre. */
	private Activity openProfile(String phone, String password) throws Exception {
		home = AppHost.startAppAs(phone, password);
		home.findViewById(R.id.id_butler_fragment_title_my_icon).performClick();
		home.findViewById(R.id.id_home_person_data_lineayout).performClick();
		return AppHost.waitFor(CLPersonDataInfoActivity.class);
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private String stored(String phone, String field) {
		return server.accounts.byPhone(phone).entity().get(field).getAsString();
	}

	@Test
	public void choosingAGenderStoresIt() throws Exception {
		Activity profile = openProfile("13500000001", "profile1");

		profile.findViewById(R.id.person_sex_nan_radiobutton).performClick();
		AppHost.untilToast(profile.getString(R.string.modify_suss));
		assertEquals("男", stored("13500000001", "sex"));
		assertEquals("男", UserSession.getInstance().getUser().getSex());
	}

	@Test
	public void aPictureFromTheAlbumCroppedBecomesTheAvatar() throws Exception {
		Activity profile = openProfile("13500000002", "profile2");
		File picture = AppHost.picture("me.png", 60, 40);

		profile.findViewById(R.id.to_person_update_photo).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.letme_select_from_album).performClick();
		AppHost.settle();
		AppHost.answer(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// the crop app writes the cropped picture where it is asked to
		Uri cropped = AppHost.asked("com.android.camera.action.CROP").getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		AppHost.picture("cropped.png", 30, 30).renameTo(new File(cropped.getPath()));
		byte[] uploaded = ImageUtil.readScaledJpegBytes(cropped.getPath(), 70);
		AppHost.answer("com.android.camera.action.CROP", Activity.RESULT_OK, new Intent());

		AppHost.untilToast(profile.getString(R.string.upload_suss));
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !stored("13500000002", "photo").isEmpty()
						&& UserSession.getInstance().getUser().getPhoto().equals(stored("13500000002", "photo"));
			}
		});
		// the photo is the uploaded picture's link, which gives it back
		String link = stored("13500000002", "photo");
		InputStream in = new URL(link).openStream();
		assertArrayEquals(uploaded, StubServer.readAll(in));
		in.close();
		profile.findViewById(R.id.person_left).performClick();
		assertSame(home, AppHost.waitFor(home.getClass()));
		assertEquals(link, AppHost.imageSource(home.findViewById(R.id.id_home_person_data_personal_head)));
	}

	@Test
	public void anAccountWithoutANicknameGetsOneTheScreenAccepts() throws Exception {
		Activity profile = openProfile("13500000003", "profile3");
		assertEquals("", stored("13500000003", "nickName"));

		profile.findViewById(R.id.person_nickcheng_layout).performClick();
		Activity nickname = AppHost.waitFor(CLNickNameActivity.class);
		type(nickname, R.id.nickname_edittext, "");
		nickname.findViewById(R.id.id_nickname_ensure).performClick();
		assertEquals(nickname.getString(R.string.nickname_noisnull), ShadowToast.getTextOfLatestToast());
		type(nickname, R.id.nickname_edittext, "小明@家");
		nickname.findViewById(R.id.id_nickname_ensure).performClick();
		assertEquals("禁止输入特殊字符", ShadowToast.getTextOfLatestToast());
		type(nickname, R.id.nickname_edittext, "一二三四五六七八九");
		nickname.findViewById(R.id.id_nickname_ensure).performClick();
		assertEquals(nickname.getString(R.string.nickname_changdu), ShadowToast.getTextOfLatestToast());

		type(nickname, R.id.nickname_edittext, "小明");
		nickname.findViewById(R.id.id_nickname_ensure).performClick();
		AppHost.untilToast(nickname.getString(R.string.modify_suss));
		assertSame(profile, AppHost.waitFor(CLPersonDataInfoActivity.class));
		assertEquals("小明", stored("13500000003", "nickName"));
		assertEquals("小明", ((TextView) profile.findViewById(R.id.person_name_text)).getText().toString());
		// with a nickname, the row opens nothing
		profile.findViewById(R.id.person_nickcheng_layout).performClick();
		AppHost.settle();
		assertSame(profile, AppHost.current());
	}

	@Test
	public void theOldPasswordIsCheckedThenTheNewOneLogsIn() throws Exception {
		Activity profile = openProfile("13500000004", "profile4");
		profile.findViewById(R.id.modify_password).performClick();
		Activity password = AppHost.waitFor(CLModifyPasswordActivity.class);

		type(password, R.id.id_retrieve_password_activity_password_text1, "notmine4");
		type(password, R.id.id_retrieve_password_activity_password_text2, "newpass4");
		password.findViewById(R.id.id_password_ensure).performClick();
		AppHost.untilToast(password.getString(R.string.marked_words114));

		type(password, R.id.id_retrieve_password_activity_password_text1, "profile4");
		password.findViewById(R.id.id_password_ensure).performClick();
		AppHost.untilToast(password.getString(R.string.modify_suss));
		assertSame(profile, AppHost.waitFor(CLPersonDataInfoActivity.class));

		CLLoginManager.getInstance().logout();
		CLLoginManager.getInstance().loginWithPhone(Md5Util.md5("profile4"), "13500000004");
		AppHost.untilToast(profile.getString(R.string.marked_words100));
		AppHost.logIn("13500000004", "newpass4");
	}

	@Test
	public void theNewPhoneNeedsItsTextedCode() throws Exception {
		server.accounts.addUser("13500000006", "someone6");
		Activity profile = openProfile("13500000005", "profile5");
		profile.findViewById(R.id.person_layout_binding_phone).performClick();
		Activity verify = AppHost.waitFor(CLVerifiPassWordActivity.class);
		type(verify, R.id.person_modify_password, "notmine5");
		verify.findViewById(R.id.id_phonenum_ensure).performClick();
		assertEquals(verify.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
		type(verify, R.id.person_modify_password, "profile5");
		verify.findViewById(R.id.id_phonenum_ensure).performClick();
		Activity phone = AppHost.waitFor(CLModifyPhoneNumActivity.class);

		// a phone of another account gets no code: the button is offered again
		type(phone, R.id.person_modify_new_phonenum, "13500000006");
		final TextView send = (TextView) phone.findViewById(R.id.person_send_yanzheng_ma);
		send.performClick();
		assertEquals(phone.getString(R.string.marked_words24), send.getText().toString());
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return send.getText().toString().equals(send.getContext().getString(R.string.marked_words25));
			}
		});
		assertNull(server.accounts.lastCode("13500000006", 3));

		// digits 4-7 repeat later in the number: only those four are masked
		type(phone, R.id.person_modify_new_phonenum, "13512351235");
		send.performClick();
		AppHost.untilToast(phone.getString(R.string.marked_words23));
		String code = server.accounts.lastCode("13512351235", 3);
		// a second tap while the countdown runs texts no second code
		send.performClick();
		AppHost.settle();
		assertEquals(code, server.accounts.lastCode("13512351235", 3));
		type(phone, R.id.person_modify_yanzheng_ma, code.substring(1) + code.charAt(0) + "0");
		phone.findViewById(R.id.id_phonenum_ensure).performClick();
		AppHost.untilToast(phone.getString(R.string.marked_words101));

		type(phone, R.id.person_modify_yanzheng_ma, code);
		phone.findViewById(R.id.id_phonenum_ensure).performClick();
		AppHost.untilToast(phone.getString(R.string.modify_suss));
		assertNull(server.accounts.byPhone("13500000005"));
		assertEquals("13512351235", stored("13512351235", "phone"));
		AppHost.waitFor(CLVerifiPassWordActivity.class).findViewById(R.id.title_return_btn).performClick();
		assertSame(profile, AppHost.waitFor(CLPersonDataInfoActivity.class));
		assertEquals("135****1235", ((TextView) profile.findViewById(R.id.person_phone_num)).getText().toString());
		assertEquals(View.VISIBLE, profile.findViewById(R.id.person_phone_num).getVisibility());
	}
}
