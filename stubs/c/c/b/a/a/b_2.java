/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.a;

import android.content.Context;
import android.util.Log;

import c.c.b.a.f.a.x30;

/** A native ad loader. */
public class b_2 {
    public final x30 loader;

    public b_2(Context context, x30 loader) {
        this.loader = loader;
    }

    public void a(c_2 request) {
        Log.i("Ads", "Native ad " + loader.adUnitId + " requested, none loads");
    }
}
