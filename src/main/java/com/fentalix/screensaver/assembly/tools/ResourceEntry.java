package com.fentalix.screensaver.assembly.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Writes a plain zip again as a zip whose entries are encrypted with the account and keyword.
 */
public class ResourceEntry {

	/**
	 * 加密zip
	 * 
	 * @param zipPath
	 *            未加密的zip
	 * @param account
	 *            帐号
	 * @param keyword
	 *            密码关键字
	 * @param toPath
	 *            加密后的zip
	 * @return 加密后的zip路径，失败时为null
	 */
	public static String entryResource(String zipPath, String account,
			String keyword, String toPath) {
		// Deletes earlier output first so entries are not added to an old archive.
		new File(toPath).delete();
		ZipInputStream in = null;
		try {
			// The password is account followed by keyword, e.g. "ab" and "12" give "ab12".
			ZipFile out = new ZipFile(toPath, (account + keyword).toCharArray());
			ZipParameters params = new ZipParameters();
			params.setEncryptFiles(true);
			params.setEncryptionMethod(EncryptionMethod.AES);
			in = new ZipInputStream(new FileInputStream(zipPath));
			for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
				// Directory entries are skipped; files inside them keep their folder path in the
				// entry name.
				if (!e.isDirectory()) {
					params.setFileNameInZip(e.getName());
					// Reading a ZipInputStream stops at the end of the current entry, so each call
					// takes only that entry's data.
					out.addStream(in, params);
				}
			}
			out.close();
			return toPath;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}
}
