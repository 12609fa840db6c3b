/*
 * Runs the whole app once rather than asserting anything. It repeats Host's setup by hand, since
 * it does not extend Host, so dataDir is not emptied first and the server is never stopped.
 */
package com.selnolio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: Robolectric is the app's host. It installs the app, serves the
 * update set from stubs/, launches the manifest's launcher activity, prints
 * what the screen shows and writes it to target/screen.png and
 * target/dialog.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Host.install();
		Host.useThreadPool();
		Host.serve(new File("stubs/update"));
		kefu app = Host.launch();
		// Waits only for the loading dialog; a dialog still open, such as the welcome, is printed
		// and saved, not answered.
		Host.idleUntil(() -> app.loadDialog == null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
			System.out.println(shadowOf(dialog).getMessage());
			// The button constants run BUTTON_NEUTRAL -3, BUTTON_NEGATIVE -2, BUTTON_POSITIVE -1,
			// so this visits all three; unset or hidden buttons are skipped.
			for (int which = AlertDialog.BUTTON_NEUTRAL; which <= AlertDialog.BUTTON_POSITIVE; which++) {
				Button button = dialog.getButton(which);
				if (button != null && button.isShown()) {
					System.out.println("Button: " + button.getText());
				}
			}
			save(dialog.getWindow().getDecorView(), "target/dialog.png");
		}
		System.out.println("List:");
		for (String row : Host.rows(app)) {
			System.out.println("  " + row);
		}
		save(app.getWindow().getDecorView(), "target/screen.png");
	}

	private static void save(View view, String path) throws Exception {
		// NATIVE graphics mode makes this a real drawing; a view not yet laid out has size 0, and
		// createBitmap then throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The target folder must already exist, because FileOutputStream makes no folders.
		OutputStream out = new FileOutputStream(new File(path));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Wrote " + path);
	}
}
