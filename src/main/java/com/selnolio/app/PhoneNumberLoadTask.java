/*
 * Loads the phone-number data on a worker thread behind a progress dialog that cannot be
 * cancelled. Back on the UI thread, it moves the staged row fields into the fields the list reads
 * and refreshes the list. When there are at least five pages, it shows a summary of their names.
 * It always ends by starting UpdateCheckTask, so update polling begins only after this first load.
 */
package com.selnolio.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import org.w3c.dom.Element;

final class PhoneNumberLoadTask extends AsyncTask implements
		DialogInterface.OnCancelListener {
	private Context context;
	private kefu dialer;
	private boolean cancelled;

	public PhoneNumberLoadTask(kefu dialer, Context ctx) {
		this.dialer = dialer;
		context = ctx;
		cancelled = false;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Runs on a worker thread. The returned "ok" is not read by onPostExecute.
		dialer.loadPhoneNumbers();
		return "ok";
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// filtering stays true for the whole swap. UpdateCheckTask's loop checks only while
		// filtering is false, so it stays idle until the list data is consistent.
		dialer.filtering = true;
		dialer.thumbnails = dialer.defaultThumbs;
		dialer.entries = dialer.rowData;
		dialer.entryKeys = dialer.rowKeys;
		dialer.loadedImages = dialer.rowBitmaps;
		dialer.visibleFlags = dialer.rowLoaded;
		dialer.matchedIndexes = dialer.rowIndexes;
		dialer.unknownPicture = dialer.defaultBitmap;
		dialer.placeholderBitmap = dialer.iconDefault;
		dialer.visibleCount = dialer.loadedCount;

		dialer.loadingImages = true;
		// Each staging field is cleared once its contents have been handed to the matching live
		// field.
		dialer.defaultThumbs = null;
		dialer.rowData = null;
		dialer.rowKeys = null;
		dialer.rowBitmaps = null;
		dialer.rowLoaded = null;
		dialer.rowIndexes = null;
		dialer.defaultBitmap = null;
		dialer.iconDefault = null;
		dialer.visibleCount = 0;
		if (!dialer.plainKeys) {
			dialer.switchCategory("Cache");
			dialer.switchCategory("");
		} else
			dialer.applyFilter("");
		dialer.filtering = false;

		dialer.splashText.setVisibility(View.GONE);
		dialer.listView.setBackgroundColor(dialer.getResources().getColor(R.color.black));
		dialer.listAdapter.notifyDataSetChanged();

		// The progress dialog is dismissed before any summary dialog is built.
		dialer.loadDialog.dismiss();
		dialer.loadDialog = null;
		// getLength() > 4 guarantees that items 0 to 4 exist. With five or more pages, the first
		// five names are listed one per line, followed by "...".
		if (dialer.needsRebuild && dialer.pageNodes != null
				&& dialer.pageNodes.getLength() > 4) {
			dialer.currentPage = (Element) dialer.pageNodes.item(0);
			dialer.pendingText = "更新电话号码:"
					+ "\n  " + kefu.getNameAttribute(dialer.currentPage);
			dialer.currentPage = (Element) dialer.pageNodes.item(1);
			dialer.pendingText += "\n  " + kefu.getNameAttribute(dialer.currentPage);
			dialer.currentPage = (Element) dialer.pageNodes.item(2);
			dialer.pendingText += "\n  " + kefu.getNameAttribute(dialer.currentPage);
			dialer.currentPage = (Element) dialer.pageNodes.item(3);
			dialer.pendingText += "\n  " + kefu.getNameAttribute(dialer.currentPage);
			dialer.currentPage = (Element) dialer.pageNodes.item(4);
			dialer.pendingText += "\n  " + kefu.getNameAttribute(dialer.currentPage);
			dialer.pendingText += "\n  " + "...";
			new AlertDialog.Builder(dialer)
					.setTitle("400电话簿\n直达人工服务省时省钱")
					.setIcon(R.drawable.icon)
					.setMessage(dialer.pendingText)
					.setCancelable(false)
					.setPositiveButton("好",
							new NoOpClickListener(dialer)).show();
		}
		// Started here on the UI thread, as AsyncTask.execute requires, after the list data is in
		// place.
		new UpdateCheckTask(dialer, context).execute(new String[0]);
	}

	@Override
	protected final void onPreExecute() {
		// cancelable is false, so Back cannot dismiss this dialog, even though this task is
		// registered as its cancel listener.
		dialer.loadDialog = ProgressDialog.show(context,
				"400电话簿\n直达人工服务省时省钱",
				"加载电话号码，请稍候...",
				true, false, this);
		try {
			dialer.busy = dialer.menuItems != null ? false : true;
		} catch (Exception e) {
		} finally {
			dialer.busy = false;
		}
	}

}
