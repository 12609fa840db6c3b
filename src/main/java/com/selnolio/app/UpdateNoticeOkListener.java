package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener for update notifications.
 */
final class UpdateNoticeOkListener implements DialogInterface.OnClickListener {
	private UpdateCheckTask task;

	UpdateNoticeOkListener(UpdateCheckTask dt) {
		task = dt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		task.dialer.loading = false;
	}
}
