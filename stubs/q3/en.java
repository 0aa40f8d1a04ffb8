// Stand-in for the mobile ads SDK's start-up callback handed to its remote side.
package q3;

import com.google.android.gms.internal.ads.d0_2;

public class en {
    public en(d0_2 settings) {
    }
}
