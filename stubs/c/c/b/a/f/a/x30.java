/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.f.a;

import android.os.RemoteException;

/** A native ad loader builder; u5() builds the loader. No ad loads, so its parts go unused. */
public class x30 {
    public final String adUnitId;

    public x30(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void S4(vb0 nativeListener) throws RemoteException {
    }

    public void x2(d90 options) throws RemoteException {
    }

    public void C1(r20 adListener) throws RemoteException {
    }

    public x30 u5() throws RemoteException {
        return this;
    }
}
