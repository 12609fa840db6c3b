/*
 * Downloads a new data set behind a cancelable progress dialog and installs each piece only after
 * it matches the manifest. downloadUpdate fetches the manifest, the data zip and a key index, and
 * compares each file's size with a manifest line. It then unpacks the zip to a path named with
 * kefu.currentDateStamp() and swaps in the new index. onPostExecute reports the outcome and, on
 * success, sets pendingUpdate, which stops UpdateCheckTask's polling.
 */
package com.selnolio.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.File;

final class UpdateDownloadTask extends AsyncTask implements
		DialogInterface.OnCancelListener {
	private Context context;
	final kefu dialer;
	private boolean cancelled;

	public UpdateDownloadTask(kefu dialer, Context ctx) {
		this.dialer = dialer;
		context = ctx;
		cancelled = false;
	}

	@SuppressWarnings("deprecation")
	private String downloadUpdate() {
    	// Result codes: -1 initial, -7 bad or cancelled manifest, -5 zip size mismatch, -15 index
    	// size mismatch, -4 any exception. Only 0 returns "ok".
    	int result = -1;
		try {
			final String URL_VERSIONLIST = "http://www.updates.example/testabc.md5.dat.zip";
			final String URL_DATALIST = "http://www.updates.example/testabc.zip";
			final String URL_DIGITALKEYINDEX = "http://www.updates.example/digitalKeyIndex.dat.zip";
			result = dialer.downloadFile(URL_VERSIONLIST, kefu.dataPath
					+ "testabc.md5.dat");
			String endMark = kefu.readLineAt(kefu.dataPath + "testabc.md5.dat", 9);
			if (result != 0 || cancelled || !endMark.equals("END")) {
				result = -7;
			}
			if (result == 0 && !cancelled) {
				String tmpfile = kefu.dataPath + "testabc_download.zip";
				// The zip goes to a temporary name and the index to a .new file, so neither
				// replaces anything until its size check passes.
				result = dialer.downloadFile(URL_DATALIST, tmpfile);

		    	String tmpidxfile = kefu.dataPath + "digitalKeyIndex.dat.new";
				if (result == 0 && !cancelled) {
			    	result = dialer.downloadFile(URL_DIGITALKEYINDEX, tmpidxfile);
				}
				if (result == 0 && !cancelled) {
					result = -5;
					int sz = kefu.fileLength(tmpfile);
					String zipSize = kefu.readLineAt(kefu.dataPath + "testabc.md5.dat", 2);
					if (Integer.parseInt(zipSize) == sz) {
						kefu.unzipFile(tmpfile, kefu.dataPath + "testabc"
								+ kefu.currentDateStamp());
						File f = new File(tmpfile);
						if (f.exists())
							f.delete();
						result = 0;
					}
				}
				if (result == 0 && !cancelled) {
					result = -15;
			    	int sz = kefu.fileLength(tmpidxfile);
					String indexSize = kefu.readLineAt(kefu.dataPath + "testabc.md5.dat", 5);
					if (sz == Integer.parseInt(indexSize)) {
						File f = new File(kefu.dataPath + "digitalKeyIndex.dat");
						if (f.exists())
							f.delete();
						f = new File(tmpidxfile);
						if (f.exists())
							f.renameTo(new File(kefu.dataPath + "digitalKeyIndex.dat"));
						result = 0;
					}
				}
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
		return downloadUpdate();
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Registered as the progress dialog's cancel listener in onPreExecute, so pressing Back
		// during the download lands here. Because cancelled is checked between steps, the
		// remaining steps are skipped.
		cancelled = true;
		cancel(true);
	}

	@Override
	protected final void onCancelled() {
		// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so this path has to
		// dismiss the progress dialog itself.
		dialer.updateDialog.dismiss();
		dialer.updateDialog = null;
		new AlertDialog.Builder(context).setTitle("更新电话号码").setIcon(R.drawable.icon)
				.setMessage("已取消。").setPositiveButton("好",
						new DialogCloseListener(dialer)).show();

		// remove partially downloaded files
		File f = new File(kefu.dataDir);
		if (f.isDirectory()) {
			String[] s = f.list();
			// Deletes every entry whose name contains "testabc", except "testabc.ini" and
			// "testabc" itself. For example, testabc_download.zip and testabc.md5.dat are removed,
			// while digitalKeyIndex.dat.new is kept.
			for (int i = 0; i < s.length; i++) {
				String t = s[i];
				if (t.equals("testabc.ini"))
					continue;
				if (t.equals("testabc"))
					continue;
				else if (-1 == t.indexOf("testabc"))
					continue;
				else
					kefu.removeFile(kefu.dataPath + t);
			}
		}
		try {
			dialer.busy = dialer.menuItems != null ? false : true;
		} catch (Exception e) {
		} finally {
			dialer.busy = false;
		}
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Every failure code arrives here as a null result, and the specific code is not shown to
		// the user.
		boolean success = result != null;

		if (dialer.updateDialog != null)
			dialer.updateDialog.dismiss();
		dialer.updateDialog = null;
		if (!success) {
			// Setting dialogShowing to true stops UpdateCheckTask's loop from running checks.
			dialer.dialogShowing = true;
			new AlertDialog.Builder(dialer).setTitle("提示")
					.setIcon(R.drawable.icon)
					.setMessage("服务器无响应，请稍候再试。").setPositiveButton("好",
							new DialogCloseListener(dialer)).show();
		} else {
			dialer.dialogShowing = true;
			// pendingUpdate ends UpdateCheckTask's polling loop.
			dialer.pendingUpdate = true;
			com.b.a.a.a.a(kefu.appContext, "update_number_success");
			new AlertDialog.Builder(dialer)
					.setTitle("提示")
					.setIcon(R.drawable.icon)
					.setMessage("下载成功。\n先退出再打开即可使用新电话号码。")
					.setPositiveButton("好",
							new DialogCloseListener(dialer)).show();
		}
		try {
			dialer.busy = dialer.menuItems != null ? false : true;
		} catch (Exception e) {
		} finally {
			dialer.busy = false;
		}
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is indeterminate and cancelable, with this task as its cancel listener, so
		// pressing Back triggers onCancel.
		dialer.updateDialog = ProgressDialog.show(context, "更新电话号码",
				"正在下载，请稍候...", true, true, this);
		try {
			dialer.busy = dialer.menuItems != null ? false : true;
		} catch (Exception e) {
		} finally {
			dialer.busy = false;
		}
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
	}

}
