/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.a;

/** The video of a native ad, with its callbacks. */
public class i {
    public a_2 callbacks;

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** Video events: a() when the video ends. */
    public static class a_2 {
        public void a() {
        }
    }
}
