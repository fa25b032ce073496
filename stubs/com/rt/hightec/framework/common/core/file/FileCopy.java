// Stand-in for the HighTec IDE's framework: file copies.
package com.rt.hightec.framework.common.core.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileCopy {

	public static void copyFolderRecursiv(File from, File to) throws IOException {
		to.mkdirs();
		for (File file : from.listFiles()) {
			File target = new File(to, file.getName());
			if (file.isDirectory()) {
				copyFolderRecursiv(file, target);
			} else {
				Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
