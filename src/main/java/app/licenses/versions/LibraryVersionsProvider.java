package app.licenses.versions;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class LibraryVersionsProvider implements ComponentFactory<Object> {

  public static final LibraryVersionsProvider INSTANCE = new LibraryVersionsProvider();

  @Override
  public Object create(ComponentContainer container) {
    // Container libraries are fixed here; cached libraries are read again on every call of
    // getLibraryVersions().
    Set<LibraryVersionComponent> libraries = container.setOf(LibraryVersionComponent.class);
    LibraryVersionCache cache = LibraryVersionCache.getInstance();
    return new LibraryVersionsInfo(libraries, cache);
  }
}
