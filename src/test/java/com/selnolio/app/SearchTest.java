/*
 * Search tests. Each query goes to a Searchable activity built with an ACTION_SEARCH intent, as
 * the system search dialog would send it. The tests then check the loaded kefu's list, its
 * dialerField, the recent-query provider and the analytics log.
 */
package com.selnolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Host {

	/** Sends the query to Searchable as the search dialog does. */
	static void search(String query) {
		Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
		Robolectric.buildActivity(Searchable.class, intent).setup();
	}

	@Test
	public void searchListsTheNamesHoldingEveryCharacterAndRemembersTheQuery() throws Exception {
		kefu app = NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		search("银 行");
		// Each space-separated character must appear in a name, so 银 and 行 keep just the three
		// bank rows, in their list order.
		assertEquals(Arrays.asList("招商银行 95555", "中国工商银行 95588", "中国建设银行 95533"), rows(app));
		assertEquals("银 行", app.dialerField.getText().toString());
		// The query is saved in the background, so the provider is polled until the query for 银
		// gives one row.
		idleUntil(() -> {
			Cursor recent = app.getContentResolver().query(
					Uri.parse("content://com.selnolio.app.MySuggestionProvider/search_suggest_query"),
					null, " ?", new String[] {"银"}, null);
			return recent.getCount() == 1;
		});

		search("银移");
		// No name holds both 银 and 移. So a dialog titled with the query opens, a 查找 event is
		// logged, and the three earlier rows stay.
		AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("银移", shadowOf(notFound).getTitle());
		press(notFound, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(ShadowLog.getLogsForTag("analytics").toString().contains("查找银移"));
		assertEquals(3, rows(app).size());
	}

	@Test
	public void showAllListsEveryEntryAgain() throws Exception {
		kefu app = NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		search("中国");
		assertEquals(5, rows(app).size());
		// A 1 key typed after a search opens a dialog whose title holds 1 and leaves the five
		// rows; menu position 0 then brings them all back.
		app.dialerField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
		idleUntil(() -> true);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("1"));
		assertEquals(5, rows(app).size());
		menu(app, 0);
		assertEquals(NumberListTest.ALL, rows(app));
	}
}
