package app.licenses.versions;

import c.c.c.g.v;
import app.licenses.versions.e;

import java.util.Set;

public final class LibraryVersionsProvider implements c.c.c.g.f {

  public static final LibraryVersionsProvider INSTANCE = new LibraryVersionsProvider();

  @Override
  public Object a(c.c.c.g.e container) {
    // Container libraries are fixed here; cached libraries are read again on every call of a().
    Set<e> libraries = ((v)container).c(e.class);
    LibraryVersionCache cache = LibraryVersionCache.getInstance();
    return new LibraryVersionsInfo(libraries, cache);
  }
}
