/*
 * Describes one download and keeps a side file, named after the target path plus ".record", that
 * stores the expected length as a properties entry. ResumableDownloadThread saves the length on
 * each attempt and deletes the record after a success.
 */
package com.fentalix.controler.tools.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public final class DownloadRequest {
    public String url; // 下载地址
    public String filePath; // 文件路径
    public int priority = 0; // 优先级
    public Object key; // key
    public Object tag; // tag
    public long timeout = 10000; // 超时时间
    public boolean streamMode; // 返回数据流
    public int maxRetries = 5; // 最大重试次数

    private File recordFile;
    private Properties properties;

    /**
     * Loads at most once per request; a missing or unreadable file leaves the properties empty. If
     * filePath is null, string concatenation names the record "null.record".
     */
    private Properties loadRecord() {
        if (properties == null) {
            properties = new Properties();
            recordFile = new File(filePath + ".record");

            if (recordFile.exists()) {
                try (FileInputStream in = new FileInputStream(recordFile)) {
                    properties.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    /**
     * Does nothing until loadRecord has run, because recordFile is only set there.
     */
    protected final void deleteRecord() {
        if (recordFile != null) {
            recordFile.delete();
        }
    }

    protected final void saveRecord(long length) {
        Properties props = loadRecord();
        props.setProperty("length", String.valueOf(length));
        try {
            FileOutputStream fos = new FileOutputStream(recordFile);
            props.store(fos, "record your properties");
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps identity comparison from Object; the manager matches requests by key and tag instead.
     */
    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }
}
