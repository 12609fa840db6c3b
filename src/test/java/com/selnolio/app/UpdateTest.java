/*
 * Update tests against a local server of the stubs/update files, or of a copy changed in a
 * temporary folder. Menu position 2 checks and downloads, and the new numbers show only on the
 * next start. Fewer than five new entries load without the update notice. A changed list file
 * brings a version offer before the numbers offer.
 */
package com.selnolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends Host {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theUpdateMenuDownloadsTheNumbersForTheNextStart() throws Exception {
		serve(new File("stubs/update"));
		kefu first = launch();
		menu(first, 2);
		idleUntil(() -> first.updateDialog == null);
		// The first start never answered the welcome, yet the update still runs and ends in a 下载成功
		// dialog.
		press(dialogSaying("下载成功"), AlertDialog.BUTTON_POSITIVE);
		assertFalse(first.dialogShowing);

		kefu second = NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		// The downloaded set shows on the next start: seven rows, among them 顺丰速运 95338.
		assertEquals(7, rows(second).size());
		assertTrue(rows(second).contains("顺丰速运 95338"));
		// The notice names five entries, then ends with a line holding only an ellipsis.
		assertEquals("更新电话号码:\n  中国移动\n  中国联通\n  中国电信\n  中国工商银行\n  中国建设银行\n  ...",
				shadowOf(dialogSaying("更新电话号码")).getMessage().toString());
		String stamp = kefu.readLineAt(kefu.configFile, 1);
		assertNotEquals(kefu.versionSuffix, stamp);
		menu(second, 4);
		assertTrue(shadowOf(dialogSaying("号码上次更新")).getMessage().toString().endsWith("7个\n号码上次更新:20" + stamp));

		server.stop();
		menu(second, 2);
		idleUntil(() -> second.updateDialog == null);
		// With the server stopped, the same menu item ends in a 服务器无响应 dialog.
		assertTrue(dialogSaying("服务器无响应").isShowing());
	}

	@Test
	public void newNumbersFewerThanFiveLoadWithoutTheirNotice() throws Exception {
		NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		Method rc4 = kefu.class.getDeclaredMethod("rc4Decrypt", String.class, String.class);
		// rc4Decrypt is private and static, hence the reflection and the null target.
		rc4.setAccessible(true);
		String key = kefu.dataPath + "phonenumber.xml";
		String xml = (String) rc4.invoke(null, new String(Files.readAllBytes(Paths.get(kefu.dataPath + "testabc"))), key);
		xml = xml.substring(0, xml.indexOf("<page name=\"中国工商银行")) + "</pages>";
		// The decrypted XML is cut before the 中国工商银行 page and closed with </pages>. It is then
		// encrypted with the same key and saved under a new name.
		Files.write(Paths.get(kefu.dataPath + "testabc9912310000"), ((String) rc4.invoke(null, xml, key)).getBytes());

		kefu app = NumberListTest.loaded(0);
		assertEquals(Arrays.asList("中国电信 10000", "中国联通 10010", "中国移动 10086"), rows(app));
		// Only the three entries before that page show, and with fewer than five no 更新电话号码 notice
		// appears.
		assertNull(dialogSaying("更新电话号码"));
	}

	@Test
	public void theCheckOffersANewVersionThenTheNewNumbers() throws Exception {
		for (File file : new File("stubs/update").listFiles()) {
			// Every file is copied, so the list file is the only change from stubs/update.
			Files.copy(file.toPath(), new File(folder.getRoot(), file.getName()).toPath());
		}
		File list = new File(folder.getRoot(), "testabc.md5.dat.zip");
		List<String> lines = Files.readAllLines(list.toPath());
		lines.set(3, "2");
		Files.write(list.toPath(), lines);
		serve(folder.getRoot());

		kefu app = NumberListTest.loaded(AlertDialog.BUTTON_POSITIVE);
		idleUntil(() -> dialogSaying("新的软件版本") != null);
		press(dialogSaying("新的软件版本"), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("2", kefu.readLineAt(kefu.versionFile, 1));
		idleUntil(() -> dialogSaying("有新的电话号码") != null);
		press(dialogSaying("有新的电话号码"), AlertDialog.BUTTON_POSITIVE);
		idleUntil(() -> dialogSaying("下载成功") != null);
		// After the download, pendingUpdate is set on the running activity.
		assertTrue(app.pendingUpdate);
	}
}
