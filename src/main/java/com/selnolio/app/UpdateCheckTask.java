/*
 * Polls for newer data and newer app versions on a worker thread and raises prompts on the UI
 * thread. pollForUpdates loops until dialer.pendingUpdate becomes true. It checks only while the
 * dialer is not filtering, not loading and not showing a dialog, and it signals results through
 * publishProgress. onProgressUpdate shows a dialog and sets loading, which blocks further checks
 * until a button listener clears it.
 */
package com.selnolio.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.Date;

final class UpdateCheckTask extends AsyncTask implements
		DialogInterface.OnCancelListener {
	public Context context;
	final kefu dialer;
	private boolean cancelled;

	public UpdateCheckTask(kefu dialer, Context ctx) {
		this.dialer = dialer;
		context = ctx;
		cancelled = false;
	}

	@SuppressWarnings("deprecation")
	private String pollForUpdates() {
    	int result = -2;
		// Clearing loading lets the first pass after the 2-second wait run a check.
		dialer.loading = false;
		SystemClock.sleep(2000);
		try {
			final String URL_VERSIONLIST = "http://www.updates.example/testabc.md5.dat.zip";
			long delay = 2000;
			// UpdateDownloadTask sets pendingUpdate after a successful download, and that ends
			// this loop.
			while (!dialer.pendingUpdate) {
				boolean performCheck = false;
				// While any of these flags is set, the pass only sleeps for the last delay, which
				// starts at 2000 ms.
				if (!dialer.filtering && !dialer.loading
						&& !dialer.dialogShowing) {
					Date date = new Date();
					// stamp of the current database: yyMMddHHmm
					String stamp = kefu.readLineAt(kefu.configFile, 1);
					// A stamp shorter than kefu.versionSuffix is replaced by it. If the first ten
					// characters are not digits, parsing throws, and the catch ends the loop with
					// result -4.
					if (stamp.length() < kefu.versionSuffix.length()) {
						stamp = kefu.versionSuffix;
					}
					int year = Integer.parseInt(stamp.substring(0, 2)) + 2000 - 1900;
					int month = Integer.parseInt(stamp.substring(2, 4)) - 1;
					int day = Integer.parseInt(stamp.substring(4, 6));
					int hours = Integer.parseInt(stamp.substring(6, 8));
					int minutes = Integer.parseInt(stamp.substring(8, 10));
					date.setYear(year);
					date.setMonth(month);
					date.setDate(day);
					date.setHours(hours);
					date.setMinutes(minutes);
					delay = 5000;
					performCheck = true;
				}
				if (performCheck) {
					String appVersion = null;
					// The download goes to a .test file, so it does not replace testabc.md5.dat,
					// which UpdateDownloadTask reads.
					result = dialer.downloadFile(URL_VERSIONLIST, kefu.dataPath
							+ "testabc.md5.dat.test");
					if ((result == 0) && !cancelled) {
						String serverStamp = kefu.readLineAt(kefu.dataPath
								+ "testabc.md5.dat.test", 3);
						String localStamp = kefu.readLineAt(
								kefu.configFile, 1);
						// If the first line of versionFile is "2" (written by
						// DisableUpdateListener), the app-version check is skipped.
						performCheck = !kefu.readLineAt(
								kefu.versionFile, 1).equals("2");
						if (performCheck) {
							appVersion = kefu.readLineAt(kefu.dataPath
									+ "testabc.md5.dat.test", 4);
							int version = 0;
							if (appVersion != null && appVersion.length() > 0) {
								try {
									version = Integer.parseInt(appVersion);
								} catch (Exception e) {
									version = 0;
								}
								if (version > dialer.getVersionCode()) {
									publishProgress(20);
								}
							}
						}
						// After a successful check, the next one is 10 hours away: 5000*60*60*2 =
						// 36,000,000 ms.
						delay = 5000 * 60 * 60 * 2;
						// Stamps are compared only when their lengths match, for example
						// "2401011200" against "2312311200". Only a positive compareNumbers result
						// publishes code 1.
						if (serverStamp.length() == localStamp.length()
								&& dialer.compareNumbers(serverStamp,
										localStamp) > 0) {
							publishProgress(1);
						}
					} else {
						// A failed or cancelled download is retried after 10 seconds.
						delay = 10000;
					}
				}

				SystemClock.sleep(delay);
			}
		} catch (Exception e) {
			result = -4;
		} finally {
			dialer.busy = false;
		}
		if (result == 0) {
			return "ok";
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return pollForUpdates();
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// cancel(true) interrupts the worker thread. The cancelled flag makes a download that has
		// already finished count as failed.
		cancelled = true;
		cancel(true);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		Integer msg = (Integer) values[0];
		// Code 20 is the app-version prompt. Its negative button disables later version checks,
		// the neutral button opens the website, and the positive button only clears loading.
		if (msg.intValue() == 20) {
			dialer.loading = true;
			new AlertDialog.Builder(dialer)
					.setTitle("提示")
					.setIcon(R.drawable.icon)
					.setMessage(
							"有新的软件版本，可访问网站http://updates.example下载。")
					.setNegativeButton("以后再说",
							new DisableUpdateListener(this))
					.setNeutralButton("现在访问", new OpenWebsiteClickListener(this))
					.setPositiveButton("好",
							new UpdateNoticeOkListener(this)).show();
		} else if (msg.intValue() == 1) {
			// Code 1 is the data prompt. It appears only when no filter is running, no finished
			// download is pending and no other dialog is showing. DownloadConfirmListener handles
			// its positive button.
			if (!dialer.filtering && !dialer.pendingUpdate
					&& !dialer.dialogShowing) {
				dialer.loading = true;
				new AlertDialog.Builder(dialer)
						.setTitle("提示")
						.setIcon(R.drawable.ic_update)
						.setMessage(
								"有新的电话号码，是否立即下载？")
						.setNegativeButton("否", new UpdateNoticeOkListener(this))
						.setPositiveButton("是",
								new DownloadConfirmListener(this)).show();
			}
		}
		super.onProgressUpdate(values);
	}

}
