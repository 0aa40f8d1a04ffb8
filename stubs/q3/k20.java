// Stand-in for the mobile ads SDK's main-thread handler.
package q3;

import android.os.Handler;
import android.os.Looper;

public class k20 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
