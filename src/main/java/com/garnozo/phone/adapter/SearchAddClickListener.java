/*
 * Handles the add button on a search result row by passing that row's position to the adapter's
 * status callback.
 */
package com.garnozo.phone.adapter;

import android.view.View;

 class SearchAddClickListener implements View.OnClickListener {

	final SearchMusicAdapter adapter;
	private final int position;

	SearchAddClickListener(SearchMusicAdapter adapter, int position) {
		 this.adapter = adapter;
		 this.position = position;
	}

	@Override
	public void onClick(View v) {
		   // The callback is read at click time, so it uses whatever listener the adapter holds
		   // then.
		   adapter.listener.onStatus(position);
	}

}
