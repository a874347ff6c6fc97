/*
 * Stand-in for Firebase's component factory: makes a component from the container.
 */
package c.c.c.g;

public interface f {
    Object a(e container);
}
