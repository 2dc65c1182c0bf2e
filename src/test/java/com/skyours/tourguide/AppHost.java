package com.skyours.tourguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.utils.DraftStore;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.StubServer;

import im.fir.sdk.util.Md5Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Plays Android's part for the tests: starts the activities the app asks for (in order), runs the main
 * looper, and tells which screen is in front.
 */
public final class AppHost {

	/** A screen on the back stack: its controller, and the request code it was started for (-1: none). */
	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	private static final List<Screen> stack = new ArrayList<Screen>();

	/** An implicit intent the app started (gallery, camera, crop, dial, install, e-mail): another app's part. */
	private static class Asked {
		final Intent intent;
		final int requestCode;
		final Screen from;

		Asked(Intent intent, int requestCode, Screen from) {
			this.intent = intent;
			this.requestCode = requestCode;
			this.from = from;
		}
	}

	private static final List<Asked> asked = new ArrayList<Asked>();

	/** The app's running services, one of each class, and the latest start's id. */
	private static final Map<Class<? extends Service>, ServiceController<? extends Service>> services =
			new LinkedHashMap<Class<? extends Service>, ServiceController<? extends Service>>();
	private static int startId = 0;
	/** Whether the user has left the app for the home screen (see background). */
	private static boolean inBackground = false;

	/**
	 * Starts the backend stand-in and the app from its launcher (not a first launch), and returns the home
	 * screen once it shows.
	 */
	public static CLHomePageActivity startApp() throws Exception {
		StubServer.start();
		DraftStore.markFirstEntryDone(RuntimeEnvironment.getApplication());
		launch(CLMainActivity.class, new Intent(Intent.ACTION_MAIN));
		return waitFor(CLHomePageActivity.class);
	}

	/** Starts the app (see startApp) and logs in the user of that phone and password (added to the stand-in if new). */
	public static CLHomePageActivity startAppAs(String phone, String password) throws Exception {
		if (StubServer.start().accounts.byPhone(phone) == null) {
			StubServer.start().accounts.addUser(phone, password);
		}
		CLHomePageActivity home = startApp();
		logIn(phone, password);
		return home;
	}

	/** Logs that user in as the login screen does, and waits until the chat socket has logged in with the token. */
	public static void logIn(String phone, String password) throws Exception {
		final StubServer server = StubServer.start();
		final Accounts.User user = server.accounts.byPhone(phone);
		CLLoginManager.getInstance().setPassword(Md5Util.md5(password));
		CLLoginManager.getInstance().loginWithPhone(Md5Util.md5(password), phone);
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.chat.isLoggedIn(user);
			}
		});
	}

	/** Closes every screen (pause, stop, destroy), as leaving the app does, and stops the app's services. */
	public static void closeAll() {
		boolean front = !inBackground;
		while (!stack.isEmpty()) {
			ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1).controller;
			if (front) {
				controller.pause().stop();
				front = false;
			}
			controller.destroy();
		}
		asked.clear();
		for (Class<? extends Service> service : new ArrayList<Class<? extends Service>>(services.keySet())) {
			stopService(service);
		}
		if (inBackground) {
			foreground(true);
		}
	}

	/** The user goes to the home screen: the screen in front stops and the app is no longer in the foreground. */
	public static void background() {
		top().controller.pause().stop();
		foreground(false);
	}

	/** Android's record of whether the app's process is in the foreground. */
	private static void foreground(boolean foreground) {
		inBackground = !foreground;
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
	}

	/** Android's service starts: a service is created on its first start, then each start runs its onStartCommand. */
	@SuppressWarnings("unchecked")
	private static void startServices(List<Intent> starts) throws Exception {
		for (Intent intent : starts) {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			if (!services.containsKey(type)) {
				services.put(type, Robolectric.buildService(type, intent).create());
			}
		}
		runningServices();
		for (Intent intent : starts) {
			services.get(Class.forName(intent.getComponent().getClassName())).withIntent(intent).startCommand(0, ++startId);
		}
	}

	/** Whether that service of the app runs. */
	public static boolean running(Class<? extends Service> type) {
		return services.containsKey(type);
	}

	/** Android stops that service of the app (as when it needs the memory). */
	public static void stopService(Class<? extends Service> type) {
		services.remove(type).destroy();
		runningServices();
	}

	/** Tells the activity manager which of the app's services run. */
	private static void runningServices() {
		Application app = RuntimeEnvironment.getApplication();
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>();
		for (Class<? extends Service> type : services.keySet()) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(app, type);
			running.add(info);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
	}

	/** Launches a screen as Android would, and follows every screen it starts. */
	public static <T extends Activity> T launch(Class<T> screen, Intent intent) throws Exception {
		Screen below = top();
		if (below != null) {
			below.controller.pause().stop();
		}
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		stack.add(new Screen(controller, -1));
		followStarts();
		return controller.get();
	}

	/**
	 * Plays the activity manager: starts, in order, the screens the app has asked for (pausing and stopping
	 * the one below), and when the screen in front has finished, hands its result to the one below, resumes
	 * that one and destroys the finished one.
	 */
	@SuppressWarnings("unchecked")
	public static void followStarts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> serviceStarts = new ArrayList<Intent>();
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			serviceStarts.add(service);
		}
		startServices(serviceStarts);
		Map<Intent, Integer> requestCodes = new IdentityHashMap<Intent, Integer>();
		ShadowActivity.IntentForResult forResult;
		while ((forResult = shadowOf(app).getNextStartedActivityForResult()) != null) {
			requestCodes.put(forResult.intent, forResult.requestCode);
		}
		List<Intent> starts = new ArrayList<Intent>();
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			starts.add(0, next);	// the shadow hands out the latest first
		}
		for (Intent started : starts) {
			Integer requestCode = requestCodes.get(started);
			Intent intent = copy(started);
			if (intent.getComponent() == null) {
				asked.add(new Asked(intent, requestCode == null ? -1 : requestCode, top()));
				continue;
			}
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Screen task = singleTask(screen);
			if (task != null) {
				bringToFront(task, intent);
				continue;
			}
			Screen below = top();
			if (inBackground) {
				foreground(true);
			} else if (below != null) {
				below.controller.pause().stop();
			}
			stack.add(new Screen(Robolectric.buildActivity(screen, intent).setup(), requestCode == null ? -1 : requestCode));
		}
		finishTop();
	}

	/** The open screen of that class when the manifest makes it a singleTask screen, else null. */
	private static Screen singleTask(Class<? extends Activity> screen) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
		if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
			for (Screen open : stack) {
				if (screen.isInstance(open.controller.get()) && !open.controller.get().isFinishing()) {
					return open;
				}
			}
		}
		return null;
	}

	/** Android's singleTask launch: the screens above it close, it gets the intent (onNewIntent) and resumes. */
	private static void bringToFront(Screen task, Intent intent) {
		List<Screen> above = new ArrayList<Screen>(stack.subList(stack.indexOf(task) + 1, stack.size()));
		stack.removeAll(above);
		if (above.isEmpty()) {
			task.controller.newIntent(intent);
			return;
		}
		above.get(above.size() - 1).controller.pause();
		task.controller.restart().newIntent(intent).resume();
		for (int i = above.size() - 1; i >= 0; i--) {
			above.get(i).controller.get().finish();
			if (i == above.size() - 1) {
				above.get(i).controller.stop();
			}
			above.get(i).controller.destroy();
		}
	}

	/** The latest implicit intent the app started with that action, not answered yet, or null. */
	public static Intent asked(String action) {
		int index = lastAsked(action);
		return index < 0 ? null : asked.get(index).intent;
	}

	/**
	 * Answers the latest implicit intent with that action as the other app does when it closes: the screen that
	 * asked gets the result for its request code (stopped and restarted around it, as Android does).
	 */
	public static void answer(String action, int resultCode, Intent data) throws Exception {
		Asked question = asked.remove(lastAsked(action));
		if (question.requestCode >= 0 && question.from == top()) {
			question.from.controller.pause().stop();
			deliverResult(question.from, question.requestCode, resultCode, copy(data));
			question.from.controller.restart().resume();
		}
		settle();
	}

	private static int lastAsked(String action) {
		int index = asked.size() - 1;
		while (index >= 0 && !action.equals(asked.get(index).intent.getAction())) {
			index--;
		}
		return index;
	}

	/** A copy of the intent as Android hands one on: written to a Parcel and read back. */
	private static Intent copy(Intent intent) {
		if (intent == null) {
			return null;
		}
		Parcel parcel = Parcel.obtain();
		try {
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			return Intent.CREATOR.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}

	private static void deliverResult(Screen to, int requestCode, int resultCode, Intent data) throws Exception {
		Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		onActivityResult.setAccessible(true);
		onActivityResult.invoke(to.controller.get(), requestCode, resultCode, data);
	}

	private static Screen top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	private static void finishTop() throws Exception {
		while (stack.size() > 1 && top().controller.get().isFinishing()) {
			Screen finished = stack.remove(stack.size() - 1);
			Activity activity = finished.controller.get();
			finished.controller.pause();
			Screen below = top();
			if (finished.requestCode >= 0) {
				deliverResult(below, finished.requestCode, shadowOf(activity).getResultCode(),
						copy(shadowOf(activity).getResultIntent()));
			}
			if (!below.controller.get().isFinishing()) {
				below.controller.restart().resume();
			}
			finished.controller.stop().destroy();
		}
	}

	/** Runs the looper (following started screens) until the condition holds. */
	public static void until(final Callable<Boolean> condition) throws Exception {
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				followStarts();
				return condition.call();
			}
		});
	}

	/** Runs what is due on the looper and starts the screens asked for. */
	public static void settle() throws Exception {
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				followStarts();
				return true;
			}
		});
	}

	/** The parameters a screen was opened with (the app's "params" extra). */
	public static Bundle params(Activity screen) {
		return screen.getIntent().getBundleExtra("params");
	}

	/** The web view of that screen that has been asked to load that page, once it has. */
	public static WebView page(final Activity screen, final String url) throws Exception {
		final WebView[] found = new WebView[1];
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (WebView view : find(screen.getWindow().getDecorView(), WebView.class)) {
					if (url.equals(shadowOf(view).getLastLoadedUrl())) {
						found[0] = view;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** The page goes to that address (a tap on a link, a form sent): its web view's client is asked first. */
	public static void follow(WebView page, String url) throws Exception {
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
		settle();
	}

	/** The address of the picture that app image view has been asked to show (null: its default picture). */
	public static String imageSource(View image) throws Exception {
		Field source = CLGlideImageView.class.getDeclaredField("source");
		source.setAccessible(true);
		return (String) source.get(image);
	}

	/** The user scrolls the list to its end and lets go: a paged list then asks for its next page. */
	public static <T extends AbsListView & AbsListView.OnScrollListener> void scrollToEnd(T list) {
		int count = list.getAdapter().getCount();
		list.onScroll(list, 1, count - 1, count);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Runs the looper until the list holds that many rows (a paged list's header and footer aside). */
	public static void rowsBecome(final ListView list, final int rows) throws Exception {
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null
						&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
			}
		});
	}

	/** Runs the looper until the latest toast says that. */
	public static void untilToast(final String text) throws Exception {
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** A picture file (PNG, one colour) in the app's files, as a camera or gallery app would hand over. */
	public static File picture(String name, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return picture;
	}

	/** Pictures on the device: the MediaStore rows point at picture files written here. */
	public static List<String> devicePictures(int count) throws Exception {
		final List<String> paths = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			paths.add(AppHost.picture("camera" + i + ".png", 80 + i, 60).getAbsolutePath());
		}
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
				for (String path : paths) {
					rows.addRow(new Object[] { path, "Camera" });
				}
				return rows;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		return paths;
	}

	/** Runs the looper until that screen is in front, and returns it. */
	public static <T extends Activity> T waitFor(final Class<T> screen) throws Exception {
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.isInstance(current());
			}
		});
		return screen.cast(current());
	}

	/** The screen in front. */
	public static Activity current() {
		return ActivityNavigator.getCurrentActivity();
	}

	/** The texts of the visible TextViews of the screen in front, in layout order. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of the visible TextViews under the view, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	/** The views of that class under the root, in layout order (visible or not). */
	public static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		find(root, type, found);
		return found;
	}

	private static <T extends View> void find(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				find(group.getChildAt(i), type, found);
			}
		}
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
