/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.f.a;

/** Carries the native ad options to the loader. */
public class d90 {
    public final c.c.b.a.a.l.c_2 a;

    public d90(c.c.b.a.a.l.c_2 a) {
        this.a = a;
    }
}
