/*
 * A process-wide, lazily created holder of a shared set of libraries, handed out only as
 * snapshots.
 */
package app.licenses.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionCache {

  public static volatile LibraryVersionCache instance = null;
  public final Set<LibraryVersionComponent> libraries;

  public LibraryVersionCache() {
    this.libraries = new HashSet<>();
  }

  public Set<LibraryVersionComponent> getLibrariesCopy() {
    // The copy is taken under the set's lock, so later changes to the set do not reach the caller.
    synchronized (libraries) {
      return Collections.unmodifiableSet(new HashSet<>(libraries));
    }
  }

  public static LibraryVersionCache getInstance() {
    // Double-checked locking: the volatile field and the second read inside the lock ensure only
    // one cache is created.
    LibraryVersionCache ref = instance;
    if (ref == null) {
      synchronized (LibraryVersionCache.class) {
        ref = instance;
        if (ref == null) {
          instance = ref = new LibraryVersionCache();
        }
      }
    }
    return ref;
  }
}
