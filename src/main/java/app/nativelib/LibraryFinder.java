package app.nativelib;

import android.content.Context;

/**
 * Finds a native library file for one of the given ABIs.
 */
public interface LibraryFinder {
    NativeLibFinder.ApkEntry findLibrary(Context ctx, String abi[], String filename, LookupListener listener);
}
