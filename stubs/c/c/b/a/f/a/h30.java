/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.f.a;

import android.content.Context;

/** Makes the native ad loader builder for an ad unit. */
public class h30 {
    public final String adUnitId;

    public h30(c30 factory, Context context, String adUnitId, oh0 adapter) {
        this.adUnitId = adUnitId;
    }

    public x30 b(Context context, boolean remote) {
        return new x30(adUnitId);
    }
}
