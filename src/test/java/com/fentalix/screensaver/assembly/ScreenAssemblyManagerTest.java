package com.fentalix.screensaver.assembly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.fentalix.screensaver.controler.content.CommonResource;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenAssemblyManagerTest {

	private static final ContentServer SERVER;

	static {
		try {
			SERVER = ContentServer.start(0, new File("stubs/server/data"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.setProperty("fentalix.server", SERVER.url());
	}

	private Application app;
	private File theme;
	private ScreenAssemblyManager manager;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the lock theme, as SaverResourceManager finds it in the files folder
		theme = new File(app.getFilesDir(), "theme");
		write(new File(theme, "layout.xml"), "<sub/>");
		write(new File(theme, "modules.xml"), "<sub standard_width=\"480\" standard_height=\"800\">"
				+ "<image id=\"photo\" folder_name=\"photo\" show_x=\"0\" show_y=\"0\" show_width=\"480\""
				+ " show_height=\"800\" action=\"next\"/><text id=\"t\"/></sub>");
		write(new File(theme, "photo/01.png"), "png");
		write(new File(theme, "photo/photo.xml"), "<sub/>");
		manager = ScreenAssemblyManager.getInstance();
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("utf-8"));
		out.close();
	}

	private boolean sent(String action) {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction()))
				return true;
		}
		return false;
	}

	@Test
	public void listsTheEditableModulesOfTheTheme() {
		ArrayList<?> modules = manager.initializateAssembly(app);

		assertEquals(1, modules.size());
		BaseModule module = (BaseModule) modules.get(0);
		assertEquals("photo", module.getId());
		assertEquals(theme.getAbsolutePath() + "/photo/", manager.editPath + module.getSrcPath());
	}

	@Test
	public void addingAndRemovingAPictureChangesTheAlbum() throws Exception {
		BaseModule module = (BaseModule) manager.initializateAssembly(app).get(0);
		manager.initializateResoueces(app, module);
		String first = new File(theme, "photo/01.png").getAbsolutePath();
		assertEquals(List.of(first), manager.getDiyAlbums("photo"));
		assertTrue(sent("screen_diy_init_end"));

		File mine = new File(app.getCacheDir(), "mine.jpg");
		write(mine, "jpg");
		manager.chooseAlbum(app, new Intent().setData(Uri.fromFile(mine)));
		File copy = new File(theme, "photo/mine.jpg");
		assertTrue(copy.exists());
		assertEquals(List.of(first, copy.getAbsolutePath()), manager.getDiyAlbums("photo"));

		manager.removeDiyResource(app, copy.getAbsolutePath());
		assertFalse(copy.exists());
		assertTrue(mine.exists());
		assertEquals(List.of(first), manager.getDiyAlbums("photo"));
		assertTrue(sent("screen_diy_remove_one"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void savingWritesTheProtectedPackageAndRegistersIt() throws Exception {
		manager.initializateAssembly(app);
		manager.diyToZip(app, "7", "user", "key");

		String dir = AssemblyPath.getAssemblySrcPath("7", app);
		assertTrue(sent("screen_diy_to_compress_suc"));
		assertFalse(new File(dir + "noencrypted.zip").exists());
		assertTrue(new File(dir + "descroption.xml").exists());
		ZipFile zip = new ZipFile(dir + "7_diy.zip");
		assertTrue(zip.isEncrypted());
		assertTrue(zip.getFileHeader("photo/01.png") != null);
		try {
			new ZipFile(dir + "7_diy.zip", "wrong".toCharArray()).extractFile("modules.xml", dir);
			fail("opened with a wrong password");
		} catch (ZipException e) {
		}
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(app.getFilesDir(), "local_resources")));
		List<CommonResource> local = (List<CommonResource>) in.readObject();
		in.close();
		assertEquals("7", local.get(0).getResourceId());
		assertEquals("自定义", local.get(0).getResourceName());

		// without account and keyword nothing is encrypted and nothing registered
		manager.diyToZip(app, "8", "", "");
		assertTrue(sent("screen_err_diy_to_compress"));
		assertEquals(1, ((List<CommonResource>) new ObjectInputStream(new FileInputStream(
				new File(app.getFilesDir(), "local_resources"))).readObject()).size());
	}

	private void waitFor(String action) throws InterruptedException {
		for (int i = 0; i < 100 && !sent(action); i++)
			Thread.sleep(100);
		assertTrue(action, sent(action));
	}

	@Test
	public void aPageOfBackgroundsLoadsAndOneDownloadsToItsPath() throws Exception {
		BaseModule module = (BaseModule) manager.initializateAssembly(app).get(0);
		manager.initializateResoueces(app, module);
		manager.loadNetAssemblyResources(1, 4, app);
		waitFor("assembly_group_loaded");
		ArrayList<AssemblyBean> beans = manager.getNetAssemblyResources("bg");
		assertEquals(4, beans.size());
		assertEquals("bg02", beans.get(1).getId());

		AssemblyBean bean = beans.get(1);
		assertNull(manager.getBitMap(app, bean, 60, 100));
		waitFor("assembly_pre_loaded");
		assertEquals(427, new File(bean.getSmallPicturePath()).length());

		manager.loadAssemblyResource(bean, app);
		waitFor("assembly_resource_loaded");
		assertTrue(sent("assembly_resource_load_progress"));
		assertEquals(AssemblyBean.DownloadState.DOWNLOADED, bean.getDownloadStatus());
		assertEquals(427, new File(bean.getBigPicturePath()).length());
	}
}
