// Stand-in for the mobile ads SDK's one-time context set-up.
package q3;

import android.content.Context;

public class sb0 {
    public static sb0 n;

    public void g(Context context, String appId) {
    }
}
