/*
 * Neutral-button handler of the app-version prompt. It opens a fixed web address in whatever
 * activity handles ACTION_VIEW, then clears loading so UpdateCheckTask continues polling.
 */
package com.selnolio.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenWebsiteClickListener implements DialogInterface.OnClickListener {
	private UpdateCheckTask task;
	OpenWebsiteClickListener(UpdateCheckTask task) {
		this.task = task;
	}

  @Override
public final void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent(Intent.ACTION_VIEW);  
		Uri uri = Uri.parse("http://updates.example");
		intent.setData(uri);
		// Starts the viewer in its own task rather than on the dialer's back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		task.dialer.startActivity(intent);
		task.dialer.loading = false;
  }
  
}
