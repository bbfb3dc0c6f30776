/*
 * Reads /proc/meminfo line by line, adding MemTotal and subtracting MemFree, Buffers and Cached,
 * which gives the used memory in kB.
 */
package com.fentalix.controler.tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 内存：已用内存 = MemTotal - MemFree - Buffers - Cached，单位 kB（读 /proc/meminfo）
 */
public class MemoryTool {

	public static long getUsedMemory() {
		long used = 0;
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				// A line reads like "MemTotal: 2048000 kB", so field 0 is the label and field 1
				// the number. Example: 2048000 - 512000 - 64000 - 400000 = 1072000.
				String[] parts = line.split("\\s+");
				if (parts.length < 2) {
					continue;
				}
				if ("MemTotal:".equals(parts[0])) {
					used += Long.parseLong(parts[1]);
				} else if ("MemFree:".equals(parts[0]) || "Buffers:".equals(parts[0]) || "Cached:".equals(parts[0])) {
					used -= Long.parseLong(parts[1]);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On a read error, the sum built up so far is returned, or 0 if nothing was read.
		return used;
	}
}
