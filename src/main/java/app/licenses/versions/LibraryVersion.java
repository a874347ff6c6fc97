/*
 * An immutable value that pairs a library name with its version and is compared on both strings.
 */
package app.licenses.versions;

/**
 * A library name together with its version.
 */
public final class LibraryVersion extends LibraryVersionComponent {

  public final String libraryName;

  public final String version;

  public LibraryVersion(String libraryName, String version) {
    // Both fields are rejected when null, so equals, hashCode and toString never meet a null
    // field.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersionComponent) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.libraryName) && version.equals(that.version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two string hashes with the multiplier 1000003, so swapping name and version
    // usually gives a different hash.
    return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }
}
