/*
 * Menu and Back tests on a loaded list. Menu positions 3, 4 and 5 open feedback through an
 * ACTION_SENDTO intent, the about dialog and the exit dialog. checkExitDialog tries the exit
 * buttons in the order negative, neutral, positive, because positive finishes the activity and
 * nothing can follow it. Back first hides a visible dialer and only otherwise reaches the exit
 * dialog.
 */
package com.selnolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends Host {

	/** Opens the exit dialog from the menu or with Back. */
	static void openExit(kefu app, boolean back) throws Exception {
		if (back) {
			// onKeyDown is called directly with a down event, so no window dispatch is involved.
			app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			menu(app, 5);
		}
	}

	/** Presses each button of the exit dialog, and checks what it does. */
	static void checkExitDialog(kefu app, boolean back) throws Exception {
		openExit(app, back);
		// Each open shows a new dialog, so the latest one is the exit dialog just opened.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(app.dialogShowing);
		assertFalse(app.isFinishing());

		openExit(app, back);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertFalse(app.dialogShowing);
		// getNextStartedActivity removes the intent it returns, so later checks see only newer
		// starts.
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

		openExit(app, back);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(app.isFinishing());
	}

	@Test
	public void feedbackSendsAMessage() throws Exception {
		kefu app = NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		menu(app, 3);
		assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void aboutCountsTheNumbersAndShowsTheirStamp() throws Exception {
		kefu app = NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		menu(app, 4);
		assertTrue(app.dialogShowing);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// 6个 is the count of the six default entries; on a fresh install the stamp after it is
		// versionSuffix.
		assertTrue(shadowOf(about).getMessage().toString().endsWith("6个\n号码上次更新:20" + kefu.versionSuffix));
		press(about, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(app.dialogShowing);
	}

	@Test
	public void exitFinishesGoesHomeOrStays() throws Exception {
		kefu app = NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		checkExitDialog(app, false);
	}

	@Test
	public void backHidesTheDialerElseAsksToExit() throws Exception {
		kefu app = NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		View dialer = app.findViewById(R.id.non_drawer_dtmf_dialer);
		dialer.setVisibility(View.VISIBLE);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		openExit(app, true);
		assertEquals(View.GONE, dialer.getVisibility());
		// The latest dialog is unchanged: with the dialer showing, Back only hid it and opened no
		// exit dialog.
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

		dialer.setVisibility(View.VISIBLE);
		long now = SystemClock.uptimeMillis();
		// A down touch on the list, at x 250 and y 10, hides the dialer too.
		app.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 10, 0));
		assertEquals(View.GONE, dialer.getVisibility());

		// Keys other than Back are not consumed.
		assertFalse(app.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The dialer is gone now, so each Back in checkExitDialog opens the exit dialog.
		checkExitDialog(app, true);
	}
}
