/*
 * On any button, clears the activity's loading flag and sets dialogShowing. It then starts an
 * UpdateDownloadTask with the UpdateCheckTask's activity as both of its arguments and no
 * parameters.
 */
package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener that downloads the new phone numbers.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private UpdateCheckTask task;

	DownloadConfirmListener(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		task.dialer.loading = false;
		task.dialer.dialogShowing = true;
		new UpdateDownloadTask(task.dialer, task.dialer).execute(new String[0]);
	}
}
