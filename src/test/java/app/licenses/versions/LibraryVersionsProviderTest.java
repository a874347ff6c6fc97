package app.licenses.versions;

import static org.junit.Assert.assertEquals;

import c.c.c.g.v;

import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class LibraryVersionsProviderTest {
    @After
    public void emptyCache() {
        LibraryVersionCache.getInstance().libraries.clear();
    }

    @Test
    public void listsContainerLibrariesThenCachedOnes() {
        v container = new v(new LibraryVersion("glide", "4.11.0"), "not a library", new LibraryVersion("appcompat", "1.1.0"));
        f info = (f) LibraryVersionsProvider.INSTANCE.a(container);
        assertEquals("glide/4.11.0 appcompat/1.1.0", info.a());
        LibraryVersionCache.getInstance().libraries.add(new LibraryVersion("yoyo", "2.4"));
        assertEquals("glide/4.11.0 appcompat/1.1.0 yoyo/2.4", info.a());
        Set<e> copy = LibraryVersionCache.getInstance().getLibrariesCopy();
        LibraryVersionCache.getInstance().libraries.add(new LibraryVersion("glide", "4.12.0"));
        assertEquals(1, copy.size());
    }
}
