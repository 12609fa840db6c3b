/*
 * Clears dialer.loading, which lets UpdateCheckTask's polling run checks again. It serves as the
 * positive button of the app-version prompt and the negative button of the data prompt.
 */
package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener for update notifications.
 */
final class UpdateNoticeOkListener implements DialogInterface.OnClickListener {
	private UpdateCheckTask task;

	UpdateNoticeOkListener(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		task.dialer.loading = false;
	}
}
