/*
 * Builds a small zip laid out like an APK, with lib/<abi>/ entries, and points the application's
 * sourceDir at it. It then checks that NativeLibFinder returns the first ABI, in the caller's
 * order, that the archive holds, or null when none holds the file.
 */
package app.nativelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NativeLibFinderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsTheFirstAbiThatTheApkHoldsOrNull() throws Exception {
        File apk = folder.newFile("base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Only these two ABIs are written, and each entry's bytes are just the ABI name.
            for (String abi : new String[] {"armeabi-v7a", "x86"}) {
                zip.putNextEntry(new ZipEntry("lib/" + abi + "/libtone.so"));
                zip.write(abi.getBytes());
                zip.closeEntry();
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        // The finder looks up the APK through this path, so the zip is used in place of the
        // installed package.
        context.getApplicationInfo().sourceDir = apk.getPath();
        // arm64-v8a is absent and must be skipped. x86 comes before armeabi-v7a here but after it
        // in the zip, so the result shows that list order wins.
        String[] abis = {"arm64-v8a", "x86", "armeabi-v7a"};

        NativeLibFinder.ApkEntry entry = new NativeLibFinder().findLibrary(context, abis, "libtone.so", null);
        assertEquals("lib/x86/libtone.so", entry.zipEntry.getName());
        // The returned entry keeps its ZipFile open, and the caller must close it.
        entry.zipFile.close();
        // A name that no ABI folder holds gives null rather than an entry.
        assertNull(new NativeLibFinder().findLibrary(context, abis, "libmissing.so", null));
    }
}
