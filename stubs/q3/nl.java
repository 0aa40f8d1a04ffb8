// Stand-in for the mobile ads SDK's banner manager (an ad service, not rebuilt here): it keeps the
// last lifecycle call that reached it.
package q3;

import android.os.RemoteException;

public class nl {
    public String state = "loaded";

    /** Destroy. */
    public void i() throws RemoteException {
        state = "destroyed";
    }

    /** Pause. */
    public void k() throws RemoteException {
        state = "paused";
    }

    /** Resume. */
    public void o() throws RemoteException {
        state = "resumed";
    }
}
