/*
 * Builds a space-separated string of name/version pairs. The fixed set is converted once at
 * construction, and the cache's current contents are appended on each request.
 */
package app.licenses.versions;

import java.util.Iterator;
import java.util.Set;

/**
 * An implementation of {@link LibraryVersionsSource} that returns the given libraries and their
 * versions, followed by the libraries currently held in the cache.
 */
public class LibraryVersionsInfo implements LibraryVersionsSource {

  public final String summary;
  public final LibraryVersionCache cache;

  public LibraryVersionsInfo(Set<LibraryVersionComponent> summary, LibraryVersionCache cache) {
    this.summary = toLibraryString(summary);
    this.cache = cache;
  }

  @Override
  public String getLibraryVersions() {
    // When the cache is empty, the summary is returned alone, with no trailing space.
    if (cache.getLibrariesCopy().isEmpty()) {
      return summary;
    } else {
      // This takes a second, fresh copy, so entries added after the emptiness check still appear.
      return summary + ' ' + toLibraryString(cache.getLibrariesCopy());
    }
  }

  public static String toLibraryString(Set<LibraryVersionComponent> summary) {
    StringBuilder libraryString = new StringBuilder();
    for (Iterator<LibraryVersionComponent> iterator = summary.iterator(); iterator.hasNext();) {
      LibraryVersion library = (LibraryVersion) iterator.next();
      libraryString.append(library.libraryName)
          .append('/')
          .append(library.version);
      // Separators go only between entries, in the set's iteration order: {a/1, b/2} gives "a/1
      // b/2", and an empty set gives "".
      if (iterator.hasNext()) {
        libraryString.append(' ');
      }
    }
    return libraryString.toString();
  }
}
