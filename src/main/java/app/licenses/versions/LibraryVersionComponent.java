package app.licenses.versions;

/**
 * The type under which a library and its version are registered as a component.
 */
public abstract class LibraryVersionComponent {
}
