/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package b.b.k;

import android.content.Context;
import android.util.Log;

public final class r {
    /** Starts the ads with the app id. */
    public static void h0(Context context, String applicationId) {
        Log.i("Ads", "Ads started for " + applicationId);
    }

    /** Throws NullPointerException with the message when the reference is null. */
    public static void m(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
