/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.a.l;

import c.c.b.a.a.i;

/** A native ad with its video c; a_2 is told when one is delivered. */
public class j {
    public final i c = new i();

    public interface a_2 {
        void a(j nativeAd);
    }
}
