/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.f.a;

/** The ad clients, with their factory b. */
public class n30 {
    public static final n30 i = new n30();
    public final c30 b = new c30();
}
