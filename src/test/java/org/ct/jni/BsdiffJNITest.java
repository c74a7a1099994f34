/*
 * Round-trips a bsdiff patch: it diffs two generated files, applies the patch to the old one and
 * checks that the rebuilt file matches the new bytes exactly.
 */
package org.ct.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BsdiffJNITest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void patchRebuildsTheNewFileByteForByte() throws Exception {
		File oldFile = folder.newFile("old.apk");
		File newFile = folder.newFile("new.apk");
		// The two inputs share repeated text but differ in content and length, so the patch must
		// carry both matching runs and inserted bytes.
		Files.write(oldFile.toPath(), "level 1, level 2, level 3; ".repeat(200).getBytes(StandardCharsets.UTF_8));
		byte[] newBytes = "level 1, level 2b, level 3, level 4; ".repeat(210).getBytes(StandardCharsets.UTF_8);
		Files.write(newFile.toPath(), newBytes);
		String patch = new File(folder.getRoot(), "update.patch").getPath();
		String rebuilt = new File(folder.getRoot(), "rebuilt.apk").getPath();

		// Each call returns the path of the file it wrote: bsdiff returns the patch, and bspatch,
		// which takes the output path first, returns the rebuilt file.
		assertEquals(patch, BsdiffJNI.bsdiff(oldFile.getPath(), newFile.getPath(), patch));
		assertEquals(rebuilt, BsdiffJNI.bspatch(rebuilt, oldFile.getPath(), patch));
		assertArrayEquals(newBytes, Files.readAllBytes(new File(rebuilt).toPath()));
	}
}
