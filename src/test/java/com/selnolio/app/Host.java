/*
 * Test base that plays the Android host around Robolectric. Before each test, newInstall empties
 * dataDir, picks the AsyncTask executor from the manifest's target SDK, and points HTTP at a local
 * UpdateServer that is already stopped, so a test that needs updates calls serve again. launch
 * records each activity for stopAll. idleUntil alternates real sleeps with main-looper idles so
 * that tasks on pool threads can post their results. rows, dialogSaying and press read and drive
 * the UI as a user would.
 */
package com.selnolio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;

import updateserver.UpdateServer;

/**
 * The host's part that Android plays for the app and Robolectric does not,
 * for the start and the tests; the tests begin each with a new install.
 */
@Config(shadows = HostClock.class)
abstract class Host {
	static UpdateServer server;
	private static List<kefu> started = new ArrayList<kefu>();

	/** Makes the app's data folder, as Android does at install. */
	static void install() {
		new File(kefu.dataDir).mkdirs();
	}

	/**
	 * Android runs the AsyncTasks of an app that targets SDK 12 or lower on its
	 * thread pool; Robolectric's ApplicationInfo raises the target, so the
	 * manifest is read.
	 */
	static void useThreadPool() throws Exception {
		// The manifest is read relative to the working directory, so tests must run from the
		// project root; only the first uses-sdk element counts.
		Element sdk = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("uses-sdk").item(0);
		if (Integer.parseInt(sdk.getAttribute("android:targetSdkVersion")) <= 12) {
			AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/** Starts the update server stand-in on a folder and points HTTP at it. */
	static void serve(File folder) throws Exception {
		server = new UpdateServer(folder);
		// The proxy sends every plain-HTTP request, whatever host the app names, to this loopback
		// port.
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** Builds the launcher activity of the manifest and shows it. */
	static kefu launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// A launcher class that is not a kefu subclass fails here with ClassCastException.
		Class<? extends kefu> main = Class.forName(intent.getComponent().getClassName()).asSubclass(kefu.class);
		// setup runs create, start, postCreate, resume and visible, so the first dialogs and tasks
		// are already queued.
		kefu activity = Robolectric.buildActivity(main, intent).setup().get();
		started.add(activity);
		idleUntil(() -> true);
		return activity;
	}

	/** Idles the main looper, letting the background tasks run, until done holds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds, each a real 10 ms sleep then an idle, about 5 seconds in all; the
		// sleep gives pool threads time to post their results. A supplier that is already true
		// skips the loop.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last idle runs whatever the final round posted; then the condition must hold or the
		// test fails.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	/** Taps an item of the app's menu. */
	static void menu(kefu activity, int position) throws InterruptedException {
		((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, position, position);
		idleUntil(() -> true);
	}

	/** The rows that the list shows, each its name and number. */
	static List<String> rows(kefu activity) {
		List<String> rows = new ArrayList<String>();
		// getView gets no recycled view, so each row is freshly bound from the adapter's current
		// sortedIndexes and visibleCount, whatever the ListView has laid out.
		for (int i = 0; i < activity.listAdapter.getCount(); i++) {
			View row = activity.listAdapter.getView(i, null, activity.listView);
			rows.add(((TextView) row.findViewById(R.id.item_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.item_number)).getText());
		}
		return rows;
	}

	/** The newest dialog shown whose message holds the text, null if none. */
	static AlertDialog dialogSaying(String text) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof AlertDialog
					&& String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage()).contains(text)) {
				return (AlertDialog) shown.get(i);
			}
		}
		return null;
	}

	/** Presses a button of a dialog: the empty labels hide them, but they work. */
	static void press(AlertDialog dialog, int which) throws InterruptedException {
		// getButton gives null for a button the dialog never set, and this call then throws.
		dialog.getButton(which).performClick();
		idleUntil(() -> true);
	}

	@Before
	public void newInstall() throws Exception {
		File[] files = new File(kefu.dataDir).listFiles();
		// Only files directly in dataDir are removed; a subfolder that is not empty stays, because
		// File.delete fails on it.
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		install();
		useThreadPool();
		// HTTP goes to a closed local port unless the test serves a folder
		serve(new File("stubs/update"));
		server.stop();
	}

	@After
	public void stopAll() {
		for (kefu activity : started) {
			activity.pendingUpdate = true;
		}
		started.clear();
		server.stop();
		// The default executor is static, so the serial one is put back for the next test.
		AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
	}
}
