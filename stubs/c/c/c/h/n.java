/*
 * Stand-in for the Firebase callback type that MainActivityRef implements.
 */
package c.c.c.h;

public interface n {
}
