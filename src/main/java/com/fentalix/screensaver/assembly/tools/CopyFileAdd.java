package com.fentalix.screensaver.assembly.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class CopyFileAdd {

	/**
	 * 复制单个文件
	 * 
	 * @param oldPath
	 *            String 原文件路径 如：c:/fqf.txt
	 * @param newPath
	 *            String 复制后路径 如：f:/fqf.txt
	 * @return String 复制后文件的绝对路径，失败时为null
	 */
	@SuppressWarnings({ "resource", "unused" })
	private String copyFile(String oldPath, String newPath) {

		File oldFile = null;
		File newFile = null;
		String filePath = null;

		try {
			oldFile = new File(oldPath);
			newFile = new File(newPath);
		} catch (Exception e) {
			return filePath;
		}

		if (!oldFile.exists()) { // 文件存在时
			return filePath;
		} else if (!oldFile.isFile()) { // 不能是目录
			return filePath;
		} else if (!oldFile.canRead()) { // 文件能读取
			return filePath;
		}

		if (!newFile.getParentFile().exists()) { // 如果文件所在的目录不存在，则创建目录
			// 创建文件所在的目录
			newFile.getParentFile().mkdirs();
		}

		if (newFile.exists()) {
			// The file name must start with a number ending two characters before the dot, or
			// parseInt throws NumberFormatException.
			int level = Integer.parseInt(newFile.getName().substring(0,
					newFile.getName().lastIndexOf(".") - 1)); 

			// Levels below 10 are renamed with a leading zero. For example, level 3 turns "3" in
			// the name into "04".
			if (level < 10) {
				newFile = new File(
						(newFile.getAbsoluteFile() + "").replace(newFile
								.getName(), newFile.getName().replace(
								(level + ""), "0" + (level + 1))));
				String fuse = newFile.getName().replace((level + ""),
						("0" + (level + 1)));
			} else {
				newFile = new File(
						(newFile.getAbsoluteFile() + "").replace(newFile
								.getName(), newFile.getName().replace(
								(level + ""), (level + 1) + "")));
				String fuse = newFile.getName().replace((level + ""),
						(level + 1) + "");
			}
		}
		if (newFile.exists() && !newFile.canWrite()) { // 文件能写
			return filePath;
		} else {
			try {
				FileInputStream fosfrom = new FileInputStream(oldFile);
				FileOutputStream fosto = new FileOutputStream(newFile);
				byte bt[] = new byte[1024];
				int c;
				// A read of 0 also ends the copy loop.
				while ((c = fosfrom.read(bt)) > 0) {
					fosto.write(bt, 0, c);
				}
				fosfrom.close();
				fosto.close();
				filePath = newFile.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return filePath;
	}

	/**
	 * 复制整个文件夹内容
	 * 
	 * @param oldPath
	 *            String 原文件路径 如：c:/fqf
	 * @param newPath
	 *            String 复制后路径 如：f:/fqf/ff
	 * @return ArrayList 复制的文件路径
	 */
	public ArrayList<String> copyFolder(String oldPath, String newPath) {
		ArrayList<String> diyPaths = new ArrayList<String>();
		try {
			(new File(newPath)).mkdirs(); 
			File a = new File(oldPath);
			if (!a.exists()) {
				a.mkdirs();
			}
			if (!a.isDirectory()) {
				String copied = copyFile(oldPath, newPath + "/" + a.getName());
				if (copied != null)
					diyPaths.add(copied);
			} else {
				String[] file = (new File(newPath)).list();
				String fuse = null;
				HashMap<String , String> a1 = new HashMap<String, String>();
				if (file!=null){
					for (int t = file.length - 1; t >= 0; t--) {
						// The key is the name from one character before the last dot to the end.
						// For example, "01.png" gives "1.png"; a name without a dot, or starting
						// with one, is its own key.
						fuse = file[t].substring(Math.max(0, file[t].lastIndexOf(".") - 1));

						// Each key keeps the highest number in front of it: "01.png" and "11.png"
						// map "1.png" to "1".
						String start = file[t].replace(fuse,"");
						if (start.matches("[0-9]{1,9}") && (a1.get(fuse)==null
								|| Integer.parseInt(a1.get(fuse)) < Integer.parseInt(start))){
							a1.put(fuse, start);
						}
					}
				}
				String[] filePath = a.list();
				int i = 0;
				for (; i < filePath.length; i++) {
					fuse = filePath[i].substring(Math.max(0, filePath[i].lastIndexOf(".") - 1));
					String temp1 = null;
					if (a1.get(fuse)!=null){
						temp1 = Integer.parseInt(a1.get(fuse))+ 1+""+ fuse;
						a1.put(fuse, temp1.replace(fuse, ""));
					}else {
						temp1 = filePath[i];
					}

					File temp = null;
					if (oldPath.endsWith(File.separator)) {

						temp = new File(oldPath + filePath[i]);
					} else {
						// The source path is joined with the separator only when it does not
						// already end with one.
						temp = new File(oldPath + File.separator + filePath[i]);
					}

					if (temp.isFile()) {
						
						FileInputStream input = new FileInputStream(temp);
						// The copy takes the name chosen above, so a numbered name already in
						// newPath gets the next number instead of being overwritten.
						FileOutputStream output = new FileOutputStream(newPath
								+ "/" + temp1);

						byte[] b = new byte[1024 * 5];
						int len;

						while ((len = input.read(b)) != -1) {
							output.write(b, 0, len);

						}
						output.flush();
						output.close();
						input.close();

					}
					if (temp.isDirectory()) {
						// Subfolders are copied recursively, but their files are not added to the
						// returned list.
						copyFolder(oldPath + "/" + filePath[i], newPath + "/"
								+ filePath[i]);
					} else {
						diyPaths.add(new File(newPath, temp1).getAbsolutePath());
					}
				}
			}

		} catch (Exception e) {
			System.out.println("复制整个文件夹内容操作出错");
			e.printStackTrace();
		}
		return diyPaths;
	}
}
