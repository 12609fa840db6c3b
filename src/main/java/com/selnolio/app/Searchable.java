/*
 * Receives search intents and records each query in the recent-suggestions store. It then closes
 * itself and passes the query to kefu.filterList. It handles both a fresh launch and a new intent
 * delivered to an existing instance.
 */
package com.selnolio.app;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;

public class Searchable extends Activity {

	private void handleIntent(Intent intent) {

		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			SearchRecentSuggestions srs = new SearchRecentSuggestions(
					this,
					"com.selnolio.app.MySuggestionProvider",
					MySuggestionProvider.DATABASE_MODE_QUERIES);
			// 保存查询记录
			srs.saveRecentQuery(query, null);
			// finish only schedules the close, so filterList still runs within this call.
			finish();
			kefu.filterList(query);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return this search rather than the launching
		// intent.
		setIntent(intent);
		handleIntent(intent);
	}

}
