/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.a;

/** Ad events: b() when the ad is closed, c(int) when it fails to load. */
public class a_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }
}
