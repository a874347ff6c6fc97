package app.licenses.versions;

/**
 * Gives the libraries in use as one line of name/version pairs.
 */
public interface LibraryVersionsSource {
  String getLibraryVersions();
}
