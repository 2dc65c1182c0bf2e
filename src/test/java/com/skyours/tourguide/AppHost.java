package com.skyours.tourguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.utils.DraftStore;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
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

	/** Closes every screen (pause, stop, destroy), as leaving the app does. */
	public static void closeAll() {
		boolean front = true;
		while (!stack.isEmpty()) {
			ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1).controller;
			if (front) {
				controller.pause().stop();
				front = false;
			}
			controller.destroy();
		}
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
		for (Intent intent : starts) {
			if (intent.getComponent() == null) {
				continue;
			}
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Screen below = top();
			if (below != null) {
				below.controller.pause().stop();
			}
			Integer requestCode = requestCodes.get(intent);
			stack.add(new Screen(Robolectric.buildActivity(screen, intent).setup(), requestCode == null ? -1 : requestCode));
		}
		finishTop();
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
				Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
				onActivityResult.setAccessible(true);
				onActivityResult.invoke(below.controller.get(), finished.requestCode,
						shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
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
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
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
