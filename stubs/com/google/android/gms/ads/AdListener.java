/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package com.google.android.gms.ads;

import c.c.b.a.a.a_2;

public abstract class AdListener extends a_2 {
}
