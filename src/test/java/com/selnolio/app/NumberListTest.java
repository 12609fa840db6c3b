/*
 * Tests of the list that a fresh install loads. loaded launches the app and answers the welcome
 * with the given button, or expects no welcome when given 0. It then waits until entries is set
 * and loadDialog is gone. ALL holds the rows in the order the adapter shows them.
 */
package com.selnolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberListTest extends Host {
	static final List<String> ALL = Arrays.asList("招商银行 95555", "中国电信 10000", "中国工商银行 95588",
			"中国建设银行 95533", "中国联通 10010", "中国移动 10086");

	/** Starts the app, passing a welcome with the button given, and waits for the list. */
	static kefu loaded(int welcomeButton) throws Exception {
		kefu app = launch();
		if (welcomeButton != 0) {
			press(dialogSaying("欢迎使用"), welcomeButton);
		}
		// entries alone is not enough: the loading dialog must also have closed.
		idleUntil(() -> app.entries != null && app.loadDialog == null);
		return app;
	}

	@Test
	public void welcomeOnFirstStartThenTheListInNameOrder() throws Exception {
		kefu first = launch();
		// Until the welcome is answered, nothing is loaded.
		assertEquals(0, first.listAdapter.getCount());
		press(dialogSaying("欢迎使用"), AlertDialog.BUTTON_NEGATIVE);
		idleUntil(() -> first.loadDialog == null);
		assertEquals(ALL, rows(first));
		assertEquals(View.GONE, first.splashText.getVisibility());

		// Negative left nothing recorded, so the second start shows the welcome again.
		kefu second = loaded(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ALL, rows(second));

		AlertDialog welcome = dialogSaying("欢迎使用");
		kefu third = loaded(0);
		// After positive, the third start shows no new welcome: the newest dialog holding that
		// text is still the second start's.
		assertSame(welcome, dialogSaying("欢迎使用"));
		assertEquals(ALL, rows(third));
	}

	@Test
	public void anEntrysDialogCallsAndCopiesItsKeys() throws Exception {
		kefu app = loaded(AlertDialog.BUTTON_POSITIVE);
		// The row position comes from ALL, since the list order matches it.
		app.listView.performItemClick(null, ALL.indexOf("中国联通 10010"), 0);
		press(dialogSaying("10010"), AlertDialog.BUTTON_POSITIVE);
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10010", call.getDataString());
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Positive only calls; nothing is copied.
		assertFalse(clipboard.hasPrimaryClip());

		View picture = app.listAdapter.getView(ALL.indexOf("中国移动 10086"), null, app.listView)
				.findViewById(R.id.item_picture);
		// The picture opens the same dialog; neutral copies, then calls.
		picture.performClick();
		press(dialogSaying("10086"), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("10086,0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("tel:10086", shadowOf(app).getNextStartedActivity().getDataString());
	}
}
