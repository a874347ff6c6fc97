/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.c.q;

import android.util.Log;

/** The ads' log. */
public final class d_2 {
    public static void K1(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void F1(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
