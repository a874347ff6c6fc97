/*
 * Stand-in for Firebase's component container type.
 */
package c.c.c.g;

public interface e {
}
