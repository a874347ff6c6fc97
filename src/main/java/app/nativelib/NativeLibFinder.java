/*
 * Searches the app's installed APK files for a native library stored at lib/<abi>/<filename>. The
 * base APK comes first, then any split APKs, and within each APK the ABIs are tried in the order
 * the caller gives. The first match is returned as an ApkEntry holding the still-open ZipFile, so
 * closing it falls to the caller. APKs without a match are closed, APKs that cannot be opened are
 * skipped, and null means no APK matched.
 */
package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Finds native libraries located in app's APK.
 */
public class NativeLibFinder implements LibraryFinder {

    /**
     * Entry of a particular file within an APK
     */
    public static class ApkEntry {
        public ApkEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
        public ZipFile zipFile;
        public ZipEntry zipEntry;
    }

    public final ApkEntry findLibrary(Context ctx, String abi[],
                                      String filename, LookupListener listener) {

        ApplicationInfo appInfo = ctx.getApplicationInfo();
        String [] apkFiles;
        // splitSourceDirs is only available from Lollipop (API 21).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
            appInfo.splitSourceDirs != null && appInfo.splitSourceDirs.length != 0) {
            // this APK has splits; search in base and all splits
            final int numSplits = appInfo.splitSourceDirs.length;
            // Slot 0 holds the base APK so it is searched before the splits; for example, two
            // splits give a three-element array.
            apkFiles = new String[numSplits + 1];
            apkFiles[0] = appInfo.sourceDir;
            System.arraycopy(appInfo.splitSourceDirs, 0, apkFiles, 1, numSplits);
        } else
            apkFiles = new String[]{appInfo.sourceDir};

        ZipFile zf = null;
        for (String apk : apkFiles) {
            zf = null;
            int retryCount = 0;

            // Each APK gets up to five attempts to open it. If all five fail, zf stays null and
            // that APK is skipped.
            while (retryCount++ < 5) {
                try {
                    zf = new ZipFile(new File(apk), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) { }
            }

            if (zf == null) {
                continue;
            }

            retryCount = 0;

            while (retryCount++ < 5) {
                for (String abiName : abi) {
                    // For example, ABI arm64-v8a and file libfoo.so give lib/arm64-v8a/libfoo.so,
                    // since the separator is '/' on Android.
                    String libPath =
                        "lib" + File.separatorChar + abiName + File.separatorChar + filename;

                    ZipEntry entry = zf.getEntry(libPath);
                    // The ZipFile is left open on this path because the returned ApkEntry carries
                    // it.
                    if (entry != null)
                        return new ApkEntry(zf, entry);
                }
            }

            try { zf.close(); } catch (IOException ignored) { }
        }

        return null;
    }
}
