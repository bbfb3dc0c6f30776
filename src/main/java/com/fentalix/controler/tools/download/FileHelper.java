/*
 * Creates a file at a path, making any missing parent directories first, and returns it whether it
 * already existed or was just created.
 */
package com.fentalix.controler.tools.download;

import java.io.File;
import java.io.IOException;

/**
 * 下载文件的创建
 */
public final class FileHelper {

    /**
     * 建好上级目录和文件，返回该文件
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            // An existing file is left as is, without truncation.
            file.createNewFile();
        }
        return file;
    }
}
