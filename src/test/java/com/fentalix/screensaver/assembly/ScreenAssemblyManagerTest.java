/*
 * Tests ScreenAssemblyManager under Robolectric, both against theme files the tests write and
 * against a ContentServer for network backgrounds, plus SSModulesManager's drawing and tap
 * handling. Each test calls initializateAssembly first, and only then initializateResoueces, the
 * album calls or diyToZip. Results are checked through files on disk, the manager's getters and
 * broadcasts recorded by the application shadow. One server serves every test in the class;
 * setting failWith to 500 makes it answer with errors until it is set back to 0.
 */
package com.fentalix.screensaver.assembly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.view.saver.SSModulesManager;
import com.fentalix.view.tools.anim.modules.BaseModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenAssemblyManagerTest {

	/**
	 * Started once for the whole class and not stopped here. Tests that change failWith must reset
	 * it to 0 so later tests get normal answers.
	 */
	private static ContentServer SERVER;

	@BeforeClass
	public static void startServer() throws Exception {
		SERVER = ContentServer.start(0, new File("stubs/server/data"));
		// The server URL is put in the fentalix.server system property before any test runs.
		System.setProperty("fentalix.server", SERVER.url());
	}

	private Application app;
	private File theme;
	private ScreenAssemblyManager manager;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// photoTheme writes into this files/theme folder, and the asserts build their expected
		// paths from it.
		theme = new File(app.getFilesDir(), "theme");
		manager = ScreenAssemblyManager.getInstance();
	}

	// a lock theme in the files folder, where SaverResourceManager finds it, with one editable module
	private void photoTheme() throws Exception {
		write(new File(theme, "layout.xml"), "<sub/>");
		// The standard screen is 480x800. The image module covers the top-left 240x400 quarter,
		// reads its pictures from photo/ and has the action next; the text module t is the other
		// module.
		write(new File(theme, "modules.xml"), "<sub standard_width=\"480\" standard_height=\"800\">"
				+ "<image id=\"photo\" folder_name=\"photo\" show_x=\"0\" show_y=\"0\" show_width=\"240\""
				+ " show_height=\"400\" action=\"next\"/><text id=\"t\"/></sub>");
		// A red PNG becomes the first album picture. Later tests compare its pixel with copies and
		// with the next picture drawn.
		png(new File(theme, "photo/01.png"), Color.RED);
		write(new File(theme, "photo/photo.xml"), "<sub/>");
	}

	/**
	 * Makes the parent folders, then writes the text as UTF-8. The content need not be a real
	 * image: mine.jpg holds only the three bytes of "jpg".
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("utf-8"));
		out.close();
	}

	/**
	 * PNG is lossless, so getPixel(0, 0) on the decoded file gives back exactly the colour passed
	 * in.
	 */
	private static void png(File file, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Scans every broadcast recorded during the test and returns true if any has the action. Order
	 * and count are ignored.
	 */
	private boolean sent(String action) {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction()))
				return true;
		}
		return false;
	}

	@Test
	public void listsTheEditableModulesOfTheShippedTheme() {
		// This test writes no theme of its own, so the single module listed is bg, and its source
		// folder under editPath must exist.
		ArrayList<?> modules = manager.initializateAssembly(app);

		assertEquals(1, modules.size());
		BaseModule module = (BaseModule) modules.get(0);
		assertEquals("bg", module.getId());
		assertTrue(new File(manager.editPath + module.getSrcPath()).isDirectory());
	}

	@Test
	public void addingAndRemovingAPictureChangesTheAlbum() throws Exception {
		photoTheme();
		BaseModule module = (BaseModule) manager.initializateAssembly(app).get(0);
		manager.initializateResoueces(app, module);
		String first = new File(theme, "photo/01.png").getAbsolutePath();
		// The album holds the absolute paths of the module folder's pictures; photo.xml is not
		// among them.
		assertEquals(List.of(first), manager.getDiyAlbums("photo"));
		assertTrue(sent("screen_diy_init_end"));

		File mine = new File(app.getCacheDir(), "mine.jpg");
		write(mine, "jpg");
		// The picked file is copied into photo/ under its own name and added to the end of the
		// album.
		manager.chooseAlbum(app, new Intent().setData(Uri.fromFile(mine)));
		File copy = new File(theme, "photo/mine.jpg");
		assertTrue(copy.exists());
		assertEquals(List.of(first, copy.getAbsolutePath()), manager.getDiyAlbums("photo"));

		// Only the copy inside the theme is deleted; the picked file in the cache stays, as the
		// next asserts show.
		manager.removeDiyResource(app, copy.getAbsolutePath());
		assertFalse(copy.exists());
		assertTrue(mine.exists());
		assertEquals(List.of(first), manager.getDiyAlbums("photo"));
		assertTrue(sent("screen_diy_remove_one"));
	}

	@Test
	public void anAlbumWithoutItsFolderStartsEmpty() throws Exception {
		photoTheme();
		BaseModule module = (BaseModule) manager.initializateAssembly(app).get(0);
		// With the folder gone, initializateResoueces still broadcasts init_end, but the album is
		// null rather than an empty list.
		for (File f : new File(theme, "photo").listFiles())
			f.delete();
		new File(theme, "photo").delete();
		manager.initializateResoueces(app, module);
		assertTrue(sent("screen_diy_init_end"));
		assertNull(manager.getDiyAlbums("photo"));
	}

	@Test
	public void addingAFolderNumbersClashingPicturesOnAndCopiesItsSubfolder() throws Exception {
		photoTheme();
		manager.initializateResoueces(app, manager.initializateAssembly(app).get(0));
		File dir = new File(app.getCacheDir(), "pics");
		png(new File(dir, "01.png"), Color.BLUE);
		write(new File(dir, "more/a.png"), "png");
		// The folder's 01.png clashes with the existing 01.png, so it is stored as 11.png and the
		// red original is kept. The subfolder more/ is copied, but its picture is not added to the
		// album.
		manager.addDiyResource(dir.getPath());

		File first = new File(theme, "photo/01.png"), copy = new File(theme, "photo/11.png");
		assertEquals(Color.RED, BitmapFactory.decodeFile(first.getPath()).getPixel(0, 0));
		assertEquals(Color.BLUE, BitmapFactory.decodeFile(copy.getPath()).getPixel(0, 0));
		assertTrue(new File(theme, "photo/more/a.png").exists());
		assertEquals(List.of(first.getAbsolutePath(), copy.getAbsolutePath()), manager.getDiyAlbums("photo"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void savingWritesTheProtectedPackageAndRegistersIt() throws Exception {
		photoTheme();
		manager.initializateAssembly(app);
		// Account "user" and keyword "key" give an encrypted 7_diy.zip next to descroption.xml in
		// the assembly folder for id 7. The noencrypted.zip made on the way is deleted.
		manager.diyToZip(app, "7", "user", "key");

		String dir = AssemblyPath.getAssemblySrcPath("7", app);
		assertTrue(sent("screen_diy_to_compress_suc"));
		assertFalse(new File(dir + "noencrypted.zip").exists());
		assertTrue(new File(dir + "descroption.xml").exists());
		ZipFile zip = new ZipFile(dir + "7_diy.zip");
		assertTrue(zip.isEncrypted());
		assertTrue(zip.getFileHeader("photo/01.png") != null);
		try {
			// Extracting with a wrong password must throw ZipException; if it does not, fail is
			// reached.
			new ZipFile(dir + "7_diy.zip", "wrong".toCharArray()).extractFile("modules.xml", dir);
			fail("opened with a wrong password");
		} catch (ZipException e) {
		}
		// local_resources is a serialized List<CommonResource>, and the saved package is its first
		// entry.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(app.getFilesDir(), "local_resources")));
		List<CommonResource> local = (List<CommonResource>) in.readObject();
		in.close();
		assertEquals("7", local.get(0).getResourceId());
		assertEquals("自定义", local.get(0).getResourceName());

		// without account and keyword nothing is encrypted and nothing registered
		manager.diyToZip(app, "8", "", "");
		// The error broadcast is sent, and the registered list still holds only one entry.
		assertTrue(sent("screen_err_diy_to_compress"));
		assertEquals(1, ((List<CommonResource>) new ObjectInputStream(new FileInputStream(
				new File(app.getFilesDir(), "local_resources"))).readObject()).size());
	}

	/**
	 * Checks up to 100 times, 100 ms apart, so about ten seconds, without idling the looper. The
	 * final assert uses the action as its message, so a timeout names what never arrived.
	 */
	private void waitFor(String action) throws InterruptedException {
		for (int i = 0; i < 100 && !sent(action); i++)
			Thread.sleep(100);
		assertTrue(action, sent(action));
	}

	@Test
	public void aPageOfBackgroundsLoadsAndOneDownloadsToItsPath() throws Exception {
		photoTheme();
		BaseModule module = (BaseModule) manager.initializateAssembly(app).get(0);
		manager.initializateResoueces(app, module);
		// Asks for page 1 with 4 items per page; the beans are then read back under the module id
		// bg.
		manager.loadNetAssemblyResources(1, 4, app);
		waitFor("assembly_group_loaded");
		ArrayList<AssemblyBean> beans = manager.getNetAssemblyResources("bg");
		assertEquals(4, beans.size());
		assertEquals("bg02", beans.get(1).getId());

		AssemblyBean bean = beans.get(1);
		// The small picture is not on disk yet, so getBitMap returns null and the preview download
		// starts. When it ends, assembly_pre_loaded is sent; 427 is the size in bytes of the
		// served file.
		assertNull(manager.getBitMap(app, bean, 60, 100));
		waitFor("assembly_pre_loaded");
		assertEquals(427, new File(bean.getSmallPicturePath()).length());

		// The full download sends progress broadcasts, then assembly_resource_loaded, and marks
		// the bean DOWNLOADED.
		manager.loadAssemblyResource(bean, app);
		waitFor("assembly_resource_loaded");
		assertTrue(sent("assembly_resource_load_progress"));
		assertEquals(AssemblyBean.DownloadState.DOWNLOADED, bean.getDownloadStatus());
		assertEquals(427, new File(bean.getBigPicturePath()).length());

		// a server error is told as such and adds nothing
		SERVER.failWith = 500;
		// Page 2 fails with 500, so server_err is sent and the four beans already loaded stay as
		// they are.
		manager.loadNetAssemblyResources(2, 4, app);
		waitFor("server_err");
		SERVER.failWith = 0;
		assertEquals(4, manager.getNetAssemblyResources("bg").size());
	}

	/**
	 * The event has down and event time 0 and no meta state. handleTouch's return value says
	 * whether a module took it.
	 */
	private static boolean touch(SSModulesManager view, int action, int x, int y) {
		return view.handleTouch(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * The bitmap is the 480x800 standard screen scaled to screen pixels. A pixel no module draws
	 * on stays 0, which is fully transparent.
	 */
	private static int drawn(SSModulesManager view, int x, int y) {
		Bitmap screen = Bitmap.createBitmap(view.toScreenWidth(480), view.toScreenHeight(800), Bitmap.Config.ARGB_8888);
		view.drawModules(new Canvas(screen));
		return screen.getPixel(x, y);
	}

	@Test
	public void aTapShowsTheNextPictureAndEndsThePress() throws Exception {
		photoTheme();
		png(new File(theme, "photo/02.png"), Color.BLUE);
		SSModulesManager view = new SSModulesManager(app);
		// w and h are the on-screen size of the photo module. (w/2, h/2) is inside it, and (w+1,
		// h+1) lies just outside.
		int w = view.toScreenWidth(240), h = view.toScreenHeight(400);
		assertEquals(Color.RED, drawn(view, w / 2, h / 2));
		assertEquals(0, drawn(view, w + 1, h + 1));

		// Down and up both fall inside the module, so the press ends as a click. The next action
		// then shows 02.png, which is blue.
		assertTrue(touch(view, MotionEvent.ACTION_DOWN, 1, 1));
		assertTrue(touch(view, MotionEvent.ACTION_UP, 2, 2));
		assertEquals(Color.BLUE, drawn(view, w / 2, h / 2));

		// a press that starts outside every module clicks nothing when it ends
		assertFalse(touch(view, MotionEvent.ACTION_DOWN, w + 1, h + 1));
		// The up falls inside the module, but the press began outside, so it is not taken and the
		// picture stays blue.
		assertFalse(touch(view, MotionEvent.ACTION_UP, 1, 1));
		assertEquals(Color.BLUE, drawn(view, w / 2, h / 2));
	}
}
