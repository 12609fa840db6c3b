/*
 * Negative-button handler of the app-version prompt. Writing "2" to kefu.versionFile makes
 * UpdateCheckTask skip its version comparison on later checks, and clearing loading lets its
 * polling continue.
 */
package com.selnolio.app;

import android.content.DialogInterface;

final class DisableUpdateListener implements DialogInterface.OnClickListener {
	private UpdateCheckTask task;

	DisableUpdateListener(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		kefu.writeFile(kefu.versionFile, "2");
		task.dialer.loading = false;
	}
}
