// Stand-in for the mobile ads SDK's start-up status when start-up is unavailable.
package q3;

import com.google.android.gms.internal.ads.d0_2;

import r2.b_2;

public class qu0 implements b_2 {
    public qu0(d0_2 settings) {
    }
}
