/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.f.a;

/** Carries the ad listener to the loader. */
public class r20 {
    public final c.c.b.a.a.a_2 a;

    public r20(c.c.b.a.a.a_2 a) {
        this.a = a;
    }
}
