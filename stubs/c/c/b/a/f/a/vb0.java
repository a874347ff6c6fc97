/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.f.a;

/** Carries the native-ad listener to the loader. */
public class vb0 {
    public final c.c.b.a.a.l.j.a_2 a;

    public vb0(c.c.b.a.a.l.j.a_2 a) {
        this.a = a;
    }
}
