/*
 * Starts the lock-screen app under Robolectric as the launcher would, and prints its state after
 * each tap. open sets up the package's launch activity, then builds LockScreenService from the
 * Intent that the activity started. tap clicks the switcher and delivers the activity's next
 * service Intent to that same service. picture, islocked and keyguardDisabled read back the shown
 * drawable, the saved islocked flag and the service's keyguard lock, and all need open first.
 */
package com.melnoria.disablelockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app as Android would: mvn test -Dtest=AppStart -Dtaps=N */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	Activity activity;
	ServiceController<LockScreenService> service;

	void open() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melnoria.disablelockscreen");
		// The class name comes from the launch Intent, so the test follows the manifest instead of
		// naming the activity.
		activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		service = Robolectric.buildService(LockScreenService.class, shadowOf(activity).getNextStartedService())
				.create().startCommand(0, 1);
	}

	void tap() {
		activity.findViewById(R.id.switcher).performClick();
		// Each tap starts the service again; its Intent goes to the existing service with start id
		// 2 on every tap.
		service.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
	}

	int picture() {
		// Robolectric's ViewAnimator shadow keeps its own index: each picture lands in the second child
		ImageView shown = (ImageView) ((ImageSwitcher) activity.findViewById(R.id.switcher)).getChildAt(1);
		return shadowOf(shown.getDrawable()).getCreatedFromResId();
	}

	boolean islocked() {
		// Mode 0 is MODE_PRIVATE; the default false is returned when the flag was never saved.
		return activity.getSharedPreferences("conf", 0).getBoolean("islocked", false);
	}

	boolean keyguardDisabled() {
		// Reads the service's private mKeyguardLock field by reflection; the shadow reports not
		// enabled once the keyguard was disabled through that lock.
		return !shadowOf((android.app.KeyguardManager.KeyguardLock) ReflectionHelpers.getField(service.get(),
				"mKeyguardLock")).isEnabled();
	}

	void print(String step) {
		System.out.println(step + ": picture " + (picture() == R.drawable.lock ? "lock" : "unlock") + ", islocked "
				+ islocked() + ", keyguard disabled " + keyguardDisabled());
	}

	@Test
	public void run() throws Exception {
		open();
		print("opened");
		// Tap count from -Dtaps; 0 when it is unset or not a number.
		int taps = Integer.getInteger("taps", 0);
		for (int i = 1; i <= taps; i++) {
			tap();
			print("tap " + i);
		}
	}
}
