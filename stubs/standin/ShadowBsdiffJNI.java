/*
 * Stand-in for the natives of BsdiffJNI (library bsjni, which can't be had): a Robolectric shadow
 * that hands on to jbsdiff. bsdiff writes to patchFile the patch that turns oldFile into newFile;
 * bspatch writes newFile from oldFile and patchFile. Each returns the path it wrote, or null,
 * writing nothing, when an input file is missing or can't be read or patched.
 */
package standin;

import io.sigpipe.jbsdiff.Diff;
import io.sigpipe.jbsdiff.Patch;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "org.ct.jni.BsdiffJNI", isInAndroidSdk = false)
public class ShadowBsdiffJNI {

	@Implementation
	public static String bsdiff(String oldFile, String newFile, String patchFile) {
		try {
			byte[] oldBytes = Files.readAllBytes(Paths.get(oldFile));
			byte[] newBytes = Files.readAllBytes(Paths.get(newFile));
			try (OutputStream out = new FileOutputStream(patchFile)) {
				Diff.diff(oldBytes, newBytes, out);
			}
			return patchFile;
		} catch (Exception e) {
			return null;
		}
	}

	@Implementation
	public static String bspatch(String newFile, String oldFile, String patchFile) {
		try {
			byte[] oldBytes = Files.readAllBytes(Paths.get(oldFile));
			byte[] patch = Files.readAllBytes(Paths.get(patchFile));
			try (OutputStream out = new FileOutputStream(newFile)) {
				Patch.patch(oldBytes, patch, out);
			}
			return newFile;
		} catch (Exception e) {
			return null;
		}
	}
}
