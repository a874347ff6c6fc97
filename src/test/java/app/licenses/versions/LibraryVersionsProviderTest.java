/*
 * Checks the versions source that LibraryVersionsProvider creates. Libraries registered in the
 * component container come first, followed by those in the shared LibraryVersionCache. The test
 * also checks that getLibrariesCopy returns a snapshot.
 */
package app.licenses.versions;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Collections;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class LibraryVersionsProviderTest {
    /**
     * The cache is a singleton, so it is emptied after each test to keep entries from leaking into
     * the next one.
     */
    @After
    public void emptyCache() {
        LibraryVersionCache.getInstance().libraries.clear();
    }

    @Test
    public void listsContainerLibrariesThenCachedOnes() {
        // Runnable::run makes the container do its work on the calling thread.
        ComponentRuntime container = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(new LibraryVersion("glide", "4.11.0"), LibraryVersionComponent.class));
        LibraryVersionsSource info = (LibraryVersionsSource) LibraryVersionsProvider.INSTANCE.create(container);
        assertEquals("glide/4.11.0", info.getLibraryVersions());
        LibraryVersionCache.getInstance().libraries.add(new LibraryVersion("yoyo", "2.4"));
        // The cache is read on every call, not once at create, and its pairs follow the
        // container's pairs after a space.
        assertEquals("glide/4.11.0 yoyo/2.4", info.getLibraryVersions());
        Set<LibraryVersionComponent> copy = LibraryVersionCache.getInstance().getLibrariesCopy();
        LibraryVersionCache.getInstance().libraries.add(new LibraryVersion("glide", "4.12.0"));
        // The copy was taken before the second add, so it still holds one entry.
        assertEquals(1, copy.size());
    }
}
