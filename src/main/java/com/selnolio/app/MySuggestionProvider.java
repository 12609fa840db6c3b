/*
 * Stores recent search queries. The authority string must match the one Searchable passes to
 * SearchRecentSuggestions.
 */
package com.selnolio.app;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {

	public MySuggestionProvider() {
		super();
		setupSuggestions("com.selnolio.app.MySuggestionProvider", DATABASE_MODE_QUERIES);

	}
}
