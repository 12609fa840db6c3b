package com.selnolio.app;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {

	public MySuggestionProvider() {
		super();
		int m = DATABASE_MODE_QUERIES;
		setupSuggestions("com.selnolio.app.MySuggestionProvider", m);

	}
}
