package app.nativelib;

/**
 * Told of a native library lookup.
 */
public interface LookupListener {
}
