/*
 * Runs both update checkers and the download path against a ContentServer rooted at a temporary
 * folder holding a copy of the stub dasi.apk, so each test can rewrite apk.properties to set the
 * version the server reports. Listener calls land in a blocking queue, and onlyCall also waits to
 * prove no second call follows. Started activities and broadcasts are polled from the Robolectric
 * shadows. A final test checks the download manager's limit on running downloads.
 */
package com.fentalix.controler.tools.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.fentalix.controler.tools.download.DownloadListener2;
import com.fentalix.controler.tools.download.DownloadManager;
import com.fentalix.controler.tools.download.DownloadRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import server.ContentServer;

/** Both update checks against the content server, whose app version (manifest: 1) each test sets. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	static ContentServer server;
	static File app;

	@BeforeClass
	public static void startServer() throws Exception {
		// The apk sits in apk/dasi under the temporary folder, and the server root is two levels
		// up, so its URLs read /apk/dasi/....
		app = new File(Files.createTempDirectory("updates").toFile(), "apk/dasi");
		app.mkdirs();
		Files.copy(new File("stubs/server/data/apk/dasi/dasi.apk").toPath(), new File(app, "dasi.apk").toPath());
		server = ContentServer.start(0, app.getParentFile().getParentFile());
		System.setProperty("fentalix.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.getServer().stop(0);
	}

	static void serverVersion(String version) throws Exception {
		// The info value "a,b" is expected to reach the listener as "a\r\nb", with the comma
		// turned into a line break.
		Files.write(new File(app, "apk.properties").toPath(), ("version=" + version + "\ninfo=a,b\n").getBytes(StandardCharsets.UTF_8));
	}

	/** Records the listener calls in order. */
	static final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();

	/**
	 * The queue is cleared before the listener is replaced so calls left from an earlier test are
	 * not counted; progress calls are ignored so they never enter the queue.
	 */
	static void listen() {
		calls.clear();
		UpdateChecker.setListener(new UpdateListener() {
			public void onUpdateAvailable(String info, String url) {
				calls.add("available " + info + " " + url);
			}

			public void onUpdateUnavailable() {
				calls.add("unavailable");
			}

			public void onDownloadFinished() {
				calls.add("finished");
			}

			public void onDownloadFailed() {
				calls.add("failed");
			}

			public void onProgress(int progress) {
			}
		});
	}

	/** The one call that comes, after a wait long enough for any second one. */
	static String onlyCall() throws Exception {
		// Waits up to 20 seconds for a first call, which is null if none comes, then fails if
		// another call arrives within 3 seconds.
		String first = calls.poll(20, TimeUnit.SECONDS);
		assertNull(calls.poll(3, TimeUnit.SECONDS));
		return first;
	}

	/**
	 * Polls every 100 ms until the deadline. With millis 0 the loop condition is false at once, so
	 * it returns null without checking.
	 */
	static Intent startedActivity(long millis) throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(100)) {
			Intent intent = Shadows.shadowOf(context).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
		}
		return null;
	}

	@Test
	public void versionCheckOpensTheSharePageOnlyForANewerVersionAndBroadcastsFailure() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		// Version 1 equals the manifest version, so no page may open within three seconds.
		serverVersion("1");
		new com.fentalix.screensaver.controler.update.UpdateChecker().checkForUpdate(context);
		assertNull(startedActivity(3000));

		serverVersion("2");
		new com.fentalix.screensaver.controler.update.UpdateChecker().checkForUpdate(context);
		Intent page = startedActivity(10000);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(server.url() + "/shareApk.html?source=weibo", page.getDataString());

		// failWith 500 makes the server fail its responses; the finally block resets it so later
		// tests get normal answers.
		server.failWith = 500;
		try {
			new com.fentalix.screensaver.controler.update.UpdateChecker().checkForUpdate(context);
			List<String> sent = new ArrayList<String>();
			// Each round adds every broadcast sent so far again, so the equality holds only if the
			// failure is the only broadcast in the round where it first appears.
			for (int i = 0; i < 100 && !sent.contains("check_updata_failed"); i++, Thread.sleep(100)) {
				for (Intent intent : Shadows.shadowOf(context).getBroadcastIntents()) {
					sent.add(intent.getAction());
				}
			}
			assertEquals(List.of("check_updata_failed"), sent);
		} finally {
			server.failWith = 0;
		}
	}

	@Test
	public void updateCheckTellsTheListenerOnceWhetherTheAppsVersionIsNewer() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		listen();
		serverVersion("2");
		UpdateChecker.checkUpdate(context, "dasi");
		// The newer version reports the info with its comma turned into a line break and the apk's
		// URL on the server.
		assertEquals("available a\r\nb " + server.url() + "/apk/dasi/dasi.apk", onlyCall());

		serverVersion("1");
		UpdateChecker.checkUpdate(context, "dasi");
		assertEquals("unavailable", onlyCall());

		// a version that is no number: a parse error, told once
		serverVersion("x");
		UpdateChecker.checkUpdate(context, "dasi");
		// A version of "x" cannot be parsed, and it must still produce exactly one unavailable
		// call rather than none or two.
		assertEquals("unavailable", onlyCall());
	}

	@Test
	public void apkIsInstalledOnlyWhenDownloadedAndSignedLikeTheApp() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		// The app is given one signature and the archive at the fixed download path another, so
		// the first download fails the signature comparison and installs nothing.
		Shadows.shadowOf(pm).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] { new Signature("0a0b") };
		// the package is kept where only the app can write
		String path = context.getFileStreamPath("updata.apk").toString();
		PackageInfo archive = new PackageInfo();
		archive.signatures = new Signature[] { new Signature("0c0d") };
		Shadows.shadowOf(pm).setPackageArchiveInfo(path, archive);
		listen();

		UpdateChecker.downloadApk(context, server.url() + "/apk/dasi/dasi.apk");
		assertEquals("failed", onlyCall());
		assertNull(startedActivity(0));

		// A missing file on the server must also end in a single failure.
		UpdateChecker.downloadApk(context, server.url() + "/apk/dasi/missing.apk");
		assertEquals("failed", onlyCall());

		// Once the archive's signature matches the app's, the download finishes, the install
		// intent points at the app-private path, and the file has the stub's full length.
		archive.signatures = new Signature[] { new Signature("0a0b") };
		UpdateChecker.downloadApk(context, server.url() + "/apk/dasi/dasi.apk");
		assertEquals("finished", onlyCall());
		Intent install = startedActivity(5000);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(path, install.getData().getPath());
		assertEquals(new File(path).length(), new File("stubs/server/data/apk/dasi/dasi.apk").length());
	}

	@Test
	public void queuedDownloadsCountAgainstTheCapOfSixWhenTheyStart() throws Exception {
		final Semaphore started = new Semaphore(0), release = new Semaphore(0);
		// The listener blocks each download thread inside onStart until release is given, so
		// started counts downloads that are running.
		DownloadListener2 holding = new DownloadListener2() {
			public void onStart(DownloadRequest request) {
				started.release();
				release.acquireUninterruptibly();
			}
			public void onProgress(DownloadRequest request, int percent) {}
			public void onComplete(int statusCode, DownloadRequest request, InputStream in) {}
		};
		// All eight requests share one URL but have distinct keys and priority 1.
		for (int i = 0; i < 8; i++) {
			DownloadRequest request = new DownloadRequest();
			request.key = "cap" + i;
			request.priority = 1;
			request.streamMode = true;
			request.url = server.url() + "/apk/dasi/dasi.apk";
			DownloadManager.getInstance().startDownload(request, holding);
			if (i == 6) {
				// six run, the seventh waits; one ends and the seventh takes its place
				assertTrue(started.tryAcquire(6, 20, TimeUnit.SECONDS));
				release.release();
				assertTrue(started.tryAcquire(20, TimeUnit.SECONDS));
			}
		}
		// six run again, so the eighth waits
		assertFalse(started.tryAcquire(3, TimeUnit.SECONDS));
		// Releasing eight permits frees every blocked thread, so no download stays stuck after the
		// test.
		release.release(8);
	}
}
