/*
 * Stand-in for Firebase's component container: holds component instances and gives those of a
 * type, in the order they were given.
 */
package c.c.c.g;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class v implements e {
    public final List<Object> components;

    public v(Object... components) {
        this.components = Arrays.asList(components);
    }

    public <T> Set<T> c(Class<T> type) {
        Set<T> found = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
        }
        return found;
    }
}
