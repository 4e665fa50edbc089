/*
 * Checks through AppStart that the picture, the saved islocked flag and the keyguard move
 * together. A fresh start shows unlock with the keyguard disabled, and a saved lock shows lock and
 * keeps the keyguard. Each tap flips all three, and destroying the service enables the keyguard
 * again.
 */
package com.melnoria.disablelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	AppStart app = new AppStart();

	@Test
	public void openingShowsUnlockAndDisablesKeyguard() throws Exception {
		app.open();
		assertEquals(R.drawable.unlock, app.picture());
		assertTrue(app.keyguardDisabled());
	}

	@Test
	public void savedLockShowsLockAndKeepsKeyguard() throws Exception {
		// Written before open so the app reads it at startup; commit writes synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("conf", 0).edit().putBoolean("islocked", true).commit();
		app.open();
		assertEquals(R.drawable.lock, app.picture());
		assertFalse(app.keyguardDisabled());
	}

	@Test
	public void tapsFlipPictureSavedValueAndKeyguard() throws Exception {
		app.open();
		app.tap();
		assertEquals(R.drawable.lock, app.picture());
		assertTrue(app.islocked());
		assertFalse(app.keyguardDisabled());
		app.tap();
		assertEquals(R.drawable.unlock, app.picture());
		assertFalse(app.islocked());
		assertTrue(app.keyguardDisabled());
	}

	@Test
	public void destroyingServiceReenablesKeyguard() throws Exception {
		app.open();
		app.service.destroy();
		assertFalse(app.keyguardDisabled());
	}
}
